/*
 * Stand-in for the application server's message endpoint factory details (oracle.j2ee.connector):
 * the name of the endpoint.
 */
package oracle.j2ee.connector;

import javax.resource.ResourceException;

public interface MessageEndpointFactoryAdminDetail
{
  String getEndpointName() throws ResourceException;
}
