/*
 * Runs a JMS inbound endpoint by keeping a pool of WorkConsumer workers that feed messages to a
 * MessageEndpointFactory. The constructor resolves the onMessage method, whether delivery is
 * transacted, the connection factory and the destinations, in that order, then sets up optional
 * DMS metrics, starts the minimum number of workers, attaches to the resource adapter and
 * registers an MBean. The worker counts and the children list are shared state guarded by
 * threadControlLock. Workers report transitions through threadStateChange, ask to leave through
 * removeThread, and more are added through addThread. preClose asks every worker to end and blocks
 * until the count reaches zero.
 */
package oracle.j2ee.ra.jms.generic;

import java.lang.reflect.Method;
import java.util.AbstractSet;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.XAConnectionFactory;
import javax.management.ObjectName;
import javax.resource.NotSupportedException;
import javax.resource.ResourceException;
import javax.resource.spi.endpoint.MessageEndpointFactory;
import javax.resource.spi.work.WorkManager;

import oracle.dms.instrument.Event;
import oracle.dms.instrument.Noun;
import oracle.dms.instrument.PhaseEvent;
import oracle.dms.instrument.State;
import oracle.j2ee.connector.MessageEndpointFactoryAdminDetail;
import oracle.j2ee.ra.jms.generic.api.stats.OracleJMSListenerStats;
import oracle.j2ee.ra.jms.generic.dmsstats.JMSInboundEndpointStatsImpl;

/**
 * Consumes messages for a specific endpoint (or MDBs, if you prefer) Can be
 * either a pure non-XA Consumer using CMCF Or an XA capable one, using CMCF
 * under the cover to define common connectivity.
 */
public final class EndpointConsumer extends raObject {
	private final JMSResourceAdapter m_ra;

	private final JMSActivationSpec m_aspec;

	private final MessageEndpointFactory m_endpointFactory;

	/**
	 * Resolved once to MessageListener.onMessage(Message) and passed to the factory to learn
	 * whether delivery is transacted.
	 */
	private Method m_onMsgMethod;

	/**
	 * When true, setFactoryObject requires the looked-up factory to be an XAConnectionFactory.
	 */
	private boolean m_isTransacted;

	/**
	 * The connection factory found by JNDI name, replaced by the provider's own factory when the
	 * lookup returns a CommonFactoryWrapper.
	 */
	private Object m_factObj;

	/**
	 * Provider-level destinations; the exception queue stays null unless the activation spec
	 * enables it and names it.
	 */
	private Destination onMessageDestination, exceptionQueueDestination;

	/**
	 * Set only when the factory implements MessageEndpointFactoryAdminDetail; while null,
	 * getJMXName falls back to getID().
	 */
	private String m_endpointName = null;

	/**
	 * Guards the three counters, nextThreadID and children, and is also the monitor for
	 * wait/notify between preClose and threadStateChange.
	 */
	private final Object threadControlLock = new Object();

	/**
	 * numThreads() is suspended plus running; endingThreads counts workers marked to end that have
	 * not yet reported back, and it is subtracted when deciding whether another worker may leave.
	 */
	private int suspendedThreads, runningThreads, endingThreads;

	/**
	 * Advanced only after a worker starts, so a failed start leaves the id free for the next
	 * attempt.
	 */
	private long nextThreadID;

	/**
	 * Holds each live worker's parentLink: added in startOneWorker and removed when the worker
	 * ends or fails to start.
	 */
	private final NList children = new NList();

	// DMS:
	private transient State m_endpointNameState = null;

	private transient State m_resourceProviderState = null;

	private transient State m_destinationState = null;

	private transient State m_runningThreadsState = null;

	/**
	 * These DMS fields stay null unless initDMS ran, which is why the event methods at the end
	 * check for null.
	 */
	private transient PhaseEvent m_messageProcessPhaseEvent;

	private transient PhaseEvent m_messageWaitPhaseEvent;

	private transient Event m_messagePassedEvent;

