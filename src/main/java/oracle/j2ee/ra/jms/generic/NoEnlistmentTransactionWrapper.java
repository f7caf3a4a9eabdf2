/*
 * Wraps a NoEnlistmentXAResource so it can stand in for a transaction wrapper without ever taking
 * part in the XA protocol: each of the ten XA methods below throws XAException as soon as it is
 * called. The constructors pass the connection or resource to the superclass, which supplies the
 * resource through getResource(). They then register listeners on it: first the resource itself,
 * when it also implements DataSourceConnectionEventListener, and then this wrapper. cleanup()
 * removes both again. isInGlobalTransaction() asks a JNDI-bound TransactionManager directly,
 * caching it for all instances through a weak reference guarded by a static lock.
 */
package oracle.j2ee.ra.jms.generic;

import java.lang.ref.WeakReference;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.transaction.SystemException;
import javax.transaction.TransactionManager;
import javax.transaction.xa.XAException;
import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

import oracle.j2ee.ra.jms.generic.api.NoEnlistmentXAResource;
import oracle.oc4j.sql.DataSourceConnectionEventListener;
import oracle.oc4j.sql.DataSourceConnectionLocalTxEvent;
import oracle.oc4j.sql.DataSourceConnectionXAResourceEvent;

public class NoEnlistmentTransactionWrapper extends TransactionWrapper
        implements DataSourceConnectionEventListener {

    /**
     * A resource that is not a NoEnlistmentXAResource makes doRegister() fail with
     * ClassCastException, so construction fails before any listener is registered.
     */
    public NoEnlistmentTransactionWrapper(ManagedConnectionImpl mc)
    throws XAException {
        super(mc);
        doRegister();
    }

    public NoEnlistmentTransactionWrapper(XAResource res)
    throws XAException {
        super(res);
        doRegister();
    }

    private NoEnlistmentXAResource getNoEnlistmentXAResource()
    throws XAException {
        // The cast lets null through unchanged, which is why both doRegister() and doUnRegister()
        // test for null.
        return (NoEnlistmentXAResource) getResource();
    }

    private void doRegister()
    throws XAException {
        NoEnlistmentXAResource res = getNoEnlistmentXAResource();
        // Extra safety: nothing to register when there is no resource.
        if (res != null) {
            // The resource is registered as its own listener before the wrapper, so it sits ahead
            // of the wrapper in registration order.
            if (res instanceof DataSourceConnectionEventListener) {
                res.registerDataSourceConnectionListener(
                        (DataSourceConnectionEventListener)res);
            }
            // The callbacks below are all empty, so this registration only places the wrapper in
            // the resource's listener list until cleanup() removes it.
            res.registerDataSourceConnectionListener(this);
        }
    }

    /**
     * Undoes doRegister(). Both listeners are unregistered even if one
     * of the calls fails; the last failure is rethrown afterwards.
     */
    private void doUnRegister()
    throws XAException {

        // Holds only the most recent failure: if both unregister calls throw, the first exception
        // is replaced at the second catch and lost.
        XAException xae = null;
        NoEnlistmentXAResource res = getNoEnlistmentXAResource();
        // doRegister() only registered listeners for a non-null resource.
        if (res != null) {
            if (res instanceof DataSourceConnectionEventListener) {
                try {
                    res.unregisterDataSourceConnectionListener(
                            (DataSourceConnectionEventListener)res);
                } catch (XAException e) {
                    xae = e;
                }
            }
            try {
                res.unregisterDataSourceConnectionListener(this);
            } catch (XAException e) {
                // Overwrites any failure from the first unregister call, so the caller sees the
                // later exception.
                xae = e;
            }
        }
        if (xae != null) {
            throw xae;
        }
    }

    /**
     * Package-private toggles of the inherited m_inSimulatedTxn flag; they only set or clear it
     * and do no transaction work.
     */
    void simulateBegin() {
        m_inSimulatedTxn = true;
    }

    void simulateEnd() {
        m_inSimulatedTxn = false;
    }

    public void commit(Xid xid, boolean onePhase)
    throws XAException {
        // Unconditional, so any caller that drives this wrapper as an XAResource fails on its
        // first call, whatever the xid or flags.
        throw new XAException(
                "This method should not be called for NoEnlistmentXAResource");
    }

    public void end(Xid xid, int flags)
    throws XAException {
        throw new XAException(
                "This method should not be called for NoEnlistmentXAResource");
    }

    public void forget(Xid xid)
    throws XAException {
        throw new XAException(
                "This method should not be called for NoEnlistmentXAResource");
    }

    public int getTransactionTimeout()
    throws XAException {
        throw new XAException(
                "This method should not be called for NoEnlistmentXAResource");
    }

    public boolean isSameRM(XAResource xares)
    throws XAException {
        throw new XAException(
                "This method should not be called for NoEnlistmentXAResource");
    }

    public int prepare(Xid xid)
    throws XAException {
        throw new XAException(
                "This method should not be called for NoEnlistmentXAResource");
    }

    public Xid[] recover(int flag)
    throws XAException {
        throw new XAException(
                "This method should not be called for NoEnlistmentXAResource");
    }

    public void rollback(Xid xid)
    throws XAException {
        throw new XAException(
                "This method should not be called for NoEnlistmentXAResource");
    }

    public boolean setTransactionTimeout(int seconds)
    throws XAException {
        throw new XAException(
                "This method should not be called for NoEnlistmentXAResource");
    }

    public void start(Xid xid, int flags)
    throws XAException {
        throw new XAException(
                "This method should not be called for NoEnlistmentXAResource");
    }

	/**
	 * Every listener callback ignores its event, so the wrapper reacts to no local-transaction or
	 * XA notification from the resource.
	 */
	public void localTransactionStarted(
		DataSourceConnectionLocalTxEvent connectionevent) { }

	public void localTransactionCommitted(
		DataSourceConnectionLocalTxEvent connectionevent) { }

	public void localTransactionRolledback(
		DataSourceConnectionLocalTxEvent connectionevent) { }

	public void xaResourceStartOccurred(
		DataSourceConnectionXAResourceEvent connectionevent) { }

	public void xaResourceEndOccurred(
		DataSourceConnectionXAResourceEvent connectionevent) { }
	
	public void xaResourceCommitOccurred(
		DataSourceConnectionXAResourceEvent connectionevent) { }
	
	public void xaResourceRollbackOccurred(
		DataSourceConnectionXAResourceEvent connectionevent) { }

    /**
     * Shared by all instances: the lock guards tmRef, and the weak reference lets the cached
     * manager or failure marker be collected, after which the next call looks it up again.
     */
    private static final Object tmRefLock = new Object();
    private static WeakReference tmRef;

    /* overrides TransactionWrapper.isInGlobalTransaction() */
    public boolean isInGlobalTransaction() {

        // Invoke javax.transaction.TransactionManager.getTransaction()
        // directly to check if global transaction is active

        Object tm = null;
        // Checking and refilling the cache under one lock means concurrent callers run at most one
        // JNDI lookup at a time and never see a half-written tmRef.
        synchronized (tmRefLock) {
            if (tmRef != null) tm = tmRef.get();

            if (tm == null) {
                try {
                    InitialContext ctx = new InitialContext();
                    tm = ctx.lookup("java:comp/pm/TransactionManager");
                }
                catch (NamingException ne) {
                    // if the naming lookup fails, then just cache in
                    // a bogus object that indicates non-availability.
                    tm = new Boolean(false);
                }
                // A failed lookup is cached too, as a Boolean of its own (not the shared constant,
                // which is never collected), so repeated calls do not retry until that object is
                // collected.
                tmRef = new WeakReference(tm);
            }
        }

        // A cached failure marker, or anything else bound at that name that is not a
        // TransactionManager, counts as no global transaction.
        if (! (tm instanceof TransactionManager) ) {
            return false;
        }

        boolean result;

        try {
            // TransactionManager.getTransaction() returns the transaction bound to the calling
            // thread, so the result is per thread even though the manager is shared.
            result = (((TransactionManager)tm).getTransaction() != null);
        }
        catch (SystemException ex) {
            // A SystemException is logged and treated as no active transaction, so this method
            // never throws.
            result = false;
            txdebug("isInGlobalTransaction", "Warning: TransactionManager.getTransaction threw exception", ex);
            // ignore
        }

        return result;
    }

    /* overrides TransactionWrapper.cleanup() */
    protected void cleanup() {
        // Catching Throwable means cleanup() never propagates a failure from unregistering, so the
        // superclass's cleanup path always completes.
        try {
            doUnRegister();
        } catch (Throwable t) {
            ; // Ignore
        }
    }
}
