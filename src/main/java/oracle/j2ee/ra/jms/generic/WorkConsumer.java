package oracle.j2ee.ra.jms.generic;

import com.evermind.security.SecuritySensitive;
import com.evermind.server.ApplicationServer;
import com.evermind.server.ApplicationServerTransaction;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;

import javax.jms.BytesMessage;
import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageEOFException;
import javax.jms.MessageListener;
import javax.jms.MessageProducer;
import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.jms.StreamMessage;
import javax.jms.TextMessage;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.jms.TopicSession;
import javax.jms.XAConnection;
import javax.jms.XAConnectionFactory;
import javax.jms.XAQueueConnection;
import javax.jms.XAQueueConnectionFactory;
import javax.jms.XAQueueSession;
import javax.jms.XASession;
import javax.jms.XATopicConnection;
import javax.jms.XATopicConnectionFactory;
import javax.jms.XATopicSession;
import javax.resource.ResourceException;
import javax.resource.spi.endpoint.MessageEndpoint;
import javax.resource.spi.work.Work;
import javax.transaction.Transaction;
import javax.transaction.xa.XAResource;

import oracle.dms.instrument.Event;
import oracle.dms.instrument.PhaseEvent;
import oracle.dms.instrument.State;
import oracle.j2ee.ra.jms.generic.dmsstats.JMSListenerStatsImpl;
import oracle.j2ee.ra.jms.generic.dmsstats.StatsBase;
import oracle.oc4j.security.OC4JPrivilegedAction;
import oracle.oc4j.security.OC4JSecurity;

// Listener thread of an endpoint consumer. For each delivery cycle it calls
// beforeDelivery on the message endpoint, receives and delivers a message to
// onMessage, and then calls afterDelivery.
public final class WorkConsumer extends raObject implements Work
{
private final Object stateLock
= new Object();

private int state;				// cur listener thread state
private int desiredState;			// desired listener thread state
private Status status;				// status of last setDesiredState

static final int RUN = 0;
static final int SUSPEND = 1;
static final int END = 2;

static class Status
{
  // References to instances of this class will remain valid for an arbitrary
  // amount of time, so create a new instance each time the state changes.

  public static final int WORKING = 0; // thread is working the newly set state
  public static final int CANCELLED = 1; // set state cancelled by a later set
  public static final int DONE = 2; // newly set state has been entered

