package oracle.j2ee.ra.jms.generic;

import java.lang.management.ManagementFactory;

import javax.jms.Message;
import javax.jms.QueueConnectionFactory;
import javax.jms.TextMessage;
import javax.management.MBeanServer;
import javax.management.ObjectName;

import org.apache.activemq.broker.BrokerService;
import org.junit.After;
import org.junit.Before;

import example.Host;

/**
 * What the tests share: the example host's broker and MBeanServer, started once for the JVM, an
 * adapter started for each test of a subclass, and destinations of their own for each test.
 */
abstract class Fixture {

  static MBeanServer s_mbeanServer;
  static BrokerService s_broker;
  /**
   * One counter for queues and topics, read under the class lock, so every name is distinct.
   */
  private static int s_count;

  JMSResourceAdapter m_ra;

  @Before
  public void startTheAdapter() throws Exception {
    // Each test gets a new adapter on the broker shared by the JVM.
    m_ra = startAdapter();
  }

  @After
  public void stopTheAdapter() {
    m_ra.stop();
  }

  static synchronized void startBroker() throws Exception {
    // Starts the broker and takes the MBeanServer only on the first call. Later calls reuse them.
    if (s_broker == null) {
      s_broker = Host.startBroker();
      s_mbeanServer = ManagementFactory.getPlatformMBeanServer();
    }
  }

  static JMSResourceAdapter startAdapter() throws Exception {
    startBroker();
    return Host.startAdapter();
  }

  static QueueConnectionFactory queueFactory(JMSResourceAdapter ra, boolean xa) throws Exception {
    // The xa flag picks both the managed factory class and its JNDI location.
    return (QueueConnectionFactory) Host.connectionFactory(
        xa ? (CommonManagedConnectionFactoryImpl) new ManagedXAQueueConnectionFactoryImpl()
           : new ManagedQueueConnectionFactoryImpl(),
        ra, xa ? "XAQueueConnectionFactories/XAQCF" : "QueueConnectionFactories/QCF");
  }

  /**
   * A managed queue connection factory of the adapter, as the host configures it.
   */
  static ManagedQueueConnectionFactoryImpl queueMCF(JMSResourceAdapter ra) throws Exception {
    ManagedQueueConnectionFactoryImpl mcf = new ManagedQueueConnectionFactoryImpl();
    // The adapter must be set before the factory creates connections.
    mcf.setResourceAdapter(ra);
    mcf.setJndiLocation("QueueConnectionFactories/QCF");
    return mcf;
  }

  /**
   * A request for a queue connection of the user, as a queue connection factory makes it.
   */
  static ConnectionRequestInfoImpl queueRequest(String user, String password) {
    return new ConnectionRequestInfoImpl(user, password, new JMStype(2), null);
  }

  /**
   * A queue admin object of a queue no other test uses, looked up through ActiveMQ's JNDI.
   */
  static synchronized AdminObjectQueueImpl newQueue() {
    AdminObjectQueueImpl q = new AdminObjectQueueImpl();
    // The counter makes each queue name unique, so no test reads another's messages.
    q.setJndiName("dynamicQueues/q" + (++s_count));
    return q;
  }

  static synchronized AdminObjectTopicImpl newTopic() {
    AdminObjectTopicImpl t = new AdminObjectTopicImpl();
    t.setJndiName("dynamicTopics/t" + (++s_count));
    return t;
  }

  static String text(Message m) throws Exception {
    // A null message, as after a receive timeout, gives null, so tests can assert on the absence
    // of a message.
    return m == null ? null : ((TextMessage) m).getText();
  }

  static ObjectName mbean(String type) throws Exception {
    // Takes the first matching MBean. With none, next throws NoSuchElementException; with several,
    // the choice is arbitrary.
    return (ObjectName) s_mbeanServer.queryNames(new ObjectName("*:type=" + type + ",*"), null)
        .iterator().next();
  }
}
