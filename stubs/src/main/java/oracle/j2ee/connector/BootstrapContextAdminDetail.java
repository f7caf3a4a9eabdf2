/*
 * Stand-in for the application server's bootstrap context details (oracle.j2ee.connector): the
 * names of the application and connector that deploy the adapter.
 */
package oracle.j2ee.connector;

public interface BootstrapContextAdminDetail
{
  String getApplicationName();

  String getConnectorName();
}
