package oracle.j2ee.ra.jms.generic.api.stats;

import javax.management.j2ee.statistics.JMSStats;

/**
 * The statistics of one resource adapter: its outbound connections and inbound endpoints.
 */
public interface OracleJMSStats extends OracleStats, JMSStats
{
  /**
   * One entry for each inbound endpoint of this adapter.
   */
  OracleJMSInboundEndpointStats[] getInboundEndpoints();

  String getApplicationName();

  String getConnectorName();
}
