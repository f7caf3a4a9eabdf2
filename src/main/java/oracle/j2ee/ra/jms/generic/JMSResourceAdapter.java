package oracle.j2ee.ra.jms.generic;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.logging.Level;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.Session;
import javax.jms.XAConnectionFactory;
import javax.management.ObjectName;
import javax.management.j2ee.statistics.JMSConnectionStats;
import javax.resource.NotSupportedException;
import javax.resource.ResourceException;
import javax.resource.spi.ActivationSpec;
import javax.resource.spi.BootstrapContext;
import javax.resource.spi.ResourceAdapter;
import javax.resource.spi.ResourceAdapterInternalException;
import javax.resource.spi.UnavailableException;
import javax.resource.spi.endpoint.MessageEndpointFactory;
import javax.transaction.xa.XAResource;

import oracle.dms.instrument.DMSConsole;
import oracle.dms.instrument.Noun;
import oracle.j2ee.connector.BootstrapContextAdminDetail;
import oracle.j2ee.ra.jms.generic.api.stats.OracleJMSInboundEndpointStats;
import oracle.j2ee.ra.jms.generic.dmsstats.JMSStatsImpl;

/**
 * <p>
 * This class is a server-side Resource Adapter (RA), which tries to conform the
 * <strong>JCA 1.5</strong> specification.
 *
 * Each activated message endpoint factory gets its own EndpointConsumer,
 * which is closed again when the endpoint is deactivated.
 * </p>
 */
public final class JMSResourceAdapter extends raObject implements Serializable, ResourceAdapter {

	private static final String GJRA_DMS_ROOT = "/oc4j/gjra";
	private static final String GJRA_ADAPTER_DMS = "oc4j_jca_resource";

	static final String JMX_TYPE = "OracleASJMSConnector";

	private String m_lookupMethod = LOOKUP_USING_RESPROVIDER;
	private java.util.Map m_resProviderProperties = null;
	private java.lang.String m_resProviderName = null;
	private boolean m_useJMX = true;
	private boolean m_enableDMS = true;
	private boolean m_started = false;
	private String m_loggerName = null;
	private java.util.logging.Level m_logLevel = null;

	// note lookupMethod, resourceProviderName, useJMX and enableDMS are supposed to be set by
	// user, while others (applicationName and connectorName) by container
	private static final Set s_dynamicProperties = new HashSet();
	/**
	 * Records every value set through a bean setter, keyed by property name, so dumpConfigs() can
	 * log the configuration at start. Null values are stored too, since the map is a HashMap.
	 */
	Map m_configMap = new HashMap();
	private String m_applicationName = null;
	private String m_connectorName = null;
	private transient BootstrapContext m_bootContext = null;
	private transient Timer m_timer = null;
	/**
	 * Keyed by MessageEndpointFactory; each value is the EndpointConsumer created for it.
	 * Allocated only in start(), so activation, deactivation and getEndpoints() before start()
	 * would fail with a NullPointerException on the synchronized block.
	 */
	private transient HashMap m_activeEndpointMap = null;	// MessageEndpointFactory to EndpointConsumer map
	private transient Connection m_adminConn = null;
	private transient Session m_adminSess = null;

	//----
	// constants
	//----
	private static final String LOOKUP_USING_RESPROVIDER = "resourceProvider";
	private static final String LOOKUP_USING_CLASSNAME = "className";
	private static final String PROVIDER_TYPE = "JMS_PROVIDER_TYPE";
	private static final String PROVIDER_TYPE_OJMS = "OJMS";
	private static final String PROVIDER_TYPE_ASJMS = "OracleASJMS";

	//----------------------
	// bean properties
	//----------------------
	public static final String RESOURCEADAPTER_NAME = "OracleASJMSConnector";

