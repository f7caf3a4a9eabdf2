/*
 * Holds the activation configuration for a message endpoint that consumes from a JMS destination.
 * The container sets it property by property through synchronized setters, then checks it as a
 * whole with validate. Each setter checks its own argument, stores it in a typed field and also
 * records it under a property key in a shared map, which dumpConfigs renders as text. String forms
 * of destination type, acknowledge mode and durability become internal codes on set and are turned
 * back into strings on get. Cross-field rules are checked only in validate, so validate has to run
 * after every setter has been called.
 */
package oracle.j2ee.ra.jms.generic;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

import javax.jms.Session;
import javax.resource.ResourceException;
import javax.resource.spi.ActivationSpec;
import javax.resource.spi.InvalidPropertyException;
import javax.resource.spi.ResourceAdapter;

/*
 * Activation configuration of a message endpoint that consumes from a
 * JMS destination.
 */

public final class JMSActivationSpec implements ActivationSpec {


    /**
     * Leaves every field at its declared default, so validate fails until at least the factory
     * JNDI name, destination type and destination name are set.
     */
    public JMSActivationSpec() {
        debug("ctor");
    }

    public void validate() throws InvalidPropertyException {
        debug("validate");
        // Problems are appended rather than thrown one by one, so a single
        // InvalidPropertyException lists every invalid property at once. For example, a durable
        // topic with no subscription name and a max of 2 threads yields two messages in one
        // exception.
        StringBuffer sbuf = new StringBuffer("");

        // Unified destinations are treated like topics here: a durable subscription on either one
        // needs a subscription name.
        if ( (m_destType.isTopic() || m_destType.isUnified()) && 
             m_isDurable && RAUtils.isNull(m_subscriptionName)) {
            sbuf.append(RAErrors.getMessage("GJRA-1000", 
                                            "subscriptionName (required for durable topics)"));
        }
        // Setting UseExceptionQueue without a queue name is reported, but a queue name without the
        // flag is allowed.
        if (m_useExceptionQueue && RAUtils.isNull(m_exceptionQueueName))
            sbuf.append(RAErrors.getMessage("GJRA-1000", 
                                            "ExceptionQueueName (required when UseExceptionQueue is set)"));
        // Requires 1 <= min <= max; for example, min 3 with max 2 fails, and min 0 fails even with
        // the default max of 1. Together with the topic check below, a topic passes only when min
        // and max are both 1, while queues and unified destinations may have more threads.
        if (m_minListenerThreads < 1 || m_minListenerThreads > m_maxListenerThreads) {
            sbuf.append(RAErrors.getMessage("GJRA-1006", 
                                            new Integer(m_minListenerThreads), "MinListenerThreads"));
        }
        // topics allow only a single listener thread
        if (m_destType.isTopic() && m_maxListenerThreads != 1)
            sbuf.append(RAErrors.getMessage("GJRA-1006", 
                                            new Integer(m_maxListenerThreads), "MaxListenerThreads"));
        if (RAUtils.isNull(m_jndiLocation)) {
            sbuf.append(RAErrors.getMessage("GJRA-1000", "ConnectionFactoryJndiName"));
        }

        // 0: destination type not set
        if (m_destType.getType() == 0) {
            sbuf.append(RAErrors.getMessage("GJRA-1000", "DestinationType"));
        }

        if (RAUtils.isNull(m_destination)) {
            sbuf.append(RAErrors.getMessage("GJRA-1000", "DestinationName"));
        }

        // An empty buffer means every check passed and validate returns normally.
        if (sbuf.length() > 0) {
            throw new InvalidPropertyException(sbuf.toString());
        }

    }

    //Container will call this with the RA
    synchronized public ResourceAdapter getResourceAdapter() {
        debug("getResourceAdapter");
        return m_resourceAdapter;
    }

    synchronized public void setResourceAdapter(final ResourceAdapter ra) 
	    throws ResourceException {
        debug("setResourceAdapter"); 
        // The cast throws ClassCastException for any adapter that is not a JMSResourceAdapter, and
        // in that case the field keeps its old value.
        m_resourceAdapter = (JMSResourceAdapter)ra; 
    }

    /* ---------Service Interface to developers-------*/
    synchronized public String getDestinationName() { 
        return m_destination; 
    }

    synchronized public void setDestinationName(String destination) {
        debug("setDestination, dest: " + destination); 
        m_destination = destination;
        // Each setter mirrors its accepted input into m_configMap under the property name, so
        // dumpConfigs reports values as they were supplied, not as the parsed internal form.
        m_configMap.put("destinationName", destination);
    }