  public int value;
}

private static final String GJRA_LISTENER_DMS = "gjra_listener";

private MessageConsumer m_consumer = null;
private MessageProducer m_exceptionProducer = null;

private XAResource m_xares = null;
private Session m_sess = null;
private Connection m_conn = null;

String m_shutdownReason = null; // Used in thread management

private long m_lastBusyTime; 
private long m_lastIdleTime; 

// Flag to verify that addThread/removeThread in the endpointconsumer class
// is called in matching pairs.
boolean m_ecNotifiedThatThreadIsEnding = false;

private final long m_workerID;

private final long m_txnTimeout;

// Number of times a message may be delivered to an MDB.  Unlimited if set to 0.
private final int m_maxDeliveryCnt;

// The time between polls isn't constant, it gets bigger all the time until it hits
// this max.
private final long m_maxPollInterval;

// The parent endpoint consumer
private final EndpointConsumer m_ec;

// The maxIdle and minBusy durations
private final long m_maxIdleDuration;
private final long m_minBusyDuration;

// This node holds this work consumer instance on its parent, the inuse list.
final NList.Node parentLink
= new NList.Node(this);

protected WorkConsumer(EndpointConsumer ec, long id) throws ResourceException
{
  super(ec);
  m_workerID = id;
  m_ec = ec;
  JMSActivationSpec as = ec.getActivationSpec();
  m_txnTimeout = as.getTransactionTimeout();
  m_maxDeliveryCnt = as.getMaxDeliveryCnt();
  m_maxPollInterval = as.getListenerThreadMaxPollInterval();
  m_maxIdleDuration = as.getListenerThreadMaxIdleDuration();
  m_minBusyDuration = as.getListenerThreadMinBusyDuration();
  try
  {
    createJMSObjects();
  } // try
  catch (ResourceException e)
  {
    // The connection may already exist when a later creation step fails; closing it here keeps it
    // from leaking, since the object is never returned.
    if (m_conn != null)
    {
      try {
        m_conn.close();
      } // try
      catch(Exception doNothingEx) {}
    } // if
    throw e;
  } // catch

  // Set the initial state of this thread.
  synchronized (stateLock) {
    state = RUN;
    desiredState = RUN;
    status = new Status();
    // status is locked because waiting callers synchronize on it before reading value.
    synchronized (status) {
      status.value = Status.DONE;
    } // synchronized
  } // synchronized
  createMsg("constructor", toString());
}

// Called by the parent node when it is being removed.
public void release()
{
  enterMajor("release");
  // Ask the worker thread to end.
  setDesiredState(END);
  exitMajor("release");
}

// Delivery cycle:
//  -> Call endpointInstance.beforeDelivery(listenerMethod), then
//  -> call application level method then, and
//  -> call endpointInstance.afterDelivery() on return from application.
public synchronized void run()
{
  enterMajor("run");
  MessageEndpoint ep = null;
  try
  {
    if (DMSEnabled())
    {
      initDMS();
      try
      {

        m_stats = new JMSListenerStatsImpl(m_workerID + "", getNounPath());

        m_ec.addListenerStats((JMSListenerStatsImpl)m_stats);
      } // try
      catch(Exception jmsle)
      {
        throwing("WorkConsumer.run", jmsle);
      } // catch
    } // if

    // Create the message endpoint; it is enlisted with the XA resource
    // unless the wrapper does no enlistment.

    // A NoEnlistmentTransactionWrapper marks a session that must not be enlisted, so the endpoint
    // is created without an XAResource.
    if (m_xares instanceof NoEnlistmentTransactionWrapper)
    {
      ep = m_ec.getEndpointFactory().createEndpoint(null);
    } // if
    else
    {
      ep = m_ec.getEndpointFactory().createEndpoint(m_xares);
    } // else

    debug("run", "created endpoint");

    Method onmsg_mth = m_ec.getOnMessageMethod();

    // Place to hold the exceptions we catch in between commits.
    // There may be multiple since some will get redelivered.
    List exList = new ArrayList();

    // m_shutdownReason defaults to a requested close; the catch below or close() replaces it when
    // the thread ends for another reason.
    m_lastIdleTime = m_lastBusyTime = System.currentTimeMillis();
    m_shutdownReason = "CLOSE Requested";
    while(true)
    {
      Message msg;

      // Compare the current state with the state that just became desired,
      // waiting if the new state is suspend and the current state is not
      // suspend.
      int oldState;
      int newState;
      synchronized (stateLock) {          // release lock at exit of block
        oldState = state;

        // END is checked before enterDesiredState, so the state field only becomes END in the
        // finally of run.
        if (desiredState == END)          // end the thread right away
        {
          break;                          // naturally fall out of the monitor
        } // if

        // The thread must become the desired state. This can only be run
        // or suspend.
        enterDesiredState();
        newState = state;
      } // synchronized

      // If the state changed, notify the endpoint consumer. This is done
      // without holding stateLock.
      if (oldState != newState) {
        // Called outside stateLock so that the endpoint consumer can call back into
        // setDesiredState without lock-order trouble.
        m_ec.threadStateChange(this, oldState, newState);
      } // if

      if (newState == RUN)
      {
        // Note there is no synchronization on stateLock while processing a
        // state of run, so that other threads can change the state in a
        // timely manner.

        ep.beforeDelivery(onmsg_mth);
        debug("run", "beforeDelivery done");

        // Set to true if receiving or delivering the message threw, in which
        // case an exception from afterDelivery is not reported.
        boolean ignoreAfterDeliveryException = false;
        try {
          try {

            msg = doReceive();
            if (msg == null)
            {
              // No message arrived; tell the current transaction, if any,
              // that this consumer received nothing.
              Transaction transaction
              = ApplicationServer.getInstance().getTransactionManager().getTransaction();

              if (transaction != null)
              {
                ((ApplicationServerTransaction)transaction)
                .setWorkConsumerReceivedMessageFalse();
              } // if
            } // if
            else
            {
              boolean onMessageThrewException = false;
              // JMSXDeliveryCount counts this delivery too. With m_maxDeliveryCnt of 3, the fourth
              // delivery is the first one diverted.
              if (exceedsMaxDeliveryCnt(msg))
              {
                // The message is consumed here without reaching onMessage; the commit below
                // acknowledges it, so it is not redelivered.
                handleUndeliverableMessage(msg, RAErrors.getMessage("GJRA-2301"), exList);
                debug("run", "Exceeded MaxDeliveryCnt: " + RAUtils.toString(exList));
                exList.clear();
              }
              else
              {
                try
                {
                  long processStartTime = System.currentTimeMillis();

                  // The listener gets a wrapped message.
                  ((MessageListener)ep).onMessage(RAUtils.wrapMessage(msg));

                  if (DMSEnabled())
                  {
                    long processTime = System.currentTimeMillis() - processStartTime;
                    if (m_messageProcessPhaseEvent != null)
                      m_messageProcessPhaseEvent.stop(m_messageProcessPhaseEvent.start() - processTime);
                    if (m_messagePassedEvent != null)
                      m_messagePassedEvent.occurred();
                    m_ec.setProcessTime(processTime);
                    m_ec.messagePassedEventOccurred();
                  } // if

                  // A successful delivery clears the exceptions gathered from earlier
                  // redeliveries, so exList holds only failures since the last success.
                  exList.clear();
                  debug("run", "return from onMessage()");

                } // try

                catch(Exception onMsgRtEx)
                {
                  debug("run", "onMessage throws Exception: ", onMsgRtEx);
                  if (DMSEnabled())
                  {
                    if (m_messageFailedEvent != null)
                      m_messageFailedEvent.occurred();
                    m_ec.messageFailedEventOccurred();
                  } // if

                  onMessageThrewException = true;

                  // Save it so it can be reported when we actually give up on this
                  // message.
                  exList.add(onMsgRtEx);

                  // More than RETRY_CHECKED_EXCEPTION_COUNT (10) consecutive onMessage failures
                  // ends the thread. close only sets the desired state, so this cycle still
                  // finishes.
                  if (exList.size() > RETRY_CHECKED_EXCEPTION_COUNT)
                    close("Caught Multiple Exceptions: " + RAUtils.toString(exList));
                } // catch
              } // else

              // When not transacted, commit the local session, or roll it
              // back if onMessage threw so that the message is redelivered.
              if (!m_ec.isTransacted())
              {
                if (onMessageThrewException)
                {
                  m_sess.rollback();
                } // if
                else
                {
                  m_sess.commit();
                } // else

              } // if

              // Set after the commit or rollback, so the idle timer in doReceive starts when this
              // message's work is done.
              m_lastBusyTime = System.currentTimeMillis();
            } // else

          } // try
          catch (Throwable t)
          {
            // Marks the case where an exception is already in flight, so that one wins over a
            // failure from afterDelivery.
            ignoreAfterDeliveryException = true;
            throw t;
          } // catch
        } // try
        finally
        {
          try
          {
            debug("run", "calling afterDelivery on:", ep);
            ep.afterDelivery();
            debug("run", "afterDelivery done");

          } // try

          // If afterDelivery threw an exception, rethrow it unless an
          // exception is already being thrown.
          catch (Throwable e)
          {
            // afterDelivery must always follow beforeDelivery, which is why it sits in finally.
            if (!ignoreAfterDeliveryException)
              throw e;
          } // catch
        } // finally

      } // if

      else                              // state is suspend
      {
        long thisIdleStartTime = System.currentTimeMillis();

        synchronized (stateLock) {
          // Looping guards against spurious wakeups and ignored interrupts; only a desired state
          // other than SUSPEND releases the thread.
          while (desiredState == SUSPEND) {
            try {
              stateLock.wait();
            } // try
            catch (InterruptedException e) {}
          } // while
        } // synchronized

        // Update timing values to refect any time spent suspended.
        long suspendedTime = System.currentTimeMillis() - thisIdleStartTime;
        // Both timestamps shift forward by the suspended time, so suspension counts toward neither
        // the idle timeout nor the busy warning.
        m_lastIdleTime += suspendedTime;
        m_lastBusyTime += suspendedTime;

        // Now loop back and service the newly and currently desired state.
        continue;
      } // else

    } // forever

    debug("run", "receive_loop ENDS");

  } // try

  // Record why the thread is ending.
  catch(Throwable t)
  {
    if (t instanceof JMSException)
      m_shutdownReason = "Provider Failure: " + RAUtils.toString(t);
    else
      m_shutdownReason = "Internal Error: " + RAUtils.toString(t);
  }
  finally
  {
    // Remove this thread from the endpoint consumer so new work may be
    // processed.
    m_ec.removeThread(this, true);
    // The endpoint goes back to the application server.
    try { if (ep != null) ep.release(); } // Ignore any failure caused here
    catch (Exception doNothingEx) {}
    try {
      if (m_xares instanceof NoEnlistmentTransactionWrapper)
        ((NoEnlistmentTransactionWrapper)m_xares).cleanup();
    } // try
    catch(Throwable ignoreFailureToCleanup) {}
    // Closing the connection also closes the session, consumer and producer created from it.
    try { m_conn.close(); } // Ignore any failure caused here
    catch (Exception doNothingEx) {}
    destroyMsg("run", "JMS objects");

    // The thread may end for reasons other than a requested end, so make
    // sure the state becomes END.
    setDesiredState(END);
    int oldState;
    synchronized (stateLock) {
      oldState = state;
      enterDesiredState();
    } // synchronized
    // Reports END unconditionally, even if the state was already END.
    m_ec.threadStateChange(this, oldState, END);

    if (m_stats != null)
    {
      m_ec.removeListenerStats((JMSListenerStatsImpl)m_stats);
      ((StatsBase)m_stats).close();
      m_stats = null;
    } // if

    destroyNoun();                // Remove DMS instrumentation
    exitMajor("run", m_shutdownReason);
  } // finally
} // run

