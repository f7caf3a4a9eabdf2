package oracle.j2ee.ra.jms.generic;

import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ConnectionRequestInfo;

/**
 * What an application asked for when it created a connection: the user and password (both may be
 * null), the JMS domain requested (1 unified, 2 queue, 4 topic) and the connection manager asked.
 * Two requests are equal when user, password and domain are.
 */
public class ConnectionRequestInfoImpl implements ConnectionRequestInfo {

  public ConnectionRequestInfoImpl(String user, String password, JMStype connectionType,
                                   ConnectionManager cm) {
    m_user = user;
    m_password = password;
    m_connectionType = connectionType;
    m_cm = cm;
  }

  String getUser() {
    return m_user;
  }

  String getPassword() {
    return m_password;
  }

  JMStype getConnectionType() {
    return m_connectionType;
  }

  ConnectionManager getConnectionManager() {
    return m_cm;
  }

  public boolean equals(Object o) {
    if (!(o instanceof ConnectionRequestInfoImpl)) {
      return false;
    }
    ConnectionRequestInfoImpl other = (ConnectionRequestInfoImpl) o;
    // The connection manager is not compared. Requests through different managers are equal when
    // user, password and domain match.
    return RAUtils.isEqual(m_user, other.m_user) && RAUtils.isEqual(m_password, other.m_password)
        && m_connectionType.getType() == other.m_connectionType.getType();
  }

  public int hashCode() {
    // The password is left out of the hash, which stays consistent with equals. A null user in the
    // queue domain gives 0 * 31 + 2 = 2.
    return (m_user == null ? 0 : m_user.hashCode()) * 31 + m_connectionType.getType();
  }

  public String toString() {
    // The password is left out of the text.
    return "ConnectionRequestInfoImpl[" + m_user + ", " + m_connectionType + "]";
  }

  private final String m_user;
  private final String m_password;
  private final JMStype m_connectionType;
  private final ConnectionManager m_cm;
}
