/*
 * Lets applications ask for queue connections. Both create methods end in allocateConnection with
 * type code 2, and the no-argument form passes null user and password.
 */
package oracle.j2ee.ra.jms.generic;

import javax.jms.JMSException;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.resource.spi.ConnectionManager;

/**
 * Queue connection factory handed to applications.
 */
public class QueueConnectionFactoryWrapper extends ConnectionFactoryWrapper
    implements QueueConnectionFactory {

  QueueConnectionFactoryWrapper(CommonManagedConnectionFactoryImpl cmcf, ConnectionManager cm) {
    super(cmcf, cm);
  }

  public QueueConnection createQueueConnection() throws JMSException {
    return createQueueConnection(null, null);
  }

  public QueueConnection createQueueConnection(String user, String password) throws JMSException {
    // The cast holds only if allocateConnection returns a QueueConnection for the queue type; any
    // other result throws ClassCastException.
    return (QueueConnection) allocateConnection(JMStype.QUEUE, user, password);
  }
}
