/*
 * Declaration of the AQ provider's session (oracle.jms) with the members the adapter uses; its
 * database can't run here, so nothing implements it.
 */
package oracle.jms;

import java.sql.Connection;

import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.QueueBrowser;
import javax.jms.QueueSession;
import javax.jms.Topic;
import javax.jms.TopicSession;

import oracle.AQ.AQQueueTableProperty;

public abstract class AQjmsSession implements QueueSession, TopicSession
{
  public abstract Connection getDBConnection() throws JMSException;

  public abstract Object createQueueTable(String owner, String name, AQQueueTableProperty property)
    throws JMSException;

  public abstract QueueBrowser createBrowser(Queue queue, String selector, Object payloadFactory,
                                             boolean locked) throws JMSException;

  public abstract TopicBrowser createBrowser(Topic topic, String subscriber, boolean locked)
    throws JMSException;

  public abstract void unsubscribe(Topic topic, String subscriber) throws JMSException;

  public abstract javax.jms.TopicSubscriber getDurableSubscriber(Topic topic, String subscriber)
    throws JMSException;
}
