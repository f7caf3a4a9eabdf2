/*
 * Stand-in for the monitoring library's State (oracle.dms.instrument), which no registry serves:
 * a current value (derivation 1) with its low (4) and high (8) marks when it is a number.
 */
package oracle.dms.instrument;

public class State extends Sensor
{
  private Object m_value;
  private long m_low;
  private long m_high;
  private boolean m_set;

  private State(Noun noun, String name, byte type)
  {
    super(noun, name);
    if (type != 5)
      m_value = new Long(0);
  }

  public static State create(Noun noun, String name, byte type, String unit, String desc)
  {
    return new State(noun, name, type);
  }

  public synchronized void update(String value)
  {
    m_value = value;
  }

  public synchronized void update(int value)
  {
    update((long) value);
  }

  public synchronized void update(long value)
  {
    m_value = new Long(value);
    if (!m_set || value < m_low)
      m_low = value;
    if (!m_set || value > m_high)
      m_high = value;
    m_set = true;
  }

  public synchronized void increment(int amount)
  {
    update((m_value instanceof Number ? ((Number) m_value).longValue() : 0) + amount);
  }

  public synchronized Object getValue(int derivation)
  {
    switch (derivation)
    {
      case 1: return m_value;
      case 4: return new Long(m_low);
      case 8: return new Long(m_high);
      default: return null;
    }
  }
}
