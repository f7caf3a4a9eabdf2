/*
 * Checks that an adapter never started by a host still yields working queue connections. Sessions
 * wrap the provider's own queue session, rollback drops a sent message, commit keeps one, and a
 * receiver gets only the committed text.
 */
package oracle.j2ee.ra.jms.generic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueReceiver;
import javax.jms.QueueSession;
import javax.jms.Session;

import org.apache.activemq.ActiveMQQueueSession;
import org.junit.Test;

import example.Host;

/**
 * An application client's use: the adapter is configured but not started by a host.
 */
public class ClientModeTest {

  @Test
  public void sessionsComeStraightFromTheProviderConnection() throws Exception {
    Fixture.startBroker();
    JMSResourceAdapter ra = new JMSResourceAdapter();
    // Only the provider name is set; no start call follows, matching the client use this class
    // covers.
    ra.setResourceProviderName(Host.PROVIDER);
    QueueConnectionFactory qcf = (QueueConnectionFactory) Fixture.queueMCF(ra).createConnectionFactory();
    AdminObjectQueueImpl q = Fixture.newQueue();
    QueueConnection c = qcf.createQueueConnection();
    QueueSession tx = c.createQueueSession(true, Session.SESSION_TRANSACTED);
    QueueSession plain = c.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
    // The transacted session unwraps to ActiveMQ's own queue session.
    assertTrue(((SessionWrapper) tx).unwrapSession() instanceof ActiveMQQueueSession);
    tx.createSender(q).send(tx.createTextMessage("dropped"));
    // The first message is rolled back, so only the second, committed one should ever reach the
    // receiver.
    tx.rollback();
    tx.createSender(q).send(tx.createTextMessage("kept"));
    tx.commit();
    QueueReceiver receiver = plain.createReceiver(q);
    c.start();
    assertEquals("kept", Fixture.text(receiver.receive(5000)));
    // The short second wait confirms that the rolled-back message never arrives.
    assertNull(receiver.receive(200));
    c.close();
  }
}