	//----
	// static initializer
	//----
	static {
		// Only UseJMX is listed, so checkDynamic() rejects LookupMethod and ResourceProviderName
		// once the adapter is started. setUseJMX, setEnableDMS, setLoggerName and setLogLevel
		// never call checkDynamic and stay settable at any time.
		s_dynamicProperties.add("UseJMX");
	}

	public JMSResourceAdapter() {
	}

	/**
	 * Set lookup method. It can only be either 'resourceProvider' or
	 * 'className'.
	 */
	public void setLookupMethod(String meth) throws NotSupportedException {
		// Must run before any field is touched, so a rejected call after start leaves the old
		// value in place.
		checkDynamic("LookupMethod");
		m_lookupMethod = meth;
		m_configMap.put("lookupMethod", meth);
	}

	/**
	 * Get lookup method.
	 */
	public String getLookupMethod() {
		return m_lookupMethod;
	}

	/**
	 * Set provider name when the lookup method is 'resourceProvider'.
	 */
	public void setResourceProviderName(String name) throws NotSupportedException {
		checkDynamic("ResourceProviderName");
		m_resProviderName = name;
		m_configMap.put("resourceProviderName", name);
	}

	/**
	 * Get provider name when the lookup method is 'resourceProvider'.
	 */
	public String getResourceProviderName() {
		return m_resProviderName;
	}

	/**
	 * Set to use JMX or not.
	 */
	public void setUseJMX(boolean useJMX) {
		m_useJMX = useJMX;
		m_configMap.put("useJMX", Boolean.valueOf(useJMX));
		if (m_started) {
			// Once started, the change is also passed to config(); before start the value is only
			// stored and later shows up in the startup dump.
			config("useJMX", "" + useJMX);
		}
	}

	/**
	 * Tell if this RA is using JMX or not.
	 */
	public boolean getUseJMX() {
		return m_useJMX;
	}

	/**
	 * Set to use DMS or not.
	 */
	public void setEnableDMS(boolean enableDMS) {
		m_enableDMS = enableDMS;
		m_configMap.put("enableDMS", Boolean.valueOf(enableDMS));
		if (m_started) {
			config("enableDMS", "" + enableDMS);
		}
	}

	/**
	 * Test if the deployment spec is to enable DMS or not.
	 */
	public boolean getEnableDMS() {
		return m_enableDMS;
	}

	public void setLoggerName(String loggerName) {
		// Creates a named logger on first use; later calls rename the existing one rather than
		// replacing it.
		if (m_logger == null) {
			m_logger = new RALogger(loggerName);
		}
		else {
			m_logger.setLoggerName(loggerName);
		}
		m_loggerName = loggerName;
		m_configMap.put("loggerName", loggerName);
		if (m_started) {
			config("loggerName", loggerName);
		}
	}

	public String getLoggerName() {
		RALogger logger = getLogger();
		if (logger == null) {
			return null;
		}
		else {
			return logger.getLoggerName();
		}
	}

	public synchronized void setLogLevel(String lvlstr) throws ResourceException {
		Level lvl = RALogLevel.string2level(lvlstr);
		if (lvl == null) {
			// The result is discarded, so this helper must throw for an unknown level string;
			// otherwise a null level would be stored below.
			RAUtils.toIllegalArgumentException(RAErrors.getMessage("GJRA-1006",lvlstr,"logLevel"));
		}
		//----
		// m_logger can be null as it's lazily created in getLogger(),
		// particularly for some tests.
		//----
		if (m_loggerName != null && m_logger != null) {
			m_logger.setLogLevel(lvl);
		}
		m_logLevel= lvl;
		m_configMap.put("logLevel", lvlstr);
		if (m_started) {
			config("logLevel", lvlstr);
		}
	}

	public synchronized String getLogLevel() {
		return m_logLevel==null?null:m_logLevel.getName();
	}

	/**
	 * Get this resource adapter's logger
	 */
	public RALogger getLogger() {
		if (m_logger == null) {
			m_logger = RALogger.getDefaultLogger();
		}
		return m_logger;
	}

