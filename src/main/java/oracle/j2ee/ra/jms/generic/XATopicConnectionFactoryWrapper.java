/*
 * Hands out XA topic connections. All four create methods end in the same allocateConnection call
 * with the topic type, so a plain topic connection requested from this factory is also an XA
 * connection.
 */
package oracle.j2ee.ra.jms.generic;

import javax.jms.JMSException;
import javax.jms.TopicConnection;
import javax.jms.XATopicConnection;
import javax.jms.XATopicConnectionFactory;
import javax.resource.spi.ConnectionManager;

/**
 * XA topic connection factory handed to applications.
 */
public class XATopicConnectionFactoryWrapper extends XAConnectionFactoryWrapper
    implements XATopicConnectionFactory {

  XATopicConnectionFactoryWrapper(CommonManagedConnectionFactoryImpl cmcf, ConnectionManager cm) {
    super(cmcf, cm);
  }

  public TopicConnection createTopicConnection() throws JMSException {
    // Returns an XA topic connection even for the plain request, with a null user and password.
    return createXATopicConnection(null, null);
  }

  public TopicConnection createTopicConnection(String user, String password) throws JMSException {
    return createXATopicConnection(user, password);
  }

  public XATopicConnection createXATopicConnection() throws JMSException {
    return createXATopicConnection(null, null);
  }

  public XATopicConnection createXATopicConnection(String user, String password)
      throws JMSException {
    // Uses JMStype.TOPIC, where the superclass uses UNIFIED, so the returned handle must implement
    // XATopicConnection or the cast throws ClassCastException.
    return (XATopicConnection) allocateConnection(JMStype.TOPIC, user, password);
  }
}
