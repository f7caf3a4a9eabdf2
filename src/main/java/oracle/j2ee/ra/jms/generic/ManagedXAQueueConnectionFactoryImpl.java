package oracle.j2ee.ra.jms.generic;

/**
 * Managed connection factory whose connection factories are javax.jms.XAQueueConnectionFactory (type code 18).
 */
public class ManagedXAQueueConnectionFactoryImpl extends CommonManagedConnectionFactoryImpl {

  public ManagedXAQueueConnectionFactoryImpl() {
    // XA (16) plus QUEUE (2) gives type code 18.
    super(JMStype.XA | JMStype.QUEUE);
  }
}
