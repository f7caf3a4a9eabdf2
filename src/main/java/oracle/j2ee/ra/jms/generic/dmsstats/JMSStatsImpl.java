package oracle.j2ee.ra.jms.generic.dmsstats;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.management.j2ee.statistics.JMSConnectionStats;
import javax.management.j2ee.statistics.Stats;

import oracle.j2ee.ra.jms.generic.api.stats.OracleJMSInboundEndpointStats;
import oracle.j2ee.ra.jms.generic.api.stats.OracleJMSStats;
import oracle.j2ee.ra.jms.generic.api.stats.OracleStats;
import oracle.j2ee.ra.jms.generic.api.stats.OracleStatsException;

/**
 * This class implements the overall statistics for the JMS RA.
 */
public class JMSStatsImpl extends StatsBase implements OracleJMSStats
{
  private String m_applicationName;
  private String m_connectorName;
  /**
   * Connections and inbound endpoints are kept as sets, so the same object is held once and
   * iteration order is unspecified.
   */
  private Set m_connections = new HashSet();
  private Set m_eps = new HashSet();

  public JMSStatsImpl(String applicationName, String connectorName, String metricPath)
  {
    super(metricPath);

    m_applicationName = applicationName;
    m_connectorName = connectorName;
  }

  /**
   * The names are copied and each connection and inbound endpoint is snapshotted after the arrays
   * are taken under the source's lock; this object has no statistics of its own to copy.
   */
  private JMSStatsImpl(JMSStatsImpl copyStats) throws OracleStatsException
  {
    super(copyStats);

    m_applicationName = copyStats.m_applicationName;
    m_connectorName = copyStats.m_connectorName;
    JMSConnectionStats[] connections;
    OracleJMSInboundEndpointStats[] eps;
    
    synchronized(copyStats)
    {
      connections = copyStats.getConnections();
      eps = copyStats.getInboundEndpoints();
    }

    for(int i=0; i<connections.length; i++)
    {
      addConnectionStats((JMSConnectionStats) ((OracleStats)connections[i]).snapshot());
    }

    for(int i=0; i<eps.length; i++)
    {
      addInboundEndpointStats((OracleJMSInboundEndpointStats) ((OracleStats)eps[i]).snapshot());
    }
  }

  /**
   * Return an array of connection statistics.  Each element of the array
   * corresponds to a connection managed by the JMS RA.
   */
  public synchronized JMSConnectionStats[] getConnections()
  {
    return (JMSConnectionStats[]) m_connections.toArray(new JMSConnectionStats[0]);
  }

  /**
   * Return an array of inbound endpoint statistics.
   */
  public synchronized OracleJMSInboundEndpointStats[] getInboundEndpoints()
  {
    return (OracleJMSInboundEndpointStats[]) m_eps.toArray(new OracleJMSInboundEndpointStats[0]);
  }

  /**
   * Return the name of the application associated with these statistics.
   *
   * @return The name of the application.
   */
  public String getApplicationName()
  {
    return m_applicationName;
  }

  /**
   * Return the name of the connector associated with these statistics.
   *
   * @return The name of the connector.
   */
  public String getConnectorName()
  {
    return m_connectorName;
  }

  /**
   * Snapshotting a closed object returns it unchanged, because its values are already fixed.
   */
  public synchronized Stats snapshot() throws OracleStatsException
  {
    if (!isAlive())
    {
      return this;
    }

    return new JMSStatsImpl(this);
  }
  
  /**
   * Closes this object and cascades to every connection and inbound endpoint; each must be one of
   * the Impl classes or the cast throws.
   */
  public synchronized void close()
  {
    super.close();

    Iterator iter = m_connections.iterator();
    while(iter.hasNext())
    {
      ((JMSConnectionStatsImpl)iter.next()).close();
    }

    iter = m_eps.iterator();
    while(iter.hasNext())
    {
      ((JMSInboundEndpointStatsImpl)iter.next()).close();
    }
  }

  /**
   * Add a new connection statistics object to this overall statistics object.
   */
  public synchronized void addConnectionStats(JMSConnectionStats stats)
  {
    m_connections.add(stats);
  }

  /**
   * Remove a particular connection statistics object from this overall
   * statistics object.
   */
  public synchronized void removeConnectionStats(JMSConnectionStats stats)
  {
    m_connections.remove(stats);
  }

  /**
   * Add a new inbound endpoint statistics object to this overall statistics
   * object.
   */
  public synchronized void addInboundEndpointStats(OracleJMSInboundEndpointStats stats)
  {
    m_eps.add(stats);
  }

  /**
   * Remove a particular inbound endpoint statistics object from this overall
   * statistics object.
   */
  public synchronized void removeInboundEndpointStats(OracleJMSInboundEndpointStats stats)
  {
    m_eps.remove(stats);
  }

  /**
   * No header line here; the two section headers stay at the given level and their entries are one
   * level deeper.
   */
  StringBuffer out(StringBuffer sb, int indent)
  {
    StatsUtils.indent(sb,indent).append("application name: ").append(getApplicationName()).append("\n");
    StatsUtils.indent(sb,indent).append("connector name: ").append(getConnectorName()).append("\n");
    StatsUtils.indent(sb,indent).append("JMS Outbound communications:\n");

    JMSConnectionStats[] connections = getConnections();
    for (int i=0; i<connections.length; i++)
    {
      ((JMSConnectionStatsImpl)connections[i]).out(sb,indent+1);
    }

    StatsUtils.indent(sb,indent).append("JMS Inbound communications:\n");

    OracleJMSInboundEndpointStats[] endpoints = getInboundEndpoints();
    for (int i=0; i<endpoints.length; i++)
    {
      ((JMSInboundEndpointStatsImpl)endpoints[i]).out(sb,indent+1);
    }

    return sb;
  }
}
