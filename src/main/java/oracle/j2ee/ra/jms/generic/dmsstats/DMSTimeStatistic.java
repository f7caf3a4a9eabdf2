/*
 * Exposes a sensor as a TimeStatistic with a cached count, minimum, maximum and total. Each getter
 * reads its one value through getValue while isAlive holds (count with 2, min with 4, max with 8,
 * total with 1), then updates the field and the sample time. It keeps the cached value when the
 * statistic is not alive or the read throws. refresh reads all four and lets exceptions escape;
 * snapshot copies after a refresh, and serialization and out refresh but ignore failures.
 */
package oracle.j2ee.ra.jms.generic.dmsstats;

import java.io.IOException;
import java.io.ObjectOutputStream;

import javax.management.j2ee.statistics.Statistic;
import javax.management.j2ee.statistics.TimeStatistic;

import oracle.j2ee.ra.jms.generic.api.stats.OracleStatsException;

public class DMSTimeStatistic extends StatisticBase 
    implements TimeStatistic
{
    private long m_count;
    private long m_max;
    private long m_min;
    private long m_total;

    public DMSTimeStatistic( String statName, 
			     String sensorName,
			     String unit,
			     String description ) 
	throws OracleStatsException
    {
	super ( statName,
		sensorName,
		unit,
		description );
	updateSampleTime();
    }

    /**
     * Copies the four cached fields; snapshot refreshes them first, so the copy reflects one
     * reading.
     */
    private DMSTimeStatistic( DMSTimeStatistic s )
    {
	super ( s );
	m_count = s.m_count; 
	m_max = s.m_max;
	m_min = s.m_min;
	m_total = s.m_total;
    }

    public synchronized long getCount()
    {
	if ( isAlive() )
	{
	    try
	    {
		m_count = getValue( 2 );
		updateSampleTime();
	    }
	    catch ( Exception ex ) // todo: log exception
	    {
	    }
	}
        return m_count;
    }

    public synchronized long getMaxTime()
    {
	if ( isAlive() )
	{
	    try
	    {
		m_max = getValue( 8 );
		updateSampleTime();
	    }
	    catch ( Exception ex ) // todo: log exception
	    {
	    }
	}
        return m_max;
    }

    public synchronized long getMinTime()
    {
	if ( isAlive() )
	{
	    try
	    {
		m_min = getValue( 4 );
	        updateSampleTime();
	    }
	    catch ( Exception ex ) // todo: log exception
	    {
	    }
	}
        return m_min;
    }

    public synchronized long getTotalTime()
    {
	if ( isAlive() )
	{
	    try
	    {
		m_total = getValue( 1 );
		updateSampleTime();
	    }
	    catch ( Exception ex ) // todo: log exception
	    {
	    }
	}
        return m_total;
    }

    public synchronized Statistic snapshot() 
	throws OracleStatsException
    {
	if ( ! isAlive() )
	    return this;
	refresh();
        return new DMSTimeStatistic( this );
    }

    /**
     * Reads count, min, max and total in that order before one sample-time update; an exception
     * midway leaves a mix of new and old values.
     */
    synchronized void refresh() 
	throws OracleStatsException
    {
	if ( ! isAlive() )
	    return;
	m_count = getValue( 2 );
	m_min = getValue( 4 );
	m_max = getValue( 8 );
	m_total = getValue( 1 );
	updateSampleTime();
    }

    private void writeObject( ObjectOutputStream out ) throws IOException
    {
	// The lock spans both refresh and the write, so the serialized fields come from the same
	// refresh.
	synchronized ( this )
	{
	    try
	    {
		refresh();
	    } 
	    catch ( Throwable x ) // todo: log exception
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
	{	}

	String unit = getUnit();

	// The name goes at the given indent and the values one level deeper. Only count has no unit,
	// so the lines read "count: 4" and then, for example, "max time: 120 milliseconds".
	StatsUtils.indent( sb, indent++ ).append( getName() );
	super.out( sb ).append( ":\n" );
	StatsUtils.indent( sb, indent )
	    .append( "count: " ).append( m_count )
	    .append( "\n" );
	StatsUtils.indent( sb, indent )
	    .append( "max time: " ).append( m_max ).append( " " )
	    .append( unit ).append( "\n" );
	StatsUtils.indent( sb, indent )
	    .append( "min time: " ).append( m_min ).append( " " )
	    .append( unit ).append( "\n" );
	StatsUtils.indent( sb, indent )
	    .append( "total time: " ).append( m_total ).append( " " )
	    .append( unit ).append( "\n" );
	return sb;
    }
}
