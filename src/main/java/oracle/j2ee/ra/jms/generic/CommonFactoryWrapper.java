package oracle.j2ee.ra.jms.generic;

import java.io.Serializable;

import javax.jms.JMSException;
import javax.naming.NamingException;
import javax.naming.Reference;
import javax.resource.Referenceable;
import javax.resource.ResourceException;
import javax.resource.spi.ConnectionManager;

/**
 * Base of the connection factories handed to applications: each connection is asked of the
 * connection manager for the managed connection factory that made this factory.
 */
public abstract class CommonFactoryWrapper implements Referenceable, Serializable {

  /**
   * Both are kept for the factory's life. Each connection is allocated from the same pair.
   */
  CommonFactoryWrapper(CommonManagedConnectionFactoryImpl cmcf, ConnectionManager cm) {
    m_cmcf = cmcf;
    m_cm = cm;
  }

  CommonManagedConnectionFactoryImpl getCMCF() {
    return m_cmcf;
  }

  /**
   * A connection handle of the domain (1 unified, 2 queue, 4 topic) for the user; the managed
   * connection factory adds the XA bit when it is an XA one.
   */
  Object allocateConnection(int domain, String user, String password) throws JMSException {
    try {
      // The domain becomes a JMStype. The connection manager travels in the request info.
      return m_cm.allocateConnection(m_cmcf,
          new ConnectionRequestInfoImpl(user, password, new JMStype(domain), m_cm));
    } catch (ResourceException re) {
      RAUtils.toJMSException(m_cmcf, RAErrors.getMessage("GJRA-1003", re.toString()), re);
      return null;
    }
  }

  public void setReference(Reference reference) {
    m_reference = reference;
  }

  public Reference getReference() throws NamingException {
    if (m_reference == null) {
      // Fails until setReference has been called, so a factory bound in JNDI needs its reference
      // set first.
      throw new NamingException(RAErrors.getMessage("GJRA-1400"));
    }
    return m_reference;
  }

  private final CommonManagedConnectionFactoryImpl m_cmcf;
  private final ConnectionManager m_cm;
  private Reference m_reference;
}