    /**
     * Matching is exact and case-sensitive, and a null argument fails with NullPointerException
     * from equals before any state changes.
     */
    synchronized public void setDestinationType(String dtype) throws
	                                                   IllegalArgumentException {
        debug("setDestinationType, type: " + dtype);
        // type codes: 2 queue, 4 topic, 1 unified destination
        if (dtype.equals("javax.jms.Queue") ) { 
            m_destType.setType(JMStype.QUEUE);
        } else if (dtype.equals("javax.jms.Topic") ) { 
            m_destType.setType(JMStype.TOPIC);
        } else if (dtype.equals("javax.jms.Destination")) {
            m_destType.setType(JMStype.UNIFIED);
        } else {
            throw new IllegalArgumentException
                                   (RAErrors.getMessage("GJRA-1800", dtype));
        }
        // Reached only for accepted types, so a rejected string never lands in the map.
        m_configMap.put("destinationType", dtype);
    }

    /**
     * Reverses setDestinationType; "UNDEFINED" is returned while no type has been set.
     */
    synchronized public String getDestinationType() {
        if (m_destType.isTopic()) {
            return ("javax.jms.Topic");
        } else if (m_destType.isQueue()) {
            return ("javax.jms.Queue");
        } else if (m_destType.isUnified()) {
            return ("javax.jms.Destination");
        } else {
            return ("UNDEFINED");
        }
    }

    /**
     * Only two modes are accepted, compared ignoring case, so "AUTO-ACKNOWLEDGE" also maps to
     * Session.AUTO_ACKNOWLEDGE. Any other text, such as a client-acknowledge mode, is rejected and
     * the old mode is kept.
     */
    synchronized public void setAcknowledgeMode(String ackmode) throws 
                                               IllegalArgumentException {
        debug("setAcknowledgeMode, mode:" + ackmode);
        if (ackmode.equalsIgnoreCase("Auto-acknowledge")) {
            m_ackMode = Session.AUTO_ACKNOWLEDGE;
        } else if (ackmode.equalsIgnoreCase("Dups-ok-acknowledge")) {
            m_ackMode = Session.DUPS_OK_ACKNOWLEDGE;
        } else {
            throw new IllegalArgumentException
                                   (RAErrors.getMessage("GJRA-1801", ackmode));
        }
        m_configMap.put("acknowledgeMode", ackmode);
    }

    /**
     * Any code other than AUTO_ACKNOWLEDGE is reported as Dups-ok. This matches because
     * setAcknowledgeMode can store only those two codes.
     */
    synchronized public String getAcknowledgeMode() {
        return 
            ((getAckMode() == Session.AUTO_ACKNOWLEDGE) ?
             ("Auto-acknowledge") : 
             ("Dups-ok-acknowledge"));
    }

    synchronized public void setMessageSelector(String sel) {
        debug("setMessageSelector, sel: " + sel);
        // Stored as given, null included; nothing here checks the selector syntax.
        m_msgSelector = sel;
        m_configMap.put("messageSelector", sel);
    }

    synchronized public String getMessageSelector() {
        return m_msgSelector;
    }

    //only applies to TOPICS
    synchronized public void setSubscriptionDurability(String durability) {
        debug("setSubscriptionDurability, in: " + durability);
        // Unlike the acknowledge mode, these strings are matched case-sensitively, so "durable" is
        // rejected.
        if (durability.equals("Durable")) {
            m_isDurable = true;
        } else if (durability.equals("NonDurable")) {
            m_isDurable = false;
        } else {
            throw new IllegalArgumentException
                                       (RAErrors.getMessage("GJRA-1802", 
                                                            durability));
        }
        m_configMap.put("subscriptionDurability", durability);
    }
    synchronized public String getSubscriptionDurability() {
        return ( (m_isDurable) ? ("Durable") : ("NonDurable"));
    }

    //durable support
    synchronized public void setSubscriptionName(String name) {
        debug("setSubscriptionName, name:" + name);
        // Needed only when the subscription is durable on a topic or unified destination; validate
        // does not require it otherwise.
        m_subscriptionName = name;
        m_configMap.put("subscriptionName", name);
    }

    synchronized public String getSubscriptionName() {return m_subscriptionName; }


    synchronized public void setClientId(String clientid) {
        debug("setClientId, id: " + clientid);
        m_clientId = clientid;
        m_configMap.put("clientId", clientid);
    }
    synchronized public String getClientId() {return m_clientId; }


