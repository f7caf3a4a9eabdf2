/*
 * Wraps a provider JMS session so that callers get resource-adapter wrappers for the messages,
 * destinations, producers, consumers and browsers they create, while the real session is kept in
 * rpSession. Most calls go through unwrap(), which checks that the wrapper is still open before
 * returning the provider session. The queue() and topic() helpers also assert the session's
 * domain. On client connections, commit and rollback go straight to the provider session;
 * otherwise they pass XA sessions to RAUtils.toTransactionInProgressException and send a
 * connection event, and both paths then reset pending-message counters. When DMS is enabled, the
 * constructor creates the events and durable-subscription state that children update through the
 * package-level hooks, and associate swaps in a new provider session after dissociating live
 * children.
 */
package oracle.j2ee.ra.jms.generic;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.jms.BytesMessage;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageListener;
import javax.jms.MessageProducer;
import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.jms.QueueBrowser;
import javax.jms.QueueReceiver;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.jms.StreamMessage;
import javax.jms.TemporaryQueue;
import javax.jms.TemporaryTopic;
import javax.jms.TextMessage;
import javax.jms.Topic;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;
import javax.jms.TopicSubscriber;
import javax.jms.XAQueueSession;
import javax.jms.XASession;
import javax.jms.XATopicSession;
import javax.management.j2ee.statistics.JMSEndpointStats;
import javax.resource.ResourceException;
import javax.transaction.xa.XAResource;

import oracle.dms.instrument.Event;
import oracle.dms.instrument.PhaseEvent;
import oracle.dms.instrument.State;
import oracle.j2ee.ra.jms.generic.dmsstats.JMSSessionStatsImpl;

/**
 * J2EE wrapper class for a JMS Session.
 */
