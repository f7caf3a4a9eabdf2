/*
 * Wraps a provider JMS Connection as the application-facing handle of a ManagedConnectionImpl.
 * Most calls go through unwrap, which runs the closed-state assertion before delegating.
 * Connection consumers and XA sessions are not delegated; their methods pass a GJRA-1005 message
 * to RAUtils.toJMSException. In client mode sessions come straight from the provider connection.
 * Otherwise the managed connection supplies them, only one is allowed per handle, and that session
 * is remembered in m_sessionHandle so associate can rebind it when the handle moves to another
 * managed connection. start releases consumers that registered as blocked before the first start,
 * and localClose stops delivery, deletes this handle's temporary destinations and returns the
 * handle to the managed connection.
 */
package oracle.j2ee.ra.jms.generic;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.jms.Connection;
import javax.jms.ConnectionConsumer;
import javax.jms.ConnectionMetaData;
import javax.jms.Destination;
import javax.jms.ExceptionListener;
import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueSession;
import javax.jms.ServerSessionPool;
import javax.jms.Session;
import javax.jms.TemporaryQueue;
import javax.jms.TemporaryTopic;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicSession;
import javax.jms.XAQueueSession;
import javax.jms.XASession;
import javax.jms.XATopicSession;
import javax.management.j2ee.statistics.JMSConnectionStats;
import javax.management.j2ee.statistics.JMSSessionStats;
import javax.resource.ResourceException;

import oracle.dms.instrument.Noun;
import oracle.dms.instrument.State;
import oracle.j2ee.ra.jms.generic.dmsstats.JMSConnectionStatsImpl;

/**
 * A wrapper class for Connection instances.
 * 
 */
public class CommonConnectionWrapper extends raObject
{
    /**
     * Constructor for this wrapper taking in a ManagedConnectionImpl instance and an instance of the wrapee
     *
     * @param mc       the ManagedConnectionImpl instance to associate with
     * @param con   the connection instance to wrap around
     */

    public CommonConnectionWrapper(ManagedConnectionImpl mc, Connection con)
    {
    	// The managed connection is stored before the DMS check because DMSEnabled, initDMS and
    	// getNounPath all reach the resource adapter through m_managedConnection. initDMS must
    	// also run before the stats object is built, since the noun path is derived from the noun.
    	super(mc.getType());
        m_managedConnection = mc;
        m_jmsConnection = con;
        if (DMSEnabled())
        {
            initDMS();
            m_stats=new JMSConnectionStatsImpl(getNounPath());
            addStatsToAdapter((JMSConnectionStatsImpl)m_stats);
        }
    }

    /**
     * Statistics are unregistered first, and delivery is then stopped through unwrapOnly, which
     * skips the closed-state assertion that unwrap would apply. Temporary destinations are deleted
     * before the handle is given back to the managed connection, and the remembered session is
     * dropped last.
     */
    protected synchronized void localClose() throws JMSException
    {
        if(m_stats!=null)
            removeStatsFromAdapter((JMSConnectionStatsImpl)m_stats);
        //Stop message delivery on the underlying connection
        unwrapOnly().stop();
        //All temporary queues and topics are deleted when the connection closes
        deleteTemporaryQueues();
        deleteTemporaryTopics();
        getMC().closeConnectionHandle(this);
        m_sessionHandle = null;
    }

    public synchronized ConnectionConsumer createConnectionConsumer
    (
      Destination d, 
      String selector, 
      ServerSessionPool pool, 
      int maxmsgs
    )throws JMSException                
    {
        // This handle does not offer connection consumers; the GJRA-1005 message names the method
        // that was refused.
        RAUtils.toJMSException(this,RAErrors.getMessage("GJRA-1005","createConnectionConsumer"));    
        return null;
    }

