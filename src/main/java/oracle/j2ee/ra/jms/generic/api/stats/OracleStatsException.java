package oracle.j2ee.ra.jms.generic.api.stats;

/**
 * Raised when a statistic can not be read from its sensor.
 */
public class OracleStatsException extends Exception
{
  /**
   * A checked exception, so every snapshot caller must handle an unreadable sensor.
   */
  public OracleStatsException(String msg)
  {
    super(msg);
  }
}
