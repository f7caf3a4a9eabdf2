/*
 * Gives a transaction manager an XAResource that exists before any application connection does.
 * The first call to any XAResource method opens an XA connection from the factory, makes one XA
 * session and keeps its resource, and each later call reuses that resource. cleanup closes the
 * connection and forgets the resource, so the next call opens a new one. Opening and closing are
 * synchronized on the wrapper.
 */
package oracle.j2ee.ra.jms.generic;

import javax.jms.JMSException;
import javax.jms.XAConnection;
import javax.jms.XAConnectionFactory;
import javax.transaction.xa.XAException;
import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

/**
 * The XAResource handed to the transaction manager for recovery: the XAResource of an XA session
 * on a connection opened from the factory when first used, and kept until cleanup().
 */
class RecoveryWrapper implements XAResource {

  RecoveryWrapper(XAConnectionFactory factory) {
    m_factory = factory;
  }

  /**
   * Closes the cached recovery connection.
   */
  synchronized void cleanup() {
    if (m_connection != null) {
      try {
        m_connection.close();
      } catch (JMSException ex) {
        RAUtils.warn("RecoveryWrapper: closing the recovery connection failed: " + ex);
      }
    }
    // Cleared even when close failed, so a broken connection is not reused.
    m_connection = null;
    m_resource = null;
  }

  private synchronized XAResource resource() throws XAException {
    if (m_resource == null) {
      try {
        m_connection = m_factory.createXAConnection();
        m_resource = m_connection.createXASession().getXAResource();
      } catch (JMSException ex) {
        // Clears any connection that was opened before the session step failed.
        cleanup();
        // The JMS failure goes to RAUtils.toXAException with code XAER_RMFAIL and the original
        // exception.
        RAUtils.toXAException(null, RAErrors.getMessage("GJRA-1003", ex.toString()),
                              XAException.XAER_RMFAIL, ex);
      }
    }
    return m_resource;
  }

  public void commit(Xid xid, boolean onePhase) throws XAException {
    resource().commit(xid, onePhase);
  }

  public void end(Xid xid, int flags) throws XAException {
    resource().end(xid, flags);
  }

  public void forget(Xid xid) throws XAException {
    resource().forget(xid);
  }

  public int getTransactionTimeout() throws XAException {
    return resource().getTransactionTimeout();
  }

  public boolean isSameRM(XAResource xares) throws XAException {
    // Another RecoveryWrapper is replaced by its own provider resource, opening its connection if
    // needed, so the provider compares resources it knows.
    return resource().isSameRM(xares instanceof RecoveryWrapper
                               ? ((RecoveryWrapper) xares).resource() : xares);
  }

  public int prepare(Xid xid) throws XAException {
    return resource().prepare(xid);
  }

  public Xid[] recover(int flag) throws XAException {
    return resource().recover(flag);
  }

  public void rollback(Xid xid) throws XAException {
    resource().rollback(xid);
  }

  public boolean setTransactionTimeout(int seconds) throws XAException {
    return resource().setTransactionTimeout(seconds);
  }

  public void start(Xid xid, int flags) throws XAException {
    resource().start(xid, flags);
  }

  private final XAConnectionFactory m_factory;
  private XAConnection m_connection;
  private XAResource m_resource;
}