  protected long getWorkerID()
  {
    return m_workerID;
  }

  public String toString()
  {
    return super.toString() + "[" + getWorkerID() + "] ";
  }

  // Cause the other thread to do what is desired - run, suspend or end.
  // Returns the status object for this set state, which the caller may wait
  // on until the new state has been entered.
  Status setDesiredState(int newDesiredState) {
    Status result;
    synchronized (stateLock) {
      // Setting the same desired state again returns the current Status and wakes no one; so does
      // any state once END is pending, since END stays once set.
      if (newDesiredState != desiredState && desiredState != END) {
        desiredState = newDesiredState;

        // This thread may be pending on a different desired state. If so,
        // this new set/signal cancels the old.
        synchronized (status) {
          // Only a still-pending request is cancelled; a DONE status keeps its value for whoever
          // holds it.
          if (status.value == Status.WORKING) {
            status.value = Status.CANCELLED;
            status.notifyAll();         // wake up any waiting for completion
          } // if
        } // synchronized

        // A fresh Status per change lets earlier callers keep a reference whose value reflects
        // their own request.
        status = new Status();
        synchronized (status) {
          // If the worker is already in the requested state, the request is complete at once and
          // nothing waits on it.
          if (newDesiredState == state) {
            status.value = Status.DONE;
          } // if
          else {
            status.value = Status.WORKING; // other end is now working on this
          } // else
        } // synchronized

        // Wake the worker if it is waiting on stateLock.
        stateLock.notify();

      } // if
      result = status;
    } // synchronized
    return result;
  } // setDesiredState

