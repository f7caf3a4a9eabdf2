/*
 * Wraps a provider MessageConsumer for a resource-adapter session so that receives wait for the
 * connection to start, join the managed connection's transaction and update monitoring counters.
 * Each receive variant first calls prepareForReceive under the session lock, which finds or
 * associates the underlying consumer and enlists the transaction. It may then block in
 * blockReceive until the connection wrapper is started, calls the provider, and always finishes in
 * processAfterReceive. Subclasses supply the underlying consumer, and associate and
 * nullifyMessageConsumer let them attach it lazily and drop it in dissociate. Locks are taken in
 * the order connection wrapper, session, this consumer.
 */
package oracle.j2ee.ra.jms.generic;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageListener;
import javax.resource.ResourceException;
import javax.transaction.xa.XAException;

import oracle.dms.instrument.Event;
import oracle.dms.instrument.PhaseEvent;
import oracle.j2ee.ra.jms.generic.dmsstats.JMSConsumerStatsImpl;

abstract class CommonConsumerWrapper extends SessionChild {
  /**
   * Set under this object's monitor while a receive is parked in blockReceive; close clears it and
   * calls notify to release the waiter, and the wait loop exits once it is false.
   */
  boolean isWaiting = false;

  private static final String GJRA_CONSUMER_DMS = "gjra_consumer";

  /**
   * Marks the consumer closed, unregisters its statistics and pending-message event and wakes any
   * blocked receive, all under the session lock so receives preparing under that lock see a
   * consistent state; the provider consumer is closed outside that lock, so a repeated call skips
   * the first part but still closes the provider consumer.
   */
  public final void close() throws JMSException {
    enterMajor("close");

    synchronized (raSession) {
      if (!closed) {
        closed = true;

        if (m_stats != null) {
          raSession.removeEndpointStats((JMSConsumerStatsImpl)m_stats);
          m_stats = null;
        }

        destroyNoun();

        // Decrement pending messages, if any:
        if (m_pendingMessageEvent != null) {
          raSession.removePendingMessageEvent(m_pendingMessageEvent);
        }

        // If we are blocked waiting for a connection start:
        synchronized (this) {
          // Only a receive actually parked in blockReceive is notified; one that has not yet
          // parked sees closed under the session lock and returns instead.
          if (isWaiting) {
            isWaiting = false;
            notify();
          }
        }
      }
    } // synchronized (raSession)

    try {
      MessageConsumer consumer = getMessageConsumer();
      if (consumer != null) {
        consumer.close();
      }
    } finally {
      exitMajor("close");
    }
  }

  /**
   * Reverses the MessageListenerWrapper.wrap applied in setMessageListener.
   */
  public final MessageListener getMessageListener() throws JMSException {
    return MessageListenerWrapper.unwrap(getRPConsumer().getMessageListener());
  }

  public final String getMessageSelector() throws JMSException {
    return getRPConsumer().getMessageSelector();
  }

  /**
   * Waits until the connection wrapper is started, the consumer is closed, or timeout milliseconds
   * pass, and returns the milliseconds spent; a zero timeout waits with no limit, as
   * Object.wait(0) does. If the connection is already started it returns 0 at once and clears
   * needStartCheck, so later receives skip this method. Example: timeout 5000 and a start after
   * 1200 ms returns about 1200.
   */
  private final long blockReceive(long timeout) {
    long elapsed = 0;
    CommonConnectionWrapper connectionHandle = raSession.getConnectionWrapper();

    synchronized (connectionHandle) {
      if (connectionHandle.isStarted()) {
        synchronized (raSession) {
          needStartCheck = false;
        }
        return elapsed;
      } else {
        synchronized (raSession) {
          // A closed consumer must not park, since close has already run and will not notify it.
          if (closed) {
            return elapsed;
          }

          // connection is stopped, prepare to wait:
          synchronized (this) {
            isWaiting = true;
          }
        }

        // connection is stopped, add this consumer to the connection
        // monitor list, so it will be released when the connection
        // is started.
        //
        connectionHandle.addBlockedConsumer(this);
      }
    }

    // wait for the connection to be started:

    long startTime = System.currentTimeMillis();

    // Compute stop time now. We will adjust 'timeout' for the
    // duration of the wait in the timed while loop below and
    // keep the original computed stopTime to compare against:
    //
    long stopTime = startTime + timeout;

    // stopTime is fixed, so each wakeup shrinks the remaining wait instead of restarting it; with
    // stopTime 15000 and a wakeup at 13000 the next wait is 2000 ms, and once the remainder
    // reaches zero the loop clears isWaiting itself and stops.
    synchronized (this) {
      while (isWaiting) {
        if (timeout != 0) {
          timeout = stopTime - System.currentTimeMillis();

          if (timeout <= 0) {
            isWaiting = false;
            break;
          }
        }

        // can be woken by:
        // (close ||
        //  (couldn't get message within timeout) ||
        //  connection start)
        //
        try {
          wait(timeout);
        } catch (InterruptedException ex) {
          // An interrupt just reruns the loop, which rechecks isWaiting and the remaining time.
          ;
        }
      }
    }

    // Reached after a start, a close or a timeout alike, so the connection no longer holds this
    // consumer in any of those cases.
    connectionHandle.removeBlockedConsumer(this);
    return System.currentTimeMillis() - startTime;
  }

