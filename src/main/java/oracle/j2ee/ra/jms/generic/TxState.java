package oracle.j2ee.ra.jms.generic;

import javax.resource.ResourceException;

/**
 * Interface to determine if we're in a transaction.
 */
public interface TxState {

  /**
   * True while a LocalTransaction begun on this object has not yet committed or rolled back.
   */
  public boolean isInLocalTransaction() throws ResourceException;

  public boolean isInGlobalTransaction() throws ResourceException;

  /**
   * True if either a local or a global transaction is active.
   */
  public boolean isInTransaction() throws ResourceException;

}
