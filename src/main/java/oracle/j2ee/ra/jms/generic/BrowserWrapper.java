/*
 * Wraps a provider queue browser for a session wrapper. Each call locks the session, checks that
 * the browser is open, and forwards to the provider. getEnumeration wraps each listed message as
 * it is taken, and a repeated close is a no-op. dissociate closes the browser when its session is
 * left.
 */
package oracle.j2ee.ra.jms.generic;

import java.util.Enumeration;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Queue;
import javax.jms.QueueBrowser;
import javax.resource.ResourceException;

/**
 * Wraps a queue browser created by the session on the provider; the messages it lists are
 * wrapped.
 */
final class BrowserWrapper extends SessionChild implements QueueBrowser {

  private final QueueBrowser rpBrowser;
  private final AdminObjectQueueImpl raQueue;

  BrowserWrapper(SessionWrapper raSession, AdminObjectQueueImpl raQueue, QueueBrowser rpBrowser)
      throws JMSException {
    super(raSession);
    this.raQueue = raQueue;
    this.rpBrowser = rpBrowser;
  }

  public Queue getQueue() throws JMSException {
    synchronized (raSession) {
      checkOpen("getQueue");
      return raQueue;
    }
  }

  public String getMessageSelector() throws JMSException {
    synchronized (raSession) {
      checkOpen("getMessageSelector");
      return rpBrowser.getMessageSelector();
    }
  }

  public Enumeration getEnumeration() throws JMSException {
    final Enumeration rpEnum;
    synchronized (raSession) {
      checkOpen("getEnumeration");
      rpEnum = rpBrowser.getEnumeration();
    }
    // Messages are wrapped lazily, one for each nextElement call, outside the session lock.
    return new Enumeration() {
      public boolean hasMoreElements() {
        return rpEnum.hasMoreElements();
      }

      public Object nextElement() {
        return RAUtils.wrapMessage((Message) rpEnum.nextElement());
      }
    };
  }

  public void close() throws JMSException {
    // exitMajor runs in finally, so it runs even when the provider's close throws.
    enterMajor("close");
    try {
      synchronized (raSession) {
        // The closed flag stops a second close, such as dissociate after an explicit close, from
        // closing the provider browser again.
        if (!closed) {
          closed = true;
          rpBrowser.close();
        }
      }
    } finally {
      exitMajor("close");
    }
  }

  /**
   * The provider browser belongs to the session being left, so the browser ends with it.
   */
  void dissociate() throws ResourceException {
    try {
      close();
    } catch (JMSException ex) {
      // Handed to throwing because dissociate can only declare ResourceException.
      throwing("dissociate", ex);
    }
  }
}
