/*
 * Checks the JMS 1.1 unified domain through the adapter. A plain factory and an XA factory each
 * run a producer and a consumer on a plain destination. A topic session must refuse a method that
 * belongs only to queues.
 */
package oracle.j2ee.ra.jms.generic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.MessageConsumer;
import javax.jms.MessageProducer;
import javax.jms.Session;
import javax.jms.TopicConnectionFactory;
import javax.jms.TopicSession;
import javax.jms.XAConnection;

import org.apache.activemq.ActiveMQConnection;
import org.junit.Test;

import example.Host;

/**
 * The unified domain: producers and consumers on plain destinations, and the domain checks.
 */
public class OutboundUnifiedTest extends Fixture {

  @Test
  public void producerAndConsumerOnPlainDestinationsOfPlainAndXAFactories() throws Exception {
    // Index 0 pairs the plain factory with a queue and index 1 pairs the XA factory with a topic,
    // so the loop runs each pairing once.
    ConnectionFactory[] factories = {
      (ConnectionFactory) Host.connectionFactory(
          new ManagedConnectionFactoryImpl(), m_ra, "ConnectionFactories/CF"),
      (ConnectionFactory) Host.connectionFactory(
          new ManagedXAConnectionFactoryImpl(), m_ra, "XAConnectionFactories/XACF")};
    Destination[] destinations = {Fixture.newQueue(), Fixture.newTopic()};
    for (int i = 0; i < destinations.length; i++) {
      Connection c = factories[i].createConnection();
      // Only the factory at index 1 may give an XAConnection.
      assertEquals(i == 1, c instanceof XAConnection);
      Session s = c.createSession(false, Session.AUTO_ACKNOWLEDGE);
      // The consumer is made before the send, because on the topic it would otherwise miss the
      // message.
      MessageConsumer consumer = s.createConsumer(destinations[i]);
      MessageProducer producer = s.createProducer(destinations[i]);
      assertTrue(producer.getDestination() == destinations[i]);
      c.start();
      producer.send(s.createTextMessage("unified " + i));
      assertEquals("unified " + i, Fixture.text(consumer.receive(5000)));
      // The provider connection behind the handle is taken before close so that its state can be
      // checked afterwards.
      ActiveMQConnection rp = (ActiveMQConnection) ((CommonConnectionWrapper) c).getMC().getRPConnection();
      c.close();
      // Closing the handle must also close the provider connection.
      assertTrue(rp.isClosed());
    }
  }

  @Test
  public void queueMethodOnTopicSessionIsRefused() throws Exception {
    TopicConnectionFactory tcf = (TopicConnectionFactory) Host.connectionFactory(
        new ManagedTopicConnectionFactoryImpl(), m_ra, "TopicConnectionFactories/TCF");
    TopicSession s = tcf.createTopicConnection().createTopicSession(false, Session.AUTO_ACKNOWLEDGE);
    try {
      ((SessionWrapper) s).createReceiver(Fixture.newQueue());
      fail("a topic session made a queue receiver");
    } catch (javax.jms.IllegalStateException ex) {
      // GJRA-2003 is filled with the domain asked for, Queue, and the session's own domain, Topic.
      assertEquals(RAErrors.getMessage("GJRA-2003", "Queue", "Topic"), ex.getMessage());
    } finally {
      ((SessionWrapper) s).getConnectionWrapper().close();
    }
  }
}
