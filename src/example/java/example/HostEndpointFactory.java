/*
 * Creates message endpoints for the adapter and counts those it has taken and not released; each
 * endpoint passes messages to the one shared listener. For transacted delivery, beforeDelivery
 * begins a transaction on the application server's transaction manager and enlists the endpoint's
 * XAResource when there is one. onMessage records whether the listener threw, and afterDelivery
 * commits or rolls back. The three calls run in that order for each message, on one thread, since
 * the transaction is bound to the calling thread.
 */
package example;

import java.lang.reflect.Method;

import javax.jms.Message;
import javax.jms.MessageListener;
import javax.resource.ResourceException;
import javax.resource.spi.ApplicationServerInternalException;
import javax.resource.spi.UnavailableException;
import javax.resource.spi.endpoint.MessageEndpoint;
import javax.resource.spi.endpoint.MessageEndpointFactory;
import javax.transaction.TransactionManager;
import javax.transaction.xa.XAResource;

import com.evermind.server.ApplicationServer;

import oracle.j2ee.connector.MessageEndpointFactoryAdminDetail;

/**
 * The host's side of a message-driven bean: each endpoint hands the messages to the application's
 * listener. When delivery is transacted, each delivery runs in a transaction of the host's
 * transaction manager with the adapter's XAResource enlisted; it commits, or rolls back when
 * onMessage threw.
 */
public class HostEndpointFactory implements MessageEndpointFactory, MessageEndpointFactoryAdminDetail {

  private final String m_name;
  private final boolean m_transacted;
  private final MessageListener m_listener;
  /**
   * Guarded by the factory's monitor: createEndpoint increments it and release decrements it.
   */
  private int m_inUse;

  public HostEndpointFactory(String name, boolean transacted, MessageListener listener) {
    m_name = name;
    m_transacted = transacted;
    m_listener = listener;
  }

  public synchronized MessageEndpoint createEndpoint(XAResource xaResource)
      throws UnavailableException {
    m_inUse++;
    return new Endpoint(xaResource);
  }

  /**
   * The endpoints the adapter has taken and not yet released.
   */
  public synchronized int endpointsInUse() {
    return m_inUse;
  }

  public boolean isDeliveryTransacted(Method method) {
    // Gives the same answer for every method.
    return m_transacted;
  }

  public String getEndpointName() {
    return m_name;
  }

  private class Endpoint implements MessageEndpoint, MessageListener {

    private final XAResource m_xaResource;
    /**
     * Reset for each delivery in beforeDelivery, so a failed message does not roll back the next
     * one.
     */
    private boolean m_failed;

    Endpoint(XAResource xaResource) {
      m_xaResource = xaResource;
    }

    public void beforeDelivery(Method method) throws ResourceException {
      m_failed = false;
      if (!m_transacted) {
        return;
      }
      try {
        TransactionManager tm = ApplicationServer.getInstance().getTransactionManager();
        tm.begin();
        // With no XAResource the transaction is still begun and completed, but the adapter's
        // session takes no part in it.
        if (m_xaResource != null) {
          tm.getTransaction().enlistResource(m_xaResource);
        }
      } catch (Exception ex) {
        throw new ApplicationServerInternalException("beginning the delivery's transaction", ex);
      }
    }

    public void onMessage(Message message) {
      try {
        m_listener.onMessage(message);
      } catch (RuntimeException ex) {
        m_failed = true;
        // Rethrown so the adapter also sees the failure.
        throw ex;
      }
    }

    public void afterDelivery() throws ResourceException {
      if (!m_transacted) {
        return;
      }
      TransactionManager tm = ApplicationServer.getInstance().getTransactionManager();
      try {
        if (m_failed) {
          tm.rollback();
        } else {
          tm.commit();
        }
      } catch (Exception ex) {
        throw new ApplicationServerInternalException("completing the delivery's transaction", ex);
      }
    }

    public void release() {
      // Locks the factory, the same monitor that createEndpoint's synchronized modifier uses.
      synchronized (HostEndpointFactory.this) {
        m_inUse--;
      }
    }
  }
}