    public synchronized ConnectionConsumer createDurableConnectionConsumer
    (
      Topic t, 
      String subname, 
      String selector, 
      ServerSessionPool pool, 
      int maxmsgs
    )throws JMSException                
    {
        RAUtils.toJMSException(this,RAErrors.getMessage("GJRA-1005","createDurableConnectionConsumer"));    
        return null;
    }

    /**
     * In client mode every call creates a new provider session and there is no limit. Otherwise
     * assertMultipleSessions rejects a handle that already has a child, and the session is
     * obtained from the managed connection as a UNIFIED type and kept for associate. The third
     * SessionWrapper argument is true only when the session is not transacted and ackmode is 0,
     * the value of Session.SESSION_TRANSACTED. For example, (false, 0) gives true, while (false,
     * 1) with AUTO_ACKNOWLEDGE gives false.
     */
    public synchronized Session createSession(boolean transacted, int ackmode) throws JMSException
    {
        checkClosed("createSession");

        if (isClient())
        {
            return new SessionWrapper 
            (
              this, 
              unwrap().createSession(transacted, ackmode), 
              !transacted && (ackmode == 0)
            );
        }
        else
        {
            assertMultipleSessions();
            
            m_sessionHandle = new SessionWrapper
            (
              this, 
              getJMSSession( JMStype.UNIFIED, transacted, ackmode), 
              !transacted && (ackmode == 0)
            );
            
            return m_sessionHandle;
        }
    }

    public synchronized String getClientID() throws JMSException
    {
        return unwrap().getClientID();
    }

    public synchronized ExceptionListener getExceptionListener() throws JMSException
    {
        return unwrap().getExceptionListener();
    }

    public synchronized ConnectionMetaData getMetaData() throws JMSException
    {
        return unwrap().getMetaData();
    }

    /**
     * Connection sharing on the managed connection is disabled before the provider sets the ID, so
     * it stays disabled even if setClientID then fails.
     */
    public synchronized void setClientID(String id) throws JMSException
    {
        m_managedConnection.disableConnectionSharing();
        unwrap().setClientID(id);
    }

    public synchronized void setExceptionListener(ExceptionListener el) throws JMSException
    {
        unwrap().setExceptionListener(el);
    }

    /**
     * The provider connection is started on every call, but blocked consumers are released only on
     * the first start. Each one is marked as no longer waiting and notified while holding that
     * consumer's own monitor, as notify requires.
     */
    public synchronized void start() throws JMSException
    {
        unwrap().start();
        if(!m_isStarted)
        {
            m_isStarted = true;
            if(m_blockedConsumerSet!=null)
            {
                Iterator i= m_blockedConsumerSet.iterator();
                while(i.hasNext())
                {
                    CommonConsumerWrapper consumer =(CommonConsumerWrapper)i.next();
                    synchronized(consumer)
                    {
                        consumer.isWaiting =false;
                        consumer.notify();
                    }
                }
                // The set is kept: each woken consumer removes itself from it.
            }
        }

    }

    public synchronized void stop() throws JMSException
    {
        unwrap().stop();
    }

    /**
     * Caches the managed connection's logger on first use and falls back to the default logger
     * when there is no managed connection or it returns none. associate does not reset the cache.
     */
    public RALogger getLogger()
    {
        if(m_logger==null)
        {
            if(m_managedConnection!=null)
                m_logger =m_managedConnection.getLogger();
            if(m_logger==null)
                m_logger =RALogger.getDefaultLogger();
        }
        return m_logger;
    }

    // a version of createConnectionConsumer specifically for queues
    protected synchronized ConnectionConsumer createConnectionConsumerImpl(Queue q, String s, ServerSessionPool p, int i)
      throws JMSException
    {
        RAUtils.toJMSException(this,RAErrors.getMessage("GJRA-1005","createConnectionConsumer(Queue, String, ServerSessionPool, int)"));
        return null;
    }

