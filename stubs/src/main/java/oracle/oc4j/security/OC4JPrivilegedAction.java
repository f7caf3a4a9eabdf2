/*
 * Stand-in for the application server's privileged action types (oracle.oc4j.security).
 */
package oracle.oc4j.security;

public interface OC4JPrivilegedAction
{
  /**
   * An action that throws no checked exception.
   */
  interface NoException
  {
    Object oc4jRun();
  }
}
