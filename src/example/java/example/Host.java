/*
 * Drives a resource adapter through one full cycle against an in-process broker. main starts the
 * broker and stops it in a finally block, so it runs for the whole of run. run starts the adapter,
 * then sends and receives the texts on a queue and a topic through the adapter's connection
 * factories. It then activates a plain endpoint and later a transacted one on the inbound queue,
 * queries XA recovery, reads JMX attributes and statistics, and stops the adapter. The static
 * helpers build the adapter, factories, admin objects and specs. The instance's MBean server is
 * shared by run, jmx and printAttributes.
 */
package example;

import java.lang.management.ManagementFactory;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueReceiver;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;
import javax.jms.TopicSubscriber;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.resource.spi.ActivationSpec;
import javax.transaction.xa.XAResource;

import org.apache.activemq.broker.BrokerService;

import oracle.j2ee.ra.jms.generic.AdminObjectQueueImpl;
import oracle.j2ee.ra.jms.generic.AdminObjectTopicImpl;
import oracle.j2ee.ra.jms.generic.CommonManagedConnectionFactoryImpl;
import oracle.j2ee.ra.jms.generic.JMSActivationSpec;
import oracle.j2ee.ra.jms.generic.JMSResourceAdapter;
import oracle.j2ee.ra.jms.generic.ManagedQueueConnectionFactoryImpl;
import oracle.j2ee.ra.jms.generic.ManagedTopicConnectionFactoryImpl;

/**
 * Plays the application server that loads the adapter, and runs its jobs once: outbound sends and
 * receives, inbound delivery to a message endpoint (plain and transacted), XA recovery, JMX and
 * statistics. Each argument is the text of a message.
 */
public class Host {

  public static final String PROVIDER = "ActiveMQ";
  /**
   * Resolves to "java:comp/resource/ActiveMQ/", the full-name form that queueSpec needs; admin
   * objects and connection factories instead take names relative to the provider, such as
   * "Queues/orders".
   */
  public static final String JNDI_ROOT = "java:comp/resource/" + PROVIDER + "/";
  public static final String APPLICATION = "exampleApp";
  public static final String CONNECTOR = "exampleConnector";

  private final MBeanServer m_mbeanServer;

  Host(MBeanServer mbeanServer) {
    m_mbeanServer = mbeanServer;
  }

  public static void main(String[] args) throws Exception {
    // An empty argument list falls back to three texts, so texts is never empty. Every later loop,
    // and each Printer latch, counts texts.length, so what is awaited matches what was sent.
    String[] texts = args.length > 0 ? args : new String[] {"order 1", "order 2", "order 3"};
    BrokerService broker = startBroker();
    try {
      new Host(ManagementFactory.getPlatformMBeanServer()).run(texts);
    } finally {
      // Runs even when run throws, so the broker's threads do not outlive the example.
      broker.stop();
      broker.waitUntilStopped();
    }
  }

  /**
   * The JMS server: an in-process ActiveMQ broker named localhost, reached over vm://.
   */
  public static BrokerService startBroker() throws Exception {
    BrokerService broker = new BrokerService();
    broker.setBrokerName("localhost");
    // Messages are held in memory only, so nothing from an earlier run is redelivered.
    broker.setPersistent(false);
    broker.setUseJmx(false);
    broker.start();
    // Waiting here ensures the broker accepts connections before the adapter's first lookup or
    // connection.
    broker.waitUntilStarted();
    return broker;
  }

  /**
   * A started adapter that finds its provider's objects under java:comp/resource/ActiveMQ.
   */
  public static JMSResourceAdapter startAdapter() throws Exception {
    JMSResourceAdapter ra = new JMSResourceAdapter();
    ra.setLookupMethod("resourceProvider");
    ra.setResourceProviderName(PROVIDER);
    // The bootstrap context supplies the work manager that runs the adapter's work, and the
    // application and connector names.
    ra.start(new HostBootstrapContext(APPLICATION, CONNECTOR));
    return ra;
  }

  /**
   * A connection factory of the managed connection factory, for the provider factory at
   * jndiLocation (relative to the provider), made without the host's pool.
   */
  public static Object connectionFactory(CommonManagedConnectionFactoryImpl mcf,
                                         JMSResourceAdapter ra, String jndiLocation)
      throws Exception {
    // Both setters must run before createConnectionFactory. The result is typed Object, so callers
    // cast it to the queue or topic factory interface that matches the managed factory class.
    mcf.setResourceAdapter(ra);
    mcf.setJndiLocation(jndiLocation);
    return mcf.createConnectionFactory();
  }

  /**
   * Only the relative name and provider are set; the provider queue is looked up on first use, for
   * example by getQueueName. With adminQueue("orders") the JNDI name is "Queues/orders".
   */
  public static AdminObjectQueueImpl adminQueue(String name) {
    AdminObjectQueueImpl q = new AdminObjectQueueImpl();
    q.setJndiName("Queues/" + name);
    q.setResourceProviderName(PROVIDER);
    return q;
  }

