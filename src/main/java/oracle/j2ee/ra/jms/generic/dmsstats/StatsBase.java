package oracle.j2ee.ra.jms.generic.dmsstats;

import java.io.Serializable;
import java.util.HashMap;

import javax.management.j2ee.statistics.Statistic;

import oracle.j2ee.ra.jms.generic.api.stats.OracleStats;
import oracle.j2ee.ra.jms.generic.api.stats.OracleStatsException;

/**
 * This base class is used to store a named set of statistics.
 */
public abstract class StatsBase implements OracleStats, Serializable
{
  protected String m_metricPath;
  /**
   * Only addStatistic and snapshotStatistics insert entries; the getters read without locking.
   */
  private HashMap m_statistics = new HashMap(); // maps name to Statistic
  private boolean m_alive = false;

  /**
   * A new object is alive until close is called.
   */
  StatsBase(String metricPath)
  {
    m_metricPath = metricPath;
    m_alive = true;
  }

  /*
   * Copy constructor for snapshots; the copy is not alive.
   */
  StatsBase(StatsBase stats)
  {
    m_metricPath = stats.m_metricPath;
    m_alive = false;
  }

  public final Statistic getStatistic(String statisticName)
  {
    return (Statistic) m_statistics.get(statisticName);
  }

  public final String[] getStatisticNames()
  {
    return (String[]) m_statistics.keySet().toArray(new String[0]);
  }

  public final Statistic[] getStatistics()
  {
    return (Statistic[]) m_statistics.values().toArray(new Statistic[0]);
  }

  public synchronized boolean isAlive()
  {
    return m_alive;
  }

  void addStatistic(String name, Statistic stat)
  {
    m_statistics.put(name, stat);
  }

  /*
   * This method will use Statistic.getName() as the key in the map.
   */
  void addStatistic(Statistic stat)
  {
    m_statistics.put(stat.getName(), stat);
  }

  /**
   * Generates the close event for the object.  For real-time statistics
   * it means that no more data points can be captured and a refresh should
   * not be attempted.
   */
  public synchronized void close()
  {
    // Marked closed before the children, so isAlive is false while they are being closed.
    m_alive = false;

    // when we close the parent, we should also close all children;
    // only statistics that are subclasses of StatisticBase can be closed
    Statistic[] statArray = getStatistics();

    if (statArray == null)
    {
      return;
    }

    for (int i = 0; i < statArray.length; i++)
    {
      Statistic stat = statArray[i];
      if (stat instanceof StatisticBase)
      {
        // Each statistic is refreshed one last time so it holds its final values; a failed refresh
        // must not stop it from being marked closed.
        try
        {
          ((StatisticBase)stat).refresh();
        }
        catch (Throwable t)
        {
          // if the exception is thrown, we still need to call setAlive(false)
        }
        ((StatisticBase)stat).setAlive(false);
      }
    }
  }

  /**
   * Called by subclasses as part of copy constructor to add snapshot versions
   * of all Statistic's of the copied object to this object.
   */
  final void snapshotStatistics(StatsBase copyStats) throws OracleStatsException
  {
    Statistic [] statArray = copyStats.getStatistics();

    for (int i=0; i<statArray.length; i++)
    {
      // Every entry must be a StatisticBase, or the cast throws; the copies are stored under their
      // own getName values rather than the original keys.
      addStatistic(((StatisticBase)statArray[i]).snapshot());
    }
  }

  public final String toString()
  {
    return out(new StringBuffer(), 0).toString();
  }

  /**
   * Null entries are skipped; every other entry must be a StatisticBase.
   */
  StringBuffer out(StringBuffer sb, int indent)
  {
    Statistic[] stat = getStatistics();

    for (int i = 0; i < stat.length; i++)
    {
      if (stat[i] != null)
      {
          ((StatisticBase)stat[i]).out(sb, indent);
      }
    }

    return sb;
  }
}
