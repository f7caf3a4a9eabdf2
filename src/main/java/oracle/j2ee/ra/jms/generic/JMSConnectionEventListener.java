package oracle.j2ee.ra.jms.generic;

import java.util.ArrayList;
import java.util.Iterator;

import javax.resource.spi.ConnectionEvent;
import javax.resource.spi.ConnectionEventListener;

/**
 * Keeps the connection event listeners that the host registers with a managed connection and
 * tells them of its events, each carrying the connection handle concerned.
 */
class JMSConnectionEventListener {

  JMSConnectionEventListener(ManagedConnectionImpl mc) {
    m_mc = mc;
  }

  synchronized void addListener(ConnectionEventListener listener) {
    m_listeners.add(listener);
  }

  synchronized void removeListener(ConnectionEventListener listener) {
    m_listeners.remove(listener);
  }

  /**
   * Tells every listener of the event: 1 connection closed, 2 local transaction started, 3
   * committed, 4 rolled back, 5 connection error.
   */
  void sendEvent(int type, Exception ex, CommonConnectionWrapper handle) {
    // The exception is attached only when one is given, so closed and transaction events carry
    // none.
    ConnectionEvent event = ex == null ? new ConnectionEvent(m_mc, type)
                                       : new ConnectionEvent(m_mc, type, ex);
    // Set before dispatch, so each listener can tell which application handle the event concerns.
    event.setConnectionHandle(handle);
    ArrayList listeners;
    synchronized (this) {
      // A snapshot taken under the lock lets a listener add or remove listeners during dispatch
      // without disturbing this loop. The callbacks also run outside the lock.
      listeners = new ArrayList(m_listeners);
    }
    Iterator iter = listeners.iterator();
    while (iter.hasNext()) {
      ConnectionEventListener listener = (ConnectionEventListener) iter.next();
      switch (type) {
        case ConnectionEvent.CONNECTION_CLOSED:
          listener.connectionClosed(event);
          break;
        case ConnectionEvent.LOCAL_TRANSACTION_STARTED:
          listener.localTransactionStarted(event);
          break;
        case ConnectionEvent.LOCAL_TRANSACTION_COMMITTED:
          listener.localTransactionCommitted(event);
          break;
        case ConnectionEvent.LOCAL_TRANSACTION_ROLLEDBACK:
          listener.localTransactionRolledback(event);
          break;
        case ConnectionEvent.CONNECTION_ERROR_OCCURRED:
          listener.connectionErrorOccurred(event);
          break;
        // A type outside the five constants is built but reaches no listener.
        default:
          break;
      }
    }
  }

  private final ManagedConnectionImpl m_mc;
  private final ArrayList m_listeners = new ArrayList();
}
