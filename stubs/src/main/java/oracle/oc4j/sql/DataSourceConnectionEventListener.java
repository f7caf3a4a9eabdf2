/*
 * Stand-in for the application server's data-source connection listener (oracle.oc4j.sql).
 */
package oracle.oc4j.sql;

public interface DataSourceConnectionEventListener
{
  void localTransactionStarted(DataSourceConnectionLocalTxEvent event);

  void localTransactionCommitted(DataSourceConnectionLocalTxEvent event);

  void localTransactionRolledback(DataSourceConnectionLocalTxEvent event);

  void xaResourceStartOccurred(DataSourceConnectionXAResourceEvent event);

  void xaResourceEndOccurred(DataSourceConnectionXAResourceEvent event);

  void xaResourceCommitOccurred(DataSourceConnectionXAResourceEvent event);

  void xaResourceRollbackOccurred(DataSourceConnectionXAResourceEvent event);
}
