/*
 * Declaration of the AQ provider's JDBC connection (oracle.jdbc); its database can't run here.
 */
package oracle.jdbc;

import java.sql.Connection;
import java.sql.SQLException;

public interface OracleConnection extends Connection
{
  String getUserName() throws SQLException;
}