    /**
     * Queue-only counterpart of createSession: assertType rejects a connection that is not of
     * queue type. In managed mode the session is requested from the managed connection with this
     * wrapper as the key instead of a UNIFIED type.
     */
    protected synchronized QueueSession createQueueSessionImpl(boolean transacted, int ackmode) throws JMSException
    {
        checkClosed("createQueueSession");
        assertType(isQueue(), "createQueueSession");

        if (isClient())
        {
            return new SessionWrapper 
            (
              this, 
              ((QueueConnection) unwrap()).createQueueSession(transacted, ackmode), 
              !transacted && (ackmode == 0)
            );
        }
        else
        {
            assertMultipleSessions();
            
            m_sessionHandle = new SessionWrapper
            (
              this, 
              getJMSSession( transacted, ackmode), 
              !transacted && (ackmode == 0)
            );
            
            return m_sessionHandle;
        }
    }

    protected synchronized ConnectionConsumer createConnectionConsumerImpl(Topic topic, String selector, ServerSessionPool pool, int maxmsgs)
      throws JMSException
    {
        RAUtils.toJMSException(this,RAErrors.getMessage("GJRA-1005","createConnectionConsumer (Topic, String, ServerSessionPool, int)"));    
        return null;
    }
    
    /**
     * Topic counterpart of createQueueSessionImpl, with the same client and managed branches and
     * the same limit of one session.
     */
    protected synchronized TopicSession createTopicSessionImpl(boolean transacted, int ackmode) throws JMSException
    {
        checkClosed("createTopicSession");
        assertType(isTopic(), "createTopicSession");

        if (isClient())
        {
            return new SessionWrapper 
            (
              this, 
              ((TopicConnection) unwrap()).createTopicSession(transacted, ackmode), 
              !transacted && (ackmode == 0)
            );
        }
        else
        {
            assertMultipleSessions();
            
            m_sessionHandle = new SessionWrapper
            (
              this, 
              getJMSSession(transacted, ackmode), 
              !transacted && (ackmode == 0)
            );
            
            return m_sessionHandle;
        }
    }
    protected synchronized XASession createXASessionImpl() throws JMSException
    {
        RAUtils.toJMSException(this,RAErrors.getMessage("GJRA-1005","createXASession"));    
        return null;
    }
    protected synchronized XAQueueSession createXAQueueSessionImpl() throws JMSException
    {
        RAUtils.toJMSException(this,RAErrors.getMessage("GJRA-1005","createXAQueueSession"));    
        return null;
    }

    protected synchronized XATopicSession createXATopicSessionImpl() throws JMSException
    {
        RAUtils.toJMSException(this,RAErrors.getMessage("GJRA-1005","createXATopicSession"));    
        return null;
    }
    /**
    * Returns a String representation of this connection, suitable for logging.
    *
    * @return       String representation of this connection
    */

    public synchronized String toString()
    {
        // unwrapOnly is used so that toString still works after close and never fails on the
        // closed-state assertion; the output is the ID followed by the provider connection in
        // brackets, or "[null]".
        Object rpObj = unwrapOnly();
        String rpStr = null;

        if (rpObj != null)
        {
            rpStr = rpObj.toString();
        }

        return getID() + "[" + rpStr + "]";
    }

    final void addTemporaryTopic(TemporaryTopic tt)
    {
        m_tempTopicSet.add(tt);
    }

    final  synchronized void removeTemporaryTopic(TemporaryTopic tt)
    {
        m_tempTopicSet.remove(tt);
    }

    /**
     * Each temporary topic is deleted on its own: a failed delete is logged at debug level and the
     * loop continues. The set is then emptied whether or not every delete succeeded.
     */
    final void deleteTemporaryTopics()
    {
        for(Iterator it = m_tempTopicSet.iterator(); it.hasNext(); ) 
        {
            try
            {
                ((TemporaryTopic)it.next()).delete();
            }
            catch(JMSException je)
            {
                exdebug("deleteTemporaryTopics", "Encounter JMS exception during the deletion of temporary topic", je);
            }
        }
        m_tempTopicSet.clear();
    }

    

