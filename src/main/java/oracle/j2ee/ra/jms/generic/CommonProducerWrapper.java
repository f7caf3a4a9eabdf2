/*
 * Wraps a JMS MessageProducer that is attached to the session only when needed, so a wrapper can
 * outlive the producer it currently uses. Each setter stores its value, sets a flag bit and
 * applies it to the current producer, and getRPProducer replays the flagged values whenever it has
 * to associate a new producer. Every public call holds the raSession lock. Each send runs
 * prepareForSend, then the provider send, then processAfterSend, which ends any simulated
 * transaction, updates DMS counters and rethrows the first failure. When DMS is enabled, the
 * constructor registers producer stats with the session and close removes them.
 */
package oracle.j2ee.ra.jms.generic;

import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageProducer;
import javax.resource.ResourceException;
import javax.transaction.xa.XAException;

import oracle.dms.instrument.Event;
import oracle.dms.instrument.PhaseEvent;
import oracle.j2ee.ra.jms.generic.dmsstats.JMSProducerStatsImpl;

abstract class CommonProducerWrapper extends SessionChild {
    private static final String GJRA_PRODUCER_DMS = "gjra_producer";

    /**
     * Bit masks for flags, one per setter. A bit stays set once its setter has run, so the stored
     * value is reapplied to every later producer; for example setPriority(7) then
     * setDisableMessageID(true) gives flags 0x0A, and only priority and the message-ID setting are
     * replayed.
     */
    static final int SET_DELIVERY_MODE      = 0x01;
    static final int SET_ID_DISABLE         = 0x02;
    static final int SET_TIMESTAMP_DISABLE  = 0x04;
    static final int SET_PRIORITY           = 0x08;
    static final int SET_TIME_TO_LIVE       = 0x10;

    /**
     * All five masks fit below 0x20, so a byte holds every bit; the compound |= in the setters
     * narrows back to byte without loss.
     */
    private byte    flags;
    private boolean disableMessageID;
    private boolean disableMessageTimestamp;
    private int     deliveryMode;
    private int     priority;
    private long    timeToLive;

    /*========================================================================*\
       Public API
    \*========================================================================*/

    public final void close() throws JMSException {
      // exitMajor in the finally below pairs with this call even when closing the provider
      // producer throws.
      enterMajor("close");

      synchronized (raSession) {

        // The closed flag makes stats removal, noun destruction and pending-event removal happen
        // once, while the provider producer below is closed on every call that finds one
        // associated.
        if (!closed) {
          closed = true;
          
          if (m_stats != null) {
              raSession.removeEndpointStats((JMSProducerStatsImpl) m_stats);
              m_stats = null;
          }
          destroyNoun();
          
	  if (m_pendingMessageEvent != null) {
	    raSession.removePendingMessageEvent(m_pendingMessageEvent);
	  }

        }

        try {
          // Closing here does not call nullifyMessageProducer, unlike dissociate.
          MessageProducer messageProducer = getMessageProducer();
          if (messageProducer != null) {
            messageProducer.close();
          }
        }
        finally {
          exitMajor("close");
        }

      } // ra session lock
    }

    public final int getDeliveryMode() throws JMSException {
        synchronized (raSession) {
            // Reading goes through getRPProducer, so a getter can itself associate a new producer
            // and replay the stored settings before returning the provider's value.
            return getRPProducer().getDeliveryMode();
        }
    }

    public final boolean getDisableMessageID() throws JMSException {
        synchronized (raSession) {
            return getRPProducer().getDisableMessageID();
        }
    }

    public final boolean getDisableMessageTimestamp() throws JMSException {
        synchronized (raSession) {
            return getRPProducer().getDisableMessageTimestamp();
        }
    }

    public final int getPriority() throws JMSException {
        synchronized (raSession) {
            return getRPProducer().getPriority();
        }
    }

    public final long getTimeToLive() throws JMSException {
        synchronized (raSession) {
            return getRPProducer().getTimeToLive();
        }
    }

