/*
 * A unified-domain connection factory: both createConnection methods ask the base class for a
 * JMStype.UNIFIED connection and cast the handle to Connection. The no-argument form passes null
 * for user and password.
 */
package oracle.j2ee.ra.jms.generic;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.JMSException;
import javax.resource.spi.ConnectionManager;

/**
 * Connection factory of the unified domain handed to applications.
 */
public class ConnectionFactoryWrapper extends CommonFactoryWrapper implements ConnectionFactory {

  ConnectionFactoryWrapper(CommonManagedConnectionFactoryImpl cmcf, ConnectionManager cm) {
    super(cmcf, cm);
  }

  public Connection createConnection() throws JMSException {
    return createConnection(null, null);
  }

  public Connection createConnection(String user, String password) throws JMSException {
    return (Connection) allocateConnection(JMStype.UNIFIED, user, password);
  }
}
