/*
 * For each request, creates a new managed connection and registers a listener that destroys it
 * when its handle closes or reports an error. It then returns a handle from that connection, so
 * nothing is pooled or reused.
 */
package oracle.j2ee.ra.jms.generic;

import java.io.Serializable;

import javax.resource.ResourceException;
import javax.resource.spi.ConnectionEvent;
import javax.resource.spi.ConnectionEventListener;
import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.ManagedConnection;
import javax.resource.spi.ManagedConnectionFactory;

/**
 * The adapter's own connection manager, for use without an application server's pool: each
 * request gets a new managed connection, destroyed when its handle is closed or reports an error.
 */
public class ConnectionManagerImpl implements ConnectionManager, Serializable {

  public Object allocateConnection(ManagedConnectionFactory mcf, ConnectionRequestInfo cxreqinfo)
      throws ResourceException {
    // The subject is null, so credentials come only from the request info.
    ManagedConnection mc = mcf.createManagedConnection(null, cxreqinfo);
    // The listener is registered before any handle exists, so no close or error event can be
    // missed.
    mc.addConnectionEventListener(new ConnectionEventListener() {
      public void connectionClosed(ConnectionEvent event) {
        destroy(event);
      }

      public void connectionErrorOccurred(ConnectionEvent event) {
        destroy(event);
      }

      public void localTransactionStarted(ConnectionEvent event) {
      }

      public void localTransactionCommitted(ConnectionEvent event) {
      }

      public void localTransactionRolledback(ConnectionEvent event) {
      }
    });
    return mc.getConnection(null, cxreqinfo);
  }

  private static void destroy(ConnectionEvent event) {
    try {
      ((ManagedConnection) event.getSource()).destroy();
    } catch (ResourceException ex) {
      RAUtils.warn("ConnectionManagerImpl: destroying the managed connection failed: " + ex);
    }
  }
}