    final void addTemporaryQueue(TemporaryQueue tq)
    {
        m_tempQueueSet.add(tq);
    }

    final synchronized void removeTemporaryQueue(TemporaryQueue tq)
    {
        m_tempQueueSet.remove(tq);
    }

    /**
     * Same pattern as deleteTemporaryTopics: failures are logged and skipped, and the set is
     * always cleared afterwards.
     */
    final void deleteTemporaryQueues()
    {
        for(Iterator it = m_tempQueueSet.iterator(); it.hasNext(); ) 
        {
            try
            {
                ((TemporaryQueue)it.next()).delete();
            }
            catch(JMSException je)
            {
                exdebug("deleteTemporaryQueues", "Encounter JMS exception during the deletion of temporary queue", je);
            }
        }
        m_tempQueueSet.clear();
    }
    
    /**
     * Read from the current managed connection on each call, so the result can change after
     * associate.
     */
    boolean isClient()
    {
        return m_managedConnection.isClient();
    }

    protected ManagedConnectionImpl getMC()
    {
        return m_managedConnection;
    }
    
    protected void sendEvent(int eventtype)throws ResourceException
    {
        sendEvent(eventtype,null);
    }

    protected void sendEvent(int eventtype, Exception ex)throws ResourceException
    {
        getMC().sendEvent(eventtype, ex, this);
    }

    SessionWrapper getCurrentSession()
    {
        return (SessionWrapper)anyChild();
    }
    protected boolean DMSEnabled()
    {
        return getResourceAdapter().DMSEnabled();
    }
    protected Noun getParentNoun()
    {
        return getResourceAdapter().getNoun();
    }
    protected String getNounPath()
    {
        // Built once and cached. With an adapter path P and a noun name N the result is "P/N", and
        // later changes to either are not picked up.
        if(m_nounPath==null)
        {
            m_nounPath=getResourceAdapter().getNounPath() + "/" + getNounName();
        }
        return m_nounPath;
    }
    protected String getNounType()
    {
        return GJRA_CONNECTION_DMS;
    }
    private String getResourceProviderName()
    {
        return getResourceAdapter().getResourceProviderName();
    }
    /**
     * createNoun must run first because the State is attached to getNoun(). The State is created
     * with an empty value and then immediately set to the provider name.
     */
    private void initDMS()
    {
        createNoun();
        m_resourceProviderState=State.create(getNoun(),"resourceProviderName", (byte)5, "","The name of the resource provider");
        m_resourceProviderState.update(getResourceProviderName());
    }
    protected boolean getUseJMX()
    {
      return m_managedConnection==null?false:m_managedConnection.getUseJMX();
    }
    /**
     * Both methods do nothing when DMS statistics are off. Adding a session sets the connection's
     * transactional flag from that session, and removing one always resets the flag to false.
     */
    void addSessionStats(JMSSessionStats s, boolean transacted)
    {
        if(m_stats!=null)
        {
            ((JMSConnectionStatsImpl)m_stats).addSessionStats(s);
            ((JMSConnectionStatsImpl)m_stats).setTransactional(transacted);
        }
    }
    void removeSessionStats(JMSSessionStats s)
    {
        if(m_stats!=null)
        {
            ((JMSConnectionStatsImpl)m_stats).removeSessionStats(s);
            ((JMSConnectionStatsImpl)m_stats).setTransactional(false);
        }
    }
    JMSResourceAdapter getResourceAdapter()
    {
        return m_managedConnection==null?null:m_managedConnection.getResourceAdapter();
    }
    /**
     * A missing adapter only logs a warning, so construction still succeeds with the statistics
     * unregistered.
     */
    private void addStatsToAdapter(JMSConnectionStats stats)
    {
      JMSResourceAdapter adapter=getResourceAdapter();
      if(adapter==null)
      {
        warn("addStatsToAdapter", "JMSResourceAdapter is null");
      }
      else
      {
        adapter.addConnectionStats(stats);
      }
    }
    private void removeStatsFromAdapter(JMSConnectionStats stats)
    {
      JMSResourceAdapter adapter=getResourceAdapter();
      if(adapter==null)
      {
        warn("removeStatsFromAdapter", "JMSResourceAdapter is null");
      }
      else
      {
        adapter.removeConnectionStats(stats);
      }
    }
    boolean isStarted(){return m_isStarted;}
    /**
     * The set is created on first use. removeBlockedConsumer assumes it already exists, so a
     * consumer must add itself before it removes itself.
     */
    void addBlockedConsumer(CommonConsumerWrapper consumer)
    {
        if(m_blockedConsumerSet==null)
            m_blockedConsumerSet=new HashSet();
        m_blockedConsumerSet.add(consumer);
    }
    synchronized void removeBlockedConsumer(CommonConsumerWrapper consumer)
    {
        m_blockedConsumerSet.remove(consumer);
    }
    /**
     * Runs RAUtils.assertJMSClosed and then returns the provider connection; unwrapOnly returns it
     * without that check.
     */
    private Connection unwrap() throws JMSException
    {
        RAUtils.assertJMSClosed(this, "unwrap");
        return unwrapOnly();
    }

