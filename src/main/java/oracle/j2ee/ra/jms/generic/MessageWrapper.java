/*
 * Stands between the application and a provider Message, passing each header, property,
 * acknowledge and clearBody call straight through. The two destination headers differ. Reply-to
 * and destination read from the provider go through RAUtils.wrapDestination, and those the
 * application sets go through RAUtils.getRPDestination before reaching the provider. The
 * subclasses for map, object and stream messages keep a typed reference to the same provider
 * object for their body methods. The wrapper holds no state besides that reference, so each value
 * read reflects the provider message at that moment.
 */
package oracle.j2ee.ra.jms.generic;

import java.util.Enumeration;

import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;

/**
 * Message handed to applications over a provider message: destinations come back as the
 * adapter's admin objects and go to the provider as its own destinations.
 */
public class MessageWrapper implements Message {

  /**
   * Stored as given and never replaced, so the wrapper stays bound to this one provider message.
   */
  public MessageWrapper(Message rpMessage) {
    m_rpMessage = rpMessage;
  }

  /**
   * The provider message.
   */
  Message unwrapmsg() {
    // Returns the very object the wrapper forwards to, so changes made through either show in
    // both.
    return m_rpMessage;
  }

  public Destination getJMSReplyTo() throws JMSException {
    // The provider's destination passes through RAUtils.wrapDestination, so the application sees
    // the adapter's destination type rather than the provider's.
    return RAUtils.wrapDestination(m_rpMessage.getJMSReplyTo());
  }

  public void setJMSReplyTo(Destination replyTo) throws JMSException {
    // The provider message is given the result of RAUtils.getRPDestination, not the application's
    // destination object itself.
    m_rpMessage.setJMSReplyTo(RAUtils.getRPDestination(replyTo));
  }

  public Destination getJMSDestination() throws JMSException {
    return RAUtils.wrapDestination(m_rpMessage.getJMSDestination());
  }

  /**
   * Per JMS, send sets this header itself; a value set here is converted the same way as reply-to.
   */
  public void setJMSDestination(Destination destination) throws JMSException {
    m_rpMessage.setJMSDestination(RAUtils.getRPDestination(destination));
  }

  public String getJMSMessageID() throws JMSException {
    return m_rpMessage.getJMSMessageID();
  }

  public void setJMSMessageID(String id) throws JMSException {
    m_rpMessage.setJMSMessageID(id);
  }

  public long getJMSTimestamp() throws JMSException {
    return m_rpMessage.getJMSTimestamp();
  }

  public void setJMSTimestamp(long timestamp) throws JMSException {
    m_rpMessage.setJMSTimestamp(timestamp);
  }

  /**
   * Unlike destinations, correlation IDs and the other headers are taken and given as plain
   * provider values.
   */
  public byte[] getJMSCorrelationIDAsBytes() throws JMSException {
    return m_rpMessage.getJMSCorrelationIDAsBytes();
  }

  public void setJMSCorrelationIDAsBytes(byte[] correlationID) throws JMSException {
    m_rpMessage.setJMSCorrelationIDAsBytes(correlationID);
  }

  public void setJMSCorrelationID(String correlationID) throws JMSException {
    m_rpMessage.setJMSCorrelationID(correlationID);
  }

  public String getJMSCorrelationID() throws JMSException {
    return m_rpMessage.getJMSCorrelationID();
  }

  public int getJMSDeliveryMode() throws JMSException {
    return m_rpMessage.getJMSDeliveryMode();
  }

  public void setJMSDeliveryMode(int deliveryMode) throws JMSException {
    m_rpMessage.setJMSDeliveryMode(deliveryMode);
  }

  public boolean getJMSRedelivered() throws JMSException {
    return m_rpMessage.getJMSRedelivered();
  }

  public void setJMSRedelivered(boolean redelivered) throws JMSException {
    m_rpMessage.setJMSRedelivered(redelivered);
  }

