/*
 * Abstract base for endpoint statistics that passes the metric path, or the stats to copy,
 * straight to StatsBase and returns null for the expired message count.
 */
package oracle.j2ee.ra.jms.generic.dmsstats;

import javax.management.j2ee.statistics.CountStatistic;
import javax.management.j2ee.statistics.JMSEndpointStats;

public abstract class JMSEndpointStatsImpl extends StatsBase
	implements JMSEndpointStats
{
    JMSEndpointStatsImpl(String metricPath)
	{
	    super(metricPath);
	}
 
    JMSEndpointStatsImpl(JMSEndpointStatsImpl stats)
	{
	    super(stats);
	}
	  
    //  JMSEndpointStats implementation
    public final CountStatistic getExpiredMessageCount()
    {
	// not tracked
	return null; 
    }
}