	//----------------------
	// protected methods
	//----------------------
	synchronized java.lang.String getApplicationName() {
		return m_applicationName;
	}

	synchronized java.lang.String getConnectorName() {
		return m_connectorName;
	}

	/**
	 * Used to inform the resource adapter that a new message endpoint is going
	 * to use it.
	 *
	 * @throws ResourceException generic exception
	 */
	public void endpointActivation(MessageEndpointFactory mepfact, ActivationSpec aspec) throws ResourceException {
		enterMajor("endpointActivation");
		// The cast throws ClassCastException for any ActivationSpec that is not a
		// JMSActivationSpec. The consumer is built before the map is locked, so a failing
		// constructor leaves the map unchanged.
		EndpointConsumer ec = new EndpointConsumer(this, mepfact, (JMSActivationSpec) aspec);
		synchronized (m_activeEndpointMap) {
			// Activating the same factory twice replaces the earlier consumer in the map without
			// closing it.
			m_activeEndpointMap.put(mepfact, ec);
		}
		exitMajor("endpointActivation");
	}

	/**
	 * Removes and closes the EndpointConsumer of the given message endpoint
	 * factory.
	 */
	public void endpointDeactivation(MessageEndpointFactory mepfact, ActivationSpec aspec) {
		enterMajor("endpointDeactivation");
		synchronized (m_activeEndpointMap) {
			try {
				// Remove and close run under the map lock, so getEndpoints() never reports a
				// consumer that is being closed. An unknown factory is only warned about.
				EndpointConsumer ec = (EndpointConsumer) m_activeEndpointMap.remove(mepfact);
				if (ec != null) {
					RAUtils.close(ec);
				}
				else {
					warn("endpointDeactivation", "GJRA-1100", mepfact);
				}
			}
			catch (ResourceException rex) {
				throwing("endpointDeactivation", rex);
			}
		}
		exitMajor("endpointDeactivation");
	}

	/**
	 * Get an XA recovery wrapper for each activation spec whose connection
	 * factory is an XAConnectionFactory.
	 */
	public synchronized javax.transaction.xa.XAResource[] getXAResources(ActivationSpec[] aspecs) throws ResourceException {
		enterMajor("getXAResources");
		try {
			if (aspecs == null) {
				debug("getXAResources", "the ActivationSpec array is null");
				return new XAResource[0];
			}

			// Wrappers are collected in a set so they can all be cleaned up if a later spec fails.
			Set xaresSet = new HashSet();
			try {
				// get an xa recovery wrapper from each spec
				for (int i = 0; i < aspecs.length; i++) {
					XAResource xares = getXAResourceFromOneSpec(aspecs[i]);
					if (xares != null)
						xaresSet.add(xares);
				}
			}
			catch (ResourceException re) {
				warn("getXAResources", "Get ResourceException", re);
				cleanupRecoveryWrappers(xaresSet);
				throw re;
			}

			// convert Set to XAResource[]
			Object[] objArray = xaresSet.toArray();
			XAResource[] xaresArray = new XAResource[objArray.length];
			for (int i = 0; i < objArray.length; i++) {
				xaresArray[i] = (XAResource) objArray[i];
			}
			return xaresArray;
		}
		finally {
			exitMajor("getXAResources");
		}
	}

