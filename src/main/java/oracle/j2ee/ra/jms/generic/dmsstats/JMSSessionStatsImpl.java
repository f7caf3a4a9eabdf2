/*
 * Aggregates statistics for one JMS session: four statistics of its own (durable subscriptions,
 * message count, wait time, pending count) plus sets of child consumer and producer statistics.
 * Endpoints are sorted into those sets through the synchronized add and remove methods, which
 * share the object's lock with the getters. snapshot() builds a non-live copy that holds a
 * snapshot of each child and each statistic. close() stops this object's statistics and then
 * closes each child. out() renders the session, its statistics and then its children as an
 * indented tree.
 */
package oracle.j2ee.ra.jms.generic.dmsstats;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.management.j2ee.statistics.CountStatistic;
import javax.management.j2ee.statistics.JMSConsumerStats;
import javax.management.j2ee.statistics.JMSEndpointStats;
import javax.management.j2ee.statistics.JMSProducerStats;
import javax.management.j2ee.statistics.JMSSessionStats;
import javax.management.j2ee.statistics.Stats;
import javax.management.j2ee.statistics.TimeStatistic;

import oracle.j2ee.ra.jms.generic.api.stats.OracleStats;
import oracle.j2ee.ra.jms.generic.api.stats.OracleStatsException;

/**
 * Session statistics, holding the statistics of the session's consumers
 * and producers.
 */
public class JMSSessionStatsImpl extends StatsBase implements JMSSessionStats
{
  /**
   * Adding the same object twice keeps one entry, and iteration order is not insertion order.
   */
  private Set m_consumers = new HashSet();
  private Set m_producers = new HashSet();
  private DMSCountStatistic m_durableSubscriptionCount;
  private DMSCountStatistic m_messageCount;
  private DMSTimeStatistic m_messageWaitTime;
  private DMSCountStatistic m_pendingMessageCount;

  public JMSSessionStatsImpl(String metricPath) throws OracleStatsException
  {
    super(metricPath);

    // Sensor names are the metric path plus the statistic name, so "s1" gives
    // "s1/durableSubscriptionCount".
    m_durableSubscriptionCount = new DMSCountStatistic
      ("durableSubscriptionCount", 
       metricPath + "/" + "durableSubscriptionCount",
       1, "durable subscriptions",
       "Number of durable subscriptions currently active in this session");
    m_messageCount = new DMSCountStatistic
      ("messageCount", 
       metricPath + "/" + "messageCount",
       2, "messages",
       "Number of messages sent/received via this session");
    m_messageWaitTime = new DMSTimeStatistic
      ("messageWaitTime", 
       metricPath + "/" + "messageWaitTime",
       "milliseconds",
       "Wait time for messages received via this session");
    m_pendingMessageCount = new DMSCountStatistic
      ("pendingMessageCount", 
       metricPath + "/" + "pendingMessageCount",
       2, "messages",
       "Number of uncommitted messages sent/received via this session");

    // The keys must match each statistic's own name, because the copy constructor re-keys
    // snapshots by getName() and looks them up by these strings.
    addStatistic("durableSubscriptionCount", m_durableSubscriptionCount);
    addStatistic("messageCount", m_messageCount);
    addStatistic("messageWaitTime", m_messageWaitTime);
    addStatistic("pendingMessageCount", m_pendingMessageCount);
  }

  private JMSSessionStatsImpl(JMSSessionStatsImpl copyStats) throws OracleStatsException
  {
    super(copyStats);
    JMSConsumerStats[] consumers;
    JMSProducerStats[] producers;

    // Both arrays are taken under one hold of the source's lock, so consumers and producers come
    // from the same moment. When reached through snapshot(), the lock is already held and this
    // re-entry does not block.
    synchronized(copyStats)
    {
      consumers = copyStats.getConsumers();
      producers = copyStats.getProducers();
    }

    for (int i=0; i<consumers.length; i++)
    {
      // Each child is replaced by its own snapshot, so the copy does not point at the source's
      // endpoint objects.
      addEndpointStats((JMSEndpointStats)((OracleStats)consumers[i]).snapshot());
    }

    for (int i=0; i<producers.length; i++)
    {
      addEndpointStats((JMSEndpointStats)((OracleStats)producers[i]).snapshot());
    }

    // The fields are reloaded from the copied map, so they point at the snapshot statistics and
    // not at the live ones.
    snapshotStatistics(copyStats);
    m_durableSubscriptionCount = (DMSCountStatistic) getStatistic("durableSubscriptionCount");
    m_messageCount = (DMSCountStatistic) getStatistic("messageCount");
    m_messageWaitTime = (DMSTimeStatistic) getStatistic("messageWaitTime");
    m_pendingMessageCount = (DMSCountStatistic) getStatistic("pendingMessageCount");
  }

