/*
 * Stand-in for the monitoring library's Noun (oracle.dms.instrument), which no registry serves: a
 * node of the tree of monitored objects, named by its path (parent path + "/" + name).
 */
package oracle.dms.instrument;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class Noun
{
  private static final HashMap s_nouns = new HashMap();

  private final String m_path;
  private final String m_type;
  private final Noun m_parent;
  private final ArrayList m_children = new ArrayList();
  private final ArrayList m_sensors = new ArrayList();

  private Noun(Noun parent, String path, String type)
  {
    m_parent = parent;
    m_path = path;
    m_type = type;
  }

  /**
   * Returns the noun at the absolute path, creating it when there is none.
   */
  public static Noun create(String absPath)
  {
    return create(null, absPath, "n/a");
  }

  /**
   * Returns the child of parent with the name, creating it when there is none.
   */
  public static Noun create(Noun parent, String name, String type)
  {
    String path = parent == null ? name : parent.m_path + "/" + name;
    synchronized (s_nouns)
    {
      Noun noun = (Noun) s_nouns.get(path);
      if (noun == null)
      {
        noun = new Noun(parent, path, type);
        s_nouns.put(path, noun);
        if (parent != null)
          parent.m_children.add(noun);
      }
      return noun;
    }
  }

  String getPath()
  {
    return m_path;
  }

  void addSensor(Sensor sensor)
  {
    synchronized (s_nouns)
    {
      m_sensors.add(sensor);
    }
  }

  /**
   * Drops this noun with its sensors and its child nouns.
   */
  public void destroy()
  {
    synchronized (s_nouns)
    {
      Iterator iter = new ArrayList(m_children).iterator();
      while (iter.hasNext())
        ((Noun) iter.next()).destroy();
      iter = m_sensors.iterator();
      while (iter.hasNext())
        ((Sensor) iter.next()).remove();
      m_sensors.clear();
      if (s_nouns.get(m_path) == this)
        s_nouns.remove(m_path);
      if (m_parent != null)
        m_parent.m_children.remove(this);
    }
  }

  /**
   * Prints the tree below this noun with the values of its sensors.
   */
  public void dump(PrintWriter out, String format)
  {
    synchronized (s_nouns)
    {
      out.println(m_path + " (" + m_type + ")");
      Iterator iter = m_sensors.iterator();
      while (iter.hasNext())
      {
        Sensor s = (Sensor) iter.next();
        out.println("  " + s.getName() + " = " + s.getValue(1) + ", count " + s.getValue(2));
      }
      iter = m_children.iterator();
      while (iter.hasNext())
        ((Noun) iter.next()).dump(out, format);
    }
    out.flush();
  }
}
