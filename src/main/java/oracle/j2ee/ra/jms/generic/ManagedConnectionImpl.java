package oracle.j2ee.ra.jms.generic;

import java.io.PrintWriter;
import java.util.HashSet;
import java.util.Iterator;

import javax.jms.Connection;
import javax.jms.JMSException;
import javax.jms.QueueConnection;
import javax.jms.Session;
import javax.jms.TopicConnection;
import javax.jms.XAConnection;
import javax.jms.XAQueueConnection;
import javax.jms.XAQueueSession;
import javax.jms.XASession;
import javax.jms.XATopicConnection;
import javax.jms.XATopicSession;
import javax.resource.NotSupportedException;
import javax.resource.ResourceException;
import javax.resource.spi.ConnectionEvent;
import javax.resource.spi.ConnectionEventListener;
import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.LazyEnlistableConnectionManager;
import javax.resource.spi.LazyEnlistableManagedConnection;
import javax.resource.spi.LocalTransaction;
import javax.resource.spi.ManagedConnection;
import javax.resource.spi.ManagedConnectionFactory;
import javax.resource.spi.ManagedConnectionMetaData;
import javax.resource.spi.security.PasswordCredential;
import javax.security.auth.Subject;
import javax.transaction.xa.XAException;
import javax.transaction.xa.XAResource;

import oracle.j2ee.ra.jms.generic.api.NoEnlistmentXAResource;