	private transient Event m_messageFailedEvent;

	private static final String GJRA_INBOUND_ENDPOINT_DMS = "gjra_inbound_endpoint";

	// MBean
	static final String JMX_TYPE = "OracleASJMSConnector_ENDPOINT";

	protected EndpointConsumer(JMSResourceAdapter ra, MessageEndpointFactory mepfact, JMSActivationSpec aspec)
			throws ResourceException {
		super(aspec.getDestType());
		m_ra = ra;
		m_aspec = aspec;
		m_endpointFactory = mepfact;
		// JMS Setup
		setOnMessageMethod();
		// setTransacted needs the method resolved on the line above, and setFactoryObject needs
		// m_isTransacted to decide whether an XA factory is required.
		setTransacted();
		setFactoryObject();
		setDestinations();

		if (mepfact instanceof MessageEndpointFactoryAdminDetail) {
			MessageEndpointFactoryAdminDetail detail = (MessageEndpointFactoryAdminDetail) mepfact;
			m_endpointName = detail.getEndpointName();
		}

		// DMS is set up before any worker starts so that m_runningThreadsState already exists when
		// startOneWorker updates it; a failure building the stats is only logged.
		if (DMSEnabled()) {
			initDMS();
			try {
				m_stats = new JMSInboundEndpointStatsImpl(m_endpointName, RAUtils.getDestName(onMessageDestination),
						getNounPath());
				m_ra.addInboundEndpointStats((JMSInboundEndpointStatsImpl) m_stats);
			} catch (Exception e) {
				throwing("EndpointConsumer.constructor", e);
			}
		}

		// Workers Setup
		synchronized (threadControlLock) {
			// The finally block judges an early exit from the loop: if at least one worker
			// started, it only logs; if none did, it closes the endpoint. With a minimum of 0 the
			// loop never runs and completeSuccess is set at once.
			boolean partialSuccess = false;
			boolean completeSuccess = false;
			try {
				int minThreads = m_aspec.getMinListenerThreads();
				for (int i = 1; i <= minThreads; i++) {
					// wait_until_started is true here, so startWork blocks until the WorkManager
					// has begun the worker.
					WorkConsumer wc = startOneWorker(nextThreadID, true);
					nextThreadID++;
					ltdebug("ctor", "started listener thread in initial set", wc);
					partialSuccess = true;
				}
				completeSuccess = true;
			} finally {
				if (!completeSuccess) {
					if (partialSuccess) {
						ltdebug("ctor", "not able to create requested minimum set of listener threads, continuing anyways");
					} else {
						try {
							close();
						} catch (Throwable ignorable) {
							// ok, swallow it
						}
					}
				}
			}
		}// end setup workers

		try { // attach MessageEndpoint
			// Attaching happens after the workers exist; an attach failure is converted via
			// RAUtils with error GJRA-2200.
			m_ra.attach(this);
		} catch (Exception jex) {
			RAUtils.toNotSupportedException(this, RAErrors.getMessage("GJRA-2200", m_ra), jex);
		}

		registerMBean();

		createMsg("constructor", toString() + "\n" + m_aspec.dumpConfigs());

	}

	/**
	 * Workers marked as ending still count here until they report through threadStateChange;
	 * callers hold threadControlLock.
	 */
	int numThreads() {
		return suspendedThreads + runningThreads;
	}

