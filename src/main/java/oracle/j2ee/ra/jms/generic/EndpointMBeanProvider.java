/*
 * Exposes one endpoint consumer to JMX as a model MBean with read-only attributes and four
 * operations. Construction first runs the parent's setup, which loads the message bundle and
 * registers the stats attribute. Then this class's initInfo adds its own attribute and operation
 * metadata, and only after that does the package-private constructor store the consumer in the
 * shared m_baseObject field. Each getter casts that field to EndpointConsumer and either returns a
 * live listener count or returns one property of the consumer's activation spec; each operation
 * forwards straight to the consumer.
 */
package oracle.j2ee.ra.jms.generic;

import java.util.Locale;

import javax.jms.JMSException;
import javax.management.MBeanOperationInfo;
import javax.management.MBeanParameterInfo;
import javax.management.ObjectName;
import javax.management.modelmbean.ModelMBeanAttributeInfo;
import javax.management.modelmbean.ModelMBeanOperationInfo;
import javax.resource.ResourceException;

/**
 * Every attribute registered in initInfo has a public getter named get followed by the attribute
 * name in its exact casing, and every registered operation has a public method with the same name
 * and parameter list; renaming either side without the other breaks that pairing.
 */
public class EndpointMBeanProvider extends GJMSRAModelMBeanProvider {

  /**
   * The call to this(...) runs both initInfo methods first, so the consumer is stored only after
   * all metadata is registered. The assignment compiles only because EndpointConsumer is a kind of
   * raObject, and that is what lets every getter downcast the field.
   */
  EndpointMBeanProvider(EndpointConsumer endpoint) {
    this(Locale.getDefault());
    m_baseObject = endpoint;
  }

  /**
   * Uses the given locale for descriptions but stores no consumer, so on an instance built only
   * this way each getter and operation throws NullPointerException when it dereferences
   * m_baseObject.
   */
  public EndpointMBeanProvider(Locale loc) {
    super(loc);
    initInfo();
  }

  public String getEndpointName() throws ResourceException {
      return ((EndpointConsumer)m_baseObject).getEndpointName();
  }

  /**
   * Named with a lowercase t to match the attribute name totalListeners registered in initInfo;
   * the count is read from the consumer on each call, not kept here.
   */
  public int gettotalListeners() {
      return ((EndpointConsumer)m_baseObject).getTotalListeners();
  }

  public int getrunningListeners() {
      return ((EndpointConsumer)m_baseObject).getRunningListeners();
  }

  public int getsuspendedListeners() {
      return ((EndpointConsumer)m_baseObject).getSuspendedListeners();
  }

  /**
   * Returns the consumer's object name for its adapter, which matches the
   * javax.management.ObjectName type string registered for ResourceAdapter.
   */
  public ObjectName getResourceAdapter() {
      return ((EndpointConsumer)m_baseObject).getAdapterObjectName();
  }

  /**
   * This getter and each one after it through getListenerThreadMaxPollInterval fetch the
   * consumer's activation spec on every call and return one of its properties, so the MBean
   * reports whatever the spec holds at read time.
   */
  public String getDestinationType() throws ResourceException {
      return ((EndpointConsumer)m_baseObject).getActivationSpec().getDestinationType();
  }

  public String getDestinationName() throws ResourceException {
      return ((EndpointConsumer)m_baseObject).getActivationSpec().getDestinationName();
  }

  public String getAcknowledgeMode() throws ResourceException {
     return ((EndpointConsumer)m_baseObject).getActivationSpec().getAcknowledgeMode();
  }

  public String getMessageSelector() throws ResourceException {
     return ((EndpointConsumer)m_baseObject).getActivationSpec().getMessageSelector();
  }

  public String getSubscriptionDurability() throws ResourceException {
      return ((EndpointConsumer)m_baseObject).getActivationSpec().getSubscriptionDurability();
  }

  public String getSubscriptionName() throws ResourceException {
      return ((EndpointConsumer)m_baseObject).getActivationSpec().getSubscriptionName();
  }

  public String getClientId() throws ResourceException {
      return ((EndpointConsumer)m_baseObject).getActivationSpec().getClientId();
  }

  public String getConnectionFactoryJndiName() throws ResourceException {
      return ((EndpointConsumer)m_baseObject).getActivationSpec().getConnectionFactoryJndiName();
  }

  public long getTransactionTimeout() throws ResourceException {
      return ((EndpointConsumer)m_baseObject).getActivationSpec().getTransactionTimeout();
  }

  public long getEndpointFailureRetryInterval() throws ResourceException {
      return ((EndpointConsumer)m_baseObject).getActivationSpec().getEndpointFailureRetryInterval();
  }

  public int getMinListenerThreads() throws ResourceException {
      return ((EndpointConsumer)m_baseObject).getActivationSpec().getMinListenerThreads();
  }