  // Enter the desired state and set the status for the setting of the state to
  // done. This method is only called by this worker while holding stateLock.
  private void enterDesiredState() { // called when stateLock acquired
    if (state != desiredState) {
      synchronized (status) {
        status.value = Status.DONE;
        status.notifyAll();         // wake up any waiting for completion
      } // synchronized
      state = desiredState;
    } // if
  } // enterDesiredState

  // raObject
  protected String getNounType()
  {
    return GJRA_LISTENER_DMS;
  }

  // Generic JMS RA
  private transient PhaseEvent m_messageProcessPhaseEvent;
  private transient PhaseEvent m_messageWaitPhaseEvent;
  private transient Event m_messagePassedEvent;
  private transient Event m_messageFailedEvent;
  private transient State m_busyState;
  private transient State m_idleState;
  private transient State m_threadIDState;

  private void initDMS()
  {
    createNoun();
    m_messageProcessPhaseEvent  = PhaseEvent.create(getNoun(), "messageProcessTime", "Time spent by the listener thread to process messages");
    m_messageProcessPhaseEvent.deriveMetric(511);
    m_messageWaitPhaseEvent     = PhaseEvent.create(getNoun(), "messageWaitTime", "Time spent by a message before being delivered.");
    m_messageWaitPhaseEvent.deriveMetric(511);
    m_messagePassedEvent        = Event.create(getNoun(), "passedMessageCount", "Number of messages passed the onMessage without exception");
    m_messageFailedEvent        = Event.create(getNoun(), "failedMessageCount", "Number of messages failed the onMessage with exception");
    m_busyState                 = State.create(getNoun(), "busyTime", (byte)2, "millisecond", "The time that this listener thread has been busy");
    m_busyState.update(0);
    m_idleState                 = State.create(getNoun(), "idleTime", (byte)2, "millisecond", "The time that this listener thread has been idle");
    m_idleState.update(0);
    m_threadIDState               = State.create(getNoun(), "listenerThreadID", (byte)5, "", "The id of the listener thread");
    m_threadIDState.update(m_workerID + "");
  } // initDMS

  private boolean exceedsMaxDeliveryCnt(Message msg)
  {
    if (m_maxDeliveryCnt == 0)
      return false;
    try
    {
      return (msg.getIntProperty("JMSXDeliveryCount") > m_maxDeliveryCnt);
    }
    catch (Throwable e)
    {
      // Not aware of how to get the delivery count in this situation
      return false;
    }
  }

  private void handleUndeliverableMessage(Message msg, String problem, List exList)
  throws JMSException
  {
    if (m_exceptionProducer != null)
    {
      Message msgLessDangerous;
      try
      {
        // The clone carries the failure reason and the exception text. If cloning fails the
        // original is sent unchanged. A failed send is thrown on, so the message is not
        // acknowledged and the thread ends as on any provider failure.
        msgLessDangerous = cloneUndeliverableMessage(msg, problem, exList);
      }
      catch (Exception ignored)
      {
        msgLessDangerous = msg;
      } // catch

      try
      {
        m_exceptionProducer.send(msgLessDangerous);
        debug("handleUndeliverableMessage", "sent undeliverable message to Exception Destination");
      }
      catch (JMSException ex)
      {
        debug("handleUndeliverableMessage", "unable to send undeliverable message to Exception Destination");
        throw ex;
      }
    }
  }

