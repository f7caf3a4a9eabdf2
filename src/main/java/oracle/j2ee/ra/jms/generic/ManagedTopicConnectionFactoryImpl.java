package oracle.j2ee.ra.jms.generic;

/**
 * Managed connection factory whose connection factories are javax.jms.TopicConnectionFactory (type code 4).
 */
public class ManagedTopicConnectionFactoryImpl extends CommonManagedConnectionFactoryImpl {

  public ManagedTopicConnectionFactoryImpl() {
    // Type code 4, the topic domain without XA.
    super(JMStype.TOPIC);
  }
}
