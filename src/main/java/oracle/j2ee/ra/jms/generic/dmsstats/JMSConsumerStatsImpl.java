/*
 * Reports consumer-side message statistics: the received count, the wait time and the pending
 * count. The public constructor creates the three statistics on sensor paths under the metric path
 * and registers them with StatsBase under their DMSSensor names. The copy constructor used by
 * snapshot rebuilds the typed fields from the copied registry by those same names. The getters
 * return whichever objects the fields hold, so on a live instance the values come from the sensors
 * while those are alive.
 */
package oracle.j2ee.ra.jms.generic.dmsstats;

import javax.management.j2ee.statistics.CountStatistic;
import javax.management.j2ee.statistics.JMSConsumerStats;
import javax.management.j2ee.statistics.Stats;
import javax.management.j2ee.statistics.TimeStatistic;

import oracle.j2ee.ra.jms.generic.api.stats.OracleStatsException;

public class JMSConsumerStatsImpl extends JMSEndpointStatsImpl 
    implements JMSConsumerStats
{
    private String	        m_origin;
    private DMSCountStatistic m_messageCount;
    private DMSTimeStatistic  m_messageWaitTime;
    private DMSCountStatistic m_pendingMessageCount;
	
    public JMSConsumerStatsImpl(String origin,
				String metricPath)
	throws OracleStatsException
    {
	super(metricPath);		

	m_origin = origin;
	// The sensor path is the metric path plus the key, so "jms/consumer1" gives
	// "jms/consumer1/messageCount"; both count statistics use derivation 2.
	m_messageCount = new DMSCountStatistic( DMSSensor.MESSAGE_COUNT, 
					      metricPath + "/" + DMSSensor.MESSAGE_COUNT, 
					      2,
					      "messages",
					      "Number of messages received via this consumer" 
	    );
	m_messageWaitTime = new DMSTimeStatistic( DMSSensor.MESSAGE_WAIT_TIME,
					      metricPath + "/" + DMSSensor.MESSAGE_WAIT_TIME, 
					      "milliseconds",
					      "Wait time of messages received via this consumer" 
	    );
	m_pendingMessageCount = new DMSCountStatistic( DMSSensor.PENDING_MESSAGE_COUNT, 
					      metricPath + "/" + DMSSensor.PENDING_MESSAGE_COUNT, 
					      2,
					      "messages",
					      "Number of uncommitted messages received via this consumer" 
	    );
	
	// These registration keys must match the names the copy constructor passes to getStatistic, or
	// it would not find these statistics.
	addStatistic(DMSSensor.MESSAGE_COUNT, m_messageCount);
	addStatistic(DMSSensor.MESSAGE_WAIT_TIME, m_messageWaitTime);
	addStatistic(DMSSensor.PENDING_MESSAGE_COUNT, m_pendingMessageCount);
    }
	
    private JMSConsumerStatsImpl(JMSConsumerStatsImpl copyStats)
	throws OracleStatsException
    {
	super(copyStats);		
	m_origin = copyStats.m_origin;
	// The typed fields point at the copied statistics, so the getters of a snapshot return them.
	snapshotStatistics(copyStats);
	m_messageCount = (DMSCountStatistic) getStatistic(DMSSensor.MESSAGE_COUNT);
	m_messageWaitTime = (DMSTimeStatistic) getStatistic(DMSSensor.MESSAGE_WAIT_TIME);
	m_pendingMessageCount = (DMSCountStatistic) getStatistic(DMSSensor.PENDING_MESSAGE_COUNT);
    }
	
    //  JMSConsumerStats implementation
	
    public String getOrigin()
    {
	return m_origin;
    }

    public CountStatistic getMessageCount()
    {
	return m_messageCount;
    } 
	
    public TimeStatistic getMessageWaitTime()
    {
	return m_messageWaitTime;
    }
	
    public CountStatistic getPendingMessageCount()
    {
	return m_pendingMessageCount;
    }

    //  OracleStats implementation

    public synchronized Stats snapshot()
	throws OracleStatsException
    {
	// A stats object that is no longer alive is returned itself instead of a copy.
	if ( ! isAlive() )
	    return this;
	return new JMSConsumerStatsImpl(this);
    }
	
    //  misc
    StringBuffer out(StringBuffer sb, int indent)
    {
	// The header goes at the given indent; the origin and the base output go one level deeper.
	StatsUtils.indent(sb, indent++).append("Consumer:\n");
	StatsUtils.indent(sb, indent).append("origin: ")
	    .append(getOrigin()).append("\n");
	return super.out(sb, indent);
    }
}
