/*
 * Stand-in for the application server's local-transaction event of a data-source connection
 * (oracle.oc4j.sql).
 */
package oracle.oc4j.sql;

import java.util.EventObject;

public class DataSourceConnectionLocalTxEvent extends EventObject
{
  public DataSourceConnectionLocalTxEvent(Object source)
  {
    super(source);
  }
}
