package oracle.j2ee.ra.jms.generic;

/**
 * Managed connection factory whose connection factories are javax.jms.XATopicConnectionFactory (type code 20).
 */
public class ManagedXATopicConnectionFactoryImpl extends CommonManagedConnectionFactoryImpl {

  public ManagedXATopicConnectionFactoryImpl() {
    // XA (16) plus TOPIC (4) gives type code 20.
    super(JMStype.XA | JMStype.TOPIC);
  }
}