	//----
	// to get an xa resource from one activation spec
	//----
	private XAResource getXAResourceFromOneSpec(ActivationSpec aspec) throws ResourceException {
		// get the jndi url of the factory
		if (!(aspec instanceof JMSActivationSpec)) {
			debug("getXAResourceFromOneSpec", "The ActivationSpec is not a JMSActivationSpec");
			return null;
		}
		JMSActivationSpec jmsSpec = (JMSActivationSpec) aspec;
		String factJndiName = jmsSpec.getConnectionFactoryJndiName();
		if (factJndiName == null) {
			debug("getXAResourceFromOneSpec", "The factory jndi name is null ");
			return null;
		}

		// The factory JNDI name is passed with a null provider name, unlike the other lookups in
		// this class, which pass m_resProviderName.
		Object factobj = RAUtils.lookupUsingResourceProvider(this, "getXAResourceFromOneSpec", null,
                factJndiName);
		if (factobj == null) {
			debug("getXAResourceFromOneSpec", "The factory object looked up from jndi url " + factJndiName + " is null");
			return null;
		}
		if (!(factobj instanceof XAConnectionFactory)) {
			debug("getXAResourceFromOneSpec", "The factory object looked up from jndi url " + factJndiName
					+ " is not XAConnectionFactory", factobj);
			return null;
		}
		return new RecoveryWrapper((XAConnectionFactory) factobj);
	}

	/**
	 * Go through the whole set and cleanup each cached recovery wrapper's
	 * recovery connection.
	 */
	private void cleanupRecoveryWrappers(Set xaresSet) {
		if (xaresSet == null) {
			return;
		}
		Iterator iter = xaresSet.iterator();
		while (iter.hasNext()) {
			// Each element is cast to RecoveryWrapper; this holds because getXAResources only adds
			// objects from getXAResourceFromOneSpec, which builds only RecoveryWrappers.
			RecoveryWrapper rw = (RecoveryWrapper) iter.next();
			rw.cleanup();
		}
	}

	/**
	 * Checks if a bean property is changeable dynamically at runtime. If it is
	 * not, then it's not allowed to be set after the adapter is 'started'.
	 */
	private void checkDynamic(String beanProp) throws NotSupportedException {
		if (m_started && !s_dynamicProperties.contains(beanProp)) {
			debug("checkDynamic", "Can not set the property " + beanProp + " dynamically");
			throw new NotSupportedException("Can not set the property " + beanProp + " dynamically");
		}
	}

	/*---------------------------------------------------------------------
	 * LCM callbacks
	 *---------------------------------------------------------------------*/
	public synchronized void start(BootstrapContext bootctx) throws ResourceAdapterInternalException {
		enterMajor("start");

		// The resourceProvider lookup is matched case-insensitively and cannot work without a
		// provider name, so start fails at once instead of on the first lookup.
		if (m_lookupMethod.equalsIgnoreCase(LOOKUP_USING_RESPROVIDER) && m_resProviderName == null) {
			toResourceAdapterInternalException(RAErrors.getMessage("GJRA-1102"), null);
		}

		debug("start", m_lookupMethod, m_resProviderName);

		// A new map is made on each start, so endpoints tracked before a stop/start cycle are
		// dropped.
		m_activeEndpointMap = new HashMap();
		m_bootContext = bootctx;

		try {
			m_timer = bootctx.createTimer();
		}
		catch (UnavailableException uex) {
			toResourceAdapterInternalException(RAErrors.getMessage("GJRA-1101"), uex);
		}
		// Application and connector names are only available from this container's bootstrap
		// context; otherwise they stay null and DMS and JMX names fall back to their defaults.
		if (bootctx instanceof BootstrapContextAdminDetail) {
			m_applicationName = ((BootstrapContextAdminDetail) bootctx).getApplicationName();
			m_connectorName = ((BootstrapContextAdminDetail) bootctx).getConnectorName();
		}

		// Must run after the names are set, because the stats object and noun path are built from
		// them.
		if (DMSEnabled()) {
    		m_stats = new JMSStatsImpl(m_applicationName,m_connectorName,getNounPath());
		}
		registerMBean();
		// Set only after registration, so checkDynamic still allows every property while start is
		// running.
		m_started = true;

		createMsg("start",toString()+"\n"+dumpConfigs());

		exitMajor("start");
	}

