/*
 * Activates message endpoints on the fixture's adapter using HostEndpointFactory listeners that
 * record every delivered message in m_received, then checks delivery and its effects. Listener
 * threads named work- end on deactivation, a failed transacted delivery is rolled back and
 * redelivered, and topic endpoints work, including a durable subscription that keeps messages
 * while inactive. A message that keeps failing goes to an exception queue with a reason property.
 * validate lists every missing property, and only XA activation specs yield recovery resources.
 */
package oracle.j2ee.ra.jms.generic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.Session;
import javax.jms.TopicConnectionFactory;
import javax.resource.spi.ActivationSpec;
import javax.resource.spi.InvalidPropertyException;
import javax.transaction.xa.XAResource;

import org.junit.Before;
import org.junit.Test;

import example.Host;
import example.HostEndpointFactory;

/**
 * Delivery to message endpoints, plain and transacted, and XA recovery of activation specs.
 */
public class InboundTest extends Fixture {

  /**
   * Plain queue factory used to send messages and to drain queues after deactivation.
   */
  private QueueConnectionFactory m_qcf;
  /**
   * Shared by listener threads and the test thread; blocking polls let the test wait for
   * deliveries.
   */
  private final BlockingQueue m_received = new LinkedBlockingQueue();

  @Before
  public void start() throws Exception {
    m_qcf = Fixture.queueFactory(m_ra, false);
  }

  private JMSActivationSpec spec(AdminObjectQueueImpl q, boolean xa) throws Exception {
    // The XA form names the XA queue factory. The destination is then set from the admin object's
    // JNDI name.
    JMSActivationSpec spec = Host.queueSpec(m_ra, "unused", xa
        ? "XAQueueConnectionFactories/XAQCF" : "QueueConnectionFactories/QCF");
    spec.setDestinationName(q.getJndiName());
    return spec;
  }

  /**
   * An endpoint factory whose listener records each message and throws for the first failures.
   */
  private HostEndpointFactory endpoint(boolean transacted, final int failures) {
    return new HostEndpointFactory("inboundMDB", transacted, new MessageListener() {
      // Counts every delivery to this listener. With failures 1 only the first call throws; with
      // Integer.MAX_VALUE every call throws.
      int m_calls;

      public void onMessage(Message m) {
        // Added before any throw, so failed deliveries also appear in m_received.
        m_received.add(m);
        if (++m_calls <= failures) {
          throw new RuntimeException("failure " + m_calls);
        }
      }
    });
  }

  private Message next() throws Exception {
    // Returns null if no message arrives within 15 seconds.
    return (Message) m_received.poll(15, TimeUnit.SECONDS);
  }

  /**
   * Listener threads are found by the work- name prefix, because the test holds no reference to
   * them.
   */
  private static List workerThreads() {
    List threads = new ArrayList();
    Iterator iter = Thread.getAllStackTraces().keySet().iterator();
    while (iter.hasNext()) {
      Thread t = (Thread) iter.next();
      if (t.getName().startsWith("work-")) {
        threads.add(t);
      }
    }
    return threads;
  }

  @Test
  public void plainDeliveryAndDeactivationEndsTheListenerThreads() throws Exception {
    AdminObjectQueueImpl q = Fixture.newQueue();
    JMSActivationSpec spec = spec(q, false);
    HostEndpointFactory factory = endpoint(false, 0);
    m_ra.endpointActivation(factory, spec);
    Host.send(m_qcf, q, new String[] {"in"});
    Message m = next();
    assertTrue(m instanceof TextMessageWrapper);
    assertEquals("in", Fixture.text(m));
    // Thread snapshot taken while the endpoint is active; each one is joined after deactivation.
    List threads = workerThreads();
    assertFalse(threads.isEmpty());
    // One endpoint instance is in use while active, and none after deactivation.
    assertEquals(1, factory.endpointsInUse());
    m_ra.endpointDeactivation(factory, spec);
    for (Iterator iter = threads.iterator(); iter.hasNext();) {
      Thread t = (Thread) iter.next();
      // Each thread gets up to five seconds to end before its alive check.
      t.join(5000);
      assertFalse(t.getName(), t.isAlive());
    }
    assertEquals(0, factory.endpointsInUse());
  }

