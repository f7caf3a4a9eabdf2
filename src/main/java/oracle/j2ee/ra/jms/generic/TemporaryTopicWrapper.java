package oracle.j2ee.ra.jms.generic;

import javax.jms.JMSException;
import javax.jms.TemporaryTopic;

/**
 * Temporary topic of a connection handle; the handle deletes it when it closes.
 */
public class TemporaryTopicWrapper extends AdminObjectTopicImpl implements TemporaryTopic {

  /**
   * The caller holds the connection handle's lock.
   */
  TemporaryTopicWrapper(TemporaryTopic rpTopic, CommonConnectionWrapper cw) throws JMSException {
    // The provider topic, not this wrapper, is registered, so the handle's close deletes the
    // provider topic itself.
    super(rpTopic);
    m_cw = cw;
    cw.addTemporaryTopic(rpTopic);
  }

  public void delete() throws JMSException {
    TemporaryTopic rpTopic = (TemporaryTopic) getRPTopic();
    // The provider topic is deleted before it is unregistered. If delete throws, it stays
    // registered and the handle's close deletes it again.
    rpTopic.delete();
    m_cw.removeTemporaryTopic(rpTopic);
  }

  private final transient CommonConnectionWrapper m_cw;
}
