package oracle.j2ee.ra.jms.generic;

import static org.junit.Assert.assertTrue;

import org.apache.activemq.command.ActiveMQTextMessage;
import org.junit.Test;

/**
 * Messages through the adapter's wrappers, and their printing.
 */
public class MessagesTest {

  @Test
  public void printerIncludesTheBodyOnlyWhenAsked() throws Exception {
    ActiveMQTextMessage m = new ActiveMQTextMessage();
    m.setText("the body");
    MessagePrinter with = new MessagePrinter();
    with.append(new TextMessageWrapper(m), true);
    MessagePrinter without = new MessagePrinter();
    without.append(new TextMessageWrapper(m), false);
    assertTrue(with.getXML(), with.getXML().contains("the body"));
    assertTrue(without.getXML(), !without.getXML().contains("the body"));
  }
}
