/*
 * Publishes and subscribes through topic connection factories made from
 * ManagedTopicConnectionFactoryImpl by the private factory helper, which can set a client id. One
 * test checks a plain subscriber. The other checks that a durable subscription keeps what was
 * published while its subscriber was closed, and that it stops doing so after unsubscribe.
 */
package oracle.j2ee.ra.jms.generic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.jms.Session;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;
import javax.jms.TopicSubscriber;

import org.junit.Test;

import example.Host;

/**
 * Publishing and subscribing through topic connection factories of managed connection factories.
 */
public class OutboundTopicTest extends Fixture {

  private TopicConnectionFactory factory(String clientId) throws Exception {
    ManagedTopicConnectionFactoryImpl mcf = new ManagedTopicConnectionFactoryImpl();
    // The client id is set only when one is given; a durable subscription needs one, while a plain
    // subscriber does not.
    if (clientId != null) {
      mcf.setClientId(clientId);
    }
    return (TopicConnectionFactory) Host.connectionFactory(mcf, m_ra, "TopicConnectionFactories/TCF");
  }

  /**
   * Opens and closes its own connection for each call, so publishing never shares a connection
   * with the subscriber under test.
   */
  static void publish(TopicConnectionFactory tcf, AdminObjectTopicImpl t, String text)
      throws Exception {
    TopicConnection c = tcf.createTopicConnection();
    TopicSession s = c.createTopicSession(false, Session.AUTO_ACKNOWLEDGE);
    TopicPublisher publisher = s.createPublisher(t);
    // The publisher must return the same topic object it was given.
    assertTrue(publisher.getTopic() == t);
    publisher.publish(s.createTextMessage(text));
    c.close();
  }

  @Test
  public void subscriberGetsWhatIsPublished() throws Exception {
    AdminObjectTopicImpl t = Fixture.newTopic();
    TopicConnectionFactory tcf = factory(null);
    TopicConnection c = tcf.createTopicConnection();
    TopicSubscriber subscriber =
        c.createTopicSession(false, Session.AUTO_ACKNOWLEDGE).createSubscriber(t);
    assertTrue(subscriber.getTopic() == t);
    // The subscriber exists and its connection has started before the publish, because a
    // non-durable subscriber gets only messages published while it exists.
    c.start();
    publish(tcf, t, "price");
    assertEquals("price", Fixture.text(subscriber.receive(5000)));
    c.close();
  }

  @Test
  public void durableSubscriberGetsWhatWasPublishedWhileClosed() throws Exception {
    AdminObjectTopicImpl t = Fixture.newTopic();
    TopicConnectionFactory durable = factory("durable-client");
    TopicConnection c = durable.createTopicConnection();
    // Creating and then closing the durable subscriber registers subscription sub under client id
    // durable-client, and the subscription persists after the close.
    c.createTopicSession(false, Session.AUTO_ACKNOWLEDGE).createDurableSubscriber(t, "sub").close();
    c.close();

    // Published through a factory with no client id while no durable subscriber is open.
    publish(factory(null), t, "while away");

    c = durable.createTopicConnection();
    TopicSession s = c.createTopicSession(false, Session.AUTO_ACKNOWLEDGE);
    TopicSubscriber subscriber = s.createDurableSubscriber(t, "sub");
    c.start();
    assertEquals("while away", Fixture.text(subscriber.receive(5000)));
    subscriber.close();
    // The subscriber is closed first, because JMS refuses unsubscribe while a subscriber to that
    // subscription is active.
    s.unsubscribe("sub");
    c.close();

    publish(factory(null), t, "after unsubscribe");
    c = durable.createTopicConnection();
    s = c.createTopicSession(false, Session.AUTO_ACKNOWLEDGE);
    // Recreating sub makes a new, empty subscription, so the message published after unsubscribe
    // must not arrive.
    subscriber = s.createDurableSubscriber(t, "sub");
    c.start();
    assertNull(subscriber.receive(300));
    c.close();
  }
}
