package oracle.j2ee.ra.jms.generic.dmsstats;

import java.io.Serializable;

import oracle.dms.instrument.Sensor;
import oracle.j2ee.ra.jms.generic.api.stats.OracleStatistic;
import oracle.j2ee.ra.jms.generic.api.stats.OracleStatsException;

/**
 * This base class is used to store generic statistic information.  This
 * class contains common name and timestamp information.
 */
public abstract class StatisticBase implements OracleStatistic, Serializable
{
  /**
   * -1 marks "never sampled"; updateSampleTime relies on it to set the start time once.
   */
  private long m_start = -1;
  private long m_last = -1;
  private String m_name;
  private String m_sensorName;
  /**
   * The sensor is transient and looked up lazily by name, so a deserialized or copied statistic
   * finds it again on first use.
   */
  private transient Sensor m_sensor;
  private String m_unit;
  private String m_description;
  private boolean m_alive = false;

  StatisticBase(String name, String sensorName, String unit, String description)
    throws OracleStatsException
  {
    m_name = name;
    m_unit = unit;
    m_description = description;
    m_alive = true;
    m_sensorName = sensorName;
  }

  /**
   * Synchronized so concurrent callers do one lookup; a failed lookup is not cached, and the next
   * call retries.
   */
  private synchronized Sensor getSensor() throws OracleStatsException
  {
    if (m_sensor == null)
    {
      m_sensor = Sensor.get(m_sensorName);

      if (m_sensor == null)
      {
        throw new OracleStatsException("Can not find the DMS "
                                       + "sensor with name:"
                                       + m_sensorName);
      }
    }

    return m_sensor;
  }
  
  /**
   * Snapshot copy: it keeps the timestamps but is marked not alive, so later refreshes are not
   * expected to update it.
   */
  StatisticBase(StatisticBase s)
  {
    m_name = s.m_name;
    m_unit = s.m_unit;
    m_description = s.m_description;
    m_sensorName = s.m_sensorName;
    m_start = s.m_start;
    m_last = s.m_last;

    m_alive = false;
  }

  /**
   * Return the start time of the statistic in milliseconds.  This time
   * is the first sampling time after statistic collection began.
   *
   * @return Start time in milliseconds.
   */
  public final synchronized long getStartTime()
  {
    return m_start;
  }

  /**
   * Return the last sampling time of the statistic in milliseconds.
   *
   * @return Last time the statistic was sampled.
   */
  public final synchronized long getLastSampleTime()
  {
    return m_last;
  }

  /**
   * Return the name of the statistic.  The name generally describes the content
   * of the statistic.
   *
   * @return The name of the statistic.
   */
  public final String getName()
  {
    return m_name;
  }

  /**
   * Return the unit of measurement associated with the statistic.
   *
   * @return The unit of measurement associated with the statistic.
   */
  public final String getUnit()
  {
    return m_unit;
  }

  /**
   * Return the description of the statistic.  The description provides human-
   * readable information about the statistic.
   *
   * @return The description of the statistic.
   */
  public final String getDescription()
  {
    return m_description;
  }

  public final synchronized boolean isAlive()
  {
    return m_alive;
  }

  final synchronized void setAlive(boolean alive)
  {
    m_alive = alive;
  }

  /**
   * Used internally to retrieve the latest values from DMS.
   */
  abstract void refresh() throws OracleStatsException;

  /**
   * Return the value for the specific derivation from the sensor.
   */
  final long getValue(int derivation) throws OracleStatsException
  {
    // A null or non-numeric value for the derivation is reported as an exception rather than
    // returned as 0.
    Object value = getSensor().getValue(derivation);
    if (value == null || (value instanceof Number == false))
    {
      throw new OracleStatsException("Can not retrieve the derivation "
                                     + derivation + " from sensor "
                                     + m_sensorName);
    }

    return ((Number)value).longValue();
  }

  /**
   * Updates the timestamp associated with the statistic.  It also
   * updates the start time if it has not been set already.
   */
  final void updateSampleTime()
  {
    m_last = System.currentTimeMillis();

    // Only the first sample sets the start time; for example, samples at 1000 and 1500 give
    // start=1000, last=1500.
    if (m_start == -1)
    {
      m_start = m_last;
    }
  }
  
  abstract StringBuffer out(StringBuffer sb, int indent);

  /**
   * Appends the time range, for example " (start=1000, last=1500)", with -1 if never sampled.
   */
  StringBuffer out(StringBuffer sb)
  {
    sb.append(" (start=")
      .append(getStartTime())
      .append(", last=")
      .append(getLastSampleTime())
      .append(")");

    return sb;
  }
}