  private Message cloneUndeliverableMessage(Message msg, String problem, List exList)
  throws JMSException
  {
    Message clone = cloneMessage(msg);
    try
    {
      clone.setStringProperty("GJRA_DeliveryFailureReason", problem);

      String exceptions = "none";
      if (exList.size() > 0)
        exceptions = RAUtils.toString(exList);

      clone.setStringProperty("GJRA_onMessageExceptions", exceptions);

    }
    catch (Exception ignored) {}

    return clone;
  }

  private Message cloneMessage(Message msg)
  throws JMSException
  {
    Message clone = null;
    // Used only when the clone fails
    Exception cause = null;
    try
    {
      // An array so the copy helpers can report a partial failure through a shared flag while
      // carrying on with the remaining fields.
      boolean[] copyError = new boolean[1];
      copyError[0] = false;

      // Only copy the body over to the clone if the flag is set.
      boolean copyBody = m_ec.getActivationSpec().getIncludeBodiesInExceptionQueue();

      // Each of the following makes up the complement of Message types in the JMS spec.
      try
      {
        if (msg instanceof BytesMessage)
        {
          clone = m_sess.createBytesMessage();
          if (copyBody)
            copyBytesMessageBody((BytesMessage)msg, (BytesMessage)clone);
        }
        else if (msg instanceof MapMessage)
        {
          clone = m_sess.createMapMessage();
          if (copyBody)
            copyMapMessageBody((MapMessage)msg, (MapMessage)clone, copyError);
        }
        else if (msg instanceof ObjectMessage)
        {
          clone = m_sess.createObjectMessage();
          if (copyBody)
            copyObjectMessageBody((ObjectMessage)msg, (ObjectMessage)clone);
        }
        else if (msg instanceof StreamMessage)
        {
          clone = m_sess.createStreamMessage();
          if (copyBody)
            copyStreamMessageBody((StreamMessage)msg, (StreamMessage)clone);
        }
        else if (msg instanceof TextMessage)
        {
          clone = m_sess.createTextMessage();
          if (copyBody)
            copyTextMessageBody((TextMessage)msg, (TextMessage)clone);
        }
        else
        {
          clone = m_sess.createMessage();
        } // else
      } // try
      catch (Exception e)
      {
        cause = e;
        copyError[0] = true;
      }
      // Headers and properties are copied even if the body copy failed, so the clone still
      // identifies the original message.
      copyHeaders(msg, clone, copyError);
      copyProperties(msg, clone, copyError);
      // Only mark the clone as a successful copy when everything was copied.
      if (!copyError[0])
        clone.setBooleanProperty("GJRA_CopySuccessful", true);
    } catch(Exception ignored) {}

    // The clone is null only if creating the message itself failed; cause then holds the reason.
    if (clone == null)
      RAUtils.toJMSException(this, "Unable to clone message", cause);


    return clone;
  }

  private void copyHeaders(Message src, Message dest, boolean[] copyError)
  {
    try
    {
      Object[] emptyParams = new Object[0];
      // Copy the JMS header values into "GJRA_CopyOf..." properties
      // (the "get" prefix of the getter name is dropped).
      HashSet headerSet = new HashSet();
      headerSet.add("getJMSCorrelationID");
      headerSet.add("getJMSDeliveryMode");
      headerSet.add("getJMSDestination");
      headerSet.add("getJMSExpiration");
      headerSet.add("getJMSMessageID");
      headerSet.add("getJMSPriority");
      headerSet.add("getJMSRedelivered");
      headerSet.add("getJMSReplyTo");
      headerSet.add("getJMSTimestamp");
      headerSet.add("getJMSType");

      Method[] m = Message.class.getMethods();
      for(int i=0; i<m.length; i++)
      {
        if (headerSet.contains(m[i].getName()))
        {
          try
          {
            Object value = m[i].invoke(src, emptyParams);
            if (value instanceof Destination)
            {
              // Can't safely set into the clone any other way.
              if (RAUtils.isQueue((Destination)value))
                value = "(Queue named '" + ((Queue)value).getQueueName() + "')";
              else
                value = "(Topic named '" + ((Topic)value).getTopicName() + "')";
            } // if
            // For example, getJMSPriority becomes the property GJRA_CopyOfJMSPriority.
            dest.setObjectProperty("GJRA_CopyOf" + m[i].getName().substring(3), value);
          } // try
          catch(Exception copyFailed) {copyError[0] = true;}
        } // if
      } // for
    } // try
    catch (Exception copyFailed)
    {copyError[0] = true;}
  }

  private void copyProperties(Message src, Message dest, boolean[] copyError)
  {
    try
    {
      Enumeration e = src.getPropertyNames();
      while (e.hasMoreElements())
      {
        try
        {
          String name = (String)e.nextElement();
          dest.setObjectProperty(name, src.getObjectProperty(name));
        } // try
        catch(Exception copyFailed) {copyError[0] = true;}
      } // while
    } // try
    catch (Exception copyFailed)
    {copyError[0] = true;}
  }

