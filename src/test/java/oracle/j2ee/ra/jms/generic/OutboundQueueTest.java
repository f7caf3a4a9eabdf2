package oracle.j2ee.ra.jms.generic;

import static org.junit.Assert.assertEquals;

import javax.jms.Message;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueReceiver;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.Session;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Sending and receiving through queue connection factories of managed connection factories.
 */
public class OutboundQueueTest {

  private JMSResourceAdapter m_ra;

  @Before
  public void start() throws Exception {
    m_ra = Fixture.startAdapter();
  }

  @After
  public void stop() {
    m_ra.stop();
  }

  @Test
  public void xaConnectionSendsRepeatedlyOutsideGlobalTransaction() throws Exception {
    AdminObjectQueueImpl q = Fixture.newQueue();
    QueueConnection c = Fixture.queueFactory(m_ra, true).createQueueConnection();
    QueueSession s = c.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
    QueueSender sender = s.createSender(q);
    sender.send(s.createTextMessage("one"));
    sender.send(s.createTextMessage("two"));
    c.close();

    QueueConnection r = Fixture.queueFactory(m_ra, false).createQueueConnection();
    QueueReceiver receiver = r.createQueueSession(false, Session.AUTO_ACKNOWLEDGE).createReceiver(q);
    r.start();
    assertEquals("one", Fixture.text(receiver.receive(5000)));
    assertEquals("two", Fixture.text(receiver.receive(5000)));
    r.close();
  }

  @Test
  public void receiveWaitingForStartGetsTheMessage() throws Exception {
    AdminObjectQueueImpl q = Fixture.newQueue();
    QueueConnectionFactory qcf = Fixture.queueFactory(m_ra, false);
    final QueueConnection c = qcf.createQueueConnection();
    final QueueReceiver receiver =
        c.createQueueSession(false, Session.AUTO_ACKNOWLEDGE).createReceiver(q);
    final Object[] result = new Object[1];
    Thread t = new Thread() {
      public void run() {
        try {
          result[0] = receiver.receive(10000);
        } catch (Throwable ex) {
          result[0] = ex;
        }
      }
    };
    t.start();
    QueueConnection p = qcf.createQueueConnection();
    QueueSession ps = p.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
    ps.createSender(q).send(ps.createTextMessage("waited"));
    p.close();
    Thread.sleep(300);
    c.start();
    t.join(10000);
    c.close();
    assertEquals("waited", Fixture.text((Message) result[0]));
  }
}