    private Connection unwrapOnly()
    {
        return m_jmsConnection;
    }

    private Session getJMSSession(boolean transacted, int ackmode) throws JMSException
    {
        return getMC().getJMSSession(this, transacted, ackmode);
    }

    /**
     * Wraps the int type code in a JMStype and asks the managed connection for a session by type
     * instead of by wrapper.
     */
    private  Session getJMSSession(int type, boolean transacted, int ackmode) throws JMSException
    {
        return getMC().getJMSSession( new JMStype(type), transacted, ackmode);
    }

    /**
     * Any existing child counts. If children() reports more than zero, the request goes to
     * toJMSException with the J2EE 1.4 message.
     */
    private void assertMultipleSessions() throws JMSException
    {
        if(children()>0)
            RAUtils.toJMSException(this,"J2EE 1.4 does not allow multiple JMS sessions per connection");
    }
    private void assertType(boolean match, String func) throws JMSException
	{
		if (!match) 
		{
			// super.toString() bypasses this class's override, so the message does not include the
			// wrapped provider connection.
			RAUtils.toJMSException(this, "", new javax.jms.IllegalStateException("Method " + func + "() not valid on connection of type: " + super.toString()));
		}
	}

    /**
     * Moves the handle to another managed connection. If a session was handed out in managed mode,
     * it is rebound to a new UNIFIED session from the new managed connection, and a JMSException
     * raised there is converted to a ResourceException.
     */
    void associate(ManagedConnectionImpl managedConnection) throws ResourceException
    {
        m_managedConnection = managedConnection;
        
        if (m_sessionHandle != null)
        {
	        try 
	        {
	        	m_sessionHandle.associate(managedConnection.getJMSSession(new JMStype(JMStype.UNIFIED), true, false, 0));
	        }
	        catch(JMSException e)
	        {
	            RAUtils.toResourceException(this,"associate",e);
	        }
        }
    }
    //the connection (outter) wrapper
    //supports one session/transaction at the time
    private volatile ManagedConnectionImpl m_managedConnection;
    private final Connection m_jmsConnection;
    /**
     * Set only in managed mode by the session factories; cleared by localClose.
     */
    private SessionWrapper m_sessionHandle;
    /**
     * Becomes true on the first start and controls the one-time release of blocked consumers.
     */
    private boolean m_isStarted = false;
    private HashSet m_blockedConsumerSet;
    private transient State m_resourceProviderState=null;
    private static final String GJRA_CONNECTION_DMS = "gjra_connection";
    /**
     * Temporary destinations created through this connection, deleted and emptied by localClose.
     */
    private Set m_tempQueueSet = new HashSet();
    private Set m_tempTopicSet = new HashSet();
}
