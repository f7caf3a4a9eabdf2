/*
 * Exercises outbound queue messaging through connection factories made from the adapter's managed
 * connection factories. It covers a factory used outside a global transaction, a receive that
 * blocks before its connection starts, transacted sessions, browsing, a factory named by the
 * provider's class, and the transaction id built for a simulated local transaction. Each test
 * takes its own queue from Fixture.newQueue.
 */
package oracle.j2ee.ra.jms.generic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Enumeration;

import javax.jms.Message;
import javax.jms.QueueBrowser;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueReceiver;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.junit.Test;

import example.Host;

/**
 * Sending and receiving through queue connection factories of managed connection factories.
 */
public class OutboundQueueTest extends Fixture {

  @Test
  public void xaConnectionSendsAndReceivesRepeatedlyOutsideGlobalTransaction() throws Exception {
    AdminObjectQueueImpl q = Fixture.newQueue();
    QueueConnection c = Fixture.queueFactory(m_ra, true).createQueueConnection();
    QueueSession s = c.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
    QueueSender sender = s.createSender(q);
    sender.send(s.createTextMessage("one"));
    sender.send(s.createTextMessage("two"));
    QueueReceiver receiver = s.createReceiver(q);
    c.start();
    // Both messages come back in the order sent, and one session and receiver serve repeated
    // receives.
    assertEquals("one", Fixture.text(receiver.receive(5000)));
    assertEquals("two", Fixture.text(receiver.receive(5000)));
    c.close();
  }

  @Test
  public void receiveWaitingForStartGetsTheMessage() throws Exception {
    AdminObjectQueueImpl q = Fixture.newQueue();
    QueueConnectionFactory qcf = Fixture.queueFactory(m_ra, false);
    final QueueConnection c = qcf.createQueueConnection();
    final QueueReceiver receiver =
        c.createQueueSession(false, Session.AUTO_ACKNOWLEDGE).createReceiver(q);
    // A one-slot array lets the anonymous thread hand back either the message or the Throwable it
    // caught.
    final Object[] result = new Object[1];
    Thread t = new Thread() {
      public void run() {
        try {
          // Blocks on a connection that is not yet started, so nothing can arrive until c.start
          // below.
          result[0] = receiver.receive(10000);
        } catch (Throwable ex) {
          result[0] = ex;
        }
      }
    };
    t.start();
    // A separate connection sends, so the message is on the queue before the receiver's connection
    // starts.
    QueueConnection p = qcf.createQueueConnection();
    QueueSession ps = p.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
    ps.createSender(q).send(ps.createTextMessage("waited"));
    p.close();
    // The pause gives the receiver thread time to enter receive before start, which is the case
    // under test; it does not guarantee that it has.
    Thread.sleep(300);
    c.start();
    // The join has a timeout. If the thread is still blocked, result[0] stays null and the
    // assertion fails.
    t.join(10000);
    c.close();
    assertEquals("waited", Fixture.text((Message) result[0]));
  }

  @Test
  public void transactedSessionSendsOnCommitOnly() throws Exception {
    AdminObjectQueueImpl q = Fixture.newQueue();
    QueueConnectionFactory qcf = Fixture.queueFactory(m_ra, false);
    QueueConnection c = qcf.createQueueConnection();
    QueueSession s = c.createQueueSession(true, Session.SESSION_TRANSACTED);
    QueueSender sender = s.createSender(q);
    sender.send(s.createTextMessage("dropped"));
    // Rollback discards the first send, so only kept is committed.
    s.rollback();
    sender.send(s.createTextMessage("kept"));
    s.commit();
    c.close();

    QueueConnection r = qcf.createQueueConnection();
    QueueReceiver receiver = r.createQueueSession(false, Session.AUTO_ACKNOWLEDGE).createReceiver(q);
    r.start();
    assertEquals("kept", Fixture.text(receiver.receive(5000)));
    // A short second receive that returns null shows that nothing else, such as dropped, reached
    // the queue.
    assertNull(receiver.receive(200));
    r.close();
  }

  @Test
  public void browserSeesWithoutConsuming() throws Exception {
    AdminObjectQueueImpl q = Fixture.newQueue();
    QueueConnection c = Fixture.queueFactory(m_ra, false).createQueueConnection();
    QueueSession s = c.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
    s.createSender(q).send(s.createTextMessage("browsed"));
    c.start();
    QueueBrowser browser = s.createBrowser(q);
    // The browser must hand back the very queue object it was given.
    assertTrue(browser.getQueue() == q);
    Enumeration e = browser.getEnumeration();
    Message browsed = (Message) e.nextElement();
    // Browsed messages come back wrapped, as the adapter's TextMessageWrapper.
    assertTrue(browsed instanceof TextMessageWrapper);
    assertEquals("browsed", Fixture.text(browsed));
    browser.close();
    // Browsing left the message on the queue, so a receiver still gets it.
    assertEquals("browsed", Fixture.text(s.createReceiver(q).receive(5000)));
    c.close();
  }

  /**
   * The provider's factory class as a host names it: made with no arguments, for the broker in
   * this process.
   */
  public static class VmQueueConnectionFactory extends ActiveMQConnectionFactory {
    /**
     * The public no-argument constructor is needed because the managed factory is given only the
     * class name. create=false makes the vm transport connect to the broker already running rather
     * than start a new one.
     */
    public VmQueueConnectionFactory() {
      super("vm://localhost?create=false");
    }
  }

  @Test
  public void factoryNamedByItsClassSendsAndReceives() throws Exception {
    ManagedQueueConnectionFactoryImpl mcf = new ManagedQueueConnectionFactoryImpl();
    mcf.setResourceAdapter(m_ra);
    mcf.setClassName(VmQueueConnectionFactory.class.getName());
    QueueConnectionFactory qcf = (QueueConnectionFactory) mcf.createConnectionFactory();
    AdminObjectQueueImpl q = Fixture.newQueue();
    // Host.send sends the message; a second connection from the same factory then receives it.
    Host.send(qcf, q, new String[] {"by class"});
    QueueConnection c = qcf.createQueueConnection();
    c.start();
    assertEquals("by class", Fixture.text(
        c.createQueueSession(false, Session.AUTO_ACKNOWLEDGE).createReceiver(q).receive(5000)));
    c.close();
  }

  @Test
  public void simulatedLocalTransactionIdFitsTheXALimit() throws Exception {
    final Xid[] started = new Xid[1];
    // A proxy XAResource that only records the Xid given to start. Every call returns null, which
    // works only for methods with a void or object result, such as start.
    XAResource xares = (XAResource) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class[] {XAResource.class}, new InvocationHandler() {
          public Object invoke(Object proxy, Method method, Object[] args) {
            if (method.getName().equals("start")) {
              started[0] = (Xid) args[0];
            }
            return null;
          }
        });
    RAUtils.createTransactionWrapper(null, xares).simulateBegin();
    // The generated global transaction id must fit within Xid.MAXGTRIDSIZE, which is 64 bytes.
    assertTrue(started[0].getGlobalTransactionId().length <= Xid.MAXGTRIDSIZE);
  }
}