    ///////////////////////////////////////////////
    // GENERIC JMS SPEC CONFIG DATA
    // mins, maxs, etc that are not portable, vendor specific
    ///////////////////////////////////////////////////

    synchronized public void setConnectionFactoryJndiName(String location) 
	    throws ResourceException {
        debug("setConnetionFactoryJndiName, loc: " + location);
        if (m_className != null) {
            throw new IllegalArgumentException(RAErrors.getMessage("GJRA-1002", 
                                                                   "className", 
                                                                   "jndiLocation"));
        }
        m_jndiLocation = location;
        m_configMap.put("connectionFactoryJndiName", location);
    }

    synchronized public String getConnectionFactoryJndiName() { 
        return m_jndiLocation; 
    }
    synchronized public void setTransactionTimeout(long milliseconds) 
	    throws ResourceException {
        debug("setTransactionTimeout to: " + milliseconds);
        // Zero and negative timeouts are rejected. The default is 5 * 60 * 1000 = 300000 ms, five
        // minutes.
        if (milliseconds <= 0) {
            throw new IllegalArgumentException(RAErrors.getMessage("GJRA-1803",
                                                                   new Long(milliseconds)));
        }
        m_txnTimeout = milliseconds;
        m_configMap.put("transactionTimeout", new Long(milliseconds));
    }

    synchronized public long getTransactionTimeout() { 
        return m_txnTimeout; 
    }

    synchronized public void setEndpointFailureRetryInterval(long interval) 
	    throws ResourceException {
        debug("setEndpointFailureRetryInterval to: " + interval);
        // No range check is made: any value, zero and negatives included, is stored as given.
        m_failureRetryInterval = interval;
        m_configMap.put("endpointFailureRetryInterval", new Long(interval));
    }
    synchronized public long getEndpointFailureRetryInterval() { 
        return m_failureRetryInterval; 
    }


    synchronized public void setMinListenerThreads(int minThreads) {
        debug("setMinListenerThreads to: " + minThreads);
        // Not compared with the maximum here. Validate checks the pair, so min and max may be set
        // in either order.
        m_minListenerThreads = minThreads;
        m_configMap.put("minListenerThreads", new Integer(minThreads));
    }
    synchronized public int getMinListenerThreads() { 
        return m_minListenerThreads; 
    }

    synchronized public void setMaxListenerThreads(int maxThreads) {
        debug("setMaxListenerThreads to: " + maxThreads);
        m_maxListenerThreads = maxThreads;
        m_configMap.put("maxListenerThreads", new Integer(maxThreads));
    }
    synchronized public int getMaxListenerThreads() { 
        return m_maxListenerThreads; 
    }

    /**
     * A second name for the maximum listener thread count. It writes the same field and map key as
     * setMaxListenerThreads, so whichever of the two runs last wins.
     */
    synchronized public void setReceiverThreads(int maxThreads) {
        debug("setMaxListenerThreads to: " + maxThreads);
        m_maxListenerThreads = maxThreads;
        m_configMap.put("maxListenerThreads", new Integer(maxThreads));
    }
    synchronized public int getReceiverThreads() { 
        return m_maxListenerThreads; 
    }

    synchronized public void setUseExceptionQueue(boolean useExceptionQueue) {
        debug("setUseExceptionQueue to: " + useExceptionQueue);
        // Only a flag. Validate then also requires an exception queue name.
        m_useExceptionQueue = useExceptionQueue;
        m_configMap.put("useExceptionQueue", new Boolean(useExceptionQueue));
    }
    synchronized public boolean getUseExceptionQueue() { 
        return m_useExceptionQueue; 
    }

    synchronized public void setExceptionQueueName(String exceptionQueueName) {
        debug("setExceptionQueueName to: " + exceptionQueueName);
        m_exceptionQueueName = exceptionQueueName;
        m_configMap.put("exceptionQueueName", exceptionQueueName);
    }
    synchronized public String getExceptionQueueName() { 
        return m_exceptionQueueName; 
    }

    synchronized public void setIncludeBodiesInExceptionQueue(boolean includeBodiesInExceptionQueue) {
        debug("includeBodiesInExceptionQueue to: " + includeBodiesInExceptionQueue);
        m_includeBodiesInExceptionQueue = includeBodiesInExceptionQueue;
        m_configMap.put("includeBodiesInExceptionQueue", new Boolean(includeBodiesInExceptionQueue));
    }
    synchronized public boolean getIncludeBodiesInExceptionQueue() { 
        return m_includeBodiesInExceptionQueue; 
    }

