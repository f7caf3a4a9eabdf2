package example;

import javax.management.MBeanServer;
import javax.management.MBeanServerBuilder;
import javax.management.MBeanServerDelegate;

/**
 * The host's JMX: every MBeanServerFactory.newMBeanServer() call gets the same server, so the
 * adapter's MBeans can be found. Installed through the system property
 * javax.management.builder.initial.
 */
public class SharedMBeanServerBuilder extends MBeanServerBuilder {

  private static MBeanServer s_server;

  public synchronized MBeanServer newMBeanServer(String defaultDomain, MBeanServer outer,
                                                 MBeanServerDelegate delegate) {
    if (s_server == null) {
      s_server = super.newMBeanServer(defaultDomain, outer, delegate);
    }
    return s_server;
  }

  /**
   * Sets this builder as the one MBeanServerFactory uses, and returns the shared server.
   */
  public static MBeanServer install() {
    System.setProperty("javax.management.builder.initial", SharedMBeanServerBuilder.class.getName());
    return javax.management.MBeanServerFactory.newMBeanServer();
  }
}
