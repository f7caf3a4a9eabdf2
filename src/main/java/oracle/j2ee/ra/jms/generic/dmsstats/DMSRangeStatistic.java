/*
 * Exposes a sensor as a RangeStatistic with cached current, high and low values. Each getter reads
 * its one value through getValue while isAlive holds (current with 1, low with 4, high with 8),
 * then updates its cached field and the sample time. It keeps the cached field when the statistic
 * is not alive or the read throws. refresh reads all three values, and snapshot, serialization and
 * out build on it.
 */
package oracle.j2ee.ra.jms.generic.dmsstats;

import java.io.IOException;
import java.io.ObjectOutputStream;

import javax.management.j2ee.statistics.RangeStatistic;
import javax.management.j2ee.statistics.Statistic;

import oracle.j2ee.ra.jms.generic.api.stats.OracleStatsException;

public class DMSRangeStatistic extends StatisticBase 
    implements RangeStatistic
{
    private long m_current;
    private long m_high;
    private long m_low;

    public DMSRangeStatistic ( String statName, 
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
     * Copies the three cached values as they stand; snapshot refreshes them just before this, so
     * the copy holds one reading.
     */
    private DMSRangeStatistic( DMSRangeStatistic s )
    {
	super ( s );
	m_current = s.m_current;
	m_high = s.m_high;
	m_low = s.m_low;
    }

    public synchronized long getCurrent()
    {
	if ( isAlive() )
	{
	    try
	    {
		m_current = getValue( 1 );
		updateSampleTime();
	    }
	    catch ( Exception ex ) // todo: log exception
	    {
	    }
	}
        return m_current;
    }

    public synchronized long getHighWaterMark()
    {
	if ( isAlive() )
	{
	    try
	    {
		m_high = getValue( 8 );
		updateSampleTime();
	    }
	    catch ( Exception ex ) // todo: log exception
	    {
	    }
	}
        return m_high;
    }

    public synchronized long getLowWaterMark()
    {
	if ( isAlive() )
	{
	    try 
	    {
		m_low = getValue( 4 );
		updateSampleTime();
	    }
	    catch ( Exception ex ) // todo: log exception
	    {
	    }
	}
        return m_low;
    }

    public synchronized Statistic snapshot() 
	throws OracleStatsException
    {
	if ( ! isAlive() )
	    return this;
	refresh();
	return new DMSRangeStatistic( this );
    }

    /**
     * Reads in the order current, low, high; if a later read throws, the earlier fields keep their
     * new values and the sample time is not updated.
     */
    protected synchronized void refresh()
	throws OracleStatsException
    {
	if ( ! isAlive() )
	    return;

	m_current = getValue( 1 );
	m_low = getValue( 4 );
	m_high = getValue( 8 );
	updateSampleTime();
    }

    private void writeObject( ObjectOutputStream out ) throws IOException
    {
	// Holding the lock across refresh and defaultWriteObject keeps the three written values from
	// one refresh; any failure is ignored.
	synchronized( this )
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
	{	}

	String unit = getUnit();
	// The name line uses the given indent and the three value lines sit one level deeper. For unit
	// threads the value lines are "current: 3 threads", "high water mark: 5 threads" and "low
	// water mark: 1 threads".
	StatsUtils.indent( sb, indent++ ).append( getName() ); 
	super.out( sb ).append( ":\n" );
	StatsUtils.indent( sb, indent )
	    .append( "current: " ).append( m_current ).append( " " )
	    .append( unit ).append( "\n" );
	StatsUtils.indent( sb, indent )
	    .append( "high water mark: " ).append( m_high ).append( " " )
	    .append( unit ).append( "\n" );
	StatsUtils.indent( sb, indent )
	    .append( "low water mark: " ).append( m_low ).append( " " )
	    .append( unit ).append( "\n" );
        return sb;
    }
}
