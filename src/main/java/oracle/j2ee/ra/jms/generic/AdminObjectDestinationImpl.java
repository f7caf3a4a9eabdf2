package oracle.j2ee.ra.jms.generic;

import java.io.Serializable;

import javax.jms.Destination;
import javax.jms.JMSException;
import javax.resource.ResourceException;

/**
 * Destination admin object: the host configures it with the JNDI name of a provider destination
 * and the resource provider that holds it, and binds it for applications and activation specs. The
 * provider destination is looked up once, when first needed.
 */
public abstract class AdminObjectDestinationImpl implements Destination, Serializable {

  public AdminObjectDestinationImpl() {
  }

  /**
   * Wraps a provider destination that the adapter met itself.
   */
  AdminObjectDestinationImpl(Destination rpDestination) {
    // The destination is held from the start, so no lookup happens. The JNDI name and provider
    // name stay null.
    m_rpDestination = rpDestination;
  }

  public synchronized String getJndiName() {
    return m_jndiName;
  }

  public synchronized void setJndiName(String jndiName) {
    m_jndiName = jndiName;
  }

  public synchronized String getResourceProviderName() {
    return m_resourceProviderName;
  }

  public synchronized void setResourceProviderName(String resourceProviderName) {
    m_resourceProviderName = resourceProviderName;
  }

  /**
   * The provider destination, looked up through the resource provider on first use.
   */
  synchronized Destination getRPDestination() throws JMSException {
    // Looked up only while no destination is held. A found destination is kept for every later
    // call.
    if (m_rpDestination == null) {
      Object obj = null;
      try {
        obj = RAUtils.lookupUsingResourceProvider("getRPDestination", m_resourceProviderName,
                                                  m_jndiName);
      } catch (ResourceException re) {
        RAUtils.toJMSException(null, RAErrors.getMessage("GJRA-2400", m_jndiName, re.toString()),
                               re);
      }
      // A null lookup result fails too, because instanceof is false for null.
      if (!isRPDestination(obj)) {
        RAUtils.toJMSException(null, RAErrors.getMessage("GJRA-2400", m_jndiName, obj));
      }
      m_rpDestination = (Destination) obj;
    }
    return m_rpDestination;
  }

  /**
   * Whether obj is a provider destination of this admin object's kind.
   */
  abstract boolean isRPDestination(Object obj);

  public String toString() {
    String cn = getClass().getName();
    // Before lookup this gives e.g. "AdminObjectQueueImpl[Queues/orders]". Afterwards it uses the
    // provider destination's toString.
    return cn.substring(cn.lastIndexOf('.') + 1) + "["
        + (m_rpDestination != null ? m_rpDestination.toString() : m_jndiName) + "]";
  }

  private String m_jndiName;
  private String m_resourceProviderName;
  private Destination m_rpDestination;
}