  private void copyBytesMessageBody(BytesMessage src, BytesMessage dest)
  throws JMSException
  {
    final int MAX_SIZE = 1024;
    byte[] data = new byte[MAX_SIZE];
    for(;;)
    {
      // readBytes returns -1 at the end of the body; a short final read writes only the bytes
      // actually read.
      int length = src.readBytes(data);
      if (length == -1)
        break;
      dest.writeBytes(data, 0, length);
    } // for
  }

  private void copyMapMessageBody(MapMessage src, MapMessage dest, boolean[] copyError)
  throws JMSException
  {
    Enumeration e = src.getMapNames();
    while (e.hasMoreElements())
    {
      try
      {
        String name = (String)e.nextElement();
        dest.setObject(name, src.getObject(name));
      } catch(Exception copyFailed) {copyError[0] = true;}
    } // while
  }

  private void copyObjectMessageBody(ObjectMessage src, ObjectMessage dest)
  throws JMSException
  {
    dest.setObject(src.getObject());
  }

  private void copyStreamMessageBody(StreamMessage src, StreamMessage dest)
  throws JMSException
  {
    for(;;)
    {
      Object value;
      try
      {
        value = src.readObject();
      }
      catch (MessageEOFException complete)
      {
        break;
      } // catch
      dest.writeObject(value);
    } // forever
  }

  private void copyTextMessageBody(TextMessage src, TextMessage dest)
  throws JMSException
  {
    dest.setText(src.getText());
  }

  // Assumes only constructor and only called once
  private synchronized void createJMSObjects() throws ResourceException
  {
    debug("createJMSObjects", "creating JMS conn/sess/rec");
    RAUtils.doJMSOp(this, "createJMSObjects", new JMSOp() { public Object run() throws Exception {
            if (m_ec.isTransacted())
            {
              createXAObjects((XAConnectionFactory)m_ec.getFactoryObject(),
                              m_ec.getOnMessageDestination(),
                              m_ec.getExceptionQueueDestination(),
                              m_ec.getActivationSpec());
            }
            else
            {
              createNonXAObjects((ConnectionFactory)m_ec.getFactoryObject(),
                                 m_ec.getOnMessageDestination(),
                                 m_ec.getExceptionQueueDestination(),
                                 m_ec.getActivationSpec());
            }

            m_conn.start();
            return null;
          }
        }
    );
    createMsg("createJMSObjects", "JMS objects");
  } // createJMSObjects

  private static String decodedPassword(final JMSActivationSpec aspec){
    return (String) OC4JSecurity.doPrivileged(new OC4JPrivilegedAction.NoException() {
         public Object oc4jRun() {
           return (SecuritySensitive.global().decode(aspec.getResPassword(),null));
         }
       }
    );
  };

  // The username and password are taken from the activation spec.
  private void createXAObjects(XAConnectionFactory xafact, Destination d,
                               Destination exd,
                               JMSActivationSpec aspec)
  throws JMSException
  {
    String userName = aspec.getResUser();
    String password = decodedPassword(aspec);
    // The no-argument factory methods are used only when both user and password are null; if only
    // one is null, both values are still passed.
    boolean noArg = (userName == null) && (password == null);


    Session sess;
    XAConnection xaconn;
    byte domain;
    if ((xafact instanceof XAQueueConnectionFactory) && !m_ec.isTopic())
    {
      XAQueueConnection c;
      if (noArg)
        c = ((XAQueueConnectionFactory)xafact).createXAQueueConnection();
      else
        c = ((XAQueueConnectionFactory)xafact).
            createXAQueueConnection(userName, password);
      xaconn = c;
      m_conn = xaconn;
      setClientID(aspec, xaconn);
      XAQueueSession xasess = c.createXAQueueSession();
      // Consumers and producers are created on the plain session, while m_sess keeps the XA
      // session for close and the XA resource for enlistment.
      sess = xasess.getQueueSession(); // One simple session for both XA and non-XA
      m_sess = xasess;
      m_xares = RAUtils.createTransactionWrapper(this, xasess.getXAResource());
      domain = QUEUE;
    } // if

    else if (xafact instanceof XATopicConnectionFactory)
    {
      XATopicConnection c;
      if (noArg)
        c = ((XATopicConnectionFactory)xafact).createXATopicConnection();
      else
        c = ((XATopicConnectionFactory)xafact).
            createXATopicConnection(userName, password);
      xaconn = c;
      m_conn = xaconn;
      setClientID(aspec, xaconn);
      XATopicSession xasess = c.createXATopicSession();
      sess = xasess.getTopicSession(); // One simple session for both XA and non-XA
      m_sess = xasess;
      m_xares = RAUtils.createTransactionWrapper(this, xasess.getXAResource());
      domain = TOPIC;
    } // else

    else
    {
      if (noArg)
        xaconn = xafact.createXAConnection();
      else
        xaconn = xafact.createXAConnection(userName, password);
      m_conn = xaconn;
      setClientID(aspec, xaconn);
      XASession xasess = xaconn.createXASession();
      sess = xasess.getSession(); // One simple session for both XA and non-XA
      m_sess = xasess;
      m_xares = RAUtils.createTransactionWrapper(this, xasess.getXAResource());
      domain = UNIFIED;
    } // else

    createConsumer(domain, aspec, sess, d);
    createExceptionProducer(domain, aspec, sess, exd);
  }

