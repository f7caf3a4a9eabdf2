package oracle.j2ee.ra.jms.generic;

import javax.jms.JMSException;
import javax.jms.TemporaryQueue;

/**
 * Temporary queue of a connection handle; the handle deletes it when it closes.
 */
public class TemporaryQueueWrapper extends AdminObjectQueueImpl implements TemporaryQueue {

  /**
   * The caller holds the connection handle's lock.
   */
  TemporaryQueueWrapper(TemporaryQueue rpQueue, CommonConnectionWrapper cw) throws JMSException {
    // The provider queue, not this wrapper, is registered, so the handle's close deletes the
    // provider queue itself.
    super(rpQueue);
    m_cw = cw;
    cw.addTemporaryQueue(rpQueue);
  }

  public void delete() throws JMSException {
    TemporaryQueue rpQueue = (TemporaryQueue) getRPQueue();
    // The provider queue is deleted before it is unregistered. If delete throws, it stays
    // registered and the handle's close deletes it again.
    rpQueue.delete();
    m_cw.removeTemporaryQueue(rpQueue);
  }

  private final transient CommonConnectionWrapper m_cw;
}
