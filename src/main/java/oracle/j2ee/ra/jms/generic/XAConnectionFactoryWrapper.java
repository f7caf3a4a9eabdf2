package oracle.j2ee.ra.jms.generic;

import javax.jms.JMSException;
import javax.jms.XAConnection;
import javax.jms.XAConnectionFactory;
import javax.resource.spi.ConnectionManager;

/**
 * XA connection factory of the unified domain handed to applications; all its connections are XA
 * connections.
 */
public class XAConnectionFactoryWrapper extends ConnectionFactoryWrapper
    implements XAConnectionFactory {

  XAConnectionFactoryWrapper(CommonManagedConnectionFactoryImpl cmcf, ConnectionManager cm) {
    super(cmcf, cm);
  }

  public XAConnection createXAConnection() throws JMSException {
    return createXAConnection(null, null);
  }

  public XAConnection createXAConnection(String user, String password) throws JMSException {
    // JMStype.UNIFIED gives a handle of the unified domain. The cast holds only if that handle is
    // an XAConnection.
    return (XAConnection) allocateConnection(JMStype.UNIFIED, user, password);
  }
}
