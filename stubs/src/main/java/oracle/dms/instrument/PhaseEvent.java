/*
 * Stand-in for the monitoring library's PhaseEvent (oracle.dms.instrument), which no registry
 * serves: times phases in milliseconds (derivations 1 total, 2 count, 4 minimum, 8 maximum).
 */
package oracle.dms.instrument;

public class PhaseEvent extends Sensor
{
  private long m_total;
  private long m_count;
  private long m_min;
  private long m_max;

  private PhaseEvent(Noun noun, String name)
  {
    super(noun, name);
  }

  public static PhaseEvent create(Noun noun, String name, String desc)
  {
    return new PhaseEvent(noun, name);
  }

  /**
   * Starts a phase; the result is the start time in milliseconds, handed back to stop.
   */
  public long start()
  {
    return System.currentTimeMillis();
  }

  /**
   * Ends the phase started at startTime, recording its length.
   */
  public synchronized void stop(long startTime)
  {
    long d = System.currentTimeMillis() - startTime;
    if (m_count == 0 || d < m_min)
      m_min = d;
    if (m_count == 0 || d > m_max)
      m_max = d;
    m_total += d;
    m_count++;
  }

  public synchronized Object getValue(int derivation)
  {
    switch (derivation)
    {
      case 1: return new Long(m_total);
      case 2: return new Long(m_count);
      case 4: return new Long(m_min);
      case 8: return new Long(m_max);
      default: return null;
    }
  }
}