    public final void send(Destination destination, Message message)
    throws JMSException {
        synchronized (raSession) {
            // Any Throwable from preparation or the provider send is held rather than thrown, so
            // processAfterSend can end a simulated transaction before passing it to
            // RAUtils.throwJMSCompatibleException.
            Throwable storedEx = null;
            try {
                prepareForSend();
                // Both destination and message are converted to the provider's own objects, since
                // the provider producer is given them rather than the wrappers.
                getRPProducer().send(RAUtils.getRPDestination(destination),
                                     unwrapMessage(message));
            }
            catch (Throwable t) {
                storedEx = t;
            }
            finally {
                processAfterSend(storedEx);
            }
        } // ra session lock
    }

    public final void send(Destination destination, Message message,
                           int deliveryMode, int priority, long timeToLive)
    throws JMSException {

        synchronized (raSession) {
        Throwable storedEx = null;
            try {
                prepareForSend();
                getRPProducer().send(RAUtils.getRPDestination(destination),
                                     unwrapMessage(message),
                                     deliveryMode, priority, timeToLive);
            }
            catch (Throwable t) {
                storedEx = t;
            }
            finally {
                processAfterSend(storedEx);
            }

        } // ra session lock
    }

    public final void send(Message message) throws JMSException {
        synchronized (raSession) {
            Throwable storedEx = null;
            try {
                prepareForSend();
                getRPProducer().send(unwrapMessage(message));
            }
            catch (Throwable t) {
                storedEx = t;
            }
            finally {
                processAfterSend(storedEx);
            }

        } // ra session lock
    }

    public final void send(Message message, int deliveryMode,
                           int priority, long timeToLive)
    throws JMSException {
        synchronized (raSession) {
            Throwable storedEx = null;
            try {
                prepareForSend();
                getRPProducer().send(unwrapMessage(message),
                                     deliveryMode, priority, timeToLive);
            }
            catch (Throwable t) {
                storedEx = t;
            }
            finally {
                processAfterSend(storedEx);
            }
        } // ra session lock
    }

    public final void setDeliveryMode(int deliveryMode) throws JMSException {
        synchronized (raSession) {
            // The provider is updated before the flag and value are stored, so a setter that
            // throws leaves nothing to replay for that setting.
            getRPProducer().setDeliveryMode(deliveryMode);
            flags        |= SET_DELIVERY_MODE;
            this.deliveryMode = deliveryMode;
        }
    }

    public final void setDisableMessageID(boolean value) throws JMSException {
        synchronized (raSession) {
            getRPProducer().setDisableMessageID(value);
            flags             |= SET_ID_DISABLE;
            disableMessageID   = value;
        }
    }

    public final void setDisableMessageTimestamp(boolean value)
    throws JMSException {
        synchronized (raSession) {
            getRPProducer().setDisableMessageTimestamp(value);
            flags                    |= SET_TIMESTAMP_DISABLE;
            disableMessageTimestamp   = value;
        }
    }

    public final void setPriority(int defaultPriority) throws JMSException {
        synchronized (raSession) {
            getRPProducer().setPriority(defaultPriority);
            flags |= SET_PRIORITY;
            priority = defaultPriority;
        }
    }

    public final synchronized void setTimeToLive(long timeToLive)
    throws JMSException {
        synchronized (raSession) {
            getRPProducer().setTimeToLive(timeToLive);
            flags            |= SET_TIME_TO_LIVE;
            this.timeToLive   = timeToLive;
        }
    }

    /*========================================================================*\
       Package Private
    \*========================================================================*/

