package oracle.j2ee.ra.jms.generic;

import java.rmi.dgc.VMID;

import javax.jms.Session;
import javax.jms.XASession;
import javax.resource.ResourceException;
import javax.resource.spi.LocalTransaction;
import javax.transaction.xa.XAException;
import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

/**
 * A wrapper for XAResource and LocalTransaction.
 */
public class TransactionWrapper extends raObject implements XAResource, LocalTransaction, TxState
  {
    /**
     * Construct for ManagedConnection's XA and LT delegates.
     */
    protected TransactionWrapper(ManagedConnectionImpl mc)
      {
        m_mc = mc;
        m_res = null;
      }

    /**
     * Construct around an existing XA delegate.
     */
    protected TransactionWrapper(XAResource res)
      {
        m_mc = null;
        m_res = res;
      }

    //=============================================== javax.transaction.xa.XAResource

    /**
     * Commit the transaction.
     * @see javax.transaction.xa.XAResource#commit
     */
    public synchronized void commit(Xid xid, boolean onephase)
        throws XAException
      {
        // Commit of the XA branch leaves m_currXid untouched; only end() or cleanup() resets it,
        // so a commit without a preceding end keeps start() rejecting new branches.
        txdebug("XA commit", xid.toString() + onephase);

        getResource().commit(xid, onephase);
        // Pending state on the managed connection is cleared only after the delegate commit
        // returns; if commit throws, the pending state stays.
        clearPending();
      }

    /**
     * End the transaction.
     * @see javax.transaction.xa.XAResource#end
     */
    public synchronized void end(Xid xid, int flags)
        throws XAException
      {
        txdebug("end", xid.toString(), new Integer(flags));

        getResource().end(xid, flags);
        // Clearing the current Xid here is what lets a later start() or begin() proceed, since
        // both refuse while a Xid is recorded.
        m_currXid = null;
      }

    /**
     * @see javax.transaction.xa.XAResource#forget
     */
    public synchronized void forget(Xid xid)
        throws XAException
      {
        txdebug("forget", xid.toString());
        getResource().forget(xid);
      }

    /**
     * @see javax.transaction.xa.XAResource#getTransactionTimeout
     */
    public synchronized int getTransactionTimeout()
        throws XAException
      {
        txdebug("getTransactionTimeout");

        return getResource().getTransactionTimeout();
      }

    /**
     * @see javax.transaction.xa.XAResource#isSameRM
     */
    public synchronized boolean isSameRM(XAResource res)
        throws XAException
      {
        txdebug("isSameRM", res);

        if (res instanceof TransactionWrapper)
          {
            // Unwraps the other wrapper so the comparison runs between the two underlying
            // XAResources rather than against this wrapper.
            return getResource().isSameRM(((TransactionWrapper) res).getResource());
          }
        else
          {
            return getResource().isSameRM(res);
          }
      }

    /**
     * @see javax.transaction.xa.XAResource#prepare
     */
    public synchronized int prepare(Xid xid)
        throws XAException
      {
        txdebug("prepare", xid.toString());
        return getResource().prepare(xid);
      }

    /**
     * @see javax.transaction.xa.XAResource#recover
     */
    public synchronized Xid[] recover(int flags)
        throws XAException
      {
        txdebug("recover", new Integer(flags));

        return getResource().recover(flags);
      }

    /**
     * @see javax.transaction.xa.XAResource#rollback
     */
    public synchronized void rollback(Xid xid)
        throws XAException
      {
        txdebug("rollback", xid.toString());

        getResource().rollback(xid);
        // Runs only when the delegate rollback succeeds; a thrown XAException skips it.
        clearPending();
      }

    /**
     * @see javax.transaction.xa.XAResource#setTransactionTimeout
     */
    public synchronized boolean setTransactionTimeout(int to)
        throws XAException
      {
        txdebug("setTransactionTimeout", new Integer(to));

        return getResource().setTransactionTimeout(to);
      }

    /**
     * @see javax.transaction.xa.XAResource#start
     */
    public synchronized void start(Xid xid, int flags)
        throws XAException
      {
        txdebug("start", xid.toString(), new Integer(flags), m_currXid != null ? m_currXid.toString() : "null");

        // A global branch may not start while a local transaction is open on the same wrapper;
        // this raises XAER_PROTO before the delegate is touched.
        if (m_inLocalTx.test())
          {
            // shouldn't be in local TX
            RAUtils.toXAException(this, RAErrors.getMessage("GJRA-1500", getLocalTxid()), XAException.XAER_PROTO);
          }

        // Only one global branch at a time; a second start without an end is rejected rather than
        // passed to the delegate.
        if (m_currXid != null) // Already in a transaction
          {
            RAUtils.toXAException(this, RAErrors.getMessage("GJRA-1501", m_currXid), XAException.XAER_PROTO);
          }

        getResource().start(xid, flags);
        // Recorded only after the delegate start succeeds, so a failed start leaves the wrapper
        // outside any transaction.
        m_currXid = xid;
      }

    //=============================================== javax.resource.spi.LocalTransaction

    public synchronized void begin()
        throws ResourceException
      {
        txdebug("LocalTransaction.begin");

        // Refuses begin while either a local or a global transaction is active; the message
        // carries the Xid if global, else the local id.
        if (isInTransaction()) // Already in a transaction
          {
            RAUtils.toLocalTransactionException(this, RAErrors.getMessage("GJRA-1501", getTxID()));
          }

        m_inLocalTx.set(true);
        // Each begin gets a new sequence number, used only in log and error text through
        // getLocalTxid(), e.g. "<id>[3]" on the third begin.
        ++m_localTxid;
        txdebug("LocalTransaction.begin", getLocalTxid());
      }

    public synchronized void commit()
        throws ResourceException
      {
        txdebug("LocalTransaction.commit", "ENTER", getLocalTxid());

        RAUtils.doJMSOp("JMS session commit", new JMSOp()
            {
              public Object run() throws Exception
                {
                  getSession().commit();
                  return null;
                }
            });
        
        // Local flag is dropped and pending state cleared only after the session commit returns;
        // if it throws, the wrapper still reports a local transaction.
        cleanupLocal();
        clearPending();

        txdebug("LocalTransaction.commit", "EXIT");
      }

    public synchronized void rollback()
        throws ResourceException
      {
        txdebug("LocalTransaction.rollback", "ENTER", getLocalTxid());

        RAUtils.doJMSOp("JMS session rollback", new JMSOp()
            {
              public Object run() throws Exception
                {
                  getSession().rollback();
                  return null;
                }
            });
        
        // Same ordering as commit(): a failed session rollback leaves the local flag set.
        cleanupLocal();
        clearPending();

        txdebug("LocalTransaction.rollback", "EXIT");
      }

    //=============================================== Other methods

    public boolean isInLocalTransaction()
      {
        return m_inLocalTx.test();
      }

    public boolean isInGlobalTransaction()
      {
        return m_currXid != null;
      }

    public boolean isInTransaction()
      {
        return isInLocalTransaction() || isInGlobalTransaction();
      }

    /**
     * Begin transaction on behalf of appcontrolled local transaction.
     * If not XA, use a local transaction, else simulate.
     */
    void beginAppControlTxn()
        throws ResourceException, XAException
      {
        txdebug("beginLocal");

        // Needs the managed-connection constructor; m_mc is null for a wrapper built around a bare
        // XAResource.
        if (m_mc.isXA())
          {
            // An XA connection has no usable local transaction, so a private Xid is started on the
            // XAResource instead.
            simulateBegin();
          }
        else
          {
            begin();
          }
      }

    /**
     * Post-transaction cleanup
     */
    void cleanup()
      {
        m_currXid = null;
      }

    /**
     * Post-localtransaction cleanup
     */
    void cleanupLocal()
      {
        m_inLocalTx.set(false);
      }

    /**
     * Simulate an XA Transaction - to be used in appcontrolled local
     * transaction using XAResources.
     * @throws XAException
     */
    void simulateBegin()
        throws XAException
      {
        try
          {
            // m_currXid is set before start, so if start throws the wrapper still looks as if in a
            // global transaction until cleanup().
            m_currXid = new LocalXid();
            getResource().start(m_currXid, TMNOFLAGS);
          }
        finally
          {
            // Set in finally, so the simulated flag is true even when the delegate start fails;
            // simulateEnd() must still be run to reset it.
            m_inSimulatedTxn = true;
          }
      }

    /**
     * End and one-phase commit the simulated XA transaction.
     * @throws XAException
     */
    void simulateEnd()
        throws XAException
      {
        try
          {

            // Ends and one-phase commits the private Xid; the branch is over either way, so
            // m_currXid is cleared and the next send or receive begins a new one.
            getResource().end(m_currXid, TMSUCCESS);
            getResource().commit(m_currXid, true);
          }
        finally
          {
            m_currXid = null;
            m_inSimulatedTxn = false;
          }
      }

    /**
     * Determine if an appcontrolled local transaction is being simulated for
     * XAResources.
     * 
     * @return true if a transaction is being simulated, false otherwise.
     * @see #simulateBegin()
     */
    boolean isSimulatingTxn()
      {
        return m_inSimulatedTxn;
      }

    /**
     * Acquire a JMS Session.
     * 
     * @return the JMS Session
     * @throws ResourceException
     */
    private Session getSession()
        throws ResourceException
      {
        // Sessions come only from the managed connection; a wrapper built around a bare XAResource
        // fails here.
        RAUtils.assertNotNull(m_mc, "javax.resource.ManagedConnection");

        Session sess = (Session) RAUtils.doJMSOp("TxWrapper.getSession()", new JMSOp()
            {
              public Object run() throws Exception
                {
                  return m_mc.getJMSXASession();
                }
            });

        RAUtils.assertNotNull(sess, "javax.jms.Session");
        return sess;
      }

    /**
     * Returns the appropriate transaction ID (either JTA Xid or {@link #getLocalTxid()}).
     * @return appropriate transaction ID
     */
    private Object getTxID()
      {
        if (isInGlobalTransaction())
          {
            return m_currXid;
          }
        else
          {
            return getLocalTxid();
          }
      }

    /**
     * Acquire an XAResource.
     *  
     * @return an XAResource or null
     * @throws XAException on failure
     */
    XAResource getResource()
        throws XAException
      {
        if (m_res != null)
          {
            return m_res;
          }
        else
          {
            Session sess = null;
            try
              {
                sess = getSession();
                // Throws ClassCastException if the session is not an XASession; the catch turns
                // that, like any failure, into an XAException with XAER_PROTO.
                return ((XASession) sess).getXAResource();
              }
            catch (Exception ex)
              {
                RAUtils.toXAException(this, RAErrors.getMessage("GJRA-1502", sess), XAException.XAER_PROTO, ex);
                // Reached only if toXAException returns instead of throwing; callers then get
                // null.
                return null;
              }
          }
      }

    String getLocalTxid()
      {
        return getID() + "[" + m_localTxid + "]";
      }

    /**
     * Clear pending state on the managed connection, if any.
     */
    private void clearPending()
      {
        if (m_mc != null)
          {
            m_mc.clearPending();
          }
      }

    /**
     * Implementation of Xid only used in appcontrolled local transactions using
     * XAResources.  Each instance needs to be unique.
     */
    private static class LocalXid implements Xid
      {
        /**
         * Shared by all wrappers in the JVM; incremented under the class lock so two instances
         * never get the same counter value.
         */
        static long localTxid = 0;
        /**
         * One zero byte shared by every LocalXid; uniqueness rests entirely on the global
         * transaction id.
         */
        static byte[] branchQualifier = new byte[1];
        static byte[] xidPrefix;

        // Create a unique Xid prefix
        static
          {
            // The VMID text plus the load time make the prefix differ between JVMs and between
            // class loads; chars are cast to single bytes. The VMID text (at most 44 chars) with
            // the two 8-byte longs stays within Xid.MAXGTRIDSIZE (64).
            String s = new VMID().toString();
            xidPrefix = new byte[s.length() + 8];
            for (int i = 0; i < s.length(); i++)
              {
                xidPrefix[i] = (byte) s.charAt(i);
              }
            // Eight trailing bytes hold the load time in milliseconds, low byte first.
            writeLong(xidPrefix, s.length(), System.currentTimeMillis());
          }

        final byte[] globalTransactionId;

        LocalXid()
          {
            long id;
            synchronized (LocalXid.class)
              {
                id = localTxid++;
              }
            // Global id is prefix followed by the 8-byte counter, so its length is the prefix
            // length plus 8.
            globalTransactionId = new byte[xidPrefix.length + 8];
            System.arraycopy(xidPrefix, 0, globalTransactionId, 0, xidPrefix.length);
            writeLong(globalTransactionId, xidPrefix.length, id);
          }

        public byte[] getBranchQualifier()
          {
            return branchQualifier;
          }

        public int getFormatId()
          {
            return 0;
          }

        public byte[] getGlobalTransactionId()
          {
            return globalTransactionId;
          }

        /**
         * Writes value little-endian into b[offset..offset+7]; 258 gives 02 01 00 00 00 00 00 00.
         */
        private static void writeLong(byte[] b, int offset, long value)
          {
            for (int i = 0; i < 8; i++)
              {
                b[offset + i] = (byte) value;
                value >>= 8;
              }
          }
      }

    //=============================================== Data members
    final private ManagedConnectionImpl m_mc;
    final private XAResource m_res;
    private Tset m_inLocalTx = new Tset(false);
    volatile boolean m_inSimulatedTxn = false;
    private long m_localTxid = 0;
    private Xid m_currXid = null;
  }