public final class SessionWrapper extends raObject
	implements QueueSession, Session, TopicSession, XAQueueSession,
	XASession, XATopicSession
{

	/**
	 * Takes the transacted flag from the provider session once, registers this wrapper with its
	 * connection wrapper, and builds DMS statistics only when DMS is enabled. When DMS is
	 * disabled, every DMS event field stays null, which is why each DMS hook below checks for
	 * null. Connection sharing is then disabled for every session type except XA combined with
	 * UNIFIED; for example, a plain queue session or a non-XA unified session turns sharing off on
	 * the managed connection.
	 */
	public SessionWrapper( CommonConnectionWrapper cw,
		Session rpSession, boolean isFalseZeroSession ) throws JMSException
	{
		super( cw );
		this.rpSession = rpSession;
		this.isFalseZeroSession = isFalseZeroSession;
		m_transacted = rpSession.getTransacted();
		cw.attach( this );  // do this after construction complete

		if( DMSEnabled() )
		{
			initDMS();

			try {
				m_stats = new JMSSessionStatsImpl( getNounPath() );
				getConnectionWrapper().addSessionStats(
					(JMSSessionStatsImpl) m_stats, m_transacted );
			} catch( Exception e )
			{
				throwing( "SessionWrapper.constructor", e );
			}
		}

		// connection sharing stays enabled only for XA sessions of the unified domain
		if( getType() != (XA | UNIFIED) )
		{
			disableConnectionSharing();
		}
	} // end constructor -----------------------------------------------------


	// QueueSession interface ----------------------------------------------//

    public synchronized QueueReceiver createReceiver( Queue q )
         throws JMSException
    {
		// Rejects sessions outside the queue domain before a receiver is built. The queue must
		// also pass getValidRAQueue.
		RAUtils.assertQueue( this );

        return QueueReceiverWrapper.createReceiver( this,
			RAUtils.getValidRAQueue(q) );
    } // createReceiver -----------------------------------------------------

    public synchronized QueueReceiver createReceiver( Queue q,
		String selector ) throws JMSException
    {
		RAUtils.assertQueue( this );

        return QueueReceiverWrapper.createReceiver( this,
			RAUtils.getValidRAQueue(q), selector );
    } // createReceiver -----------------------------------------------------

    public synchronized QueueSender createSender( Queue q )
		throws JMSException
	{
		// The returned QueueSession is discarded. queue() is called only for its domain assertion
		// and closed check, and no provider sender is created here, unlike createPublisher, which
		// hands a provider publisher to its wrapper.
		queue();

        return new QueueSenderWrapper( this, RAUtils.getRAQueue(q) );
    } // createSender -------------------------------------------------------


	//------------------------------------------------------------------------
    //end - QueueSession interface

	/**
	 * Rolls back pending local transacted work before the session is closed.
	 */
	protected void preClose() throws JMSException
	{
		// Only non-XA sessions whose provider session is transacted have work to undo. unwraponly
		// skips the closed check because this runs during close.
		if( !isXA() && unwraponly().getTransacted() )
		{
			if( isClient() )
			{
				// A client connection rolls back directly. A managed connection instead sends
				// event type 4, the same type rollback() sends.
				unwraponly().rollback();
			}
			else
			{
				sendEvent( "session close", 4 );
			}
		}
	} // preClose -----------------------------------------------------------


	/**
	 * Closes or releases the underlying JMS session.
	 */
	protected void localClose() throws JMSException
	{
        // A client connection closes its provider session. A managed connection does not close it
        // here; a non-XA session asks the managed connection to close its JMS session, and an XA
        // session only drops its reference.
        if( isClient() )
        {
            rpSession.close();
			rpSession = null;
        }
        else
        {
			if( !isXA() )
			{
				getConnectionWrapper().getMC().closeJMSSession();
			}

			// Once rpSession is null, unwraponly and getRPSession return null and toString shows
			// "[null]".
			rpSession = null;

			// Session statistics are unregistered from the connection wrapper only on the managed
			// path, and only if they were created.
			if( m_stats != null )
			{
				getConnectionWrapper().removeSessionStats(
					(JMSSessionStatsImpl) m_stats );
			}
        }
    }


    public synchronized void commit() throws JMSException
    {
        // Called only for its closed check. The result is unused because the client branch reads
        // rpSession directly.
        unwrap();

        if( isClient() )
        {
            rpSession.commit();
        }
        else
        {
			if( isXA() )
			{
				RAUtils.toTransactionInProgressException(
					this, RAErrors.getMessage("GJRA-1700") );
			}

			// Event type 3 marks a commit and type 4 marks a rollback; sendEvent forwards the type
			// to the connection wrapper.
			sendEvent( "session commit", 3 );
        }

		// Runs after both the client path and the managed path, resetting this session's pending
		// counter and every registered child counter.
		clearPending();
    } // end commit

    public synchronized QueueBrowser createBrowser( Queue q )
        throws JMSException
    {
		// unified() performs no domain assertion, so a browser can be created from a session of
		// any domain. The wrapper pairs the RA queue with a provider browser built on the
		// underlying queue.
		return new BrowserWrapper( this, RAUtils.getRAQueue(q),
			unified().createBrowser( RAUtils.getRPQueue(q) ) );
    }

    public synchronized QueueBrowser createBrowser( Queue q,
		String selector )	throws JMSException
    {
		return new BrowserWrapper( this, RAUtils.getRAQueue(q),
			unified().createBrowser( RAUtils.getRPQueue(q), selector ) );
    }


	//------------------------------------------------------------------------
	// Session interface

    public synchronized BytesMessage createBytesMessage() throws JMSException
    {
        return new BytesMessageWrapper ( unified().createBytesMessage() );
    }

    public synchronized MessageConsumer createConsumer( Destination d )
		throws JMSException
	{
		// Generic consumers are limited to unified-domain sessions; the domain-specific paths are
		// createReceiver and createSubscriber.
		RAUtils.assertUnified( this );

		return MessageConsumerWrapper.createConsumer(
			this, RAUtils.getValidRADestination(d) );

    } // createConsumer ----------------------------------------------------


    public synchronized MessageConsumer createConsumer( Destination d,
		String selector ) throws JMSException
	{
		RAUtils.assertUnified( this );

        return MessageConsumerWrapper.createConsumer(
			this, RAUtils.getValidRADestination(d), selector );
    } // createConsumer -----------------------------------------------------


    public synchronized MessageConsumer createConsumer( Destination d,
            String selector, boolean noLocal )  throws JMSException
	{
		RAUtils.assertUnified( this );

        return MessageConsumerWrapper.createConsumer(
			this, RAUtils.getValidRADestination(d), selector, noLocal );
    } // createConsumer -----------------------------------------------------


    public synchronized TopicSubscriber createDurableSubscriber(
		Topic t, String subscriptionName ) throws JMSException
	{
		// The topic must pass getValidRATopic. The provider subscriber is created on the
		// underlying topic it holds.
		AdminObjectTopicImpl raTopic = RAUtils.getValidRATopic(t);

		TopicSubscriber subscriber = new TopicSubscriberWrapper( this,
			raTopic, unified().createDurableSubscriber(
				raTopic.getRPTopic(), subscriptionName ) );

		// The durable-subscription count rises only after the provider subscriber and its wrapper
		// were created without an exception. The state is null when DMS is disabled.
		if( m_durableSubscriptionState != null )
		{
			m_durableSubscriptionState.increment( 1 );
		}
 
        return subscriber;
    } // createDurableSubscriber -------------------------------------------

    public synchronized TopicSubscriber createDurableSubscriber(
		Topic t, String subscriptionName,
		String messageSelector, boolean noLocal ) throws JMSException
	{
		AdminObjectTopicImpl raTopic = RAUtils.getValidRATopic(t);

		TopicSubscriber subscriber =
			new TopicSubscriberWrapper( this, raTopic,
				unified().createDurableSubscriber(
					raTopic.getRPTopic(), subscriptionName,
					messageSelector, noLocal ) );

		if( m_durableSubscriptionState != null )
		{
			m_durableSubscriptionState.increment( 1 );
		}

        return subscriber;
    } // end createDurableSubscriber


    public synchronized MapMessage createMapMessage() throws JMSException
    {
        return new MapMessageWrapper( unwrap().createMapMessage() );
    }


    public synchronized Message createMessage() throws JMSException
    {
        return new MessageWrapper ( unwrap().createMessage() );
    }


    public synchronized ObjectMessage createObjectMessage()
        throws JMSException
    {
        return new ObjectMessageWrapper( unwrap().createObjectMessage() );
    }


    public synchronized ObjectMessage createObjectMessage(
        Serializable obj ) throws JMSException
    {
        return new ObjectMessageWrapper( unwrap().createObjectMessage(obj) );
    }


    public synchronized  MessageProducer createProducer( Destination d )
		throws JMSException
    {
		// The result is discarded; the call only enforces the closed check. The producer wrapper
		// gets the RA destination from getRADestination.
		unified();

        return new MessageProducerWrapper( this, RAUtils.getRADestination(d) );
    } // createProducer -----------------------------------------------------


    public synchronized Queue createQueue( String s ) throws JMSException
    {
        // The provider queue is wrapped as an admin object so that it can later be passed back
        // through the RAUtils helpers like any other adapter queue.
        return new AdminObjectQueueImpl( unwrap().createQueue( s ));
    }


    public synchronized StreamMessage createStreamMessage() throws JMSException
    {
        return new StreamMessageWrapper( unwrap().createStreamMessage() );
    }


    public TemporaryQueue createTemporaryQueue() throws JMSException
    {
		// Unlike the other factory methods, this one is not synchronized as a whole. It reads the
		// connection wrapper under the session lock, then holds the connection wrapper's lock and
		// then the session lock while creating the queue, so the locks are always taken in the
		// order connection wrapper then session.
		disableConnectionSharing();

		CommonConnectionWrapper cw;
		synchronized( this )
		{
			cw = getConnectionWrapper();
		}

		synchronized( cw )
		{
			synchronized( this )
			{
				TemporaryQueue tq = unwrap().createTemporaryQueue();
				return new TemporaryQueueWrapper (tq,
					getConnectionWrapper() );
			} // synchronized this
		} // synchronized cw
    }


    public TemporaryTopic createTemporaryTopic() throws JMSException
    {
		// Follows the same locking order as createTemporaryQueue, after disabling connection
		// sharing.
		disableConnectionSharing();

		CommonConnectionWrapper cw;
		synchronized( this )
		{
			cw = getConnectionWrapper();
		}

		synchronized( cw )
		{
			synchronized( this )
			{
				TemporaryTopic tt = unwrap().createTemporaryTopic();
				return new TemporaryTopicWrapper (tt, 
					getConnectionWrapper() );
			} // synchronized this
		} // synchronized cw
    }


    public synchronized TextMessage createTextMessage() throws JMSException
    {
        return new TextMessageWrapper( unwrap().createTextMessage() );
    }

    public synchronized TextMessage createTextMessage( String msg )
		throws JMSException
    {
        return new TextMessageWrapper (unwrap().createTextMessage( msg ));
    }


    public synchronized Topic createTopic( String s ) throws JMSException
    {
        return new AdminObjectTopicImpl( unwrap().createTopic( s ));
    }


    public synchronized int getAcknowledgeMode() throws JMSException
    {
        return unwrap().getAcknowledgeMode();
    }


    public synchronized MessageListener getMessageListener()
		throws JMSException
    {
        // Passes the provider's listener through MessageListenerWrapper.unwrap, the counterpart of
        // the wrap call in setMessageListener.
        return MessageListenerWrapper.unwrap( unwrap().getMessageListener() );
    }


    public synchronized boolean getTransacted() throws JMSException
    {
		return unwrap().getTransacted();
    }


    public synchronized void recover() throws JMSException
    {
        unwrap().recover();
    }

    public synchronized void rollback() throws JMSException
    {
        // Called only for its closed check.
        unwrap();

        if( isClient() )
        {
            rpSession.rollback();
        }
        else
        {
			if( isXA() )
			{
				RAUtils.toTransactionInProgressException(
					this, RAErrors.getMessage("GJRA-1701") );
			}

			// Sends event type 4, the same type preClose sends for managed transacted sessions.
			sendEvent( "session rollback", 4 );
        }

		clearPending();
    }


    public synchronized void run()
    {
		try
		{
			// Session.run cannot throw a checked exception, so a JMSException from the closed
			// check or from the provider is discarded.
			unwrap().run();
		}
		catch( JMSException je ) {};
    }


    public synchronized void setMessageListener( MessageListener ml )
		throws JMSException
    {
        unwrap().setMessageListener(
            MessageListenerWrapper.wrap( ml ) );
    }


    public synchronized void unsubscribe(String name)
        throws JMSException
    {
        // The durable-subscription count falls only after the provider unsubscribe returns; if it
        // throws, the count is left unchanged.
        unwrap().unsubscribe(name);

		if( m_durableSubscriptionState != null )
		{
			m_durableSubscriptionState.increment( -1 );
		}
    }

	// Session interface
	//------------------------------------------------------------------------


	//------------------------------------------------------------------------
	// TopicSession interface

    public synchronized TopicPublisher createPublisher( Topic t )
		throws JMSException
    {
        // topic() asserts the topic domain before the provider publisher is created on the
        // underlying topic.
        return new TopicPublisherWrapper( this, RAUtils.getRATopic(t),
			topic().createPublisher( RAUtils.getRPTopic(t) ) );
    }


    public synchronized TopicSubscriber createSubscriber( Topic t )
		throws JMSException
    {
		// Like createDurableSubscriber, this validates the RA topic and subscribes the provider
		// session to the topic it wraps.
		AdminObjectTopicImpl raTopic = RAUtils.getValidRATopic(t);

        return new TopicSubscriberWrapper( this, raTopic,
			topic().createSubscriber(raTopic.getRPTopic()) );
    }


    public synchronized TopicSubscriber createSubscriber( Topic t,
		String messageSelector, boolean noLocal ) throws JMSException
    {
		AdminObjectTopicImpl raTopic = RAUtils.getValidRATopic(t);

        return new TopicSubscriberWrapper( this, raTopic,
			topic().createSubscriber( raTopic.getRPTopic(),
				messageSelector, noLocal  ));
    }
	
	// TopicSession interface
	//------------------------------------------------------------------------

	//------------------------------------------------------------------------
	// XAQueueSession interface

    public synchronized QueueSession getQueueSession() throws JMSException
    {
		// The cast fails with ClassCastException if the provider session is not an XAQueueSession.
		// The inner session gets its own SessionWrapper on the same connection wrapper with the
		// same isFalseZeroSession flag, so that wrapper's constructor attaches it and may set up
		// separate DMS statistics and disable sharing.
		Session sess = ((XAQueueSession)unwrap()).getQueueSession();

		return new SessionWrapper( getConnectionWrapper(), sess,
			isFalseZeroSession );
    } // getQueueSession ----------------------------------------------------

	// XAQueueSession interface
	//------------------------------------------------------------------------


	//------------------------------------------------------------------------
	// XASession interface

    public synchronized Session getSession() throws JMSException
    {
		// Wraps the inner session in the same way as getQueueSession, after a cast to XASession.
		Session sess = ((XASession)unwrap()).getSession();

		return new SessionWrapper( getConnectionWrapper(), sess,
			isFalseZeroSession );
    } // getSession ---------------------------------------------------------

    /**
     * Returns the XA resource of the managed connection behind this
     * session, or null if an error occurs.
     */
    public synchronized XAResource getXAResource()
	{
		try
		{
			// The resource comes from the managed connection, not from the provider session. A
			// ResourceException is turned into a null return.
			return getManagedConnection().getXAResource();
		}
		catch( ResourceException re )
		{
			return null;
		}
	}

	// XASession interface
	//------------------------------------------------------------------------


	//------------------------------------------------------------------------
	// XATopicSession interface

    public synchronized TopicSession getTopicSession() throws JMSException
    {
		// Wraps the inner session in the same way as getQueueSession, after a cast to
		// XATopicSession.
		Session sess = ((XATopicSession)unwrap()).getTopicSession();

		return new SessionWrapper( getConnectionWrapper(), sess,
			isFalseZeroSession );
    } // getTopicSession ---------------------------------------------------

	// XATopicSession interface
	//------------------------------------------------------------------------

	public synchronized String toString()
	{
		// unwraponly skips the closed check, so toString still works after close; for example, it
		// returns the ID followed by "[null]".
		Object rpObj = unwraponly();

		String rpStr = null;

		if( rpObj != null )
		{
			rpStr = rpObj.toString();
		}

		return getID() + "[" + rpStr + "]";
	} // toString -----------------------------------------------------------


	public synchronized Session unwrapSession() throws JMSException
	{
		// Unlike unwrap, this applies no closed check, and it returns null once the session has
		// been closed.
		return unwraponly();
	}

	//------------------------------------------------------------------------

	boolean isClient()
	{
		return getConnectionWrapper().isClient();
	} // isClient -----------------------------------------------------------


	//----------------------------------------------------------------------//
	// DMS 
	//----------------------------------------------------------------------//

	protected String getNounType()
	{
		return GJRA_SESSION_DMS;
	}

	private void initDMS()
	{
		// The noun is created first because every event and state below attaches to getNoun().
		createNoun(); // create base noun with given noun type

		m_messageEvent = Event.create( getNoun(), 
			"messageCount",
			"The number of messages received." );

		m_pendingMessageEvent = Event.create( getNoun(),
			"pendingMessageCount",
			"The number of pending messages." );

		m_expiredMessageEvent = Event.create( getNoun(),
			"expiredMessageCount",
			"Number of messages that expired before delivery." );

		m_messageWaitPhaseEvent = PhaseEvent.create( getNoun(),
			"messageWaitTime",
			"Time spent by a message before being delivered." );

		m_messageWaitPhaseEvent.deriveMetric( 511 );
 
		m_durableSubscriptionState = State.create( getNoun(), 
			"durableSubscriptionCount",
			(byte) 3,
			"subscription",
			"The number of durable subscriptions." );

	} // initDMS ------------------------------------------------------------

	//----------------------------------------------------------------------//

	/**
	 * Registers endpoint statistics with this session's statistics.
	 */
	final void addEndpointStats( JMSEndpointStats stats )
	{
		// Does nothing when DMS is disabled or when the statistics object was never assigned.
		if( m_stats != null )
		{
			((JMSSessionStatsImpl)m_stats).addEndpointStats( stats );
		} // m_stats
	} // addEndpointStats ---------------------------------------------------


	final void removeEndpointStats( JMSEndpointStats stats )
	{
		if( m_stats != null )
		{
			((JMSSessionStatsImpl)m_stats).removeEndpointStats( stats );
		} // m_stats
	} // removeEndpointStats ------------------------------------------------


	void addPendingMessageEvent( Event event )
	{
		// Children register their pending-message events here so that clearPending can reset them
		// on commit or rollback. The set ignores duplicates, and an event stays until it is
		// removed through removePendingMessageEvent.
		m_childrenPendingSet.add( event );
	} // addPendingMessageEvent ----------------------------------------------

	void removePendingMessageEvent( Event event )
	{
		m_childrenPendingSet.remove( event );
	} // removePendingMessageEvent -------------------------------------------

	void messageEventOccurred()
	{
		if( m_messageEvent != null )
		{
			m_messageEvent.occurred();
		}
	} // messageEventOccurred ------------------------------------------------


	void pendingMessageEventOccurred()
	{
		if( m_pendingMessageEvent != null )
		{
			m_pendingMessageEvent.occurred();
		}
	} // pendingMessageEventOccurred -----------------------------------------


	void setWaitTime( long waitTime )
	{
		if( m_messageWaitPhaseEvent != null )
		{
			// stop receives the value returned by start minus waitTime. For example, if start
			// returns 1000 and waitTime is 200, stop receives 800.
			m_messageWaitPhaseEvent.stop( 
				m_messageWaitPhaseEvent.start()-waitTime );
		}
	} // setWaitTime ---------------------------------------------------------


	void clearPending()
	{
		if( m_pendingMessageEvent != null )
		{
			m_pendingMessageEvent.reset();
		}

		// Iterating over an array copy means that changes to the set during the resets do not
		// affect the loop. The method has no lock of its own; commit and rollback call it while
		// holding the session lock.
		Event[] childrenPendingArray =
			(Event[])m_childrenPendingSet.toArray( new Event[0] );

		for( int i=0; i<childrenPendingArray.length; i++ )
		{
			childrenPendingArray[i].reset();
		}
	} // clearPending -------------------------------------------------------


		private Session unwraponly()
		{
			return rpSession;
		}


    private Session unwrap() throws JMSException
    {
		// Every unwrap-based call fails here once the session is closed.
		RAUtils.assertJMSClosed( this, "unwrap" );
		return unwraponly();
    }

	private Session unifiedOnly() throws JMSException
	{
		RAUtils.assertUnified( this );
		return unified();
	}

	private Session unified() throws JMSException
	{
        // Despite its name, this performs no domain assertion. It is only unwrap().
        return unwrap();
	}

    private QueueSession queue() throws JMSException
    {
		// The cast is made only after the queue-domain assertion has passed.
		RAUtils.assertQueue( this );
        return (QueueSession) unwrap();
    }

    private TopicSession topic() throws JMSException
    {
		// The cast is made only after the topic-domain assertion has passed.
		RAUtils.assertTopic( this );
        return (TopicSession) unwrap();
    }



    private void sendEvent( final String msg, final int eventtype )
	throws JMSException
    {
		// Runs the event send inside RAUtils.doJCAOp, using msg as the operation label.
		RAUtils.doJCAOp( this, msg, new JMSOp()
		{
			public Object run() throws Exception
			{
				getConnectionWrapper().sendEvent( eventtype );
				return null;
			}
		}); // end JCAOp
    }


    CommonConnectionWrapper getConnectionWrapper()
    {
        // The constructor passes a CommonConnectionWrapper to its superclass, and this method
        // casts the parent back to that type.
        return (CommonConnectionWrapper) super.getParent();
    } // getConnectionWrapper -----------------------------------------------


	boolean isTransacted() throws JMSException
	{
		// XA sessions always count as transacted. Other sessions ask the provider through
		// getTransacted, which applies the closed check.
		return isXA() || getTransacted();

	} // isTransacted -------------------------------------------------------


    final Session getRPSession()
    {
        // Returns the provider session without a closed check or a lock.
        return rpSession;
    }


    final void disableConnectionSharing() throws JMSException
	{
		getManagedConnection().disableConnectionSharing();
	}


    final synchronized void associate( Session rpSession )
		throws ResourceException
    {
		// A closed wrapper keeps its old reference and touches no children.
		if( !isClosed() )
		{
			// dissociate live children and drop stale references
			Iterator iter = m_children.iterator();

			while( iter.hasNext() )
			{
				// Children are held through weak references. Entries whose referent was collected
				// or whose child is closed are removed, and every other child is dissociated
				// before the provider session is replaced.
				SessionChild child = (SessionChild)(
					(WeakReference)iter.next()).get();

				if( child == null || child.closed )
				{
					iter.remove();
				}
				else
				{
					child.dissociate();
				}

			} // while

            this.rpSession = rpSession;
        }
    } // associate ---------------------------------------------------------



    final ManagedConnectionImpl getManagedConnection()
    {
        return getConnectionWrapper().getMC();
    } // getManagedConnection -----------------------------------------------
	
		//--------------------------------------------------------------------//
		// instance variables
		//--------------------------------------------------------------------//

	boolean isFalseZeroSession = false;

	// underlying JMS session
	private Session rpSession;

    /**
     * Fixed at construction and used to file statistics with the connection wrapper; getTransacted
     * instead asks the provider session on each call.
     */
    private final boolean m_transacted;

	// DMS objects
	transient Event m_messageEvent = null; 
	transient Event m_pendingMessageEvent = null; 
	transient Event m_expiredMessageEvent = null; 
	transient PhaseEvent m_messageWaitPhaseEvent = null; 
	transient State m_durableSubscriptionState = null; 

	/**
	 * Holds the pending-message events registered by children, which clearPending resets along
	 * with the session's own counter.
	 */
	transient Set m_childrenPendingSet = new HashSet();

    private static final String GJRA_SESSION_DMS = "gjra_session";

} // end Session class