	/**
	 * Worker states: RUN, SUSPEND, and any other value means the worker is ending. Any old state
	 * other than SUSPEND is taken off the running count.
	 */
	void threadStateChange(WorkConsumer wc, int oldState, int newState) {
		synchronized (threadControlLock) {
			// The old state is taken off one counter and the new state added to the other.
			// Example: SUSPEND to RUN gives suspended 3→2 and running 1→2.
			if (oldState == WorkConsumer.SUSPEND)
				suspendedThreads--;
			else
				runningThreads--;
			if (newState == WorkConsumer.SUSPEND)
				suspendedThreads++;
			else if (newState == WorkConsumer.RUN)
				runningThreads++;
			else { // thread is shutting down, so we may have to recreate it
				ltdebug("threadStateChange", wc, wc.m_shutdownReason);
				// Balances the increment made when removeThread or decrementListener marked this
				// worker.
				endingThreads--;
				wc.parentLink.remove();
				boolean allDone = isClosed();
				// Example: minimum 2, one worker ends leaving 1; if the endpoint is still open,
				// this loop waits the retry interval and then starts a replacement under the
				// ending worker's id.
				if (numThreads() < m_aspec.getMinListenerThreads()) {
					if (!allDone) { // if not, then will try to start another
									// thread (no rush but be persistent) 
						ltdebug("threadStateChange", "number of listener threads is below set minimum -- start another");
						while (true) {
							try {
								debug("threadStateChange", "waiting to retry");
								// wait releases threadControlLock during the interval, so other
								// workers and preClose can proceed; a notify from preClose can cut
								// the wait short, after which isClosed stops the retries.
								threadControlLock.wait(m_aspec.getEndpointFailureRetryInterval());
							} catch (Throwable ignorable) {
								// Reached when the wait is interrupted: the loop stops if other
								// workers exist, otherwise it goes on to retry.
								if (numThreads() > 0) { // someone else must have started thread
									break; // out of while(true)
								}
							}
							if (isClosed()) {
								allDone = true;
								break;
							}
							try {
								startOneWorker(wc.getWorkerID(), true); // reuse the original worker id
								break; // successfully started - out of
										// while(true) loop
							} catch (Throwable ignorable) {
								// failed -- continue and try again
							}
						}
					}
				}
				// preClose waits on threadControlLock until numThreads() is 0. This notify
				// releases it once the last worker is gone after close, whatever the minimum.
				if (allDone && ((numThreads() == 0)))
					threadControlLock.notify(); // wake up the closer waiting
												// for all threads to end
			}
			// update the instrumentation state
			if (m_runningThreadsState != null) {
				// Keeps the DMS running-thread metric in step with the counter after every
				// transition.
				m_runningThreadsState.update(runningThreads);
			}
		}
	}

	void addThread(String reason) {
		synchronized (threadControlLock) {
			// next check does not take endingThreads into account
			debug("addThread", reason, new Integer(numThreads()), ": Start another listener thread");
			// Limited by the maximum thread count and by the endpoint being open; scheduleWork
			// does not block, and a start failure is silently dropped.
			if ((numThreads() < m_aspec.getMaxListenerThreads()) && isOpen()) {
				ltdebug("addThread",reason, "Start listener thread " + nextThreadID);

				try {
					startOneWorker(nextThreadID, false);
					nextThreadID++;
				} catch (NotSupportedException ignorable) {
					//ok if fails to start thread
				}
			}
		}
	}

	boolean removeThread(WorkConsumer wc, boolean force) {
		synchronized (threadControlLock) {
			// Example: minimum 2, three workers, none ending: 3−0>2 grants the request; a second
			// worker then sees 3−1=2, not above 2, and is refused. The flag keeps one worker from
			// being counted in endingThreads twice.
			if ((force || ((numThreads() - endingThreads) > m_aspec.getMinListenerThreads()))
					&& !wc.m_ecNotifiedThatThreadIsEnding) {
				endingThreads++;
				wc.m_ecNotifiedThatThreadIsEnding = true;
				return true;
			} else
				return false;
		}
	}

	/**
	 * Each of these accessors first calls RAUtils.assertRAClosed with IllegalStateException as the
	 * failure type before returning the field.
	 */
	protected JMSActivationSpec getActivationSpec() throws javax.resource.spi.IllegalStateException {
		RAUtils.assertRAClosed(this, "getActivationSpec", javax.resource.spi.IllegalStateException.class);
		return m_aspec;
	}

