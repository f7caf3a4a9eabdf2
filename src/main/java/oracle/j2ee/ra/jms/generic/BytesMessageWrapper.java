/*
 * A bytes message given to applications that forwards every body read, write and reset to the
 * provider message it wraps. The read or write position and mode belong to the provider message,
 * and the wrapper adds no checks of its own. The JMS rules for bytes messages are therefore
 * applied by the provider: reading only after reset or on a received message, and writing only
 * before.
 */
package oracle.j2ee.ra.jms.generic;

import javax.jms.BytesMessage;
import javax.jms.JMSException;

/**
 * Bytes message handed to applications.
 */
public class BytesMessageWrapper extends MessageWrapper implements BytesMessage {

  public BytesMessageWrapper(BytesMessage rpMessage) {
    super(rpMessage);
    // The same object passed to the superclass, kept typed as BytesMessage so each method can call
    // it without a cast.
    m_rpBytes = rpMessage;
  }

  /**
   * Under the JMS rules this is valid only while the body is read-only, for example after reset.
   */
  public long getBodyLength() throws JMSException {
    return m_rpBytes.getBodyLength();
  }

  public boolean readBoolean() throws JMSException {
    return m_rpBytes.readBoolean();
  }

  public byte readByte() throws JMSException {
    return m_rpBytes.readByte();
  }

  public int readUnsignedByte() throws JMSException {
    return m_rpBytes.readUnsignedByte();
  }

  public short readShort() throws JMSException {
    return m_rpBytes.readShort();
  }

  public int readUnsignedShort() throws JMSException {
    return m_rpBytes.readUnsignedShort();
  }

  public char readChar() throws JMSException {
    return m_rpBytes.readChar();
  }

  public int readInt() throws JMSException {
    return m_rpBytes.readInt();
  }

  public long readLong() throws JMSException {
    return m_rpBytes.readLong();
  }

  public float readFloat() throws JMSException {
    return m_rpBytes.readFloat();
  }

  public double readDouble() throws JMSException {
    return m_rpBytes.readDouble();
  }

  public String readUTF() throws JMSException {
    return m_rpBytes.readUTF();
  }

  /**
   * Returns the number of bytes read, or -1 at the end of the body. For example, with 10 bytes
   * left and a 4-byte array it returns 4.
   */
  public int readBytes(byte[] value) throws JMSException {
    return m_rpBytes.readBytes(value);
  }

  /**
   * length must not exceed value.length.
   */
  public int readBytes(byte[] value, int length) throws JMSException {
    return m_rpBytes.readBytes(value, length);
  }

  public void writeBoolean(boolean value) throws JMSException {
    m_rpBytes.writeBoolean(value);
  }

  public void writeByte(byte value) throws JMSException {
    m_rpBytes.writeByte(value);
  }

  public void writeShort(short value) throws JMSException {
    m_rpBytes.writeShort(value);
  }

  public void writeChar(char value) throws JMSException {
    m_rpBytes.writeChar(value);
  }

  public void writeInt(int value) throws JMSException {
    m_rpBytes.writeInt(value);
  }

  public void writeLong(long value) throws JMSException {
    m_rpBytes.writeLong(value);
  }

  public void writeFloat(float value) throws JMSException {
    m_rpBytes.writeFloat(value);
  }

  public void writeDouble(double value) throws JMSException {
    m_rpBytes.writeDouble(value);
  }

  public void writeUTF(String value) throws JMSException {
    m_rpBytes.writeUTF(value);
  }

  public void writeBytes(byte[] value) throws JMSException {
    m_rpBytes.writeBytes(value);
  }

  /**
   * Writes value[offset] through value[offset + length - 1].
   */
  public void writeBytes(byte[] value, int offset, int length) throws JMSException {
    m_rpBytes.writeBytes(value, offset, length);
  }

  public void writeObject(Object value) throws JMSException {
    // JMS accepts only primitive wrappers, String and byte[] here.
    m_rpBytes.writeObject(value);
  }

  /**
   * Makes the body read-only and moves back to its start.
   */
  public void reset() throws JMSException {
    m_rpBytes.reset();
  }

  private final BytesMessage m_rpBytes;
}
