/*
 * Forwards each read and write of a stream message body to the provider StreamMessage, so the
 * position in the stream and the read-only or write-only mode belong to the provider, not the
 * wrapper. Values read come back unwrapped. Exceptions such as end of stream or a type mismatch
 * pass through as the provider raises them.
 */
package oracle.j2ee.ra.jms.generic;

import javax.jms.StreamMessage;
import javax.jms.JMSException;

/**
 * Stream message handed to applications.
 */
public class StreamMessageWrapper extends MessageWrapper implements StreamMessage {

  public StreamMessageWrapper(StreamMessage rpMessage) {
    super(rpMessage);
    // The same object as the base's message, held typed so that body calls need no cast.
    m_rpStream = rpMessage;
  }

  public boolean readBoolean() throws JMSException {
    return m_rpStream.readBoolean();
  }

  public byte readByte() throws JMSException {
    return m_rpStream.readByte();
  }

  public short readShort() throws JMSException {
    return m_rpStream.readShort();
  }

  public char readChar() throws JMSException {
    return m_rpStream.readChar();
  }

  public int readInt() throws JMSException {
    return m_rpStream.readInt();
  }

  public long readLong() throws JMSException {
    return m_rpStream.readLong();
  }

  public float readFloat() throws JMSException {
    return m_rpStream.readFloat();
  }

  public double readDouble() throws JMSException {
    return m_rpStream.readDouble();
  }

  public String readString() throws JMSException {
    return m_rpStream.readString();
  }

  /**
   * Returns the provider's count; per JMS that is the number of bytes read, or -1 once the bytes
   * field has been read in full.
   */
  public int readBytes(byte[] value) throws JMSException {
    return m_rpStream.readBytes(value);
  }

  public Object readObject() throws JMSException {
    return m_rpStream.readObject();
  }

  public void writeBoolean(boolean value) throws JMSException {
    m_rpStream.writeBoolean(value);
  }

  public void writeByte(byte value) throws JMSException {
    m_rpStream.writeByte(value);
  }

  public void writeShort(short value) throws JMSException {
    m_rpStream.writeShort(value);
  }

  public void writeChar(char value) throws JMSException {
    m_rpStream.writeChar(value);
  }

  public void writeInt(int value) throws JMSException {
    m_rpStream.writeInt(value);
  }

  public void writeLong(long value) throws JMSException {
    m_rpStream.writeLong(value);
  }

  public void writeFloat(float value) throws JMSException {
    m_rpStream.writeFloat(value);
  }

  public void writeDouble(double value) throws JMSException {
    m_rpStream.writeDouble(value);
  }

  public void writeString(String value) throws JMSException {
    m_rpStream.writeString(value);
  }

  public void writeBytes(byte[] value) throws JMSException {
    m_rpStream.writeBytes(value);
  }

  /**
   * Offset and length go to the provider unchecked.
   */
  public void writeBytes(byte[] value, int offset, int length) throws JMSException {
    m_rpStream.writeBytes(value, offset, length);
  }

  public void writeObject(Object value) throws JMSException {
    m_rpStream.writeObject(value);
  }

  /**
   * Per JMS, reset makes the body read-only and moves the position back to the start.
   */
  public void reset() throws JMSException {
    m_rpStream.reset();
  }

  private final StreamMessage m_rpStream;
}
