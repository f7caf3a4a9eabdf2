package oracle.j2ee.ra.jms.generic;

import java.io.Serializable;

/**
 * JMS domain of an object as bits of a type code: 1 unified (Connection, Destination), 2 queue,
 * 4 topic, 16 XA; so 18 is an XA queue and 20 an XA topic. 0 means not set.
 */
public class JMStype implements Serializable {

  static final int UNIFIED = 1;
  static final int QUEUE = 2;
  static final int TOPIC = 4;
  /**
   * The bits combine, so a type can hold several of them; a QUEUE type also tests false for
   * isUnified unless bit 1 is set.
   */
  static final int XA = 16;

  JMStype() {
    this(0);
  }

  JMStype(int type) {
    m_type = type;
  }

  int getType() {
    return m_type;
  }

  void setType(int type) {
    m_type = type;
  }

  boolean isUnified() {
    return (m_type & UNIFIED) != 0;
  }

  boolean isQueue() {
    return (m_type & QUEUE) != 0;
  }

  boolean isTopic() {
    return (m_type & TOPIC) != 0;
  }

  boolean isXA() {
    return (m_type & XA) != 0;
  }

  /**
   * The type in words, for example "XA Queue".
   */
  @Override
  public String toString() {
    // Queue is tested before Topic and Topic before Unified, so only one domain word appears.
    // Examples: 18 gives "XA Queue", 17 gives "XA Unified", 0 gives "Unset".
    StringBuffer sb = new StringBuffer();
    if (isXA())
      sb.append("XA ");
    if (isQueue())
      sb.append("Queue");
    else if (isTopic())
      sb.append("Topic");
    else if (isUnified())
      sb.append("Unified");
    else
      sb.append("Unset");
    return sb.toString();
  }

  private int m_type;
}
