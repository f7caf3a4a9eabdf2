/*
 * Reads the adapter's statistics from its MBean attribute stats after real traffic. First, an
 * outbound queue connection sends two messages and receives them. Then an inbound endpoint gets
 * three. Each call to stats reads the attribute again, so counts are those of the moment of the
 * call, and snapshot copies must match the live values.
 */
package oracle.j2ee.ra.jms.generic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.QueueConnection;
import javax.jms.QueueReceiver;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.management.j2ee.statistics.JMSConnectionStats;
import javax.management.j2ee.statistics.JMSSessionStats;

import org.junit.Test;

import example.Host;
import example.HostEndpointFactory;
import oracle.j2ee.ra.jms.generic.api.stats.OracleJMSInboundEndpointStats;
import oracle.j2ee.ra.jms.generic.api.stats.OracleJMSStats;

/**
 * The adapter's statistics, read through its MBean, after outbound and inbound traffic.
 */
public class StatsTest extends Fixture {

  private OracleJMSStats stats() throws Exception {
    return (OracleJMSStats) Fixture.s_mbeanServer.getAttribute(
        Fixture.mbean("OracleASJMSConnector"), "stats");
  }

  @Test
  public void countsAndTimesOfConnectionsAndEndpoints() throws Exception {
    AdminObjectQueueImpl q = Fixture.newQueue();
    QueueConnection c = Fixture.queueFactory(m_ra, false).createQueueConnection();
    QueueSession s = c.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
    s.createSender(q).send(s.createTextMessage("one"));
    // Two createSender calls make two producers that each send one message, and the session's
    // stats must list both.
    s.createSender(q).send(s.createTextMessage("two"));
    QueueReceiver receiver = s.createReceiver(q);
    c.start();
    receiver.receive(5000);
    receiver.receive(5000);

    JMSConnectionStats[] connections = stats().getConnections();
    assertEquals(1, connections.length);
    // The same session's stats are read twice, once live and once from a snapshot of the whole
    // tree, and both must agree.
    JMSSessionStats[] sessions = {connections[0].getSessions()[0],
        ((OracleJMSStats) stats().snapshot()).getConnections()[0].getSessions()[0]};
    for (int i = 0; i < sessions.length; i++) {
      assertEquals(2, sessions[i].getProducers().length);
      assertEquals(1, sessions[i].getProducers()[0].getMessageCount().getCount());
      assertEquals(2, sessions[i].getConsumers()[0].getMessageCount().getCount());
      // The message wait time has one entry per receive, two here.
      assertEquals(2, sessions[i].getMessageWaitTime().getCount());
    }
    c.close();
    // A closed connection drops out of the stats.
    assertEquals(0, stats().getConnections().length);

    AdminObjectQueueImpl in = Fixture.newQueue();
    // The destination name given here is replaced on the next line by the fresh queue's JNDI name.
    JMSActivationSpec spec = Host.queueSpec(m_ra, "unused", "QueueConnectionFactories/QCF");
    spec.setDestinationName(in.getJndiName());
    // Counts down once per delivered message; await returns false, failing the test, if all three
    // haven't arrived within 15 seconds.
    final CountDownLatch delivered = new CountDownLatch(3);
    HostEndpointFactory factory = new HostEndpointFactory("statsMDB", false, new MessageListener() {
      public void onMessage(Message m) {
        delivered.countDown();
      }
    });
    m_ra.endpointActivation(factory, spec);
    Host.send(Fixture.queueFactory(m_ra, false), in, new String[] {"a", "b", "c"});
    assertTrue(delivered.await(15, TimeUnit.SECONDS));
    OracleJMSInboundEndpointStats endpoint = stats().getInboundEndpoints()[0];
    // The endpoint may count a message only after onMessage returns, so the count is polled for up
    // to about five seconds.
    for (int i = 0; i < 50 && endpoint.getPassedMessageCount().getCount() < 3; i++) {
      Thread.sleep(100);
    }
    assertEquals("statsMDB", endpoint.getEndpointName());
    assertEquals(3, endpoint.getPassedMessageCount().getCount());
    assertEquals(0, endpoint.getFailedMessageCount().getCount());
    assertEquals(3, endpoint.getMessageProcessTime().getCount());
    // Exactly one listener thread is running when these counts are read.
    assertEquals(1, endpoint.getRunningListenerThreadsRange().getCurrent());
    assertEquals(3, endpoint.getListeners()[0].getPassedMessageCount().getCount());
    OracleJMSInboundEndpointStats frozen = (OracleJMSInboundEndpointStats) endpoint.snapshot();
    assertEquals(3, frozen.getMessageProcessTime().getCount());
    assertEquals(3, frozen.getListeners()[0].getPassedMessageCount().getCount());
    m_ra.endpointDeactivation(factory, spec);
  }
}
