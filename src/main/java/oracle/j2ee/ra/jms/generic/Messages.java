/*
 * Supplies English descriptions, looked up by key through the standard ResourceBundle mechanism,
 * for the attributes, operations and parameters of management beans around a messaging resource
 * adapter. The keys cover the adapter's connections, sessions, producers, consumers and endpoints,
 * and destination administration such as adding, removing, browsing and purging queues and topics.
 * They also cover queue-table and destination operations specific to one provider, and
 * message-endpoint settings with listener-thread controls. The pairs sit in one static table built
 * once with the class. ListResourceBundle reads that table through getContents to build its
 * lookup. Keys are case-sensitive, so "destName" and "DestinationName" are separate entries.
 */
package oracle.j2ee.ra.jms.generic;

import java.util.ListResourceBundle;

/**
 * As a public ListResourceBundle subclass with the implicit public no-argument constructor, it can
 * be loaded by ResourceBundle.getBundle from its fully qualified class name. Locale-specific
 * bundles named with a locale suffix on this class name would take it as their parent and fall
 * back to it for any key they lack. getString on a key missing here throws
 * MissingResourceException.
 */
public class Messages extends ListResourceBundle
{
    /**
     * Returns the static array itself, not a copy. ListResourceBundle only reads it, and callers
     * must also treat it as read-only, because changing a row would change the description seen by
     * every later lookup in this class.
     */
    public Object[][] getContents()
    {
        return messages_;
    }

