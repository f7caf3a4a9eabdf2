/*
 * Checks the JMX view of a running adapter and one activated message endpoint. Before each test,
 * an endpoint named jmxMDB is activated on an inbound queue spec that allows at most two listener
 * threads, and after each test it is deactivated again. The tests read attributes and invoke
 * operations only through the MBeanServer from Fixture, so they exercise the management layer
 * rather than the adapter objects. Listener counts change on worker threads, so every count is
 * checked through assertListeners, which polls.
 */
package oracle.j2ee.ra.jms.generic;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import javax.jms.Message;
import javax.jms.MessageListener;
import javax.management.MBeanServer;
import javax.management.ObjectName;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import example.Host;
import example.HostEndpointFactory;

/**
 * The adapter's and the endpoints' MBeans, read and driven through the host's MBeanServer.
 */
public class JmxTest extends Fixture {

  private JMSActivationSpec m_spec;
  private HostEndpointFactory m_factory;
  private MBeanServer m_mbs;
  /**
   * Name of the endpoint's MBean; the Endpoints test expects it to be the adapter's only endpoint.
   */
  private ObjectName m_endpoint;

  @Before
  public void activate() throws Exception {
    m_mbs = Fixture.s_mbeanServer;
    m_spec = Host.queueSpec(m_ra, "inbound", "QueueConnectionFactories/QCF");
    // The tests' counts show the endpoint starting with one listener, and incrementListener takes
    // it up to this cap of two.
    m_spec.setMaxListenerThreads(2);
    // The listener ignores every message, because these tests look only at the endpoint's
    // management state.
    m_factory = new HostEndpointFactory("jmxMDB", false, new MessageListener() {
      public void onMessage(Message m) {
      }
    });
    m_ra.endpointActivation(m_factory, m_spec);
    m_endpoint = Fixture.mbean("OracleASJMSConnector_ENDPOINT");
  }

  @After
  public void deactivate() {
    // Deactivates with the same factory and spec that activated the endpoint, so no endpoint is
    // left for the next test.
    m_ra.endpointDeactivation(m_factory, m_spec);
  }

  @Test
  public void adapterMBeanShowsItsConfigurationAndEndpoints() throws Exception {
    ObjectName adapter = Fixture.mbean("OracleASJMSConnector");
    assertEquals("ActiveMQ", m_mbs.getAttribute(adapter, "ResourceProviderName"));
    assertEquals(Host.CONNECTOR, m_mbs.getAttribute(adapter, "ConnectorName"));
    // Arrays are compared as lists because array equals is identity; the adapter must report
    // exactly this one endpoint.
    assertEquals(Arrays.asList(new ObjectName[] {m_endpoint}),
                 Arrays.asList((ObjectName[]) m_mbs.getAttribute(adapter, "Endpoints")));
  }

  @Test
  public void suspendAndResumeTheEndpoint() throws Exception {
    // Both operations take one long argument, so it is boxed as Long and the signature array names
    // the primitive "long" for the MBeanServer to match.
    Object[] wait = {new Long(EndpointConsumer.WAIT_FOREVER)};
    m_mbs.invoke(m_endpoint, "suspendEndpoint", wait, new String[] {"long"});
    assertListeners("suspendedListeners", 1);
    assertListeners("runningListeners", 0);
    m_mbs.invoke(m_endpoint, "resumeEndpoint", wait, new String[] {"long"});
    assertListeners("suspendedListeners", 0);
    assertListeners("runningListeners", 1);
  }

  @Test
  public void endpointAttributesComeFromItsActivationSpec() throws Exception {
    assertEquals("jmxMDB", m_mbs.getAttribute(m_endpoint, "EndpointName"));
    // activate sets neither value, so these are what the spec built by Host.queueSpec carries.
    assertEquals(new Long(60000), m_mbs.getAttribute(m_endpoint, "EndpointFailureRetryInterval"));
    assertEquals(new Long(300000), m_mbs.getAttribute(m_endpoint, "TransactionTimeout"));
  }

  @Test
  public void listenerAskedToEndStaysEndingWhenResumed() throws Exception {
    // Raises the total to the cap of two and then asks one listener to end. Resuming with a zero
    // wait must not bring it back, so the total settles at one.
    m_mbs.invoke(m_endpoint, "incrementListener", null, null);
    assertListeners("totalListeners", 2);
    m_mbs.invoke(m_endpoint, "decrementListener", null, null);
    m_mbs.invoke(m_endpoint, "resumeEndpoint", new Object[] {new Long(0)}, new String[] {"long"});
    assertListeners("totalListeners", 1);
  }

  /**
   * The endpoint counts a worker's change of state just after the worker makes it.
   */
  private void assertListeners(String attribute, int count) throws Exception {
    Integer expected = new Integer(count);
    // Polls up to 50 times at 100 ms, about five seconds, then asserts once more so that a timeout
    // fails showing the last value read.
    for (int i = 0; i < 50 && !expected.equals(m_mbs.getAttribute(m_endpoint, attribute)); i++) {
      Thread.sleep(100);
    }
    assertEquals(expected, m_mbs.getAttribute(m_endpoint, attribute));
  }
}