	protected JMSResourceAdapter getResourceAdapter() throws javax.resource.spi.IllegalStateException {
		RAUtils.assertRAClosed(this, "getResourceAdapter", javax.resource.spi.IllegalStateException.class);
		return m_ra;
	}

	protected MessageEndpointFactory getEndpointFactory() throws javax.resource.spi.IllegalStateException {
		RAUtils.assertRAClosed(this, "getEndpointFactory", javax.resource.spi.IllegalStateException.class);
		return m_endpointFactory;
	}

	private void setOnMessageMethod() throws NotSupportedException {
		try {
			Class lsnr_class = javax.jms.MessageListener.class;
			Class[] params = { javax.jms.Message.class };
			// Found by reflection on the MessageListener interface; a lookup failure is converted
			// via RAUtils.toNotSupportedException.
			m_onMsgMethod = lsnr_class.getMethod("onMessage", params);
		} catch (NoSuchMethodException nsmex) {
			RAUtils.toNotSupportedException(this, "Failed to lookup onMessage method", nsmex);
		}
	}

	protected Method getOnMessageMethod() {
		return m_onMsgMethod;
	}

	private void setTransacted() throws NotSupportedException {
		try {
			m_isTransacted = m_endpointFactory.isDeliveryTransacted(getOnMessageMethod());
		} catch (NoSuchMethodException nsmex) {
			RAUtils.toNotSupportedException(this, "Failed to lookup onMessage method", nsmex);
		}
	}

	protected boolean isTransacted() {
		return m_isTransacted;
	}

	private void setFactoryObject() throws NotSupportedException {
		String cf_name = m_aspec.getConnectionFactoryJndiName();
		try {
			m_factObj = RAUtils.lookupUsingResourceProvider(this, "setFactoryObject", null, cf_name);
		} catch (ResourceException re) {
			RAUtils.toNotSupportedException(this, "failure looking up ConnectionFactoryJndiName:" + cf_name, re);
		}
		// Transacted delivery needs an XA-capable factory, otherwise error GJRA-2300 is raised.
		// The check runs on the object as looked up, before the unwrapping below.
		if (isTransacted() && !(m_factObj instanceof XAConnectionFactory)) {
			RAUtils.toNotSupportedException(this, RAErrors.getMessage("GJRA-2300", cf_name));
		}
		// Workers get the provider factory behind the wrapper's CMCF instead of the wrapper.
		if (m_factObj instanceof CommonFactoryWrapper) {
			try {
				m_factObj = ((CommonFactoryWrapper) m_factObj).getCMCF().getFactory();
			} catch (ResourceException re) {
				RAUtils.toNotSupportedException(this,
						"failure looking up resource provider factory for " + m_factObj, re);
			}
		}
	}

	protected Object getFactoryObject() throws javax.resource.spi.IllegalStateException {
		RAUtils.assertRAClosed(this, "getFactoryObject", javax.resource.spi.IllegalStateException.class);
		return m_factObj;
	}

	private void setDestinations() throws ResourceException {
		// The main destination is always looked up; the exception queue is looked up only when
		// enabled and its name passes RAUtils.isNull.
		Object destobj = RAUtils.lookupUsingResourceProvider(this, "setDestinations", null, m_aspec.getDestinationName());
		Object exdestobj = null;
		if (m_aspec.getUseExceptionQueue()) {
			String exdestname = m_aspec.getExceptionQueueName();
			if (!RAUtils.isNull(exdestname))
				exdestobj = RAUtils.lookupUsingResourceProvider(this, "setDestinations", null, exdestname);
		}

		try {
			// Admin-object wrappers are replaced by the provider's destinations; a JMSException
			// here is converted to a ResourceException.
			if (destobj instanceof AdminObjectDestinationImpl) {
				destobj = ((AdminObjectDestinationImpl) destobj).getRPDestination();
			}

			if (exdestobj instanceof AdminObjectDestinationImpl) {
				exdestobj = ((AdminObjectDestinationImpl) exdestobj).getRPDestination();
			}
		} catch (JMSException je) {
			RAUtils.toResourceException("setDestinations", je);
		}

		onMessageDestination = (Destination) destobj;
		exceptionQueueDestination = (Destination) exdestobj;
	}

