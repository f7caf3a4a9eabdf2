/*
 * Hands out topic connections. Both create methods end in the inherited allocateConnection with
 * the topic type, and the result is cast to TopicConnection.
 */
package oracle.j2ee.ra.jms.generic;

import javax.jms.JMSException;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.resource.spi.ConnectionManager;

/**
 * Topic connection factory handed to applications.
 */
public class TopicConnectionFactoryWrapper extends ConnectionFactoryWrapper
    implements TopicConnectionFactory {

  TopicConnectionFactoryWrapper(CommonManagedConnectionFactoryImpl cmcf, ConnectionManager cm) {
    super(cmcf, cm);
  }

  public TopicConnection createTopicConnection() throws JMSException {
    // The no-argument form passes a null user and password to the two-argument form.
    return createTopicConnection(null, null);
  }

  public TopicConnection createTopicConnection(String user, String password) throws JMSException {
    // The cast throws ClassCastException unless allocateConnection returns a TopicConnection for
    // JMStype.TOPIC.
    return (TopicConnection) allocateConnection(JMStype.TOPIC, user, password);
  }
}
