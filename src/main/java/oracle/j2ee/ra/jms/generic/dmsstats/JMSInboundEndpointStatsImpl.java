/*
 * Reports an inbound endpoint: its name and destination, five registered statistics on sensor
 * paths under the metric path, and a set of per-listener stats. Callers add and remove listener
 * stats; these are closed with the endpoint and printed after the endpoint's own values. snapshot
 * builds a copy holding a snapshot of every listener and of every registered statistic, with the
 * typed fields pointing at those copies. The getters of a live instance return the live statistic
 * objects.
 */
package oracle.j2ee.ra.jms.generic.dmsstats;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.management.j2ee.statistics.CountStatistic;
import javax.management.j2ee.statistics.RangeStatistic;
import javax.management.j2ee.statistics.Stats;
import javax.management.j2ee.statistics.TimeStatistic;

import oracle.j2ee.ra.jms.generic.api.stats.OracleJMSInboundEndpointStats;
import oracle.j2ee.ra.jms.generic.api.stats.OracleJMSListenerStats;
import oracle.j2ee.ra.jms.generic.api.stats.OracleStats;
import oracle.j2ee.ra.jms.generic.api.stats.OracleStatsException;

public class JMSInboundEndpointStatsImpl extends StatsBase 
     implements OracleJMSInboundEndpointStats
{
    /**
     * Listener stats are compared by equals, so a listener added twice is kept once. No order is
     * kept, so getListeners and out list listeners in no fixed order.
     */
    private Set					 	m_listeners;
	private String					m_endpointName;
	private String 					m_destination;
	private DMSRangeStatistic runningThreadsRange;   
	private DMSTimeStatistic  m_messageProcessTime;
    private DMSTimeStatistic  m_messageWaitTime;
    private DMSCountStatistic m_passedMessageCount;
    private DMSCountStatistic m_failedMessageCount;
    
    public JMSInboundEndpointStatsImpl
    	(String endpointName, 
    	 String endpointDestination,
    	 String metricPath)
    		throws OracleStatsException
    {
    	super(metricPath);
        m_listeners = new HashSet();
    	m_endpointName = endpointName;
    	m_destination = endpointDestination;
        // Tracks the number of running listener threads as current, high and low values, all in
        // threads.
        runningThreadsRange = new DMSRangeStatistic( 
        			 DMSSensor.RUNNING_LISTENER_THREADS,
                         metricPath + "/" + DMSSensor.RUNNING_LISTENER_THREADS, 
                         "threads",
                         "The number of running listener threads of the endpoint" 
        );
	    m_messageProcessTime = new DMSTimeStatistic( DMSSensor.MESSAGE_PROCESS_TIME,
					metricPath + "/" + DMSSensor.MESSAGE_PROCESS_TIME, 
					"milliseconds",
					"Time spent by the listener thread to process messages" 
		);
		m_messageWaitTime = new DMSTimeStatistic( DMSSensor.MESSAGE_WAIT_TIME,
	    				metricPath + "/" + DMSSensor.MESSAGE_WAIT_TIME, 
	    				"milliseconds",
	    				"Time spent by a message before being delivered" 
		);
	    // Passed and failed counts are both read with derivation 2, the same as the consumer's
	    // message counts.
	    m_passedMessageCount = new DMSCountStatistic( DMSSensor.PASSED_MESSAGE_COUNT, 
	    		metricPath + "/" + DMSSensor.PASSED_MESSAGE_COUNT, 
				      2,
				      "messages",
				      "Number of messages passed the onMessage without exception" 
	    );
	    m_failedMessageCount = new DMSCountStatistic( DMSSensor.FAILED_MESSAGE_COUNT, 
	    		metricPath + "/" + DMSSensor.FAILED_MESSAGE_COUNT, 
				      2,
				      "messages",
				      "Number of messages failed the onMessage with exception" 
	    );
	    // The copy constructor passes these keys to getStatistic and casts the result, so each key
	    // and type here must stay identical to the lookup there.
	    addStatistic(DMSSensor.RUNNING_LISTENER_THREADS, runningThreadsRange);
	    addStatistic(DMSSensor.MESSAGE_PROCESS_TIME, m_messageProcessTime);
	    addStatistic(DMSSensor.MESSAGE_WAIT_TIME, m_messageWaitTime);
	    addStatistic(DMSSensor.PASSED_MESSAGE_COUNT, m_passedMessageCount);
	    addStatistic(DMSSensor.FAILED_MESSAGE_COUNT, m_failedMessageCount);
    }

    private JMSInboundEndpointStatsImpl( JMSInboundEndpointStatsImpl copyStats )
    	throws OracleStatsException
    {
    	super( copyStats );
        m_listeners  = new HashSet();
        m_endpointName = copyStats.m_endpointName;
        m_destination = copyStats.m_destination;
        // getListeners is synchronized on copyStats, whose lock snapshot already holds, so the set
        // is copied in one consistent pass. Each listener must be an OracleStats whose snapshot is
        // an OracleJMSListenerStats, or the casts throw.
        OracleJMSListenerStats[] listeners = copyStats.getListeners();
        for ( int i = 0;  i < listeners.length;  i++ )
        {
            addListenerStats( ( OracleJMSListenerStats ) 
        		((OracleStats)listeners[i]).snapshot() );
        }
        // The registered statistics are snapshotted and the typed fields point at the copies.
        snapshotStatistics(copyStats);
        runningThreadsRange = (DMSRangeStatistic) getStatistic(DMSSensor.RUNNING_LISTENER_THREADS);
        m_messageProcessTime = (DMSTimeStatistic) getStatistic(DMSSensor.MESSAGE_PROCESS_TIME);
        m_messageWaitTime = (DMSTimeStatistic) getStatistic(DMSSensor.MESSAGE_WAIT_TIME);
        m_passedMessageCount = (DMSCountStatistic) getStatistic(DMSSensor.PASSED_MESSAGE_COUNT);
        m_failedMessageCount = (DMSCountStatistic) getStatistic(DMSSensor.FAILED_MESSAGE_COUNT);
    }

    //  OracleJMSInboundEndpointStats implementation
    public String getEndpointName()
	{
		return m_endpointName;
	}

    public String getDestination()
	{
		return m_destination;
	}
	
    public RangeStatistic getRunningListenerThreadsRange()
	{
	    return runningThreadsRange;
	}
	
    public TimeStatistic getMessageProcessTime()
	{
	    return m_messageProcessTime;
	}
	
    public TimeStatistic getMessageWaitTime()
	{
	    return m_messageWaitTime;
	}

    public CountStatistic getFailedMessageCount()
	{
	    return m_failedMessageCount;
	}

   public CountStatistic getPassedMessageCount()
	{
	    return m_passedMessageCount;
	}

	//  Additional API
	
    public final synchronized OracleJMSListenerStats[] getListeners()
    {
        return ( OracleJMSListenerStats[] )m_listeners.toArray(
                new OracleJMSListenerStats[0]);
    }
    
    //  OracleStats implementation

    public synchronized Stats snapshot() 
    	throws OracleStatsException
    {
		// When the endpoint is no longer alive, the same object is returned rather than a copy, so
		// callers get the live instance back.
		if ( ! isAlive() )
		    return this;
		return new JMSInboundEndpointStatsImpl( this );
	}
    
    public final synchronized void addListenerStats( OracleJMSListenerStats listener )
    {
        m_listeners.add( listener );
    }
    
    public final synchronized void removeListenerStats( OracleJMSListenerStats listener )
    {
        m_listeners.remove( listener );
    }

	public synchronized void close()
	{
        super.close();

        // The base close runs first. After that every listener must be a JMSListenerStatsImpl, or
        // the cast throws and the listeners after it stay open.
        Iterator iter = m_listeners.iterator();
        while ( iter.hasNext() )
        {
            ((JMSListenerStatsImpl) iter.next()).close();
        }	    
	}
    
    //  misc
    
    StringBuffer out( StringBuffer sb, int indent )
	{
		// The header goes at the given indent; the name, the destination, the base output and each
		// listener's output all go one level deeper. At indent 0 this gives "Inbound Endpoint:"
		// followed by indented "endpoint name: ..." and "destination: ..." lines.
		StatsUtils.indent( sb, indent++ ).append( "Inbound Endpoint:\n" );
		StatsUtils.indent( sb, indent )
		    .append( "endpoint name: " ).append( getEndpointName() ).append( "\n" );
		StatsUtils.indent( sb, indent )
		    .append( "destination: " ).append( getDestination() ).append( "\n" );
		super.out( sb, indent );
		
		// Works from the array copy, so each listener's out runs without iterating the live set;
		// each listener must be a JMSListenerStatsImpl.
		OracleJMSListenerStats[] listeners = getListeners();
		for ( int i=0; i < listeners.length; i++ )
		    ((JMSListenerStatsImpl) listeners[ i ]).out( sb, indent );
		return sb;
	}

}
