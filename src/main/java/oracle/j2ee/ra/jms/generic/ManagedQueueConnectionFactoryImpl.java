package oracle.j2ee.ra.jms.generic;

/**
 * Managed connection factory whose connection factories are javax.jms.QueueConnectionFactory (type code 2).
 */
public class ManagedQueueConnectionFactoryImpl extends CommonManagedConnectionFactoryImpl {

  public ManagedQueueConnectionFactoryImpl() {
    // Type code 2, the queue domain without XA.
    super(JMStype.QUEUE);
  }
}
