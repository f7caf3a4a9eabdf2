/*
 * Exposes a provider MapMessage to applications by forwarding each typed get and set, the name
 * listing and itemExists to it unchanged, while MessageWrapper handles the header, property and
 * destination calls. The provider object is kept twice: once in the base as a Message and once
 * here as a MapMessage, so body calls need no cast. Values, names and exceptions pass through as
 * the provider gives them, and its rules decide type conversion and the handling of missing or
 * null names.
 */
package oracle.j2ee.ra.jms.generic;

import java.util.Enumeration;

import javax.jms.MapMessage;
import javax.jms.JMSException;

/**
 * Map message handed to applications.
 */
public class MapMessageWrapper extends MessageWrapper implements MapMessage {

  /**
   * The same object reaches the base class, so body and header changes land on one provider
   * message.
   */
  public MapMessageWrapper(MapMessage rpMessage) {
    super(rpMessage);
    m_rpMap = rpMessage;
  }

  public boolean getBoolean(String name) throws JMSException {
    return m_rpMap.getBoolean(name);
  }

  public byte getByte(String name) throws JMSException {
    return m_rpMap.getByte(name);
  }

  public short getShort(String name) throws JMSException {
    return m_rpMap.getShort(name);
  }

  public char getChar(String name) throws JMSException {
    return m_rpMap.getChar(name);
  }

  public int getInt(String name) throws JMSException {
    return m_rpMap.getInt(name);
  }

  public long getLong(String name) throws JMSException {
    return m_rpMap.getLong(name);
  }

  public float getFloat(String name) throws JMSException {
    return m_rpMap.getFloat(name);
  }

  public double getDouble(String name) throws JMSException {
    return m_rpMap.getDouble(name);
  }

  public String getString(String name) throws JMSException {
    return m_rpMap.getString(name);
  }

  public byte[] getBytes(String name) throws JMSException {
    return m_rpMap.getBytes(name);
  }

  public Object getObject(String name) throws JMSException {
    return m_rpMap.getObject(name);
  }

  /**
   * The names come straight from the provider's enumeration, in its order.
   */
  public Enumeration getMapNames() throws JMSException {
    return m_rpMap.getMapNames();
  }

  public void setBoolean(String name, boolean value) throws JMSException {
    m_rpMap.setBoolean(name, value);
  }

  public void setByte(String name, byte value) throws JMSException {
    m_rpMap.setByte(name, value);
  }

  public void setShort(String name, short value) throws JMSException {
    m_rpMap.setShort(name, value);
  }

  public void setChar(String name, char value) throws JMSException {
    m_rpMap.setChar(name, value);
  }

  public void setInt(String name, int value) throws JMSException {
    m_rpMap.setInt(name, value);
  }

  public void setLong(String name, long value) throws JMSException {
    m_rpMap.setLong(name, value);
  }

  public void setFloat(String name, float value) throws JMSException {
    m_rpMap.setFloat(name, value);
  }

  public void setDouble(String name, double value) throws JMSException {
    m_rpMap.setDouble(name, value);
  }

  public void setString(String name, String value) throws JMSException {
    m_rpMap.setString(name, value);
  }

  public void setBytes(String name, byte[] value) throws JMSException {
    m_rpMap.setBytes(name, value);
  }

  /**
   * Offset and length are not checked here; a bad range is left to the provider to reject.
   */
  public void setBytes(String name, byte[] value, int offset, int length) throws JMSException {
    m_rpMap.setBytes(name, value, offset, length);
  }

  public void setObject(String name, Object value) throws JMSException {
    m_rpMap.setObject(name, value);
  }

  public boolean itemExists(String name) throws JMSException {
    return m_rpMap.itemExists(name);
  }

  /**
   * Typed view of the provider message held by MessageWrapper, set once at construction.
   */
  private final MapMessage m_rpMap;
}