  /**
   * Blocks without a limit: blockReceive(0) waits for the connection start before the provider
   * receive, and any exception is held and passed to processAfterReceive, which finishes
   * transaction and monitoring work and then rethrows it.
   */
  public final Message receive() throws JMSException {
    Message msg = null;
    Throwable throwable = null;

    try {
      MessageConsumer rpConsumer;
      boolean checkStart;
      synchronized (raSession) {
        rpConsumer = prepareForReceive();
        // needStartCheck is read under the session lock, the same lock under which blockReceive
        // and receiveNoWait clear it.
        checkStart = needStartCheck;
      }

      if (checkStart) {
        blockReceive(0); // wait forever
      }

      msg = rpConsumer.receive();
    } catch (Throwable t) {
      throwable = t;
    } finally {
      processAfterReceive(msg, throwable);
    }

    return RAUtils.wrapMessage(msg);
  }

  /**
   * Time spent waiting for the connection start is taken out of the caller's timeout: timeout 3000
   * with 1000 ms blocked leaves 2000 for the provider receive, and if the whole 3000 passed it
   * returns without calling the provider, though processAfterReceive still runs from the finally
   * block.
   */
  public final Message receive(long timeout) throws JMSException {
    Message msg = null;
    Throwable throwable = null;
    try {
      MessageConsumer rpConsumer;
      boolean checkStart;
      synchronized (raSession) {
        rpConsumer = prepareForReceive();
        checkStart = needStartCheck;
      }

      if (checkStart) {
        long timeSpentWaiting = blockReceive(timeout);
        if (timeout != 0) {
          timeout -= timeSpentWaiting;
          if (timeout <= 0) {
            return RAUtils.wrapMessage(msg);
          }
        }
      }

      msg = rpConsumer.receive(timeout);
    } catch (Throwable t) {
      throwable = t;
    } finally {
      processAfterReceive(msg, throwable);
    }

    return RAUtils.wrapMessage(msg);
  }

  /**
   * Never waits: if the connection is not yet started it returns at once without calling the
   * provider, otherwise it marks the start check done and polls the provider consumer.
   */
  public final Message receiveNoWait() throws JMSException {
    Message msg = null;
    Throwable throwable = null;
    try {
      MessageConsumer rpConsumer;
      boolean checkStart;
      synchronized (raSession) {
        rpConsumer = prepareForReceive();
        checkStart = needStartCheck;
      }

      if (checkStart) {
        CommonConnectionWrapper connectionHandle = raSession.getConnectionWrapper();

        synchronized (connectionHandle) {
          if (connectionHandle.isStarted()) {
            synchronized (raSession) {
              needStartCheck = false;
            }
          } else {
            return RAUtils.wrapMessage(msg);
          }
        }
      }

      msg = rpConsumer.receiveNoWait();
    } catch (Throwable t) {
      throwable = t;
    } finally {
      processAfterReceive(msg, throwable);
    }

    return RAUtils.wrapMessage(msg);
  }

  public final void setMessageListener(MessageListener listener) throws JMSException {
    getRPConsumer().setMessageListener(MessageListenerWrapper.wrap(listener));
  }

  /**
   * With monitoring on, creates this consumer's event noun and statistics and registers them with
   * the session; a failure building the statistics is only logged through throwing, leaving the
   * consumer usable.
   */
  CommonConsumerWrapper(SessionWrapper raSession, String dest) throws JMSException {
    super(raSession);

    if (DMSEnabled()) {
      initDMS();

      try {
        m_stats = new JMSConsumerStatsImpl(dest, getNounPath());
        raSession.addEndpointStats((JMSConsumerStatsImpl)m_stats);
      } catch (Exception ex) {
        throwing("CommonConsumerWrapper.constructor", ex);
      }
    }
  }

  abstract MessageConsumer getMessageConsumer();

  void nullifyMessageConsumer() {
  }

  MessageConsumer associate() throws JMSException {
    return null;
  }

  /**
   * The underlying consumer is dropped through nullifyMessageConsumer even when close fails, and a
   * close failure is logged rather than thrown.
   */
  void dissociate() throws ResourceException {
    MessageConsumer consumer = getMessageConsumer();
    if (consumer != null) {
      try {
        consumer.close();
      } catch (JMSException ex) {
        throwing("dissociate", ex);
      } finally {
        nullifyMessageConsumer();
      }
    }
  }