    /**
     * Each row is a pair with the String key first and its description second. ListResourceBundle
     * throws NullPointerException if either one is null. If a key appeared twice, the later row
     * would replace the earlier one in the lookup. Blank lines group the rows: adapter attributes
     * and child-bean lists, generic destination operations and their parameters, database-backed
     * queue-table settings, destination tuning parameters, provider-specific operations, and
     * endpoint settings with listener controls. Several descriptions state numeric conventions,
     * for example timeout, where -1 waits forever and 0 does not wait, and retentionTime, where -1
     * keeps messages forever and 0 keeps none.
     */
    private static final Object[][] messages_ =
    {
       {"stats", "Provide JSR77 JMS statistics supported by this MBean." }, 
       {"Sessions", "Provide the ObjectNames of all the JMS sessions of this JMS connection." },
       {"Connections", "Provide the ObjectNames of all the JMS connections of this JMS resource adapter." },
       {"Consumers", "Provide the ObjectNames of all the MessageConsumers of this JMS session." },
       {"Producers", "Provide the ObjectNames of all the MessageProducers of this JMS session." },
       {"JMSEndpoints", "Provide the ObjectNames of all the JMSEndpoints of this JMS session." },
       {"ApplicationName", "The application name this resource adapter." },
       {"ConnectorName", "The connector name of this resource adapter." },
       {"LookupMethod", "The lookup method of this resource adapter." },
       {"AdminCapable", "the flag to tell whether the resource adapter MBean is capable of admin work" },
       {"ResourceProviderName", "The resource provider name of this resource adapter." },
       {"ResourceProviderType", "The resource provider type of this resource adapter." },
       
       {"Endpoints", "The ObjectNames of all the message endpoints of this resource adapter." },
       {"domain", "The domain of the destination. The valid values are QUEUE or TOPIC." },
       {"destName", "The name of the destination." },
       {"topicName", "The name of the topic." },
       {"subscriber", "The name of the subscriber." },
       {"selector", "The message selector to filter the messages." },
       {"queueName", "The name of the queue." },
       {"numOfMsg", "The number of messages to browse." },
       {"includeBody", "Whether to browse the message body in the browse operation." },
       {"addDestination", "Add a JMS destination in the corresponding messaging system." },
       {"removeDestination", "Remove a JMS destination from the corresponding messaging system." },
       {"describeDestination", "Describe a JMS destination in the messaging system. The information is provider specific." },
       {"listDestinations", "Return all the destinations in the messaging system in a List." },
       {"createDurableSubscriber", "Create a durable subscriber in the messaging system." },
       {"removeDurableSubscriber", "Remove a durable subscriber in the messaging system." },
       {"listSubscribers", "List the all the subscribers in a topic. Return the subscriber names in a List." },
       {"browseQueue", "Browse a JMS queue." },
       {"browseTopic", "Browse a JMS topic with respect of a subscriber of this topic." },
       {"purgeQueue", "Purge all the messages in a queue." },
       {"purgeTopic", "Purge all the messages in a topic with respect of a subscriber of this topic." },
       
       {"DatasourceLocation", "The datasource jndi location of this resource adapter." },
       {"JdbcUrl", "The jdbc url of this resource adapter." },
       {"JdbcUser", "The jdbc user of this resource adapter." },
       {"queueTable", "Name of a queue table." },
       {"queuePayloadType", "Type of the user data stored." },
       {"storageClause", "The storage parameter used in the CREATE TABLE statement when the queue table is created." },
       {"sortOrder", "The columns to be used as the sort key in the message order." },
       {"multipleConsumer", "If true, the destinations created from this queue table are topics, otherwise the destinations are queues." },
       {"messageGrouping", "To specify the transaction grouping behavior of the destinations.0 means no grouping. 1 means grouping." },
       {"queueTableComment", "User specified description of the queue table." },
       {"primaryInstance", "The primary owner instance of the queue table." },
       {"secondaryInstance", "The secondary instance to failover when the primary instance is not available." },
       {"compatible", "The lowest database version with which the queue is compatible." },
       {"secure", "To specify if the queue table is used for secure queue." },
       
       {"queueType", "To specifie whether the queue being created is an exception queue or a normal queue. 0 is normal queue, 1 is exception queue." },
       {"maxRetries", "The number of times a dequeue with the REMOVE mode can be attempted on a message." },
       {"retryDelay", "The delay time, in seconds, before this message is scheduled for processing again after an application rollback." },
       {"retentionTime", "The number of seconds the a message is retained after being dequeued from the queue. -1 means forever, 0 means no retention." },
       {"destinationComment", "User specified description of the destination." },
       {"enqueue", "specifies whether ENQUEUE should be stopped on this destination." },
       {"dequeue", "specifies whether DEQUEUE should be stopped on this destination." },
       {"wait", "specifies whether to wait for the outstanding transaction during the stopping of a destination." },
       {"force", "false means the operation throw exception if there are destinations in the queue table. true means these destinatioins are dropped automatically." },
       {"msgState", "The state of the message." },
       
       {"createQueueTable", "Create an AQ queue table. This is an OJMS specific operation." },
       {"createDestination", "Create an AQ destination. This is an OJMS specific operation." },
       {"startDestination", "Start an AQ destination. This is an OJMS specific operation." },
       {"stopDestination", "Stop an AQ destination. This is an OJMS specific operation." },
       {"dropDestination", "Drop an AQ destination. This is an OJMS specific operation." },
       {"listAllDestinations", "Return all the destinations in AQ including exception queue. This is an OJMS specific operation." },
       {"dropQueueTable", "Drop an AQ queue table.  This is an OJMS specific operation." },
       {"totalMessages", "Get the number of messages in the destination with a specific message state. This is an OJMS specific operation." },
       {"totalWaitTime", "Get the total of seconds all the messages in a destination have been waiting in READY state. This is an OJMS specific operation." },
       {"averageWaitTime", "Get the average number of seconds all the messages in a destination have been waiting in READY state.This is an OJMS specific operation." },
       
       {"EndpointName", "The name of the message endpoint. In OC4J it will be in the format of <mdb name>/<app name>" },
       {"totalListeners", "The total number of listener threads of this message endpoint." },
       {"suspendedListeners", "The total number of suspended listener threads of this message endpoint." },
       {"runningListeners", "The total number of running listener threads of this message endpoint." },
       {"ResourceAdapter", "The object name of the corresponding resource adapter." },
       {"DestinationName", "The destination name of the message endpoint (define it in ActivationSpec)." },
       {"DestinationType", "The destination type of the message endpoint (define it in ActivationSpec)." },
       {"AcknowledgeMode", "The JMS acknowledge mode of the message endpoint (define it in ActivationSpec)." },
       {"MessageSelector", "The message selector of the message endpoint (define it in ActivationSpec)." },
       {"SubscriptionDurability", "Whether the message endpoint is a durable subscriber (define it in ActivationSpec)." },
       {"SubscriptionName", "The name of the subscriber (define it in ActivationSpec)." },
       {"ClientId", "The client id of the message endpoint (define it in ActivationSpec)." },
       {"ConnectionFactoryJndiName", "The jndi location of the JMS connection factory (define it in ActivationSpec)." },
       {"TransactionTimeout", "The transaction timeout of the message endpoint in milliseconds (define it in ActivationSpec)." },
       {"EndpointFailureRetryInterval", "The time interval to wait before a retry upon failure (define it in ActivationSpec)." },
       {"MinListenerThreads", "The minimum number of listener threads (define it in ActivationSpec)." },
       {"MaxListenerThreads", "The maximum number of listener threads (define it in ActivationSpec)." },
       {"ReceiverThreads", "The maximum number of listener threads (deprecated, use MaxListenerThreads instead)." },
       {"UseExceptionQueue", "Whether to use exception queue to store the exception messages (define it in ActivationSpec)." },
       {"ExceptionQueueName", "The name of the exception queue (define it in ActivationSpec)." },
       {"IncludeBodiesInExceptionQueue", "Whether to include the message body in the exception queue (define it in ActivationSpec)." },
       {"MaxDeliveryCnt", "The maximum delivery threashold to move the message to the exception queue (define it in ActivationSpec)." },
       {"LoggerName", "The log name of this message endpoint (define it in ActivationSpec)." },
       {"LogLevel", "The log level of the message endpoint (define it in ActivationSpec)." },
       {"ListenerThreadMaxIdleDuration", "If a listener is idle for this amount of time, this listener will be shutdown (define it in ActivationSpec)." },
       {"ListenerThreadMinBusyDuration", "If a listener is busy for this amount of time, another listenr will be started (define it in ActivationSpec)." },
       {"ListenerThreadMaxPollInterval", "The maximum time interval between two message polling for the message endpoint (define it in ActivationSpec)." },
       {"timeout", "The timeout for this JMX operation in milliseconds. -1 means wait forever, 0 means no wait" },
       {"suspendEndpoint", "Suspend the message endpoint." },
       {"resumeEndpoint", "Resume the message endpoint." },
       {"incrementListener", "Increment the number of the listener thread by 1. It is a no-op if the total number of listener threads exceeds the 'ReceiverThreads'" },
       {"decrementListener", "Decrement the number of the listener thread by 1. It is a no-op if there is only one listener thread." },
    };
}
