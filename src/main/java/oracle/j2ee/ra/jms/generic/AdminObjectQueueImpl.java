/*
 * A queue admin object whose provider queue is looked up on first use or given at construction. A
 * looked-up object is accepted only if it is a Queue.
 */
package oracle.j2ee.ra.jms.generic;

import javax.jms.JMSException;
import javax.jms.Queue;

/**
 * Queue admin object.
 */
public class AdminObjectQueueImpl extends AdminObjectDestinationImpl implements Queue {

  public AdminObjectQueueImpl() {
  }

  public AdminObjectQueueImpl(Queue rpQueue) {
    super(rpQueue);
  }

  Queue getRPQueue() throws JMSException {
    return (Queue) getRPDestination();
  }

  public String getQueueName() throws JMSException {
    return getRPQueue().getQueueName();
  }

  boolean isRPDestination(Object obj) {
    return obj instanceof Queue;
  }
}
