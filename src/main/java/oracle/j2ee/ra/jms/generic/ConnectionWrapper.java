package oracle.j2ee.ra.jms.generic;

import javax.jms.Connection;

/**
 * Connection handle of the unified domain handed to applications.
 */
public class ConnectionWrapper extends CommonConnectionWrapper implements Connection {

  /**
   * Adds no methods of its own, so every Connection method this handle offers is inherited from
   * CommonConnectionWrapper.
   */
  public ConnectionWrapper(ManagedConnectionImpl mc, Connection con) {
    super(mc, con);
  }
}
