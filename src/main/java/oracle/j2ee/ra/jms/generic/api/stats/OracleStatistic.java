package oracle.j2ee.ra.jms.generic.api.stats;

import javax.management.j2ee.statistics.Statistic;

/**
 * A live statistic that can be frozen into a snapshot.
 */
public interface OracleStatistic extends Statistic
{
  /**
   * Throws if the value can't be read from its sensor.
   */
  Statistic snapshot() throws OracleStatsException;

  boolean isAlive();
}