public final class ManagedConnectionImpl extends raObject implements ManagedConnection,
    LazyEnlistableManagedConnection, TxState {
  public ManagedConnectionImpl(
      ManagedConnectionFactory mcf,
      Connection rpConnection,
      PasswordCredential pc,
      ConnectionRequestInfo cxreqinfo,
      JMStype actual_contype) {
    super(actual_contype.getType());
    this.m_mcf = mcf;
    this.rpConnection = rpConnection;
    this.m_passwordCredential = pc;
    this.m_reqinfo = (ConnectionRequestInfoImpl) cxreqinfo;
    this.m_connectionListener = new JMSConnectionEventListener(this);
    // This is fixed at construction: without request info, or with a manager that is not
    // lazy-enlistable, associateTransaction never calls lazyEnlist.
    m_isConnectionManagerLazyEnlistable =
        m_reqinfo != null
            && m_reqinfo.getConnectionManager() instanceof LazyEnlistableConnectionManager;
    try {
      // A failure to read the factory's log writer leaves m_logWriter null, which debug checks
      // for.
      this.m_logWriter = mcf.getLogWriter();
    } catch (ResourceException re) {
      // don't care at all.
    }
    createMsg("constructor", toString());
  }

  // ManagedConnection implementation

  /**
   * Associates a connection handle with this managed connection, breaking the existing
   * association if any.
   *
   * @param obj
   * @throws ResourceException
   */
  public synchronized void associateConnection(Object obj) throws ResourceException {
    if (isClient()) {
      throw new NotSupportedException(RAUtils.appClientUseError("associateConnection"));
    }

    enterMajor("associateConnection");
    try {
      CommonConnectionWrapper raConnection;
      try {
        raConnection = (CommonConnectionWrapper) obj;
      } catch (ClassCastException cce) {
        throw new ResourceException("Logical connection handle is foreign");
      }

      final ManagedConnectionImpl sourceMC = raConnection.getMC();

      // reassociating with current MC is a non-op.
      if (sourceMC != this) {
        // Each sharing lock is held on its own and released before the next is taken, so the two
        // connections are never locked together. A concurrent change of state between the two
        // checks is not ruled out.
        synchronized (sourceMC.sharingLock) {
          if (sourceMC.unshareable) {
            throw new ResourceException("Source connection in unshareable state");
          }
        }

        synchronized (sharingLock) {
          if (this.unshareable) {
            throw new ResourceException("Target connection in unshareable state");
          }
          // The target now holds at least two handles, so it becomes shared and any later
          // disableConnectionSharing call on it throws.
          this.shared = true;
        }

        // The handle is moved between handle sets before it is re-associated, so it is never in
        // both sets at once. A failure in associate leaves the handle in this MC's set.
        sourceMC.removeConnectionHandle(raConnection);
        this.addConnectionHandle(raConnection);
        raConnection.associate(this);
      }
    } finally {
      exitMajor("associateConnection");
    }
  }

  /**
   * Application server is about to return this connection to the free pool and is clearing client
   * state. Closes all connection handles that used the MC.
   *
   * @throws ResourceException
   */
  public synchronized void cleanup() throws ResourceException {
    enterMajor("cleanup");
    // The wrapper is dropped so that getTxWrapper builds a new one on the next use of this pooled
    // MC.
    if (m_txWrapper != null) {
      m_txWrapper.cleanup();
    }
    m_txWrapper = null;

    closeConnectionHandles();

    synchronized (sharingLock) {
      // Both flags are reset together so that a pooled MC starts out neither shared nor
      // unshareable for its next user.
      unshareable = shared = false;
    }

    cpooldebug("cleanup", "Cleanup ", this);
    exitMajor("cleanup");
  }

  /**
   * Application server is about to close physical connection.
   *
   * @throws ResourceException
   */
  public synchronized void destroy() throws ResourceException {
    enterMajor("destroy");

    cpooldebug("destroy", "Destroy ", this);
    destroyMsg("destroy", toString());

    // destroy may follow cleanup, or be called twice, so a null wrapper is expected here.
    if (m_txWrapper != null) // may be destroy call twice
    {
      m_txWrapper.cleanup();
    }
    m_txWrapper = null;

    // Close any Connection Handles.
    closeConnectionHandles(); // may send more event here

    // We rely on the resource provider connection to properly
    // terminate all sessions.

    RAUtils.doJMSOp(
        this,
        "connectionClose",
        new JMSOp() {
          public Object run() throws Exception {
            getRPConnection().close();
            return null;
          }
        });

    exitMajor("destroy");
  }

  /**
   * Create an application connection handle wrapping the resource provider connection. The
   * wrapper type follows the connection type of this MC. If handles already exist, the connection
   * becomes shared.
   *
   * @param sub
   * @param cxreqinfo
   * @throws ResourceException
   */
  public synchronized Object getConnection(Subject sub, ConnectionRequestInfo cxreqinfo)
      throws ResourceException {
    enterMinor("getConnection", new Object[] {sub, cxreqinfo});

    boolean aboutToShare = false;
    // Sharing is decided before the new handle is added: the first handle leaves shared unchanged,
    // and only a second or later handle marks the connection shared.
    synchronized (m_connectionHandles) {
      aboutToShare = !m_connectionHandles.isEmpty();
    }

    if (aboutToShare) {
      synchronized (sharingLock) {
        if (unshareable) {
          throw new ResourceException("Connection in unshareable state");
        }
        this.shared = true;
      }
    }

    final Connection conn = getRPConnection();
    CommonConnectionWrapper cw;
    // The type codes match JMStype values, and the XA variants combine bit 16 with the queue (2)
    // or topic (4) bit, so 18 is XA queue and 20 is XA topic. Any other value, including a unified
    // XA type, gets the generic XA wrapper.
    switch (this.getType()) {
      case UNIFIED:
        cw = new ConnectionWrapper(this, conn);
        break;
      case QUEUE:
        cw = new QueueConnectionWrapper(this, conn);
        break;
      case TOPIC:
        cw = new TopicConnectionWrapper(this, conn);
        break;
      case XA | QUEUE:
        cw = new XAQueueConnectionWrapper(this, conn);
        break;
      case XA | TOPIC:
        cw = new XATopicConnectionWrapper(this, conn);
        break;
      default:
        cw = new XAConnectionWrapper(this, conn);
    }

    this.addConnectionHandle(cw);
    condebug("getConnection", this, cw);

    return cw;
  }

  /**
   * Get the local tx object.
   *
   * @throws ResourceException
   */
  public synchronized LocalTransaction getLocalTransaction() throws ResourceException {
    if (isClient()) {
      throw new NotSupportedException(RAUtils.appClientUseError("getLocalTranaction"));
    }
    enterMajor("getLocalTranaction");
    try {
      return getTxWrapper();
    } finally {
      exitMajor("getLocalTransaction");
    }
  }

  /**
   * Get the shared transaction wrapper object, creating it on first use.
   *
   * @throws ResourceException
   */
  TransactionWrapper getTxWrapper() throws ResourceException {
    if (m_txWrapper == null) {
      // The XA session is created here as a side effect, because getInternalXAResource goes
      // through getJMSXASession. When the provider's resource is a NoEnlistmentXAResource, a
      // wrapper is used that is never enlisted.
      if (isXA() && getInternalXAResource() instanceof NoEnlistmentXAResource) {
        try {
          m_txWrapper = new NoEnlistmentTransactionWrapper(this);
        } catch (XAException xae) {
          // The converted exception is not thrown, so a failure here leaves m_txWrapper null and
          // the null is returned.
          RAUtils.toResourceException(
              null, "NoEnlistmentXAResource." + "prepareXATransaction", xae);
        }
      } else {
        m_txWrapper = new TransactionWrapper(this);
      }
    }
    return m_txWrapper;
  }

  public synchronized PrintWriter getLogWriter() throws ResourceException {
    enterMinor("getLogWriter");
    try {
      return m_logWriter;
    } finally {
      exitMinor("getLogWriter");
    }
  }

  public synchronized ManagedConnectionMetaData getMetaData() throws ResourceException {
    enterMinor("getMetaData");
    ManagedConnectionMetaData data = null;
    exitMinor("getMetaData");
    return data;
  }

  public synchronized XAResource getXAResource() throws ResourceException {
    enterMinor("getXAResource");
    try {
      // The conversion result is not thrown, so for non-XA or client use execution goes on to
      // return the transaction wrapper.
      if (!isXA() || isClient()) {
        RAUtils.toNotSupportedException(
            this, RAErrors.getMessage("GJRA-1303", getManagedConnectionFactory()));
      }
      return getTxWrapper();
    } finally {
      exitMinor("getXAResource");
    }
  }

  /**
   * Add a connection event listener the the physical connection.
   *
   * @param el
   */
  public synchronized void addConnectionEventListener(ConnectionEventListener el) {
    enterMajor("addConnectionEventListener");
    m_connectionListener.addListener(el);
    condebug("addConnectionEventListener", this, el);
    exitMajor("addConnectionEventListener");
  }

  /**
   * Remove a connection event listener from the physical connection.
   *
   * @param el
   */
  public synchronized void removeConnectionEventListener(ConnectionEventListener el) {
    enterMajor("removeConnectionEventListener", el);
    m_connectionListener.removeListener(el);
    condebug("removeConnectionEventListener", this, el);
    exitMajor("removeConnectionEventListener");
  }

  public synchronized void setLogWriter(PrintWriter p) throws ResourceException {
    enterMajor("setLogWriter:", p);
    this.m_logWriter = p;
    exitMajor("setLogWriter");
  }

  private String getUser() {
    return m_reqinfo.getUser();
  }

  private String getPassword() {
    return m_reqinfo.getPassword();
  }

  public RALogger getLogger() {
    if (m_logger == null) {
      if (m_mcf != null) {
        m_logger = ((CommonManagedConnectionFactoryImpl) m_mcf).getLogger();
      }

      if (m_logger == null) {
        m_logger = RALogger.getDefaultLogger();
      }
    }

    return m_logger;
  }

  //
  // J2EE Extensions
  //

  /**
   * Return true if a local transaction is active (using the getLocalTransaction interface) or false
   * otherwise. Throw ResourceException if an error is encountered determining the state.
   *
   * @exception ResourceException
   */
  public boolean isInLocalTransaction() throws ResourceException {
    // Query the transaction wrapper.
    return getTxWrapper().isInLocalTransaction();
  }

  /**
   * Return true if a globlal transaction is active (XAResource start/end) or false otherwise.
   * Throw ResourceException if an error is encountered determining the state.
   *
   * @exception ResourceException
   */
  public boolean isInGlobalTransaction() throws ResourceException {
    // Query the transaction wrapper.
    return getTxWrapper().isInGlobalTransaction();
  }

  /**
   * Return true if a transaction is active or false otherwise. Throw ResourceException if an error
   * is encountered determining the state.
   *
   * @exception ResourceException
   */
  public boolean isInTransaction() throws ResourceException {
    // Query the transaction wrapper.
    return getTxWrapper().isInTransaction();
  }

  boolean isClient() {
    return ((CommonManagedConnectionFactoryImpl) m_mcf).isClient();
  }

  ////
  //// Protected J2EE Extensions
  ////

  /**
   * Associate the current managed connection to a transaction.
   *
   * @exception ResourceException
   */
  protected void associateTransaction() throws ResourceException, XAException {
    // An MC that is already inside a local or global transaction is neither enlisted again nor
    // given a new transaction.
    if (this.isInTransaction()) {
      // already in a txn
      return;
    }

    // Lazy enlistment applies only to XA connections whose request carried a
    // LazyEnlistableConnectionManager, a flag fixed at construction. A NoEnlistment wrapper is
    // never handed to the manager.
    if (isXA() && m_isConnectionManagerLazyEnlistable) {
      if (this.getTxWrapper() instanceof NoEnlistmentTransactionWrapper) {
        txdebug("encounter NoEnlistmentXAResource, don't enlist", this);
      } else {
        ((LazyEnlistableConnectionManager) m_reqinfo.getConnectionManager()).lazyEnlist(this);
        txdebug("lazyEnlist", this);
      }
    }

    // If no txn is active either here or in the local environment, start one.
    if (!(this.isInGlobalTransaction() || this.isInLocalTransaction())) {
      // This runs when enlistment did not start a global transaction and no local one is active,
      // so work on this MC still has a transaction the application controls.
      this.getTxWrapper().beginAppControlTxn();
    }
  }

  protected Session getJMSSession(JMStype sesstype, boolean transacted, int ackmode)
      throws JMSException {
    return getJMSSession(sesstype, false, transacted, ackmode); // never ask XA sess
  }

  protected Session getJMSXASession() throws JMSException {
    return getJMSSession(this, true, false, 0); // ask XA sess here
  }

  protected void closeJMSSession() throws JMSException {
    enterMajor("closeJMSSession");
    if (rpSession == null) {
      RAUtils.toJMSException(this, RAErrors.getMessage("GJRA-1304"));
    }
    try {
      this.rpSession.close();
    } finally {
      // The field is cleared even when close throws, so the next getJMSSession call creates a new
      // session.
      rpSession = null;
      exitMajor("closeJMSSession");
    }
  }

  /**
   * Return the managed connection factory for this connection.
   *
   * @return
   */
  ManagedConnectionFactory getManagedConnectionFactory() {
    return m_mcf;
  }

  /**
   * Return the resource adpater for this connection.
   *
   * @return
   */
  JMSResourceAdapter getResourceAdapter() {
    if (m_mcf != null && m_mcf instanceof CommonManagedConnectionFactoryImpl) {
      CommonManagedConnectionFactoryImpl cmcf = (CommonManagedConnectionFactoryImpl) m_mcf;
      return (JMSResourceAdapter) cmcf.getResourceAdapter();
    } else {
      return null;
    }
  }

  /**
   * This method will alert all connection listener with the event and the source resource
   * exception. The event type ranges from connection closed ( 1 ); local/begin ( 2 ); local/commit
   * ( 3 ); local/rollback ( 4 ); connection error ocurred ( 5 ).
   *
   * @param eventtype
   * @param ex
   * @param hdl
   * @throws ResourceException
   */
  protected void sendEvent(int eventtype, Exception ex, CommonConnectionWrapper hdl)
      throws ResourceException {
    // Commit and rollback on the wrapper happen before listeners are told, so listeners see a
    // local transaction that has already ended. If commit or rollback throws, listeners are not
    // notified.
    if (eventtype == ConnectionEvent.LOCAL_TRANSACTION_COMMITTED) {
      this.getTxWrapper().commit();
    } else if (eventtype == ConnectionEvent.LOCAL_TRANSACTION_ROLLEDBACK) {
      this.getTxWrapper().rollback();
    }

    condebug("sendEvent", this, new Integer(eventtype));
    m_connectionListener.sendEvent(eventtype, ex, hdl);
  }

  /**
   * Return the password credential associated with the creation of this connection.
   *
   * @return
   */
  protected PasswordCredential getPasswordCredential() {
    return m_passwordCredential;
  }

  void debug(String func, String msg) {
    if (m_logWriter != null) {
      m_logWriter.println(func + msg);
    }
    super.debug(func, msg);
  }

  /**
   * Return the resource provider connection encapsulated by this connection.
   *
   * @return
   */
  protected Connection getRPConnection() {
    return this.rpConnection;
  }

  protected boolean getUseJMX() {
    if (m_mcf != null && m_mcf instanceof CommonManagedConnectionFactoryImpl) {
      return ((CommonManagedConnectionFactoryImpl) m_mcf).getUseJMX();
    }

    return false;
  }

  void clearPending() {
    synchronized (m_connectionHandles) {
      for (Iterator i = m_connectionHandles.iterator(); i.hasNext(); ) {
        final CommonConnectionWrapper handle = (CommonConnectionWrapper) i.next();
        final SessionWrapper sw = handle.getCurrentSession();

        if (sw == null) {
          continue;
        }

        // Each session is locked on its own while the handle set is held, so its pending state is
        // cleared without racing other users of that session.
        synchronized (sw) {
          sw.clearPending();
        }
      }
    }
  }

  //
  // Internal Routines
  //

  ////
  ////  Keep track of connection handle pool.
  ////

  private void addConnectionHandle(CommonConnectionWrapper hdl) {
    synchronized (m_connectionHandles) {
      m_connectionHandles.add(hdl);
    }
  }

  void removeConnectionHandle(CommonConnectionWrapper hdl) {
    synchronized (m_connectionHandles) {
      m_connectionHandles.remove(hdl);
    }
  }

  void closeConnectionHandle(CommonConnectionWrapper hdl) {
    removeConnectionHandle(hdl);

    try {
      sendEvent(ConnectionEvent.CONNECTION_CLOSED, null, hdl);
    } // One closed
    catch (ResourceException rex) {
      warn(
          "closeConnectionHandle", "Exception sending " + "connection closed event: " + rex); // Should never happen
    }

    condebug("closeConnection", this, hdl);
  }

  private void closeConnectionHandles() {
    synchronized (m_connectionHandles) {
      // The loop runs over a copy: closing a handle leads back into closeConnectionHandle, which
      // removes it from m_connectionHandles on this thread (the lock is reentrant).
      Iterator it = ((HashSet) m_connectionHandles.clone()).iterator();
      while (it.hasNext()) {
        CommonConnectionWrapper cw = (CommonConnectionWrapper) it.next();
        try {
          if (!cw.isClosed()) {
            cw.close(); // will get removed by the event listener
          }
        } catch (JMSException jex) {
          warn(
              "closeConnectionHandles", "Exception closing " + "connection handle: " + jex); // OK here
        }
      }
      // Clearing after the loop keeps the set empty even when a handle was already closed or its
      // close failed; closing a handle may also send an event that removes it, which is why this
      // runs under the same lock as the iteration.
      m_connectionHandles.clear();
    }
  }

  private XAResource getInternalXAResource() throws ResourceException {
    return (XAResource)
        RAUtils.doJMSOp(
            "ManagedConnectionImpl.getInternalXAResource()",
            new JMSOp() {
              public Object run() throws Exception {
                return ((XASession) getJMSXASession()).getXAResource();
              }
            });
  }

  /**
   * Return the JMS Session encapsulated by this connection.
   *
   * @param sesstype
   * @param needxa
   * @param transacted
   * @param ackmode
   * @return
   * @throws JMSException
   */
  Session getJMSSession(JMStype sesstype, boolean needxa, boolean transacted, int ackmode)
      throws JMSException {
    // you don't have to synchronize here
    // because the connection has only one session
    if (rpSession == null) {
      // The MC keeps one session, and its kind is fixed by the first request. After that, needxa,
      // transacted and ackmode from later calls have no effect on the session that is reused.
      rpSession = localCreateSession(sesstype, needxa, transacted, ackmode);
    }

    // if user created a xa connection, he can still use non-xa session
    if (this.isXA() && !needxa) // asking non-xa session
    {
      // if requested session type and the MC's session type are unified,
      // or the MC is requesting the unified session, return the session.
      if (this.isUnified() || sesstype.isUnified()) {
        return ((XASession) rpSession).getSession();
      } else if (this.isQueue()) // created connection and session separately
      {
        // need to return non-xa queue session
        return ((XAQueueSession) rpSession).getQueueSession();
      } else if (this.isTopic()) {
        return ((XATopicSession) rpSession).getTopicSession();
      }
      return null;
    }

    return rpSession;
  }

  private Session localCreateSession(
      JMStype sesstype, boolean needxa, boolean transacted, int ackmode) throws JMSException {
    Session sess = null;
    Connection con = this.getRPConnection();

    debug("localCreateSession ", this, sesstype);

    // The unified check must come first, because a unified request on a queue or topic MC still
    // needs the generic createSession or createXASession. If no branch matches, sess stays null.
    if (this.isXA()) // create XA connection
    {
      // create unified session if this is unified
      if (this.isUnified() || sesstype.isUnified()) {
        sess = ((XAConnection) con).createXASession();
      } else if (this.isQueue()) // created connection
      // and session separately
      {
        sess = ((XAQueueConnection) con).createXAQueueSession();
      } else if (this.isTopic()) {
        sess = ((XATopicConnection) con).createXATopicSession();
      }
    } else // not XA
    {
      if (this.isUnified() || sesstype.isUnified()) {
        sess = con.createSession(transacted, ackmode);
      } else if (this.isQueue()) {
        sess = ((QueueConnection) con).createQueueSession(transacted, ackmode);
      } else if (this.isTopic()) {
        sess = ((TopicConnection) con).createTopicSession(transacted, ackmode);
      }
    }

    createMsg("localCreateSession", sess);

    return sess;
  }

  /**
   * This is the counterpart to sharing: it fails once the connection is shared, and otherwise
   * blocks all later sharing until cleanup resets both flags.
   */
  void disableConnectionSharing() throws JMSException {
    synchronized (sharingLock) {
      if (shared) {
        throw new JMSException("Unshareable operation performed on shared connection.");
      }
      unshareable = true;
    }
  }

  //
  // Instance Attributes
  //
  final Object sharingLock = new Object();
  boolean unshareable = false;
  boolean shared = false;

  private final Connection rpConnection;

  private final ManagedConnectionFactory m_mcf;
  private final ConnectionRequestInfoImpl m_reqinfo;
  private final PasswordCredential m_passwordCredential;

  private final boolean m_isConnectionManagerLazyEnlistable;

  private final JMSConnectionEventListener m_connectionListener;
  private final HashSet m_connectionHandles = new HashSet(); // HashSet<CommonConnectionWrapper>

  // the single resource provider session of this MC, created on demand
  private Session rpSession = null;

  private PrintWriter m_logWriter;

  // The per MC transaction wrapper
  private TransactionWrapper m_txWrapper = null;
}
