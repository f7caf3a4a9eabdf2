/*
 * A topic admin object whose provider topic is looked up on first use or given at construction. A
 * looked-up object is accepted only if it is a Topic.
 */
package oracle.j2ee.ra.jms.generic;

import javax.jms.JMSException;
import javax.jms.Topic;

/**
 * Topic admin object.
 */
public class AdminObjectTopicImpl extends AdminObjectDestinationImpl implements Topic {

  public AdminObjectTopicImpl() {
  }

  public AdminObjectTopicImpl(Topic rpTopic) {
    super(rpTopic);
  }

  Topic getRPTopic() throws JMSException {
    return (Topic) getRPDestination();
  }

  public String getTopicName() throws JMSException {
    return getRPTopic().getTopicName();
  }

  boolean isRPDestination(Object obj) {
    return obj instanceof Topic;
  }
}
