package oracle.j2ee.ra.jms.generic;

/**
 * Managed connection factory whose connection factories are javax.jms.XAConnectionFactory (type code 17).
 */
public class ManagedXAConnectionFactoryImpl extends CommonManagedConnectionFactoryImpl {

  public ManagedXAConnectionFactoryImpl() {
    // XA (16) plus UNIFIED (1) gives type code 17.
    super(JMStype.XA | JMStype.UNIFIED);
  }
}