  public final synchronized JMSProducerStats[] getProducers()
  {
    // toArray returns a new array, so callers can iterate it without the lock while endpoints are
    // added or removed.
    return (JMSProducerStats[]) m_producers.toArray(new JMSProducerStats[0]);
  }

  public final synchronized JMSConsumerStats[] getConsumers()
  {
    return (JMSConsumerStats[]) m_consumers.toArray(new JMSConsumerStats[0]);
  }

  public final CountStatistic getDurableSubscriptionCount()
  {
    return m_durableSubscriptionCount;
  }

  public final CountStatistic getExpiredMessageCount()
  {
    return null;
  }

  public final CountStatistic getMessageCount()
  {
    return m_messageCount;
  }

  public final TimeStatistic getMessageWaitTime()
  {
    return m_messageWaitTime;
  }

  public final CountStatistic getPendingMessageCount()
  {
    return m_pendingMessageCount;
  }

  public synchronized Stats snapshot() throws OracleStatsException
  {
    // A closed session, or a snapshot (the StatsBase copy constructor leaves it not alive), is
    // returned as it is.
    if (!isAlive())
    {
      return this;
    }

    return new JMSSessionStatsImpl(this);
  }

  /**
   * Add an endpoint to the consumers or producers, depending on its type.
   */
  public synchronized void addEndpointStats(JMSEndpointStats endpoint)
  {
    // An endpoint that implements both interfaces goes only into consumers; one that implements
    // neither, or null, is ignored.
    if (endpoint instanceof JMSConsumerStats)
    {
      m_consumers.add(endpoint);
    }
    else if (endpoint instanceof JMSProducerStats)
    {
      m_producers.add(endpoint);
    }
  }

  /**
   * Remove an endpoint from the statistics object.
   */
  public synchronized void removeEndpointStats(JMSEndpointStats endpoint)
  {
    // Removing from both sets means callers need not know the endpoint's kind; an endpoint that is
    // absent is a no-op.
    m_consumers.remove(endpoint);
    m_producers.remove(endpoint);
  }

  public synchronized void close()
  {
    // super.close() marks the session not alive and gives each of its statistics a final refresh
    // before marking it dead.
    super.close();

    // Each consumer must be a JMSConsumerStatsImpl and each producer a JMSProducerStatsImpl, or
    // the cast throws partway through closing.
    Iterator iter = m_consumers.iterator();
    while(iter.hasNext())
    {
      ((JMSConsumerStatsImpl)iter.next()).close();
    }

    iter = m_producers.iterator();
    while(iter.hasNext())
    {
      ((JMSProducerStatsImpl)iter.next()).close();
    }
  }

  StringBuffer out(StringBuffer sb, int indent)
  {
    // The header goes at the given level; the session's statistics and each child go one level
    // deeper, consumers before producers, read from fixed array copies.
    StatsUtils.indent(sb,indent++).append("Session:\n");
    super.out(sb,indent);

    JMSConsumerStats[] consumers = getConsumers();
    for(int i=0; i<consumers.length; i++)
    {
      ((JMSConsumerStatsImpl)consumers[i]).out(sb, indent);
    }

    JMSProducerStats[] producers = getProducers();
    for(int i=0; i<producers.length; i++)
    {
      ((JMSProducerStatsImpl)producers[i]).out(sb, indent);
    }

    return sb;
  }
}
