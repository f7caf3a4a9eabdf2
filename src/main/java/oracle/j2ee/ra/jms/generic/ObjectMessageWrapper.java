/*
 * Forwards the body of an object message to the provider ObjectMessage, where the serializable
 * object is set and read; MessageWrapper handles the header and property calls.
 */
package oracle.j2ee.ra.jms.generic;

import java.io.Serializable;

import javax.jms.ObjectMessage;
import javax.jms.JMSException;

/**
 * Object message handed to applications.
 */
public class ObjectMessageWrapper extends MessageWrapper implements ObjectMessage {

  public ObjectMessageWrapper(ObjectMessage rpMessage) {
    super(rpMessage);
    m_rpObject = rpMessage;
  }

  public void setObject(Serializable object) throws JMSException {
    m_rpObject.setObject(object);
  }

  public Serializable getObject() throws JMSException {
    return m_rpObject.getObject();
  }

  private final ObjectMessage m_rpObject;
}