    //max delivery count
    synchronized public void setMaxDeliveryCnt(int maxDeliveryCnt) {
        debug("setMaxDeliveryCnt to: " + maxDeliveryCnt);
        // Zero is accepted and only negative counts are rejected; the default is 5.
        if (maxDeliveryCnt < 0) {
            throw new IllegalArgumentException(RAErrors.getMessage("GJRA-1804", new Integer(maxDeliveryCnt)));
        }
        m_maxDeliveryCnt = maxDeliveryCnt;
        m_configMap.put("maxDeliveryCnt", new Integer(maxDeliveryCnt));
    }
    synchronized public int getMaxDeliveryCnt() { return m_maxDeliveryCnt; }

    //Logger
    synchronized public void setLoggerName(String loggerName) {
        // No check is made, and no debug call appears here, unlike the other setters.
        m_loggerName = loggerName;
        m_configMap.put("loggerName", loggerName);
    }
    synchronized public String getLoggerName() {return m_loggerName; }
    synchronized public void setLogLevel(String lvlstr) throws ResourceException {
        debug("setLogLevel to: " + lvlstr);
        // RALogLevel converts the text to a Level and returns null for an unrecognized string.
        // That case is handed to RAUtils with message GJRA-1006.
        Level lvl = RALogLevel.string2level(lvlstr);
        if (lvl == null) {
            RAUtils.toIllegalArgumentException(RAErrors.getMessage("GJRA-1006",
                                                                   lvlstr,
                                                                   "logLevel"));
        }
        m_logLevel = lvl;
        // The map keeps the string as passed, while getLogLevel returns the Level's own name, so
        // the two can differ in spelling.
        m_configMap.put("logLevel", lvlstr);
    }
    synchronized public String getLogLevel() { 
        // Returns null until a level has been stored.
        return ((m_logLevel == null) ? null : m_logLevel.getName());
    }
    /**
     * Package-level access that hands back the Level object itself instead of its name.
     */
    synchronized Level getLevel() {
        return m_logLevel;
    }

    synchronized public void setListenerThreadMaxIdleDuration(long milliseconds) {
        debug("setListenerThreadMaxIdleDuration to: " + milliseconds);
        // The three listener-thread timings (max idle, min busy, max poll) each reject zero and
        // negative values, each with its own error code.
        if (milliseconds <= 0) {
            throw new IllegalArgumentException(RAErrors.getMessage("GJRA-1805", new Long(milliseconds)));
        }
        m_maxIdleDuration = milliseconds;
        m_configMap.put("listenerThreadMaxIdleDuration", new Long(milliseconds));
    }
    synchronized public long getListenerThreadMaxIdleDuration() { return m_maxIdleDuration; }

    synchronized public void setListenerThreadMinBusyDuration(long milliseconds) {
        debug("setListenerThreadMinBusyDuration to: " + milliseconds);
        if (milliseconds <= 0) {
            throw new IllegalArgumentException(RAErrors.getMessage("GJRA-1806", new Long(milliseconds)));
        }
        m_minBusyDuration = milliseconds;
        m_configMap.put("listenerThreadMinBusyDuration", new Long(milliseconds));
    }
    synchronized public long getListenerThreadMinBusyDuration() { return m_minBusyDuration; }
    synchronized public void setListenerThreadMaxPollInterval(long milliseconds) {
        debug("setListenerThreadMaxPollInterval to: " + milliseconds);
        if (milliseconds <= 0) {
            throw new IllegalArgumentException(RAErrors.getMessage("GJRA-1807", new Long(milliseconds)));
        }
        m_maxPollInterval = milliseconds;
        m_configMap.put("listenerThreadMaxPollInterval", new Long(milliseconds));
    }
    synchronized public long getListenerThreadMaxPollInterval() { return m_maxPollInterval; }

    //Security
    synchronized public void setResUser(String resUser) {
        // Credentials are kept only in fields and never put into m_configMap, so dumpConfigs does
        // not print the user or the password.
        debug("setResUser"); 
        m_resUser = resUser; 
    }
    synchronized public String getResUser() { return m_resUser; }
    synchronized public void setResPassword(String resPassword) {
        debug("setResPassword"); 
        m_resPassword = resPassword; 
    }
    synchronized public String getResPassword() { return m_resPassword; }


    /* ---------Protected Interface -------*/

    protected int getDestType() { return m_destType.getType(); }
    /**
     * Validate uses this only for topics and unified destinations; for queues the flag is stored
     * but not checked.
     */
    protected boolean isDestinationDurable() { return m_isDurable; }