	public synchronized void stop() {
		enterMajor("stop");

		try {
			if (m_timer != null) {
				m_timer.cancel();
			}

			// The timer is cancelled before the adapter closes, so scheduled tasks cannot fire
			// against a closed adapter. Any failure here is only logged and stop continues.
			RAUtils.close(this);
		}
		catch (Throwable ex) {
			warn("stop", ex);
		}

		// Cleared before the admin connection is closed, so properties become settable again even
		// if that close fails.
		m_started = false;

		if (m_adminConn != null) {
			try {
				m_adminConn.close();
			}
			catch (Throwable ex) {
				warn("stop", ex);
			}
			m_adminConn = null;
			m_adminSess = null;
		}

		exitMajor("stop");
	}

	/**
	 * Get the bootstrap context to be used by the endpoints and consumers.
	 */
	protected BootstrapContext getBootContext() {
		return m_bootContext;
	}

	/**
	 * Get the timer (retrieved from the bootstrap context) to be used by the
	 * endpoints and consumers.
	 */
	protected Timer getTimer() {
		return m_timer;
	}

	/**
	 * If boot context is not set, then this RA must be on the client side.
	 */
	protected boolean isClient() {
		return m_bootContext == null;
	}

	protected String getTypeName() {
		return RESOURCEADAPTER_NAME;
	}

	protected boolean DMSEnabled() {
		// DMS statistics need a nonzero sensor weight, the enableDMS property and a server-side
		// adapter; all three must hold.
		return DMSConsole.getSensorWeight() != 0 && getEnableDMS() && !isClient();
	}

	protected Noun getParentNoun() {
		// Both names are needed for the per-application noun; with only one present, the generic
		// root noun is used. For example, application app1 with connector jms1 gives the path
		// /oc4j/app1/jms1.
		if (m_applicationName != null && m_connectorName != null) {
			return Noun.create("/oc4j/"+m_applicationName);
		}
		else {
			return Noun.create(GJRA_DMS_ROOT);
		}
	}

	protected String getNounName() {
		if (m_applicationName != null && m_connectorName != null) {
			return m_connectorName;
		}
		return super.getNounName();
	}

	protected String getNounPath() {
		if (m_applicationName != null && m_connectorName != null) {
            return "/oc4j/" + m_applicationName + "/" + m_connectorName;
		}
		else {
			return GJRA_DMS_ROOT+ "/" + getNounName();
		}
	}

	protected String getNounType() {
		return GJRA_ADAPTER_DMS;
	}

	protected String getJMXName() {
		if (m_connectorName != null) {
			return m_connectorName;
		}
		else {
			return getID();
		}
	}

	//----------------------
	// package methods
	//----------------------
	/**
	 * Get the object names of currently active EndpointConsumers to be put in
	 * the containment hierarchy.
	 */
	ObjectName[] getEndpoints() {
		ObjectName[] names;
		// The array is sized and filled under the map lock, so a concurrent activation cannot
		// change the count partway.
		synchronized (m_activeEndpointMap) {
			Collection ecs = m_activeEndpointMap.values();
			names = new ObjectName[ecs.size()];
			Iterator iter = ecs.iterator();
			int index = 0;
			while (iter.hasNext()) {
				EndpointConsumer ec = (EndpointConsumer) iter.next();
				names[index++]=ec.getObjectName();
			}
		}
		return names;
	}

	synchronized void addConnectionStats(JMSConnectionStats stats) {
		if (m_stats != null) {
			((JMSStatsImpl) m_stats).addConnectionStats(stats);
		}
	}

	synchronized void removeConnectionStats(JMSConnectionStats stats) {
		if (m_stats != null) {
			((JMSStatsImpl) m_stats).removeConnectionStats(stats);
		}
	}

	synchronized void addInboundEndpointStats(OracleJMSInboundEndpointStats stats) {
		if (m_stats != null) {
			((JMSStatsImpl) m_stats).addInboundEndpointStats(stats);
		}
	}

	synchronized void removeInboundEndpointStats(OracleJMSInboundEndpointStats stats) {
		if (m_stats != null) {
			((JMSStatsImpl) m_stats).removeInboundEndpointStats(stats);
		}
	}

