/*
 * Adds the queue-domain methods to a connection handle over a managed connection and a provider
 * Connection, and passes both calls to the shared implementations in CommonConnectionWrapper.
 */
package oracle.j2ee.ra.jms.generic;

import javax.jms.Connection;
import javax.jms.ConnectionConsumer;
import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueSession;
import javax.jms.ServerSessionPool;

/**
 * Queue connection handle handed to applications.
 */
public class QueueConnectionWrapper extends CommonConnectionWrapper implements QueueConnection {

  public QueueConnectionWrapper(ManagedConnectionImpl mc, Connection con) {
    super(mc, con);
  }

  public QueueSession createQueueSession(boolean transacted, int ackmode) throws JMSException {
    return createQueueSessionImpl(transacted, ackmode);
  }

  public ConnectionConsumer createConnectionConsumer(Queue queue, String selector,
      ServerSessionPool pool, int maxmsgs) throws JMSException {
    // The arguments reach the common implementation unchanged; the queue, selector, pool and
    // message limit are not checked here.
    return createConnectionConsumerImpl(queue, selector, pool, maxmsgs);
  }
}
