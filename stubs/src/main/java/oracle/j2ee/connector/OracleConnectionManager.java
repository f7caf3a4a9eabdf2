/*
 * Stand-in for the application server's connection manager type (oracle.j2ee.connector).
 */
package oracle.j2ee.connector;

import javax.resource.ResourceException;
import javax.resource.spi.ConnectionManager;

public interface OracleConnectionManager extends ConnectionManager
{
  void setConnectionsShareable(boolean shareable) throws ResourceException;

  void setAllowReassociationForUnshareableConnections(boolean allow) throws ResourceException;
}
