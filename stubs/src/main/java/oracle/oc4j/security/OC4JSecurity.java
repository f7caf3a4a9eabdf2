/*
 * Stand-in for the application server's security helper (oracle.oc4j.security): runs an action
 * with the privileges of the calling code.
 */
package oracle.oc4j.security;

import java.security.AccessController;
import java.security.PrivilegedAction;

public class OC4JSecurity
{
  public static Object doPrivileged(final OC4JPrivilegedAction.NoException action)
  {
    return AccessController.doPrivileged(new PrivilegedAction() {
        public Object run() {
          return action.oc4jRun();
        }
      });
  }
}