	protected Destination getOnMessageDestination() throws javax.resource.spi.IllegalStateException {
		RAUtils.assertRAClosed(this, "getOnMessageDestination", javax.resource.spi.IllegalStateException.class);
		return onMessageDestination;
	}

	protected Destination getExceptionQueueDestination() throws javax.resource.spi.IllegalStateException {
		RAUtils.assertRAClosed(this, "getExceptionQueueDestination", javax.resource.spi.IllegalStateException.class);
		return exceptionQueueDestination;
	}

	public RALogger getLogger() {
		// Built once and cached: with no logger name it shares the adapter's logger; otherwise it
		// creates its own and applies the configured level when one is set.
		if (m_logger == null) {
			String loggerName = m_aspec.getLoggerName();
			if (loggerName == null) {
				m_logger = m_ra.getLogger();
			} else {
				m_logger = new RALogger(loggerName);
				if (m_aspec.getLevel() != null)
					m_logger.setLogLevel(m_aspec.getLevel());
			}
		}
		return m_logger;
	}

	protected void preClose() {
		destroyMsg("preClose", toString());
		synchronized (threadControlLock) {
			// END asks every worker to end. Each ending worker reports back through
			// threadStateChange, which brings the counts down.
			setThreadStates(WorkConsumer.END, null);
			// Besides releasing this thread when no workers remain, the notify can also wake a
			// replacement loop in threadStateChange, which then sees the endpoint closed.
			threadControlLock.notify(); // if no worker threads are running,
										// this will release us
			while (numThreads() > 0) {
				try {
					// wait releases the lock so ending workers can enter threadStateChange;
					// interruptions are ignored, so this returns only when numThreads() is zero.
					threadControlLock.wait();
				} catch (InterruptedException ignorable) {
				}
			}
		}
	}

	protected void localClose() {
		// Removes the stats object registered with the adapter in the constructor.
		if (m_stats != null) {
			m_ra.removeInboundEndpointStats((JMSInboundEndpointStatsImpl) m_stats);
		}
	}

	private void setThreadStates(int desiredState, AbstractSet statusSet) {
		// Called with threadControlLock held; when a set is given, it collects each worker's
		// Status so callers can wait for the change.
		Iterator iter = children.iterator();
		while (iter.hasNext()) {
			WorkConsumer wc = (WorkConsumer) iter.next();
			WorkConsumer.Status s = wc.setDesiredState(desiredState);
			if (statusSet != null)
				statusSet.add(s);
		}
	}

	private WorkConsumer startOneWorker(long workerid, boolean wait_until_started) throws NotSupportedException {
		WorkConsumer wc = null;
		try {
			wc = new WorkConsumer(this, workerid);
			// The link is added before scheduling so that the catch block can remove it again if
			// the start fails.
			children.add(wc.parentLink);
			WorkManager wm = m_ra.getBootContext().getWorkManager();
			if (wait_until_started)
				wm.startWork(wc);
			else
				wm.scheduleWork(wc);
			// Every caller holds threadControlLock; a new worker is counted as running, and
			// threadStateChange later moves it between counters.
			runningThreads++;
			if (m_runningThreadsState != null) {
				m_runningThreadsState.update(runningThreads);
			}
		} catch (Exception ex) {
			if (wc != null) {
				wc.parentLink.remove();
			}
			RAUtils.toNotSupportedException(this, RAErrors.getMessage("GJRA-1900", ex.toString()), ex);
		}
		return wc;
	}

	// BEGIN MBean
	protected boolean getUseJMX() {
		return m_ra.getUseJMX();
	}

	protected String getJMXType() {
		return JMX_TYPE;
	}