  @Test
  public void deactivationWithNoMinimumOfListenersEndsAnAddedListener() throws Exception {
    final JMSActivationSpec spec = spec(Fixture.newQueue(), false);
    // A minimum of zero listeners is the case checked. A listener is then added through the
    // incrementListener MBean operation.
    spec.setMinListenerThreads(0);
    final HostEndpointFactory factory = endpoint(false, 0);
    m_ra.endpointActivation(factory, spec);
    Fixture.s_mbeanServer.invoke(Fixture.mbean("OracleASJMSConnector_ENDPOINT"), "incrementListener",
        null, null);
    // Polls up to 50 times at 100 ms, about five seconds, for the added listener thread to appear.
    for (int i = 0; i < 50 && workerThreads().isEmpty(); i++) {
      Thread.sleep(100);
    }
    // Deactivation runs on its own daemon thread, so a hang shows up as a failed assert instead of
    // a stuck run.
    Thread closer = new Thread() {
      public void run() {
        m_ra.endpointDeactivation(factory, spec);
      }
    };
    closer.setDaemon(true);
    closer.start();
    // Allows ten seconds for deactivation to return.
    closer.join(10000);
    assertFalse("deactivation still waits for its listeners", closer.isAlive());
  }

  @Test
  public void transactedDeliveryRollsBackAFailureAndRedelivers() throws Exception {
    AdminObjectQueueImpl q = Fixture.newQueue();
    JMSActivationSpec spec = spec(q, true);
    // Transacted endpoint whose first delivery throws.
    HostEndpointFactory factory = endpoint(true, 1);
    m_ra.endpointActivation(factory, spec);
    Host.send(m_qcf, q, new String[] {"tx"});
    // The first delivery is not flagged as redelivered; its exception rolls the message back.
    assertFalse(next().getJMSRedelivered());
    Message again = next();
    assertEquals("tx", Fixture.text(again));
    // The second delivery of the same text carries the redelivered flag.
    assertTrue(again.getJMSRedelivered());
    m_ra.endpointDeactivation(factory, spec);
    QueueConnection c = m_qcf.createQueueConnection();
    c.start();
    // An empty queue after deactivation shows the second delivery was committed and not left
    // behind.
    assertEquals(null, c.createQueueSession(false, Session.AUTO_ACKNOWLEDGE).createReceiver(q).receive(300));
    c.close();
  }

  @Test
  public void topicEndpointsOnFactoriesThatAreAlsoQueueFactories() throws Exception {
    // Topic factory under TopicConnectionFactories/TCF, the name the spec below uses.
    TopicConnectionFactory tcf = (TopicConnectionFactory) Host.connectionFactory(
        new ManagedTopicConnectionFactoryImpl(), m_ra, "TopicConnectionFactories/TCF");
    AdminObjectTopicImpl t = Fixture.newTopic();
    // queueSpec supplies the base properties; the destination type is then switched to a topic.
    JMSActivationSpec spec = Host.queueSpec(m_ra, "unused", "TopicConnectionFactories/TCF");
    spec.setDestinationType("javax.jms.Topic");
    spec.setDestinationName(t.getJndiName());
    HostEndpointFactory factory = endpoint(false, 0);
    m_ra.endpointActivation(factory, spec);
    // Published while the endpoint is active, so the non-durable subscriber receives it.
    OutboundTopicTest.publish(tcf, t, "live");
    assertEquals("live", Fixture.text(next()));
    m_ra.endpointDeactivation(factory, spec);

    AdminObjectTopicImpl durableTopic = Fixture.newTopic();
    JMSActivationSpec durable = Host.queueSpec(m_ra, "unused", "XATopicConnectionFactories/XATCF");
    durable.setDestinationType("javax.jms.Topic");
    durable.setDestinationName(durableTopic.getJndiName());
    // The durable subscription is identified by the subscription name and client ID set next.
    durable.setSubscriptionDurability("Durable");
    durable.setSubscriptionName("inboundSub");
    durable.setClientId("inboundClient");
    durable.validate();
    factory = endpoint(true, 0);
    // Activating then deactivating registers the subscription; the next message is published only
    // while the endpoint is inactive.
    m_ra.endpointActivation(factory, durable);
    m_ra.endpointDeactivation(factory, durable);
    OutboundTopicTest.publish(tcf, durableTopic, "while away");
    m_ra.endpointActivation(factory, durable);
    // Reactivating with the same subscription receives what was published while it was away.
    assertEquals("while away", Fixture.text(next()));
    m_ra.endpointDeactivation(factory, durable);
  }