  public int getMaxListenerThreads() throws ResourceException {
      return ((EndpointConsumer)m_baseObject).getActivationSpec().getMaxListenerThreads();
  }

  public int getReceiverThreads() throws ResourceException {
    return ((EndpointConsumer)m_baseObject).getActivationSpec().getMaxListenerThreads();
  }

  public boolean getUseExceptionQueue() throws ResourceException {
      return ((EndpointConsumer)m_baseObject).getActivationSpec().getUseExceptionQueue();
  }

  public String getExceptionQueueName() throws ResourceException {
      return ((EndpointConsumer)m_baseObject).getActivationSpec().getExceptionQueueName();
  }

  public boolean getIncludeBodiesInExceptionQueue() throws ResourceException {
      return ((EndpointConsumer)m_baseObject).getActivationSpec().getIncludeBodiesInExceptionQueue();
  }

  public int getMaxDeliveryCnt() throws ResourceException {
      return ((EndpointConsumer)m_baseObject).getActivationSpec().getMaxDeliveryCnt();
  }

  public String getLoggerName() throws ResourceException {
      return ((EndpointConsumer)m_baseObject).getActivationSpec().getLoggerName();
  }

  public String getLogLevel() throws ResourceException {
           return ((EndpointConsumer)m_baseObject).getActivationSpec().getLogLevel();
  }

  public long getListenerThreadMaxIdleDuration() throws ResourceException {
      return ((EndpointConsumer)m_baseObject).getActivationSpec().getListenerThreadMaxIdleDuration();
  }

  public long getListenerThreadMinBusyDuration() throws ResourceException {
      return ((EndpointConsumer)m_baseObject).getActivationSpec().getListenerThreadMinBusyDuration();
  }

  public long getListenerThreadMaxPollInterval() throws ResourceException {
      return ((EndpointConsumer)m_baseObject).getActivationSpec().getListenerThreadMaxPollInterval();
  }

  /**
   * Passes the timeout unchanged to the consumer; the operation registered for it takes exactly
   * one long parameter named timeout.
   */
  public void suspendEndpoint( long timeout ) throws JMSException, ResourceException {
      ((EndpointConsumer)m_baseObject).suspendEndpoint(timeout);
  }

  public void resumeEndpoint( long timeout ) throws JMSException, ResourceException {
      ((EndpointConsumer)m_baseObject).resumeEndpoint(timeout);
  }

  /**
   * Takes no arguments, matching the null signature registered for incrementListener; any change
   * to the listener counts comes from the consumer.
   */
  public void incrementListener() throws JMSException, ResourceException {
       ((EndpointConsumer)m_baseObject).incrementListener();
  }

  public void decrementListener() throws JMSException, ResourceException {
       ((EndpointConsumer)m_baseObject).decrementListener();
  }