  /**
   * With adminTopic("prices") the JNDI name is "Topics/prices"; the provider topic is looked up on
   * first use.
   */
  public static AdminObjectTopicImpl adminTopic(String name) {
    AdminObjectTopicImpl t = new AdminObjectTopicImpl();
    t.setJndiName("Topics/" + name);
    t.setResourceProviderName(PROVIDER);
    return t;
  }

  /**
   * An activation spec for the queue, through the provider factory with the full JNDI name.
   */
  public static JMSActivationSpec queueSpec(JMSResourceAdapter ra, String queue, String factory)
      throws Exception {
    JMSActivationSpec spec = new JMSActivationSpec();
    spec.setResourceAdapter(ra);
    spec.setDestinationType("javax.jms.Queue");
    // Full names are used here, for example "java:comp/resource/ActiveMQ/Queues/inbound" and
    // "java:comp/resource/ActiveMQ/QueueConnectionFactories/QCF".
    spec.setDestinationName(JNDI_ROOT + "Queues/" + queue);
    spec.setConnectionFactoryJndiName(JNDI_ROOT + factory);
    return spec;
  }

  /**
   * Sends each text to the queue through a connection of the factory.
   */
  public static void send(QueueConnectionFactory qcf, Queue queue, String[] texts)
      throws JMSException {
    // Each call opens and closes its own connection. It is never started, because a connection
    // needs starting only to receive.
    QueueConnection c = qcf.createQueueConnection();
    try {
      QueueSession s = c.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
      QueueSender sender = s.createSender(queue);
      for (int i = 0; i < texts.length; i++) {
        sender.send(s.createTextMessage(texts[i]));
      }
    } finally {
      // Closing the connection also closes its session and sender, and happens even when a send
      // fails.
      c.close();
    }
  }

  void run(String[] texts) throws Exception {
    // 1. start
    JMSResourceAdapter ra = startAdapter();
    System.out.println("1. adapter started: " + ra + ", provider " + ra.getResourceProviderName());

    // 2. outbound
    QueueConnectionFactory qcf = (QueueConnectionFactory) connectionFactory(
        new ManagedQueueConnectionFactoryImpl(), ra, "QueueConnectionFactories/QCF");
    TopicConnectionFactory tcf = (TopicConnectionFactory) connectionFactory(
        new ManagedTopicConnectionFactoryImpl(), ra, "TopicConnectionFactories/TCF");
    AdminObjectQueueImpl orders = adminQueue("orders");
    AdminObjectTopicImpl prices = adminTopic("prices");
    System.out.println("2. outbound: " + qcf.getClass().getSimpleName() + " and "
                       + tcf.getClass().getSimpleName());
    send(qcf, orders, texts);
    // This connection stays open until the statistics are printed.
    QueueConnection qc = qcf.createQueueConnection();
    QueueSession qs = qc.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
    QueueReceiver receiver = qs.createReceiver(orders);
    // A queue connection delivers nothing to its receivers until it is started.
    qc.start();
    for (int i = 0; i < texts.length; i++) {
      // Waits up to 5 seconds for each message. There is one receive per sent text, so all of them
      // are drained from the queue.
      TextMessage m = (TextMessage) receiver.receive(5000);
      System.out.println("   queue " + orders.getQueueName() + " gave back: " + m.getText());
    }
    TopicConnection tc = tcf.createTopicConnection();
    try {
      TopicSession ts = tc.createTopicSession(false, Session.AUTO_ACKNOWLEDGE);
      // The subscriber is non-durable and is created before publishing; otherwise messages
      // published before it existed would not reach it.
      TopicSubscriber subscriber = ts.createSubscriber(prices);
      tc.start();
      TopicPublisher publisher = ts.createPublisher(prices);
      for (int i = 0; i < texts.length; i++) {
        publisher.publish(ts.createTextMessage(texts[i]));
      }
      for (int i = 0; i < texts.length; i++) {
        TextMessage m = (TextMessage) subscriber.receive(5000);
        System.out.println("   subscriber of topic " + prices.getTopicName() + " got: " + m.getText());
      }
    } finally {
      tc.close();
    }

    // 3. inbound, not transacted, with JMX (5) while the endpoint is active
    AdminObjectQueueImpl inbound = adminQueue("inbound");
    JMSActivationSpec spec = queueSpec(ra, "inbound", "QueueConnectionFactories/QCF");
    spec.validate();
    // The latch counts texts.length, so await returns only after every text sent below has reached
    // the endpoint.
    Printer printer = new Printer(texts.length);
    HostEndpointFactory plain = new HostEndpointFactory("exampleMDB", false, printer);
    ra.endpointActivation(plain, spec);
    System.out.println("3. endpoint exampleMDB activated on " + spec.getDestinationName());
    // The texts go to the same "inbound" queue that the spec listens on, through the outbound
    // factory.
    send(qcf, inbound, texts);
    printer.await("exampleMDB");
    // Runs while exampleMDB is still active, so its endpoint MBean has listeners to report,
    // suspend and resume.
    jmx(ra);
    // Deactivating first means the second batch goes only to the transacted endpoint, instead of
    // being split between two listeners on the same queue.
    ra.endpointDeactivation(plain, spec);

    // 3. inbound, transacted through the host's transaction manager
    JMSActivationSpec txSpec = queueSpec(ra, "inbound", "XAQueueConnectionFactories/XAQCF");
    txSpec.validate();
    // A new Printer is needed because a CountDownLatch cannot be reset once it reaches zero.
    printer = new Printer(texts.length);
    HostEndpointFactory transacted = new HostEndpointFactory("exampleTxMDB", true, printer);
    ra.endpointActivation(transacted, txSpec);
    System.out.println("3. endpoint exampleTxMDB (transacted) activated on "
                       + txSpec.getDestinationName());
    send(qcf, inbound, texts);
    printer.await("exampleTxMDB");

    // 4. XA recovery
    XAResource[] resources = ra.getXAResources(new ActivationSpec[] {spec, txSpec});
    System.out.println("4. XA recovery: " + resources.length + " resource(s)");
    for (int i = 0; i < resources.length; i++) {
      // TMSTARTRSCAN together with TMENDRSCAN does a full scan in one call. The printed length is
      // the number of in-doubt transaction IDs.
      System.out.println("   in-doubt branches: "
          + resources[i].recover(XAResource.TMSTARTRSCAN | XAResource.TMENDRSCAN).length);
    }

    // 6. statistics
    System.out.println("6. statistics:\n" + m_mbeanServer.getAttribute(adapterName(), "stats"));
    qc.close();

    // 7. end
    ra.endpointDeactivation(transacted, txSpec);
    ra.stop();
    System.out.println("7. endpoint deactivated, adapter stopped");
  }

