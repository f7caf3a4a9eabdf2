/*
 * Reports one listener thread: its ID and six registered statistics on sensor paths under the
 * metric path. The statistics cover process and wait times, passed and failed message counts, and
 * busy and idle time. The public constructor creates the statistics and registers them under their
 * DMSSensor names. snapshot uses the copy constructor, which copies the registry and re-reads the
 * typed fields from it by the same names. Inbound endpoint stats hold these objects, close them
 * and call out on them.
 */
package oracle.j2ee.ra.jms.generic.dmsstats;

import javax.management.j2ee.statistics.CountStatistic;
import javax.management.j2ee.statistics.Stats;
import javax.management.j2ee.statistics.TimeStatistic;

import oracle.j2ee.ra.jms.generic.api.stats.OracleJMSListenerStats;
import oracle.j2ee.ra.jms.generic.api.stats.OracleStatsException;

public class JMSListenerStatsImpl extends StatsBase implements OracleJMSListenerStats
{
    /**
     * Set once at construction and copied as is into snapshots; it has no setter.
     */
    private String m_listenerThreadID;
    private DMSTimeStatistic  m_messageProcessTime; 
    private DMSTimeStatistic  m_messageWaitTime;
    private DMSCountStatistic m_passedMessageCount;
    private DMSCountStatistic m_failedMessageCount;
    private DMSCountStatistic m_busyTimeInMilliseconds;
    private DMSCountStatistic m_idleTimeInMilliseconds;
    
    /**
     * Fails with OracleStatsException if any of the six statistics cannot be created, and in that
     * case none of them has been registered yet.
     */
    public JMSListenerStatsImpl(String listenerThreadID, String metricPath)
    	throws OracleStatsException
    {
    	super(metricPath);
    	
    	m_listenerThreadID = listenerThreadID;
    	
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

	    // Passed and failed counts use derivation 2, while busy and idle time below use 1, so the
	    // two pairs are read with different derivations.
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

	    // Busy and idle time are kept as count statistics in milliseconds rather than as time
	    // statistics, so each exposes a single value through getCount.
	    m_busyTimeInMilliseconds = new DMSCountStatistic( DMSSensor.BUSY_TIME,
	            metricPath + "/" + DMSSensor.BUSY_TIME, 
	            1, 
	            "milliseconds",
	            "The time that this listener thread has been busy"
	    );

	    m_idleTimeInMilliseconds = new DMSCountStatistic( DMSSensor.IDLE_TIME,
	            metricPath + "/" + DMSSensor.IDLE_TIME, 
	            1, 
	            "milliseconds",
	            "The time that this listener thread has been idle"
	    );
	    
	    // Each registration key equals the statistic's own name, and the copy constructor casts
	    // the lookup result for that key, so a change to a key or type here needs the same change
	    // there.
	    addStatistic(DMSSensor.MESSAGE_PROCESS_TIME, m_messageProcessTime);
	    addStatistic(DMSSensor.MESSAGE_WAIT_TIME, m_messageWaitTime);
	    addStatistic(DMSSensor.PASSED_MESSAGE_COUNT, m_passedMessageCount);
	    addStatistic(DMSSensor.FAILED_MESSAGE_COUNT, m_failedMessageCount);
	    addStatistic(DMSSensor.BUSY_TIME, m_busyTimeInMilliseconds);
	    addStatistic(DMSSensor.IDLE_TIME, m_idleTimeInMilliseconds);
    }
    
    private JMSListenerStatsImpl
    	( JMSListenerStatsImpl copyStats )
    		throws OracleStatsException
    {
    	super(copyStats);
    	m_listenerThreadID = copyStats.m_listenerThreadID;
    	// The thread ID and the registered statistics are carried over, and the typed fields
    	// point at the copied statistics.
    	snapshotStatistics(copyStats);
    	m_messageProcessTime = (DMSTimeStatistic) getStatistic(DMSSensor.MESSAGE_PROCESS_TIME);
    	m_messageWaitTime = (DMSTimeStatistic) getStatistic(DMSSensor.MESSAGE_WAIT_TIME);
    	m_passedMessageCount = (DMSCountStatistic) getStatistic(DMSSensor.PASSED_MESSAGE_COUNT);
    	m_failedMessageCount = (DMSCountStatistic) getStatistic(DMSSensor.FAILED_MESSAGE_COUNT);
    	m_busyTimeInMilliseconds = (DMSCountStatistic) getStatistic(DMSSensor.BUSY_TIME);
    	m_idleTimeInMilliseconds = (DMSCountStatistic) getStatistic(DMSSensor.IDLE_TIME);
    }
    
    public String getListenerThreadID()
    {
    	return m_listenerThreadID;
    }

    /**
     * On a live instance these getters return the same objects registered with the base class, so
     * callers see later sensor readings through them.
     */
    public TimeStatistic getMessageProcessTime()
    {
        return m_messageProcessTime;
    }

    public TimeStatistic getMessageWaitTime()
    {
        return m_messageWaitTime;
    }

    public CountStatistic getPassedMessageCount()
    {
        return m_passedMessageCount;
    }

    public CountStatistic getFailedMessageCount()
    {
        return m_failedMessageCount;
    }

    public CountStatistic getBusyTimeInMilliseconds()
	{
	    return m_busyTimeInMilliseconds;
	}
	
    public CountStatistic getIdleTimeInMilliseconds()
	{
	    return m_idleTimeInMilliseconds;
	}

    //  OracleStats implementation

    public synchronized Stats snapshot() 
    	throws OracleStatsException
    {
        // A listener that is no longer alive is handed back itself rather than copied.
        if ( ! isAlive() )
            return this;
        return new JMSListenerStatsImpl( this );
    }

    //  misc
    StringBuffer out(StringBuffer sb, int indent)
    {
        // Prints only the header at the given indent and then the base output one level deeper;
        // the thread ID is not written here.
        StatsUtils.indent( sb, indent++ ).append( "Listener:\n" );
        return super.out( sb, indent );
    }

}
