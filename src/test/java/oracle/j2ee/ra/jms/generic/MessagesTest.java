/*
 * Sends messages through the adapter's outbound wrappers and checks what comes back. Every JMS
 * message type must keep its body, its properties and its reply-to queue. A temporary queue must
 * leave the broker when its connection handle closes, and MessagePrinter must write a message body
 * only when asked.
 */
package oracle.j2ee.ra.jms.generic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import javax.jms.BytesMessage;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageProducer;
import javax.jms.ObjectMessage;
import javax.jms.QueueConnection;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.jms.StreamMessage;
import javax.jms.TemporaryQueue;
import javax.jms.TextMessage;

import org.apache.activemq.broker.region.RegionBroker;
import org.apache.activemq.command.ActiveMQDestination;
import org.apache.activemq.command.ActiveMQTextMessage;
import org.junit.Test;

/**
 * Messages through the adapter's wrappers, and their printing.
 */
public class MessagesTest extends Fixture {

  @Test
  public void everyMessageTypeKeepsBodyAndProperties() throws Exception {
    AdminObjectQueueImpl q = Fixture.newQueue();
    AdminObjectQueueImpl replyTo = Fixture.newQueue();
    QueueConnection c = Fixture.queueFactory(m_ra, false).createQueueConnection();
    QueueSession s = c.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
    TextMessage text = s.createTextMessage("text");
    BytesMessage bytes = s.createBytesMessage();
    bytes.writeBytes(new byte[] {1, 2, 3});
    MapMessage map = s.createMapMessage();
    map.setInt("count", 7);
    ObjectMessage object = s.createObjectMessage(new Integer(42));
    StreamMessage stream = s.createStreamMessage();
    stream.writeString("streamed");
    stream.writeLong(9L);
    // Each message's index in this array becomes its kind property, k0 to k4, so the receive loop
    // checks order as well as content.
    Message[] sent = {text, bytes, map, object, stream};
    MessageProducer producer = s.createSender(q);
    for (int i = 0; i < sent.length; i++) {
      sent[i].setStringProperty("kind", "k" + i);
      // The reply-to is the adapter's own queue object; the receiving side must map it back to an
      // AdminObjectQueueImpl naming the same queue.
      sent[i].setJMSReplyTo(replyTo);
      producer.send(sent[i]);
    }
    // The receiver is made after all five sends and the connection is started only now; the queue
    // holds the messages meanwhile.
    MessageConsumer consumer = s.createReceiver(q);
    c.start();
    Message[] got = new Message[sent.length];
    for (int i = 0; i < sent.length; i++) {
      // Messages must arrive in send order, so got[i] matches sent[i]. A null after five seconds
      // fails on the next line with a NullPointerException.
      got[i] = consumer.receive(5000);
      assertEquals("k" + i, got[i].getStringProperty("kind"));
      assertTrue(got[i] instanceof MessageWrapper);
      assertTrue(got[i].getJMSReplyTo() instanceof AdminObjectQueueImpl);
      assertEquals(replyTo.getQueueName(), ((AdminObjectQueueImpl) got[i].getJMSReplyTo()).getQueueName());
    }
    assertEquals("text", ((TextMessage) got[0]).getText());
    // readBytes fills the buffer and returns the number of bytes read, three here.
    byte[] body = new byte[3];
    assertEquals(3, ((BytesMessage) got[1]).readBytes(body));
    assertArrayEquals(new byte[] {1, 2, 3}, body);
    assertEquals(7, ((MapMessage) got[2]).getInt("count"));
    assertEquals(new Integer(42), ((ObjectMessage) got[3]).getObject());
    // Stream values are read back in the order they were written: the string first, then the long.
    assertEquals("streamed", ((StreamMessage) got[4]).readString());
    assertEquals(9L, ((StreamMessage) got[4]).readLong());
    c.close();
  }

  @Test
  public void temporaryQueueIsDeletedWhenItsConnectionCloses() throws Exception {
    // Straight from a managed connection, as a pooling host does, so closing the handle leaves the
    // provider connection open.
    ManagedConnectionImpl mc = (ManagedConnectionImpl) Fixture.queueMCF(m_ra)
        .createManagedConnection(null, Fixture.queueRequest(null, null));
    // This handle is what an application sees; closing it must delete the temporary queue even
    // though mc stays open until destroy.
    QueueConnection c = (QueueConnection) mc.getConnection(null, Fixture.queueRequest(null, null));
    TemporaryQueue tq = c.createQueueSession(false, Session.AUTO_ACKNOWLEDGE).createTemporaryQueue();
    // The provider's queue behind the wrapper is the key that the broker's temporary-queue region
    // uses.
    ActiveMQDestination rp = (ActiveMQDestination) ((TemporaryQueueWrapper) tq).getRPQueue();
    // The same map object is checked before and after close, so the test relies on it reflecting
    // later changes.
    Map temps = ((RegionBroker) Fixture.s_broker.getRegionBroker()).getTempQueueRegion()
        .getDestinationMap();
    assertTrue(temps.containsKey(rp));
    c.close();
    assertFalse(temps.containsKey(rp));
    // mc was made directly rather than through a pool, so the test destroys it itself.
    mc.destroy();
  }

  @Test
  public void printerIncludesTheBodyOnlyWhenAsked() throws Exception {
    ActiveMQTextMessage m = new ActiveMQTextMessage();
    m.setText("the body");
    MessagePrinter with = new MessagePrinter();
    // The same message is printed both ways so that only the flag differs; true asks for the body.
    with.append(new TextMessageWrapper(m), true);
    MessagePrinter without = new MessagePrinter();
    without.append(new TextMessageWrapper(m), false);
    // The XML is the assertion message, so a failure shows what was printed.
    assertTrue(with.getXML(), with.getXML().contains("the body"));
    assertTrue(without.getXML(), !without.getXML().contains("the body"));
  }
}