	protected String getJMXName() {
		// The endpoint name from the admin detail is preferred as the MBean name, with the generic
		// id as fallback.
		if (m_endpointName != null)
			return m_endpointName;
		else
			return getID();
	}

	protected GJMSRAModelMBeanProvider createBeanProvider() {
		return new EndpointMBeanProvider(this);
	}

	String getEndpointName() {
		return m_endpointName;
	}

	ObjectName getAdapterObjectName() {
		return m_ra.getObjectName();
	}

	int getTotalListeners() {
		// Counts are read under the lock so running and suspended come from the same moment.
		synchronized (threadControlLock) {
			return numThreads();
		}
	}

	int getRunningListeners() {
		synchronized (threadControlLock) {
			return runningThreads;
		}
	}

	int getSuspendedListeners() {
		synchronized (threadControlLock) {
			return suspendedThreads;
		}
	}

	void suspendEndpoint(long wait) throws JMSException, ResourceException {
		HashSet statusSet = null;
		if (wait != EndpointConsumer.WAIT_NONE)
			statusSet = new HashSet();
		// The states are set under the lock, but the waiting happens after it is released, because
		// workers need that lock in threadStateChange to report back.
		synchronized (threadControlLock) {
			setThreadStates(WorkConsumer.SUSPEND, statusSet);
		}
		if (statusSet != null)
			waitForStatusSet(statusSet, wait);
	}

	void resumeEndpoint(long wait) throws JMSException, ResourceException {
		HashSet statusSet = null;
		if (wait != EndpointConsumer.WAIT_NONE)
			statusSet = new HashSet();
		synchronized (threadControlLock) {
			setThreadStates(WorkConsumer.RUN, statusSet);
		}
		if (statusSet != null)
			waitForStatusSet(statusSet, wait);
	}

	void incrementListener() throws JMSException, ResourceException {
		addThread("JMX operation");
	}

	void decrementListener() throws JMSException, ResourceException {
		synchronized (threadControlLock) {
			// Same rule as removeThread. Example: minimum 1, two workers, none ending: 2−0≤1 is
			// false, so the first unmarked worker is marked and asked to END.
			if ((numThreads() - endingThreads) <= m_aspec.getMinListenerThreads())
				return;
			Iterator iter = children.iterator();
			while (iter.hasNext()) {
				WorkConsumer wc = (WorkConsumer) iter.next();
				if (!wc.m_ecNotifiedThatThreadIsEnding) {
					wc.m_ecNotifiedThatThreadIsEnding = true;
					endingThreads++;
					wc.setDesiredState(WorkConsumer.END);
					break;
				}
			}
		}
	}

	/**
	 * Wait times for suspending and resuming the endpoint: do not wait, or
	 * wait indefinitely.
	 */
	static final long WAIT_NONE = 0, WAIT_FOREVER = -1;

	/**
	 * WAIT_NONE never reaches here because the callers pass no set. With a finite wait, the time
	 * left over from each Status carries to the next, and waiting stops once it runs out.
	 */
	private void waitForStatusSet(Set statusSet, long wait) {
		Iterator iter = statusSet.iterator();
		if (wait == EndpointConsumer.WAIT_FOREVER) {
			while (iter.hasNext()) {
				WorkConsumer.Status status = (WorkConsumer.Status) iter.next();
				waitForStatus(status, wait);
			}
		} else {
			while (iter.hasNext() && wait > 0) {
				WorkConsumer.Status status = (WorkConsumer.Status) iter.next();
				wait = waitForStatus(status, wait);
			}
		}
	}

