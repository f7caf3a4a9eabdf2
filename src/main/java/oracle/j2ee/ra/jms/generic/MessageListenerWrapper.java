package oracle.j2ee.ra.jms.generic;

import javax.jms.Message;
import javax.jms.MessageListener;

/**
 * Listener set on a provider consumer or session in place of the application's, so that the
 * application receives wrapped messages.
 */
final class MessageListenerWrapper implements MessageListener {

  private MessageListenerWrapper(MessageListener listener) {
    m_listener = listener;
  }

  static MessageListener wrap(MessageListener listener) {
    // Null stays null, so clearing a listener clears it on the provider as well.
    return listener == null ? null : new MessageListenerWrapper(listener);
  }

  /**
   * The application's listener of a wrapped one; any other listener as it is.
   */
  static MessageListener unwrap(MessageListener listener) {
    // Lets a getter return the listener the application set, not the wrapper around it.
    return listener instanceof MessageListenerWrapper
        ? ((MessageListenerWrapper) listener).m_listener : listener;
  }

  public void onMessage(Message message) {
    // Each delivery is wrapped afresh, so the application sees adapter destinations and never a
    // provider message.
    m_listener.onMessage(RAUtils.wrapMessage(message));
  }

  private final MessageListener m_listener;
}