	//----
	// JMX support
	//----
	protected GJMSRAModelMBeanProvider createBeanProvider() {
		// Only the OJMS provider type gets its own MBean provider; every other type, or a missing
		// one, uses the generic provider.
		if (PROVIDER_TYPE_OJMS.equals(getResourceProviderType())) {
			return new OJMSAdapterMBeanProvider(this);
		}
		else {
			return new AdapterMBeanProvider(this);
		}
	}

	protected String getJMXType() {
		return JMX_TYPE;
	}

	/**
	 * Override to add the "providerType" property
	 */
	String constructObjectNameStr() {
		String objectNameStr = super.constructObjectNameStr();
		String providerType = getResourceProviderType();
		// A missing provider type leaves the object name unchanged.
		if (providerType != null) {
			objectNameStr += ",providerType=" + providerType;
		}
		return objectNameStr;
	}

	//----------------------
	// resource provider type discovery
	//----------------------
	public synchronized Map getResourceProviderProps() {
		// The properties are looked up once and cached. A failed or non-Map lookup caches an empty
		// map, so it is not retried and the provider type stays null.
		if (m_resProviderProperties != null) {
			return m_resProviderProperties;
		}
		Object typeObj = null;
		try {
			typeObj = RAUtils.lookupUsingResourceProvider(this, "getResourceProviderProps", m_resProviderName, "");
		}
		catch (Throwable t) {
			throwing("Can not lookup the provider properties.", t);
		}
		if (typeObj instanceof java.util.Map)
			m_resProviderProperties = (java.util.Map) typeObj;
		else
			m_resProviderProperties = new java.util.HashMap();

		return m_resProviderProperties;
	}

	public String getResourceProviderType() {
		return (String) getResourceProviderProps().get(PROVIDER_TYPE);
	}

	synchronized Session getAdminSession() throws ResourceException {
		// One admin connection and session are shared and created lazily. stop() closes them and
		// clears both fields, so the next call opens new ones.
		if (m_adminSess != null) {
			return m_adminSess;
		}

		// If the lookup returns something other than a ConnectionFactory, the cast throws
		// ClassCastException outside the try block. A null result fails on createConnection inside
		// the try and is reported as a ResourceException.
		ConnectionFactory cf = (ConnectionFactory) RAUtils.lookupUsingResourceProvider(this, "getAdminSession", m_resProviderName, "ConnectionFactories/");

		try {
			m_adminConn = cf.createConnection();
			m_adminConn.start();
			// The session is transacted, so work done through it needs an explicit commit.
			m_adminSess = m_adminConn.createSession(true, Session.SESSION_TRANSACTED);
		}
		catch (Throwable t) {
			// A partly opened connection is closed and both fields cleared, so the next call
			// retries from scratch instead of returning a half-built state.
			if (m_adminConn != null) {
				try {
					m_adminConn.close();
				}
				catch (Throwable t2) {
				}
				m_adminConn = null;
				m_adminSess = null;
			}
			// This helper must throw; otherwise the method would return a null session.
			RAUtils.toResourceException(this, "Error in creating administration JMS connection/session", t);
		}
		return m_adminSess;
	}

	//----------------------
	// Default methods
	//----------------------

	/**
	 * Throw a ResourceAdapterInternalException from this JMS Resource Adapter.
	 * The exception is logged before it is thrown out.
	 */
	private void toResourceAdapterInternalException(String msg, Exception ex) throws ResourceAdapterInternalException {
		ResourceAdapterInternalException nex = (ResourceAdapterInternalException) RAUtils.make(ResourceAdapterInternalException.class, msg, ex);
		throwing(msg, nex);
		throw nex;
	}

	//----
	// print-all methods
	//----
	String dumpConfigs() {
		StringBuffer sb = new StringBuffer("JMS Resource Adapter config properties:\n");
		sb.append(RAUtils.dumpMap(m_configMap));
		return sb.toString();
	}

}