  private void createNonXAObjects(ConnectionFactory fact, Destination d,
                                  Destination exd,
                                  JMSActivationSpec aspec)
  throws JMSException
  {
    // Create conn and a transacted session.
    String userName = aspec.getResUser();
    String password = decodedPassword(aspec);
    boolean noArg = (userName == null) && (password == null);

    Connection conn;

    byte domain;
    if ((fact instanceof QueueConnectionFactory) && !m_ec.isTopic())
    {
      QueueConnection c;
      if (noArg)
        c = ((QueueConnectionFactory)fact).createQueueConnection();
      else
        c = ((QueueConnectionFactory)fact).createQueueConnection(userName, password);
      conn = c;
      m_conn = conn;
      setClientID(aspec, conn);
      // true makes the session locally transacted, and the acknowledge mode is then ignored; run
      // commits or rolls back after each message.
      m_sess = c.createQueueSession(true, Session.SESSION_TRANSACTED);
      domain = QUEUE;
    } // if

    else if (fact instanceof TopicConnectionFactory)
    {
      TopicConnection c;
      if (noArg)
        c = ((TopicConnectionFactory)fact).createTopicConnection();
      else
        c = ((TopicConnectionFactory)fact).createTopicConnection(userName, password);
      conn = c;
      m_conn = conn;
      setClientID(aspec, conn);
      m_sess = c.createTopicSession(true, Session.SESSION_TRANSACTED);
      domain = TOPIC;
    } // else

    else
    {
      if (noArg)
        conn = fact.createConnection();
      else
        conn = fact.createConnection(userName, password);
      m_conn = conn;
      setClientID(aspec, conn);
      m_sess = conn.createSession(true, Session.SESSION_TRANSACTED);
      domain = UNIFIED;
    } // else

    createConsumer(domain, aspec, m_sess, d);
    createExceptionProducer(domain, aspec, m_sess, exd);
  }

  private void setClientID(JMSActivationSpec aspec, Connection conn)
  throws JMSException
  {
    if (aspec.getClientId() != null)
      conn.setClientID(aspec.getClientId());
  }

  private void createConsumer(byte sessionType, JMSActivationSpec aspec, Session sess, Destination d)
  throws JMSException
  {
    // The queue-typed receiver is used only when both the factory and the destination are queues;
    // otherwise a durable topic subscriber, then a topic subscriber, then the unified
    // createConsumer are tried.
    if ((sessionType == QUEUE) && m_ec.isQueue())
      m_consumer = ((QueueSession)sess).
                   createReceiver((Queue)d, aspec.getMessageSelector());

    else if (aspec.isDestinationDurable())
      m_consumer
      = sess.createDurableSubscriber((Topic)d,
                                     aspec.getSubscriptionName(),
                                     aspec.getMessageSelector(),
                                     true);

    else if ((sessionType == TOPIC) && m_ec.isTopic())
      m_consumer = ((TopicSession)sess).
                   createSubscriber((Topic)d, aspec.getMessageSelector(),
                                    true);
    else
      m_consumer = sess.createConsumer(d, aspec.getMessageSelector(), true);

    if (m_consumer == null)
      RAUtils.toJMSException(this, "Unexpected return value from resource provider while creating consumer");

  } // createConsumer

  private void createExceptionProducer(byte sessionType,
                                       JMSActivationSpec aspec,
                                       Session sess,
                                       Destination d)
  throws JMSException
  {
    if (!aspec.getUseExceptionQueue())
      return;

    // The exception destination must be a Queue whatever the session domain; a topic-only factory
    // cannot produce to it.
    if (!(d instanceof Queue))
    {
      RAUtils.toJMSException(this, "When UseExceptionQueue is true (see activation spec), ExceptionQueueName must be the JNDI location of a javax.jms.Queue");

    } // if

    else
    {
    if (sessionType == UNIFIED)
      m_exceptionProducer = sess.createProducer(d);
    else if (sessionType == QUEUE)
      m_exceptionProducer = ((QueueSession)sess).createSender((Queue)d);
    else
      RAUtils.toJMSException(this, "Connection factory (see ConnectionFactoryJndiName in activation spec) is incompatible with exception queue.  (Try using a unified connection factory.)");
    }

    if (m_exceptionProducer == null)
      RAUtils.toJMSException(this, "Unexpected return value from resource provider while creating exception queue producer");

  } // createExceptionProducer

