/*
 * Stand-in for the monitoring library's Event (oracle.dms.instrument), which no registry serves:
 * counts occurrences (derivation 2).
 */
package oracle.dms.instrument;

public class Event extends Sensor
{
  private long m_count;

  private Event(Noun noun, String name)
  {
    super(noun, name);
  }

  public static Event create(Noun noun, String name, String desc)
  {
    return new Event(noun, name);
  }

  public synchronized void occurred()
  {
    m_count++;
  }

  public synchronized void reset()
  {
    m_count = 0;
  }

  public synchronized Object getValue(int derivation)
  {
    return derivation == 2 ? new Long(m_count) : null;
  }
}