    /**
     * Returns the raw Session constant, which getAcknowledgeMode turns back into its string form
     * while holding the instance lock.
     */
    protected int getAckMode() { return m_ackMode; }

    /**
     * The text is a header line followed by whatever RAUtils.dumpMap produces for the map.
     * Properties that were never set do not appear, because defaults are not put into the map.
     */
    synchronized String dumpConfigs() {
        StringBuffer sb = 
            new StringBuffer("activation config properties:\n");
        sb.append(RAUtils.dumpMap(m_configMap));
        return sb.toString();
    }

    /* ---------Data Area---------- */
    private String                m_className          = null;
    /**
     * Left null until setConnectionFactoryJndiName is called; validate reports
     * ConnectionFactoryJndiName while it is null.
     */
    private String                m_jndiLocation       = null;
    private JMSResourceAdapter    m_resourceAdapter    = null;

    /* Properties in the activation-config element */

    private String                m_destination        = null;
    /**
     * Validate treats type code 0 as not yet set, and getDestinationType then reports UNDEFINED.
     */
    private JMStype               m_destType           = new JMStype();
    /**
     * Defaults to auto acknowledge, so getAcknowledgeMode returns "Auto-acknowledge" before any
     * setter runs.
     */
    private int                   m_ackMode            = Session.AUTO_ACKNOWLEDGE;
    private String                m_msgSelector        = null; 
    private String                m_subscriptionName   = null;
    private String                m_clientId           = null;
    private String                m_exceptionQueueName = null;

    /**
     * Bodies are included by default and can be turned off through
     * setIncludeBodiesInExceptionQueue.
     */
    private boolean               m_includeBodiesInExceptionQueue =
	                                                                   true;
    /**
     * Non-durable by default, so validate needs no subscription name unless durability is turned
     * on.
     */
    private boolean               m_isDurable          = false;

    private boolean               m_useExceptionQueue          = false;

    /**
     * DEFAULT_TXN_TIMEOUT is an int and is widened to long here.
     */
    private long                  m_txnTimeout = DEFAULT_TXN_TIMEOUT;
    private int                   m_minListenerThreads = 
	                                                     DEFAULT_MIN_LISTENER_THREADS;
    private int                   m_maxListenerThreads =
	                                                           DEFAULT_MAX_LISTENER_THREADS;
    private long                  m_failureRetryInterval = 
	                                                               DEFAULT_FAILURE_RETRY_INTERVAL;

    private int                   m_maxDeliveryCnt = 
	                                                       DEFAULT_MAX_DELIVERY_CNT;

    private String                m_loggerName         = null;
    private Level                 m_logLevel           = null;
    private long                  m_minBusyDuration    = DEFAULT_LT_MIN_BUSY_DURATION;
    private long                  m_maxIdleDuration    = DEFAULT_LT_MAX_IDLE_DURATION;
    private long                  m_maxPollInterval    = DEFAULT_LT_MAX_POLL_INTERVAL;

    // User and password on resource level
    private String                m_resUser            = null;
    private String                m_resPassword        = null;

    // ActvationSpec config properties stored in a Map
    private Map m_configMap = new HashMap();

    /* ---------Constants ---------------*/

    //defaults
    private static final int    DEFAULT_TXN_TIMEOUT = 5 * 60 * 1000;
    /**
     * 1 * 60 * 1000 = 60000 ms, one minute.
     */
    private static final long   DEFAULT_FAILURE_RETRY_INTERVAL = 1 * 60 * 1000;
    private static final int    DEFAULT_MAX_DELIVERY_CNT = 5;
    /**
     * Both thread defaults are 1, so the defaults satisfy validate for topics as well as for
     * queues.
     */
    private static final int    DEFAULT_MIN_LISTENER_THREADS = 1;
    private static final int    DEFAULT_MAX_LISTENER_THREADS = 1;
    /**
     * 5 * 60 * 1000 = 300000 ms; it is an int and is widened to long in m_maxIdleDuration.
     */
    private static final int    DEFAULT_LT_MAX_IDLE_DURATION = 5 * 60 * 1000; 
    /**
     * 10 * 1000 = 10000 ms, ten seconds.
     */
    private static final int    DEFAULT_LT_MIN_BUSY_DURATION = 10 * 1000;
    /**
     * 5 * 1000 = 5000 ms, five seconds.
     */
    private static final long    DEFAULT_LT_MAX_POLL_INTERVAL = 5 * 1000;

    // debug output is disabled
    private void debug(String msg) {
    }

}
