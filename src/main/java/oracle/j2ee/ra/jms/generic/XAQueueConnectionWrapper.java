/*
 * XA queue connection handle. It inherits queue session creation from QueueConnectionWrapper and
 * adds the XA session forms, each forwarding to an Impl method of the common wrapper.
 */
package oracle.j2ee.ra.jms.generic;

import javax.jms.Connection;
import javax.jms.JMSException;
import javax.jms.XAQueueConnection;
import javax.jms.XAQueueSession;
import javax.jms.XASession;

/**
 * XA queue connection handle handed to applications.
 */
public class XAQueueConnectionWrapper extends QueueConnectionWrapper
    implements XAQueueConnection {

  public XAQueueConnectionWrapper(ManagedConnectionImpl mc, Connection con) {
    super(mc, con);
  }

  public XAQueueSession createXAQueueSession() throws JMSException {
    return createXAQueueSessionImpl();
  }

  public XASession createXASession() throws JMSException {
    // Unified XA session, required because XAQueueConnection extends XAConnection.
    return createXASessionImpl();
  }
}
