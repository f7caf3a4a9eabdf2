/*
 * Stand-in for the monitoring library's Sensor (oracle.dms.instrument), which no registry serves:
 * a named value kept under a noun, found again by its full path (noun path + "/" + name).
 */
package oracle.dms.instrument;

import java.util.HashMap;

public abstract class Sensor
{
  private static final HashMap s_sensors = new HashMap();

  private final Noun m_noun;
  private final String m_name;

  Sensor(Noun noun, String name)
  {
    m_noun = noun;
    m_name = name;
    synchronized (s_sensors)
    {
      s_sensors.put(getPath(), this);
    }
    noun.addSensor(this);
  }

  /**
   * Returns the sensor at the full path, or null when there is none.
   */
  public static Sensor get(String fullPath)
  {
    synchronized (s_sensors)
    {
      return (Sensor) s_sensors.get(fullPath);
    }
  }

  String getPath()
  {
    return m_noun.getPath() + "/" + m_name;
  }

  String getName()
  {
    return m_name;
  }

  void remove()
  {
    synchronized (s_sensors)
    {
      if (s_sensors.get(getPath()) == this)
        s_sensors.remove(getPath());
    }
  }

  /**
   * Value of one derivation of the sensor (1 value or total, 2 count, 4 minimum or low, 8 maximum
   * or high), or null when the sensor has no such derivation.
   */
  public abstract Object getValue(int derivation);

  /**
   * Every derivation is always kept, so nothing is to be switched on.
   */
  public void deriveMetric(int derivations)
  {
  }
}