  /**
   * Runs from the Locale constructor before any consumer is stored, so it must only build metadata
   * and must not touch m_baseObject. The three booleans mark each attribute as readable, not
   * writable and not an is-getter. Each type string must match its getter's return type, for
   * example long for TransactionTimeout and getTransactionTimeout.
   */
  private void initInfo()
  {
    // Each description comes from getLocalizedMessage called with the same string as the attribute
    // name.
    addModelMBeanAttributeInfo(new ModelMBeanAttributeInfo("EndpointName","java.lang.String",getLocalizedMessage("EndpointName"),true,false,false));
    addModelMBeanAttributeInfo(new ModelMBeanAttributeInfo("totalListeners","int",getLocalizedMessage("totalListeners"),true,false,false));
    addModelMBeanAttributeInfo(new ModelMBeanAttributeInfo("suspendedListeners","int",getLocalizedMessage("suspendedListeners"),true,false,false));
    addModelMBeanAttributeInfo(new ModelMBeanAttributeInfo("runningListeners","int",getLocalizedMessage("runningListeners"),true,false,false));
    addModelMBeanAttributeInfo(new ModelMBeanAttributeInfo("ResourceAdapter","javax.management.ObjectName",getLocalizedMessage("ResourceAdapter"),true,false,false));
    addModelMBeanAttributeInfo(new ModelMBeanAttributeInfo("DestinationName","java.lang.String",getLocalizedMessage("DestinationName"),true,false,false));
    addModelMBeanAttributeInfo(new ModelMBeanAttributeInfo("DestinationType","java.lang.String",getLocalizedMessage("DestinationType"),true,false,false));
    addModelMBeanAttributeInfo(new ModelMBeanAttributeInfo("AcknowledgeMode","java.lang.String",getLocalizedMessage("AcknowledgeMode"),true,false,false));
    addModelMBeanAttributeInfo(new ModelMBeanAttributeInfo("MessageSelector","java.lang.String",getLocalizedMessage("MessageSelector"),true,false,false));
    addModelMBeanAttributeInfo(new ModelMBeanAttributeInfo("SubscriptionDurability","java.lang.String",getLocalizedMessage("SubscriptionDurability"),true,false,false));
    addModelMBeanAttributeInfo(new ModelMBeanAttributeInfo("SubscriptionName","java.lang.String",getLocalizedMessage("SubscriptionName"),true,false,false));
    addModelMBeanAttributeInfo(new ModelMBeanAttributeInfo("ClientId","java.lang.String",getLocalizedMessage("ClientId"),true,false,false));
    addModelMBeanAttributeInfo(new ModelMBeanAttributeInfo("ConnectionFactoryJndiName","java.lang.String",getLocalizedMessage("ConnectionFactoryJndiName"),true,false,false));
    addModelMBeanAttributeInfo(new ModelMBeanAttributeInfo("TransactionTimeout","long",getLocalizedMessage("TransactionTimeout"),true,false,false));
    addModelMBeanAttributeInfo(new ModelMBeanAttributeInfo("EndpointFailureRetryInterval","long",getLocalizedMessage("EndpointFailureRetryInterval"),true,false,false));
    addModelMBeanAttributeInfo(new ModelMBeanAttributeInfo("MinListenerThreads","int",getLocalizedMessage("MinListenerThreads"),true,false,false));
    addModelMBeanAttributeInfo(new ModelMBeanAttributeInfo("MaxListenerThreads","int",getLocalizedMessage("MaxListenerThreads"),true,false,false));
    addModelMBeanAttributeInfo(new ModelMBeanAttributeInfo("ReceiverThreads","int",getLocalizedMessage("ReceiverThreads"),true,false,false));
    // Boolean attributes are still registered with isIs false, which matches getters named get
    // rather than is.
    addModelMBeanAttributeInfo(new ModelMBeanAttributeInfo("UseExceptionQueue","boolean",getLocalizedMessage("UseExceptionQueue"),true,false,false));
    addModelMBeanAttributeInfo(new ModelMBeanAttributeInfo("ExceptionQueueName","java.lang.String",getLocalizedMessage("ExceptionQueueName"),true,false,false));
    addModelMBeanAttributeInfo(new ModelMBeanAttributeInfo("IncludeBodiesInExceptionQueue","boolean",getLocalizedMessage("IncludeBodiesInExceptionQueue"),true,false,false));
    addModelMBeanAttributeInfo(new ModelMBeanAttributeInfo("MaxDeliveryCnt","int",getLocalizedMessage("MaxDeliveryCnt"),true,false,false));
    addModelMBeanAttributeInfo(new ModelMBeanAttributeInfo("LoggerName","java.lang.String",getLocalizedMessage("LoggerName"),true,false,false));
    addModelMBeanAttributeInfo(new ModelMBeanAttributeInfo("LogLevel","java.lang.String",getLocalizedMessage("LogLevel"),true,false,false));
    addModelMBeanAttributeInfo(new ModelMBeanAttributeInfo("ListenerThreadMaxIdleDuration","long",getLocalizedMessage("ListenerThreadMaxIdleDuration"),true,false,false));
    addModelMBeanAttributeInfo(new ModelMBeanAttributeInfo("ListenerThreadMinBusyDuration","long",getLocalizedMessage("ListenerThreadMinBusyDuration"),true,false,false));
    addModelMBeanAttributeInfo(new ModelMBeanAttributeInfo("ListenerThreadMaxPollInterval","long",getLocalizedMessage("ListenerThreadMaxPollInterval"),true,false,false));

    // Parameter metadata for suspendEndpoint is a single long named timeout, matching
    // suspendEndpoint(long).
    MBeanParameterInfo[] params = {
        new MBeanParameterInfo("timeout", "long", getLocalizedMessage("timeout"))
      };
     addModelMBeanOperationInfo(new ModelMBeanOperationInfo("suspendEndpoint",getLocalizedMessage("suspendEndpoint"),params,"void",MBeanOperationInfo.ACTION));

     // A fresh array is built for resumeEndpoint, so the two operation infos do not share one
     // array instance.
     params = new MBeanParameterInfo[] {
        new MBeanParameterInfo("timeout", "long", getLocalizedMessage("timeout"))
      };
     addModelMBeanOperationInfo(new ModelMBeanOperationInfo("resumeEndpoint",getLocalizedMessage("resumeEndpoint"),params,"void",MBeanOperationInfo.ACTION));

     // In JMX a null signature counts as no parameters, matching the no-argument incrementListener
     // and decrementListener; ACTION marks all four operations as changing state.
     addModelMBeanOperationInfo(new ModelMBeanOperationInfo("incrementListener",getLocalizedMessage("incrementListener"),null,"void",MBeanOperationInfo.ACTION));
     addModelMBeanOperationInfo(new ModelMBeanOperationInfo("decrementListener",getLocalizedMessage("decrementListener"),null,"void",MBeanOperationInfo.ACTION));

  }
}
