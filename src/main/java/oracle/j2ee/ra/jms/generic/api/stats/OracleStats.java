package oracle.j2ee.ra.jms.generic.api.stats;

import javax.management.j2ee.statistics.Stats;

/**
 * A set of live statistics that can be frozen into a snapshot.
 */
public interface OracleStats extends Stats
{
  /**
   * A copy holding the current values; a closed set returns itself.
   */
  Stats snapshot() throws OracleStatsException;

  /**
   * False once the set is closed; from then on snapshot returns the set itself.
   */
  boolean isAlive();
}
