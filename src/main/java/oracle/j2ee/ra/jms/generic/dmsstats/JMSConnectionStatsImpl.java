/*
 * Tracks a connection's session stats in a set, plus a transactional flag, on top of StatsBase.
 * Callers add and remove sessions; the sessions are returned as an array, closed with the
 * connection and printed under a Connection header. snapshot builds a copy whose set holds a
 * snapshot of each session rather than the live objects.
 */
package oracle.j2ee.ra.jms.generic.dmsstats;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.management.j2ee.statistics.JMSConnectionStats;
import javax.management.j2ee.statistics.JMSSessionStats;
import javax.management.j2ee.statistics.Stats;

import oracle.j2ee.ra.jms.generic.api.stats.OracleStats;
import oracle.j2ee.ra.jms.generic.api.stats.OracleStatsException;

public class JMSConnectionStatsImpl extends StatsBase 
    implements JMSConnectionStats
{
	/**
	 * Entries are compared by equals, so adding the same session twice keeps one entry, and no
	 * order is kept.
	 */
	private Set					 m_sessions;
	private boolean			     m_transactional;
    
	public JMSConnectionStatsImpl(String metricPath)
    {
        super(metricPath);
        m_sessions = new HashSet();
	    m_transactional = false;
    }
	
	private JMSConnectionStatsImpl(
		JMSConnectionStatsImpl copyStats)
			throws OracleStatsException
	{
	    super(copyStats);
	    m_sessions = new HashSet();
	    m_transactional = copyStats.m_transactional;
	    // snapshot already holds the lock on copyStats and the synchronized getSessions re-enters
	    // it, so the set cannot change while it is copied. Each session must be an OracleStats
	    // whose snapshot is a JMSSessionStats, or a cast throws.
	    JMSSessionStats[] sessions = copyStats.getSessions();
	    for (int i=0; i<sessions.length; i++)
	    {
	        addSessionStats((JMSSessionStats) 
	        		((OracleStats)sessions[i]).snapshot());
	    }
	}
	
	//  JMSConnectionStats implementation
	public final synchronized JMSSessionStats[] getSessions()
	{
        // Returns a new array, so callers can loop over it without the lock; an empty set gives a
        // zero-length array.
        return (JMSSessionStats[]) 
        	m_sessions.toArray(new JMSSessionStats[0]);
	}

	public final synchronized boolean isTransactional()
	{
		return m_transactional;
	}
	
	//  additional API
	public final synchronized void setTransactional(boolean transactional)
	{
		m_transactional = transactional;
	}

	//  OracleStats implementation

    public synchronized Stats snapshot() throws OracleStatsException {
		if ( ! isAlive() )
		    return this;
		return new JMSConnectionStatsImpl(this);
	}
    
    public final synchronized void addSessionStats(JMSSessionStats sess)
	{
		m_sessions.add(sess);
	}
	
	public final synchronized void removeSessionStats(JMSSessionStats sess)
	{
		m_sessions.remove(sess);
	}

	public synchronized void close()
	{
        super.close();

        // Every session must be a JMSSessionStatsImpl; otherwise the cast throws
        // ClassCastException and the sessions after it are not closed.
        Iterator iter = m_sessions.iterator();
        while ( iter.hasNext() )
        {
            ((JMSSessionStatsImpl) iter.next()).close();
        }	    
	}
	//  misc
	StringBuffer out(StringBuffer sb, int indent)
	{
		// The flag line and each session's own output go one level deeper than the header.
		StatsUtils.indent(sb, indent++).append("Connection:\n");
		StatsUtils.indent(sb, indent)
			.append("isTransactional: ")
			.append(isTransactional())
			.append("\n");
		JMSSessionStats[] sessions = getSessions();
		for (int i=0; i<sessions.length; i++)
			((JMSSessionStatsImpl) sessions[i]).out(sb, indent);
		return sb;
	}
}
