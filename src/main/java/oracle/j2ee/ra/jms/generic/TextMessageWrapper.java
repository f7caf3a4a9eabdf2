/*
 * Presents a provider text message to applications. The parent wrapper receives the same object,
 * and text reads and writes go straight to it.
 */
package oracle.j2ee.ra.jms.generic;

import javax.jms.TextMessage;
import javax.jms.JMSException;

/**
 * Text message handed to applications.
 */
public class TextMessageWrapper extends MessageWrapper implements TextMessage {

  public TextMessageWrapper(TextMessage rpMessage) {
    super(rpMessage);
    // Kept typed as TextMessage so setText and getText need no cast.
    m_rpText = rpMessage;
  }

  public void setText(String text) throws JMSException {
    m_rpText.setText(text);
  }

  public String getText() throws JMSException {
    return m_rpText.getText();
  }

  private final TextMessage m_rpText;
}
