/*
 * Tests the adapter outside Fixture's per-test setup, so each test starts or builds its own
 * JMSResourceAdapter. It covers registration of the adapter's MBean and its removal on stop, the
 * rule that a resource provider name is required and is fixed once started, and how log level
 * names are parsed.
 */
package oracle.j2ee.ra.jms.generic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.logging.Logger;

import javax.management.ObjectName;
import javax.resource.NotSupportedException;
import javax.resource.spi.ResourceAdapterInternalException;

import org.junit.Test;

import example.HostBootstrapContext;

/**
 * Starting and stopping the adapter, its configuration rules, and its logging settings.
 */
public class LifecycleTest {

  @Test
  public void startRegistersAndStopClosesTheAdapter() throws Exception {
    JMSResourceAdapter ra = Fixture.startAdapter();
    ObjectName name = Fixture.mbean("OracleASJMSConnector");
    ManagedQueueConnectionFactoryImpl mcf = Fixture.queueMCF(ra);
    try {
      // Once the adapter has started, the provider name can no longer change and the setter throws
      // NotSupportedException.
      ra.setResourceProviderName("other");
      fail("resourceProviderName was set after start");
    } catch (NotSupportedException expected) {
    }
    // setUseJMX after start is accepted without error, and stop still unregisters the MBean.
    ra.setUseJMX(true);
    ra.stop();
    assertFalse(Fixture.s_mbeanServer.isRegistered(name));
    // A managed connection factory made before stop must refuse to make factories once its adapter
    // has stopped. The exception expected is the resource SPI's IllegalStateException, not
    // java.lang's.
    try {
      mcf.createConnectionFactory();
      fail("a managed connection factory of a stopped adapter made a connection factory");
    } catch (javax.resource.spi.IllegalStateException expected) {
    }
  }

  @Test
  public void startWithoutResourceProviderNameFails() throws Exception {
    JMSResourceAdapter ra = new JMSResourceAdapter();
    try {
      // No provider name was set, so start must fail with the GJRA-1102 message.
      ra.start(new HostBootstrapContext("app", "connector"));
      fail("started with no resource provider name");
    } catch (ResourceAdapterInternalException ex) {
      assertEquals(RAErrors.getMessage("GJRA-1102"), ex.getMessage());
    }
  }

  @Test
  public void logLevelsByNameInAnyCase() throws Exception {
    JMSResourceAdapter ra = new JMSResourceAdapter();
    ra.setLoggerName("gjra.test");
    // Names match in any case and are reported in upper case; debug sets the named
    // java.util.logging logger to RALogLevel.LVL_DEBUG.
    ra.setLogLevel("debug");
    assertEquals("DEBUG", ra.getLogLevel());
    assertTrue(Logger.getLogger("gjra.test").getLevel() == RALogLevel.LVL_DEBUG);
    JMSActivationSpec spec = new JMSActivationSpec();
    spec.setLoggerName("gjra.test.spec");
    spec.setLogLevel("Fine");
    assertEquals("FINE", spec.getLogLevel());
    try {
      spec.setLogLevel("loud");
      fail("an unknown level was taken");
    } catch (IllegalArgumentException ex) {
      assertEquals(RAErrors.getMessage("GJRA-1006", "loud", "logLevel"), ex.getMessage());
    }
    try {
      // A numeric string is refused, although java.util.logging.Level.parse would accept one, so
      // levels are looked up by name only.
      ra.setLogLevel("400");
      fail("a level number was taken as a name");
    } catch (IllegalArgumentException ex) {
      assertEquals(RAErrors.getMessage("GJRA-1006", "400", "logLevel"), ex.getMessage());
    }
  }
}