    CommonProducerWrapper(SessionWrapper raSession,String topicName) throws JMSException {
        // When DMS is disabled, m_stats and the event fields stay null, and the close and send
        // paths check for null before using them.
        super(raSession);

        if (DMSEnabled()) {
          initDMS();
          try {
            m_stats = new JMSProducerStatsImpl( topicName, getNounPath());

            // Register the endpoint stats with the session.
            raSession.addEndpointStats((JMSProducerStatsImpl)m_stats);
          } catch (Exception e) {
            // A failure building or registering the stats is handed to throwing instead of
            // propagating from the constructor; if registration was the failing step, m_stats may
            // already be non-null.
            throwing("CommonProducerWrapper.constructor", e);
          }
        }
    }

    /*====================================================================*\
      Associate/Dissociate Interface
    \*====================================================================*/

    /**
       Returns the currently associated producer, or null if none is
       associated.
    */

    abstract MessageProducer getMessageProducer();

    /**
       Invoked when the producer is dissociated, after it has been closed.
       Does nothing by default.
    */

    void nullifyMessageProducer() {}

    /**
       Associates a producer with the current session. Returns null by
       default.
    */

    MessageProducer associate() throws JMSException {
        return null;
    }

    /**
       Dissociates the producer from the current session, closing it and
       then nullifying it.
    */

    final void dissociate() throws ResourceException {
        // Does nothing when no producer is associated.
        MessageProducer messageProducer = getMessageProducer();
        if (messageProducer != null) {
            try {
                messageProducer.close();
            }
            catch (JMSException je) {
                throwing("dissociate", je);
                /* fall thru to clean up producer */
            }
            finally {
                // Runs even when close fails, so the wrapper always drops its reference and the
                // next getRPProducer associates a fresh producer.
                nullifyMessageProducer();
            }
        }
    }

    /*========================================================================*\
       Internal Methods
    \*========================================================================*/

    static final Message unwrapMessage(Message message) {
        // A null message is not a MessageWrapper, so it is returned unchanged, like any other
        // non-wrapper message.
        if (message instanceof MessageWrapper) {
            // Unwrap under the message lock so concurrent senders do not
            // unwrap the same message at the same time.
            synchronized(message) {
                return ((MessageWrapper)message).unwrapmsg();
            }
        }
        else {
            return message;
        }
    }

    final MessageProducer getRPProducer() throws JMSException {
        MessageProducer result = getMessageProducer();

        // A non-null producer is returned as is; checkOpen is consulted only on the path that must
        // associate a new one.
        if (result == null) {
            checkOpen("getRPProducer");
            result = associate();
            // These replay calls go back through getRPProducer, so they rely on associate having
            // made getMessageProducer return the new producer; otherwise each call would take this
            // branch again.
            if ((flags & SET_DELIVERY_MODE) != 0) {
                getRPProducer().setDeliveryMode(deliveryMode);
            }
            if ((flags & SET_ID_DISABLE) != 0) {
                getRPProducer().setDisableMessageID(disableMessageID);
            }
            if ((flags & SET_TIMESTAMP_DISABLE) != 0) {
                getRPProducer().setDisableMessageTimestamp(disableMessageTimestamp);
            }
            if ((flags & SET_PRIORITY) != 0) {
                getRPProducer().setPriority(priority);
            }
            if ((flags & SET_TIME_TO_LIVE) != 0) {
                getRPProducer().setTimeToLive(timeToLive);
            }
        }
        return result;
    }
    
    final void prepareForSend() throws JMSException {

        // The producer is associated first, so the session's connection is prepared only after a
        // producer exists for this send.
        getRPProducer();
        // Client sessions skip transaction association entirely; only managed sessions are bound
        // to the connection's transaction here.
        if (!raSession.isClient()) {
           try {        
            // Must run before the XA check below, which asks whether the connection is now in a
            // global transaction.
            raSession.getManagedConnection().associateTransaction();

            // An XA-backed session may only send inside a global transaction.
 	    if (raSession.getManagedConnection().isXA() &&
	  	!raSession.getManagedConnection().isInGlobalTransaction() &&
		!raSession.isFalseZeroSession) 
                RAUtils.toJMSException(this,
		"Not supported in XA-backed session outside global transaction");
 	   } catch (ResourceException re) {
              // Resource and XA failures are both passed to RAUtils.toJMSException with the
              // operation name.
              RAUtils.toJMSException(this, "prepareForSend", re);
           } catch (XAException xe) {
              RAUtils.toJMSException(this, "prepareForSend", xe);
           }
        }
    }