  @Test
  public void messageFailingPastMaxDeliveryCntGoesToTheExceptionQueue() throws Exception {
    AdminObjectQueueImpl q = Fixture.newQueue();
    AdminObjectQueueImpl exceptions = Fixture.newQueue();
    JMSActivationSpec spec = spec(q, false);
    // With MaxDeliveryCnt 2 and a listener that always throws, the message should be delivered
    // twice and then forwarded to the exception queue.
    spec.setMaxDeliveryCnt(2);
    spec.setUseExceptionQueue(true);
    spec.setExceptionQueueName(exceptions.getJndiName());
    HostEndpointFactory factory = endpoint(false, Integer.MAX_VALUE);
    m_ra.endpointActivation(factory, spec);
    Host.send(m_qcf, q, new String[] {"poison"});
    QueueConnection c = m_qcf.createQueueConnection();
    c.start();
    // Waits up to 15 seconds for the failed message on the exception queue.
    Message failed = c.createQueueSession(false, Session.AUTO_ACKNOWLEDGE).createReceiver(exceptions)
        .receive(15000);
    c.close();
    m_ra.endpointDeactivation(factory, spec);
    assertEquals("poison", Fixture.text(failed));
    // The failure reason travels as the GJRA_DeliveryFailureReason string property of the
    // forwarded message.
    assertEquals(RAErrors.getMessage("GJRA-2301"), failed.getStringProperty("GJRA_DeliveryFailureReason"));
    // Exactly two deliveries reached the listener, matching MaxDeliveryCnt.
    assertEquals(2, m_received.size());
  }

  @Test
  public void validateReportsEveryMissingProperty() throws Exception {
    try {
      new JMSActivationSpec().validate();
      fail("an empty activation spec was valid");
    } catch (InvalidPropertyException ex) {
      // All three missing properties appear in one message, concatenated in this order.
      assertEquals(RAErrors.getMessage("GJRA-1000", "ConnectionFactoryJndiName")
          + RAErrors.getMessage("GJRA-1000", "DestinationType")
          + RAErrors.getMessage("GJRA-1000", "DestinationName"), ex.getMessage());
    }
    // A spec built by spec() passes validation.
    spec(Fixture.newQueue(), true).validate();
  }

  @Test
  public void recoveryResourcesOnlyForXASpecs() throws Exception {
    JMSActivationSpec xa = spec(Fixture.newQueue(), true);
    JMSActivationSpec plain = spec(Fixture.newQueue(), false);
    // The plain spec is listed first, yet only one resource comes back, the one from the XA spec.
    XAResource[] resources = m_ra.getXAResources(new ActivationSpec[] {plain, xa});
    assertEquals(1, resources.length);
    // A full recovery scan finds no in-doubt transactions.
    assertEquals(0, resources[0].recover(XAResource.TMSTARTRSCAN | XAResource.TMENDRSCAN).length);
    // A resource counts as the same resource manager as itself; the line after it releases the
    // resource through RecoveryWrapper.cleanup.
    assertTrue(resources[0].isSameRM(resources[0]));
    ((RecoveryWrapper) resources[0]).cleanup();
  }
}
