/*
 * Stand-in for the application server's XAResource event of a data-source connection
 * (oracle.oc4j.sql).
 */
package oracle.oc4j.sql;

import java.util.EventObject;

public class DataSourceConnectionXAResourceEvent extends EventObject
{
  public DataSourceConnectionXAResourceEvent(Object source)
  {
    super(source);
  }
}