    final void processAfterSend(Throwable prevThrowable) throws JMSException {
        // Keeps the send's failure as the one to rethrow; a later failure replaces it only when
        // the send itself succeeded.
        Throwable newThrowable = prevThrowable;

        try {
         if (!raSession.isClient()) {
         try {
            ManagedConnectionImpl mc = raSession.getManagedConnection();
   
            // A simulated transaction started for this send is ended right after it, on success
            // and on failure alike.
            if (mc.getTxWrapper().isSimulatingTxn())
                mc.getTxWrapper().simulateEnd();
         } catch (ResourceException re) {
           RAUtils.toJMSException(this, "processAfterSend", re);
         } catch (XAException xe) {
           RAUtils.toJMSException(this, "processAfterSend", xe);
         }
         }
      

          // The finally block still runs, so a failure from the send is rethrown even when DMS is
          // off. A send that failed is not counted.
          if (!DMSEnabled() || prevThrowable != null)
              return;

          // Each successful send adds one to the session and producer message counts; the pending
          // counts grow only in a transacted session.
          try {
              // Increment session message count.
              raSession.messageEventOccurred();

              // Increment producer message count.
              if (m_messageEvent != null) {
                  m_messageEvent.occurred();
              }

              if (raSession.isTransacted()) {
                  // Increment session pending message count.
                  raSession.pendingMessageEventOccurred();

                  // Increment producer pending message count.
                  if (m_pendingMessageEvent != null) {
                      m_pendingMessageEvent.occurred();
                  }
              }
          } catch (JMSException je) {
              // A counting failure is passed to throwing and does not fail a send that has already
              // succeeded.
              throwing("processAfterSend", je);
              // fall thru
          }
        }
        catch (Throwable t) {
            // keep first exception, if any
            if (newThrowable == null) {
                newThrowable = t;
            }
            // The finally block still runs after this return and rethrows newThrowable, so the
            // return does not discard the failure.
            return;
        }
        finally {
            if (newThrowable != null) {
                // With no failure from the send or the steps above, the method completes normally.
                RAUtils.throwJMSCompatibleException(newThrowable);
            }
        }
    }

    /*========================================================================*\
      DMS methods
    \*========================================================================*/
    protected String  getNounType() {
        // Type name under which the producer's DMS noun is created.
        return GJRA_PRODUCER_DMS;
    }

    private void initDMS() {
        // The noun must exist before the events are created, since each event is attached to
        // getNoun().
        createNoun();
        m_messageEvent = Event.create(getNoun(), "messageCount",
                                 "The number of messages sent.");
        m_pendingMessageEvent = Event.create(getNoun(), "pendingMessageCount",
                                 "The number of pending messages.");
	    // The pending event is also registered with the session; close removes it, which matters
	    // because the session keeps its own reference.
	    raSession.addPendingMessageEvent(m_pendingMessageEvent);
        m_expiredMessageEvent = Event.create(getNoun(), "expiredMessageCount",
                                 "Number of messages that expired before delivery.");
        m_messageWaitPhaseEvent = PhaseEvent.create(getNoun(), "messageWaitTime", "Time spent by a message before being delivered.");
        m_messageWaitPhaseEvent.deriveMetric(511);
    }

    /** Event markers for the producer. */
    private transient Event m_messageEvent = null;
    /**
     * Counted only in processAfterSend for transacted sessions and removed from the session in
     * close.
     */
    private transient Event m_pendingMessageEvent = null;
    private transient Event m_expiredMessageEvent = null;
    private transient PhaseEvent m_messageWaitPhaseEvent = null;
}
