/*
 * Hands out XA queue connections. All four create methods end in the same allocateConnection call
 * with the queue type, so a plain queue connection requested from this factory is also an XA
 * connection.
 */
package oracle.j2ee.ra.jms.generic;

import javax.jms.JMSException;
import javax.jms.QueueConnection;
import javax.jms.XAQueueConnection;
import javax.jms.XAQueueConnectionFactory;
import javax.resource.spi.ConnectionManager;

/**
 * XA queue connection factory handed to applications.
 */
public class XAQueueConnectionFactoryWrapper extends XAConnectionFactoryWrapper
    implements XAQueueConnectionFactory {

  XAQueueConnectionFactoryWrapper(CommonManagedConnectionFactoryImpl cmcf, ConnectionManager cm) {
    super(cmcf, cm);
  }

  public QueueConnection createQueueConnection() throws JMSException {
    // Returns an XA queue connection even for the plain request, with a null user and password.
    return createXAQueueConnection(null, null);
  }

  public QueueConnection createQueueConnection(String user, String password) throws JMSException {
    return createXAQueueConnection(user, password);
  }

  public XAQueueConnection createXAQueueConnection() throws JMSException {
    return createXAQueueConnection(null, null);
  }

  public XAQueueConnection createXAQueueConnection(String user, String password)
      throws JMSException {
    // Uses JMStype.QUEUE, where the superclass uses UNIFIED, so the returned handle must implement
    // XAQueueConnection or the cast throws ClassCastException.
    return (XAQueueConnection) allocateConnection(JMStype.QUEUE, user, password);
  }
}