  /**
   * Returns the current provider consumer, or, when there is none, checks the consumer is open and
   * asks associate for one under the session lock; the base associate returns null.
   */
  final MessageConsumer getRPConsumer() throws JMSException {
    MessageConsumer result = getMessageConsumer();

    if (result == null) {
      synchronized (raSession) {
        checkOpen("getRPConsumer");
        result = associate();
      }
    }

    return result;
  }

  /**
   * Outside client mode the managed connection's transaction is associated before each receive,
   * and an XA-backed managed connection that is not in a global transaction is refused; resource
   * and XA failures are passed to RAUtils for conversion to JMSException form.
   */
  private final MessageConsumer prepareForReceive() throws JMSException {
    MessageConsumer consumer = getRPConsumer();

    // Associate:
    //---------------------------------------------
    if (!raSession.isClient()) {
      try {
        raSession.getManagedConnection().associateTransaction();

        if (raSession.getManagedConnection().isXA()
            && !raSession.getManagedConnection().isInGlobalTransaction()) {
          RAUtils.toJMSException(this,
                                 "Not supported in XA-backed session outside global transaction");
        }
      } catch (ResourceException re) {
        RAUtils.toJMSException(this, "prepareForReceive", re);
      } catch (XAException xe) {
        RAUtils.toJMSException(this, "prepareForReceive", xe);
      }
    }

    return consumer;
  }

  /**
   * The receive's own exception, if any, outranks one raised here; the finally block rethrows
   * whichever is kept, so it still runs on the early return taken when monitoring is off.
   */
  private final void processAfterReceive(Message msg, Throwable thr) throws JMSException {
    // Whatever happens disassociate the connection from the ManagedConnection
    //-----------------------------------------------------
    Throwable newThrowable = thr;
    try {
      if (!raSession.isClient()) {
        try {
          ManagedConnectionImpl mc = raSession.getManagedConnection();
          if (mc.getTxWrapper().isSimulatingTxn()) {
            mc.getTxWrapper().simulateEnd();
          }
        } catch (ResourceException re) {
          RAUtils.toJMSException(this, "processAfterReceive", re);
        } catch (XAException xe) {
          RAUtils.toJMSException(this, "processAfterReceive", xe);
        }
      }

      // DMS processing:
      //---------------------------------------------
      if (!DMSEnabled()) {
        return;
      }
      if (msg != null) {
        try {
          raSession.messageEventOccurred();
          if (m_messageEvent != null) {
            m_messageEvent.occurred();
          }

          // Pending counts are raised only in transacted sessions; close removes this consumer's
          // pending event from the session.
          if (raSession.isTransacted()) {
            raSession.pendingMessageEventOccurred();
            if (m_pendingMessageEvent != null) {
              m_pendingMessageEvent.occurred();
            }
          }

          // Measure WaitTime:
          //
          long waitTime = System.currentTimeMillis() - msg.getJMSTimestamp();
          // Wait time is receipt time minus the sender timestamp: a message stamped at 10000 ms
          // and received at 10250 ms gives 250.
          if (m_messageWaitPhaseEvent != null) {
            m_messageWaitPhaseEvent.stop(m_messageWaitPhaseEvent.start() - waitTime);
          }
          raSession.setWaitTime(waitTime);
        } catch (JMSException je) {
          throwing("processAfterReceive", je);
        }
      }
    } catch (Throwable t) {
      if (newThrowable == null) {
        // an exception from the receive itself takes precedence
        newThrowable = t;
      }
    } finally {
      if (newThrowable != null) {
        RAUtils.throwJMSCompatibleException(newThrowable);
      }
    }
  }

  protected String getNounType() {
    return GJRA_CONSUMER_DMS;
  }

  private void initDMS() {
    createNoun();

    m_messageEvent =
        Event.create(getNoun(), "messageCount", "The number of messages received.");

    m_pendingMessageEvent =
        Event.create(getNoun(), "pendingMessageCount", "The number of pending messages.");
    raSession.addPendingMessageEvent(m_pendingMessageEvent);

    m_expiredMessageEvent =
        Event.create(getNoun(), "expiredMessageCount",
                     "Number of messages that expired before delivery.");

    m_messageWaitPhaseEvent =
        PhaseEvent.create(getNoun(), "messageWaitTime",
                          "Time spent by a message before being delivered.");
    m_messageWaitPhaseEvent.deriveMetric(511);
  }

  /**
   * Starts true so the first receive checks the connection start; cleared once the connection is
   * seen started and never set again.
   */
  private boolean needStartCheck = true;
  /**
   * The monitoring events are created only in initDMS, so they stay null when monitoring is off,
   * which the null checks in processAfterReceive rely on.
   */
  private transient Event m_messageEvent = null;
  private transient Event m_pendingMessageEvent = null;
  private transient Event m_expiredMessageEvent = null;
  private transient PhaseEvent m_messageWaitPhaseEvent = null;
}
