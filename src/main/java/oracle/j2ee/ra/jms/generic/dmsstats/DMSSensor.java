/*
 * Holds the string keys the stats classes use as statistic names, as registry keys for
 * addStatistic and getStatistic, and as the last segment of sensor paths built as metricPath + "/"
 * + key.
 */
package oracle.j2ee.ra.jms.generic.dmsstats;

public class DMSSensor
{
    public static final String RESOURCE_PROVIDER_NAME =  "resourceProviderName";
	
    // Destinations
    public static final String DURABLE_SUB_COUNT = "durableSubscriptionCount";

    // Endpoint
    public static final String MESSAGE_COUNT = "messageCount";
    public static final String PENDING_MESSAGE_COUNT = "pendingMessageCount";
    public static final String EXPIRED_MESSAGE_COUNT = "expiredMessageCount";
    /**
     * Consumer, inbound endpoint and listener stats all use this key, each under its own metric
     * path, so the same key ends several distinct sensor paths.
     */
    public static final String MESSAGE_WAIT_TIME = "messageWaitTime";

    // Inbound Endpoint
    public static final String ENDPOINT_NAME = "endpointName";
    public static final String ENDPOINT_DESTINATION = "endpointDestination"; 
    public static final String RUNNING_LISTENER_THREADS = "runningListenerThreads";
    public static final String MESSAGE_PROCESS_TIME = "messageProcessTime";
    public final static String PASSED_MESSAGE_COUNT = "passedMessageCount";
    public final static String FAILED_MESSAGE_COUNT = "failedMessageCount";

    // Listener Stats
    public static final String BUSY_TIME = "busyTime";
    public static final String IDLE_TIME = "idleTime";
    public static final String LISTENER_THREAD_ID = "listenerThreadID";
}