  // Polls for a message. Returns null on an idle timeout, a transaction
  // timeout, or when the desired state is no longer RUN.
  private Message doReceive() throws JMSException
  {
    long startTime = System.currentTimeMillis(); // For transaction timeout test
    // Starts at 1 and is doubled before each wait, so the waits run 2, 4, 8... ms until capped by
    // m_maxPollInterval, the idle deadline and the transaction deadline.
    long sleeptime = 1;                        // Wait between polls, doubled before each wait

    for (;;)
    {
      // Call receive()
      Message msg = m_consumer.receive(100);
      if (msg != null)
      {
        busy();
        if (DMSEnabled())
        {
          // Generic JMS RA
          long waitTime = System.currentTimeMillis() - msg.getJMSTimestamp();
          if (m_messageWaitPhaseEvent != null)
            m_messageWaitPhaseEvent.stop(m_messageWaitPhaseEvent.start() - waitTime);
          m_ec.setWaitTime(waitTime);
        } // if

        return msg;
      } // if

      // else msg is null and we are in idle mode again!

      long currentTime = System.currentTimeMillis();

      if (DMSEnabled())
      {
        // Generic JMS RA
        if (m_idleState != null)
          m_idleState.update(currentTime - m_lastBusyTime);
        if (m_busyState != null)
          m_busyState.update(0);
      } // if

      // Idle time is measured from the last busy moment, not from the start of this call. For
      // example, with m_maxIdleDuration of 60000 and the last message 61000 ms ago, this is -1000
      // and the thread is asked to end.
      long timeToIdleDeath = m_maxIdleDuration - (currentTime - m_lastBusyTime);

      // Only end the thread on idle timeout if the endpoint consumer allows
      // it; otherwise restart the idle timer.
      if (timeToIdleDeath <= 0)                        // lack of consumption - timeout thread
      {
        // Passing false asks the endpoint consumer whether this thread may end; when it refuses,
        // the idle clock restarts so the thread is not asked again on every poll.
        if (m_ec.removeThread(this, false)) { // test is true if listener thread can be ended
          debug("Listener thread: ", this, ", idle at: ", new Long(currentTime));
            close("IDLE timeout");
            break;
        } // if
        else {
          m_lastBusyTime = currentTime;
          timeToIdleDeath = m_maxIdleDuration;
        } // else
      } // if

      // If the worker-level transaction timeout has been reached then we
      // are going to have to return nothing, so that the providers message
      // will get rolled back.
      long timeToTxnTimeout = m_txnTimeout - (currentTime - startTime);
      if (timeToTxnTimeout <= 0)
        break;

      // Next sleep amount is based on exponential increase
      sleeptime *= 2;
      sleeptime = Math.min(sleeptime, m_maxPollInterval);

      // Next sleep amount must not exceed remaining time before idle timeout
      sleeptime = Math.min(sleeptime, timeToIdleDeath);

      // Next sleep amount must not exceed remaining time before txn timeout
      sleeptime = Math.min(sleeptime, timeToTxnTimeout);

      // Stop polling if the desired state is no longer RUN; otherwise wait
      // until woken by a state change or the sleep time has passed.
      synchronized (stateLock) {
        if (desiredState != RUN) {
          break;
        } // if
        try {
          // The wait doubles as the poll delay; setDesiredState's notify cuts it short so that a
          // suspend or end request takes effect at once.
          stateLock.wait(sleeptime);
        } // try
        catch (InterruptedException e) {}
      } // synchronized

      // Time spent polling counts as idle, so busy() measures busy time from the end of the last
      // empty poll.
      m_lastIdleTime = System.currentTimeMillis();
    } // forever

    return null;

  } // doReceive

  private void close(String reason)
  {
    m_shutdownReason = reason;
    setDesiredState(END);
  }

  private void busy()
  {
    long currentTime = System.currentTimeMillis();
    long timeBusy = currentTime - m_lastIdleTime;
    // Generic JMS RA
    if (m_busyState != null)
    {
      m_busyState.update(timeBusy);
      // m_idleState is created together with m_busyState in initDMS, so a non-null m_busyState
      // implies both exist.
      m_idleState.update(0);
    } // if
    // Only a run of busy time longer than m_minBusyDuration raises a warning. Resetting
    // m_lastIdleTime afterwards keeps the next warning at least another m_minBusyDuration away.
    if (timeBusy > m_minBusyDuration)
    {
      // Register a warning that the thread has been busy for some time
      m_ec.addThread(toString() + " has been busy for " + timeBusy + " milliseconds.");

      // Reset the busy time so we don't start adding a couple  warnings right away
      m_lastIdleTime = currentTime;
    }
  }

  // Number of onMessage exceptions after which the thread is closed.
  private static final int RETRY_CHECKED_EXCEPTION_COUNT = 10;


  private static final byte UNIFIED = 0;
  private static final byte QUEUE = 1;
  private static final byte TOPIC = 2;
} // class WorkConsumer