  public String getJMSType() throws JMSException {
    return m_rpMessage.getJMSType();
  }

  public void setJMSType(String type) throws JMSException {
    m_rpMessage.setJMSType(type);
  }

  public long getJMSExpiration() throws JMSException {
    return m_rpMessage.getJMSExpiration();
  }

  public void setJMSExpiration(long expiration) throws JMSException {
    m_rpMessage.setJMSExpiration(expiration);
  }

  public int getJMSPriority() throws JMSException {
    return m_rpMessage.getJMSPriority();
  }

  public void setJMSPriority(int priority) throws JMSException {
    m_rpMessage.setJMSPriority(priority);
  }

  /**
   * Properties live only in the provider message, so clearing them here clears them there.
   */
  public void clearProperties() throws JMSException {
    m_rpMessage.clearProperties();
  }

  public boolean propertyExists(String name) throws JMSException {
    return m_rpMessage.propertyExists(name);
  }

  public boolean getBooleanProperty(String name) throws JMSException {
    return m_rpMessage.getBooleanProperty(name);
  }

  public byte getByteProperty(String name) throws JMSException {
    return m_rpMessage.getByteProperty(name);
  }

  public short getShortProperty(String name) throws JMSException {
    return m_rpMessage.getShortProperty(name);
  }

  public int getIntProperty(String name) throws JMSException {
    return m_rpMessage.getIntProperty(name);
  }

  public long getLongProperty(String name) throws JMSException {
    return m_rpMessage.getLongProperty(name);
  }

  public float getFloatProperty(String name) throws JMSException {
    return m_rpMessage.getFloatProperty(name);
  }

  public double getDoubleProperty(String name) throws JMSException {
    return m_rpMessage.getDoubleProperty(name);
  }

  public String getStringProperty(String name) throws JMSException {
    return m_rpMessage.getStringProperty(name);
  }

  /**
   * Property objects are returned as the provider gives them, not wrapped like destinations.
   */
  public Object getObjectProperty(String name) throws JMSException {
    return m_rpMessage.getObjectProperty(name);
  }

  public Enumeration getPropertyNames() throws JMSException {
    return m_rpMessage.getPropertyNames();
  }

  public void setBooleanProperty(String name, boolean value) throws JMSException {
    m_rpMessage.setBooleanProperty(name, value);
  }

  public void setByteProperty(String name, byte value) throws JMSException {
    m_rpMessage.setByteProperty(name, value);
  }

  public void setShortProperty(String name, short value) throws JMSException {
    m_rpMessage.setShortProperty(name, value);
  }

  public void setIntProperty(String name, int value) throws JMSException {
    m_rpMessage.setIntProperty(name, value);
  }

  public void setLongProperty(String name, long value) throws JMSException {
    m_rpMessage.setLongProperty(name, value);
  }

  public void setFloatProperty(String name, float value) throws JMSException {
    m_rpMessage.setFloatProperty(name, value);
  }

  public void setDoubleProperty(String name, double value) throws JMSException {
    m_rpMessage.setDoubleProperty(name, value);
  }

  public void setStringProperty(String name, String value) throws JMSException {
    m_rpMessage.setStringProperty(name, value);
  }

  public void setObjectProperty(String name, Object value) throws JMSException {
    m_rpMessage.setObjectProperty(name, value);
  }

  /**
   * Acknowledgement is done by the provider, following the acknowledge mode of the session that
   * received the message.
   */
  public void acknowledge() throws JMSException {
    m_rpMessage.acknowledge();
  }

  public void clearBody() throws JMSException {
    m_rpMessage.clearBody();
  }

  /**
   * Puts the provider message's own string inside the brackets, for logs.
   */
  public String toString() {
    return "MessageWrapper[" + m_rpMessage + "]";
  }

  /**
   * Header and property calls go through this field; the subclasses' body calls go through their
   * typed copy of the same reference.
   */
  private final Message m_rpMessage;
}
