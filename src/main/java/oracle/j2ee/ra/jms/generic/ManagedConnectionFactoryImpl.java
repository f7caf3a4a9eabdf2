package oracle.j2ee.ra.jms.generic;

/**
 * Managed connection factory whose connection factories are javax.jms.ConnectionFactory (type code 1).
 */
public class ManagedConnectionFactoryImpl extends CommonManagedConnectionFactoryImpl {

  public ManagedConnectionFactoryImpl() {
    // Type code 1, the unified domain without XA.
    super(JMStype.UNIFIED);
  }
}