  private ObjectName adapterName() throws Exception {
    // Takes the first MBean that matches the adapter's type in any domain. If none is registered,
    // the set is empty and next() throws NoSuchElementException, so the adapter must already be
    // started.
    return (ObjectName) m_mbeanServer.queryNames(new ObjectName("*:type=OracleASJMSConnector,*"),
                                                 null).iterator().next();
  }

  private void jmx(JMSResourceAdapter ra) throws Exception {
    ObjectName adapter = adapterName();
    System.out.println("5. JMX: adapter MBean " + adapter);
    printAttributes(adapter, new String[] {"ResourceProviderName", "LookupMethod", "Endpoints"});
    Set endpoints = m_mbeanServer.queryNames(
        new ObjectName("*:type=OracleASJMSConnector_ENDPOINT,*"), null);
    for (Iterator iter = endpoints.iterator(); iter.hasNext();) {
      ObjectName endpoint = (ObjectName) iter.next();
      System.out.println("   endpoint MBean " + endpoint);
      printAttributes(endpoint, new String[] {"EndpointName", "DestinationName", "totalListeners",
                                              "runningListeners", "suspendedListeners"});
      // The signature names the primitive long, which the MBean server matches against the
      // operation's parameter type; the Long argument is passed for it.
      m_mbeanServer.invoke(endpoint, "suspendEndpoint", new Object[] {new Long(5000)},
                           new String[] {"long"});
      printAttributes(endpoint, new String[] {"suspendedListeners"});
      m_mbeanServer.invoke(endpoint, "resumeEndpoint", new Object[] {new Long(5000)},
                           new String[] {"long"});
      printAttributes(endpoint, new String[] {"runningListeners"});
    }
  }

  private void printAttributes(ObjectName name, String[] attributes) throws Exception {
    for (int i = 0; i < attributes.length; i++) {
      Object value = m_mbeanServer.getAttribute(name, attributes[i]);
      // An array value would print as its type and hash code, so it is turned into a List to print
      // its elements.
      if (value instanceof Object[]) {
        value = java.util.Arrays.asList((Object[]) value);
      }
      System.out.println("   " + attributes[i] + " = " + value);
    }
  }

  /**
   * The application's listener: prints each text it receives.
   */
  static class Printer implements MessageListener {
    private final CountDownLatch m_expected;

    Printer(int expected) {
      m_expected = new CountDownLatch(expected);
    }

    public void onMessage(Message message) {
      try {
        // A message that is not a TextMessage raises ClassCastException, which the transacted
        // endpoint counts as a failed delivery.
        System.out.println("   endpoint received: " + ((TextMessage) message).getText());
      } catch (JMSException ex) {
        // Wrapped as a RuntimeException so the failure reaches the endpoint, which marks the
        // delivery failed and rethrows.
        throw new RuntimeException(ex);
      }
      // Counted only after a successful print, so a message that fails is not counted until it is
      // delivered successfully.
      m_expected.countDown();
    }

    void await(String endpoint) throws InterruptedException {
      // Bounded to 20 seconds. On time-out await returns false, and the exception names the
      // endpoint that fell short.
      if (!m_expected.await(20, TimeUnit.SECONDS)) {
        throw new IllegalStateException(endpoint + " did not receive every message");
      }
    }
  }
}