	/**
	 * A status of WORKING means the worker has not yet reached the state it was asked for. Returns
	 * the time left over. Example: a wait of 1000 ms where the worker reports after 300 ms returns
	 * 700.
	 */
	private long waitForStatus(WorkConsumer.Status status, long wait) {
		synchronized (status) {
			if (wait == EndpointConsumer.WAIT_FOREVER) {
				while (status.value == WorkConsumer.Status.WORKING) {
					try {
						status.wait();
					} catch (InterruptedException ie) {
					}
				}
			} else {
				// The loop rechecks after every wakeup, since wait can return early on
				// interruption or notify, and subtracts the elapsed time from the budget.
				while (status.value == WorkConsumer.Status.WORKING && wait > 0) {
					long start = System.currentTimeMillis();
					try {
						status.wait(wait);
					} catch (InterruptedException ie) {
					}
					long end = System.currentTimeMillis();
					wait -= (end - start);
				}
			}
		}
		return wait;
	}

	// end of mbean stuff

	// DMS
	protected boolean DMSEnabled() {
		return m_ra.DMSEnabled();
	}

	protected Noun getParentNoun() {
		return m_ra.getNoun();
	}

	protected String getNounPath() {
		// Built once from the adapter's noun path plus this noun's name, then cached in
		// m_nounPath.
		if (m_nounPath == null)
			m_nounPath = m_ra.getNounPath() + "/" + getNounName();
		return m_nounPath;
	}

	protected String getNounType() {
		return GJRA_INBOUND_ENDPOINT_DMS;
	}

	private void initDMS() {
		createNoun();
		// The endpoint-name state exists only when a name is known; the other states and events
		// are always created.
		if (m_endpointName != null) {
			m_endpointNameState = State.create(getNoun(), "endpointName", (byte) 5, "",
					"The name of the message endpoint");
			m_endpointNameState.update(m_endpointName);
		}

		m_resourceProviderState = State.create(getNoun(), "resourceProviderName", (byte) 5, "",
				"The name of the resource provider");
		m_resourceProviderState.update(m_ra.getResourceProviderName());

		m_destinationState = State.create(getNoun(), "endpointDestination", (byte) 5, "",
				"The name of the endpoint destionation");
		m_destinationState.update(m_aspec.getDestinationName());

		// Only created here; its value is set later by startOneWorker and threadStateChange.
		m_runningThreadsState = State.create(getNoun(), "runningListenerThreads", (byte) 3,
				"threads", "The number of running listener threads of the endpoint");
		m_runningThreadsState.deriveMetric(511);

		m_messageProcessPhaseEvent = PhaseEvent.create(getNoun(), "messageProcessTime",
				"Time spent by the listener thread to process messages");
		m_messageProcessPhaseEvent.deriveMetric(511);

		m_messageWaitPhaseEvent = PhaseEvent.create(getNoun(), "messageWaitTime",
				"Time spent by a message before being delivered.");
		m_messageWaitPhaseEvent.deriveMetric(511);

		m_messagePassedEvent = Event.create(getNoun(), "passedMessageCount",
				"Number of messages passed the onMessage without exception");

		m_messageFailedEvent = Event.create(getNoun(), "failedMessageCount",
				"Number of messages failed the onMessage with exception");

	}

	void addListenerStats(OracleJMSListenerStats stats) {
		if (m_stats != null)
			((JMSInboundEndpointStatsImpl) m_stats).addListenerStats(stats);
	}

	void removeListenerStats(OracleJMSListenerStats stats) {
		if (m_stats != null)
			((JMSInboundEndpointStatsImpl) m_stats).removeListenerStats(stats);
	}

	void messagePassedEventOccurred() {
		if (m_messagePassedEvent != null)
			m_messagePassedEvent.occurred();
	}

	void messageFailedEventOccurred() {
		if (m_messageFailedEvent != null)
			m_messageFailedEvent.occurred();
	}

	void setProcessTime(long processTime) {
		// Does nothing when DMS is off, because the phase event is then null.
		if (m_messageProcessPhaseEvent != null)
			m_messageProcessPhaseEvent.stop(m_messageProcessPhaseEvent.start() - processTime);
	}

	void setWaitTime(long waitTime) {
		if (m_messageWaitPhaseEvent != null)
			m_messageWaitPhaseEvent.stop(m_messageWaitPhaseEvent.start() - waitTime);
	}
}
