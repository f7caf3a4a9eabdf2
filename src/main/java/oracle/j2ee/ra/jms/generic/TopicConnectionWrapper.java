/*
 * Topic connection handle handed to applications. Its typed interface methods forward to the
 * common Impl methods of CommonConnectionWrapper, which holds the managed connection and provider
 * connection given to the constructor.
 */
package oracle.j2ee.ra.jms.generic;

import javax.jms.Connection;
import javax.jms.ConnectionConsumer;
import javax.jms.JMSException;
import javax.jms.ServerSessionPool;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicSession;

/**
 * Topic connection handle handed to applications.
 */
public class TopicConnectionWrapper extends CommonConnectionWrapper implements TopicConnection {

  public TopicConnectionWrapper(ManagedConnectionImpl mc, Connection con) {
    super(mc, con);
  }

  public TopicSession createTopicSession(boolean transacted, int ackmode) throws JMSException {
    // The transacted flag and acknowledge mode pass through unchanged to the shared
    // implementation.
    return createTopicSessionImpl(transacted, ackmode);
  }

  public ConnectionConsumer createConnectionConsumer(Topic topic, String selector,
      ServerSessionPool pool, int maxmsgs) throws JMSException {
    // The topic, selector, session pool and message limit go to the common implementation
    // unchanged.
    return createConnectionConsumerImpl(topic, selector, pool, maxmsgs);
  }
}
