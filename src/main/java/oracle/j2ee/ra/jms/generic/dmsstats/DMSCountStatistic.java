/*
 * Exposes one sensor value as a CountStatistic and caches the last value read in m_count. getCount
 * and refresh read the value through getValue with the derivation given at construction, but only
 * while isAlive holds, and then stamp the sample time; otherwise the cached value stands. snapshot
 * refreshes and then returns a copy made by the private constructor. Serialization and out also
 * refresh first but ignore any failure.
 */
package oracle.j2ee.ra.jms.generic.dmsstats;

import java.io.IOException;
import java.io.ObjectOutputStream;

import javax.management.j2ee.statistics.CountStatistic;
import javax.management.j2ee.statistics.Statistic;

import oracle.j2ee.ra.jms.generic.api.stats.OracleStatsException;

public class DMSCountStatistic extends StatisticBase 
    implements CountStatistic 
{
    private int  m_derivation;
    private long m_count;

    public DMSCountStatistic ( String  statName,
			       String  sensorName, 
			       int     derivation,
			       String  unit, 
			       String  description ) 
	throws OracleStatsException
    {
	super ( statName, 
		sensorName,
		unit,
		description );

	m_derivation = derivation;
	updateSampleTime();
    }

    private DMSCountStatistic( DMSCountStatistic s )
    {
	super ( s );
	m_count = s.m_count;
    }

    /**
     * A failed read is swallowed, so the caller gets the last cached count, which is 0 if no read
     * has succeeded yet.
     */
    public synchronized long getCount()
    {
	if ( isAlive() )
	{
	    try
	    {
		m_count = getValue( m_derivation );
		updateSampleTime();
	    }
	    catch ( Exception ex ) // todo: log exception
	    {
	    }
	}
        return m_count;
    }

    public synchronized Statistic snapshot()
	throws OracleStatsException
    {
	if ( ! isAlive() )
	    return this;
	refresh();
        return new DMSCountStatistic( this );
    }

    /**
     * Unlike getCount, this lets OracleStatsException escape, and snapshot passes it on to its own
     * caller.
     */
    synchronized void refresh() 
	throws OracleStatsException
    {
	if ( ! isAlive() )
	    return;

	m_count = getValue( m_derivation );
	updateSampleTime();
    }

    private void writeObject( ObjectOutputStream out ) throws IOException
    {
	// Refreshing and writing under one lock makes the written count come from a single reading; on
	// failure the previous count is written.
	synchronized (this)
	{
	    try
	    {
		refresh();
	    } 
	    catch ( Throwable x )
	    {
	    }
	    
	    out.defaultWriteObject();
	}
    }

    //  misc
    StringBuffer out( StringBuffer sb, int indent )
    {
	try
	{
	    refresh();
	}
	catch ( Throwable x )
	{
	}

	// For name messageCount, count 5 and unit messages, this appends "messageCount: 5 messages"
	// after the indent, then the base output and a newline.
	StatsUtils.indent( sb, indent ).append( getName() ).append( ": " )
	    .append( m_count ).append( " " ).append( getUnit() );
	return super.out( sb ).append( "\n" );
    }
}
