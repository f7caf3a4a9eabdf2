/*
 * Tracks per-producer JMS statistics: a sent-message count and an uncommitted (pending) count,
 * both kept in the inherited name-to-statistic map, plus the destination name. A live instance is
 * built from a metric path. snapshot() returns a detached copy built from snapshots of those
 * statistics, or this object itself once it is no longer alive. out() writes a producer header and
 * the destination, then hands the rest to the superclass.
 */
package oracle.j2ee.ra.jms.generic.dmsstats;

import javax.management.j2ee.statistics.CountStatistic;
import javax.management.j2ee.statistics.JMSProducerStats;
import javax.management.j2ee.statistics.Stats;
import javax.management.j2ee.statistics.TimeStatistic;

import oracle.j2ee.ra.jms.generic.api.stats.OracleStatsException;

public class JMSProducerStatsImpl extends JMSEndpointStatsImpl
  implements JMSProducerStats
{
  private DMSCountStatistic m_messageCount;
  private DMSCountStatistic m_pendingMessageCount;
  private String m_destination;

  public JMSProducerStatsImpl(String destination, String metricPath) throws OracleStatsException
  {
    super(metricPath);

    m_destination = destination;
    // Each sensor name is the metric path plus the statistic name, so "a/b" gives
    // "a/b/messageCount".
    m_messageCount = new DMSCountStatistic
      ("messageCount", metricPath + "/" + "messageCount",
       2, "messages",
       "Number of messages sent via this producer");
    m_pendingMessageCount = new DMSCountStatistic
      ("pendingMessageCount", 
       metricPath + "/" + "pendingMessageCount",
       2, "messages",
       "Number of uncommitted messages sent via this producer");

    // These keys must equal the names the statistics report, because snapshot copies are re-keyed
    // by getName() and then fetched back by these strings.
    addStatistic("messageCount", m_messageCount);
    addStatistic("pendingMessageCount", m_pendingMessageCount);
  }

  /**
   * Snapshot copy: the base copy is not alive, snapshotStatistics fills the map, and the count
   * fields point at the copied statistics.
   */
  private JMSProducerStatsImpl(JMSProducerStatsImpl copyStats) throws OracleStatsException
  {
    super(copyStats);
    m_destination = copyStats.m_destination;
    snapshotStatistics(copyStats);
    m_messageCount = (DMSCountStatistic) getStatistic("messageCount");
    m_pendingMessageCount = (DMSCountStatistic) getStatistic("pendingMessageCount");
  }

  public final String getDestination()
  {
    return m_destination;
  }

  public CountStatistic getMessageCount()
  {
    return m_messageCount;
  }

  public TimeStatistic getMessageWaitTime()
  {
    return null;
  }

  public CountStatistic getPendingMessageCount()
  {
    return m_pendingMessageCount;
  }

  public synchronized Stats snapshot() throws OracleStatsException
  {
    if (!isAlive())
    {
      return this;
    }

    return new JMSProducerStatsImpl(this);
  }

  StringBuffer out(StringBuffer sb, int indent)
  {
    // The post-increment prints the header at the given level and everything after it one level
    // deeper; indent 1 gives four spaces before "Producer:" and eight before "destination:".
    StatsUtils.indent(sb,indent++).append("Producer:\n");
    StatsUtils.indent(sb,indent).append("destination: ").append(getDestination()).append("\n");
    
    return super.out(sb,indent);
  }
}
