package oracle.j2ee.ra.jms.generic;

import javax.jms.Connection;
import javax.jms.JMSException;
import javax.jms.XAConnection;
import javax.jms.XASession;

/**
 * XA connection handle of the unified domain handed to applications.
 */
public class XAConnectionWrapper extends CommonConnectionWrapper implements XAConnection {

  public XAConnectionWrapper(ManagedConnectionImpl mc, Connection con) {
    super(mc, con);
  }

  public XASession createXASession() throws JMSException {
    // Gives an XA session of the unified domain.
    return createXASessionImpl();
  }
}
