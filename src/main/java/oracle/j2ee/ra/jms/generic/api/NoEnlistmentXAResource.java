package oracle.j2ee.ra.jms.generic.api;

import javax.transaction.xa.XAException;
import javax.transaction.xa.XAResource;

import oracle.oc4j.sql.DataSourceConnectionEventListener;

/**
 * A provider XAResource that must never be enlisted with the transaction manager; it reports its
 * transaction events to the registered listeners instead.
 */
public interface NoEnlistmentXAResource extends XAResource {

  /**
   * Adds a listener that receives the transaction events in place of enlistment.
   */
  void registerDataSourceConnectionListener(DataSourceConnectionEventListener listener)
    throws XAException;

  /**
   * Removes a listener added by registerDataSourceConnectionListener.
   */
  void unregisterDataSourceConnectionListener(DataSourceConnectionEventListener listener)
    throws XAException;
}
