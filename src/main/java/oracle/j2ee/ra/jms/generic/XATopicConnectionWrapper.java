/*
 * XA topic connection handle. It inherits topic session creation from TopicConnectionWrapper and
 * adds the XA session forms, each forwarding to an Impl method of the common wrapper.
 */
package oracle.j2ee.ra.jms.generic;

import javax.jms.Connection;
import javax.jms.JMSException;
import javax.jms.XASession;
import javax.jms.XATopicConnection;
import javax.jms.XATopicSession;

/**
 * XA topic connection handle handed to applications.
 */
public class XATopicConnectionWrapper extends TopicConnectionWrapper
    implements XATopicConnection {

  public XATopicConnectionWrapper(ManagedConnectionImpl mc, Connection con) {
    super(mc, con);
  }

  public XATopicSession createXATopicSession() throws JMSException {
    return createXATopicSessionImpl();
  }

  public XASession createXASession() throws JMSException {
    // Unified XA session, required because XATopicConnection extends XAConnection.
    return createXASessionImpl();
  }
}
