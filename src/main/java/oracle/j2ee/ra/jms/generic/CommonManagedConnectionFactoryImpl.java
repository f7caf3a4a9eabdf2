/*
 * Builds and pools JMS connections for the resource adapter from one configured provider factory.
 * Configuration setters record the resource adapter and either a class name or a JNDI location,
 * and getFactory resolves that provider factory once and checks it against this factory's JMS
 * type. createConnectionFactory hands out the wrapper for that type, and createManagedConnection
 * opens a provider connection using the type resolved from the request info and the caller's
 * credentials. matchManagedConnections reuses a pooled connection made by an equal factory with
 * the same type and credential. Most public methods are synchronized on the factory and first
 * check that the resource adapter is not closed.
 */
package oracle.j2ee.ra.jms.generic;

import java.io.PrintWriter;
import java.io.Serializable;
import java.util.Iterator;
import java.util.Set;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.JMSException;
import javax.jms.QueueConnectionFactory;
import javax.jms.TopicConnectionFactory;
import javax.jms.XAConnectionFactory;
import javax.jms.XAQueueConnectionFactory;
import javax.jms.XATopicConnectionFactory;
import javax.resource.ResourceException;
import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.ManagedConnection;
import javax.resource.spi.ManagedConnectionFactory;
import javax.resource.spi.ResourceAdapter;
import javax.resource.spi.ResourceAdapterAssociation;
import javax.resource.spi.security.PasswordCredential;
import javax.security.auth.Subject;

import oracle.j2ee.connector.OracleConnectionManager;

public abstract class CommonManagedConnectionFactoryImpl extends raObject
  implements Serializable,
             ManagedConnectionFactory,
             ResourceAdapterAssociation {
  // Construction:
  //-------------------------------------------------

  CommonManagedConnectionFactoryImpl(int typ) {
    super(typ);
    // Each factory takes the next value of a counter shared by all instances, and equals and
    // hashCode use that value as its identity.
    m_factoryID = nextFactoryID();
    debug(toString(),"ctor");
  }

  /**
   * Static synchronization gives concurrently constructed factories distinct IDs.
   */
  private static synchronized int nextFactoryID() {
    return m_factoryCounter++;
  }

  // ManagedConnection Factory methods:
  //------------------------------------

  //-------------------------------------------------
  // createConnectionFactory
  //
  // Unmanaged case: use a default connection manager.
  //-------------------------------------------------
  public synchronized Object createConnectionFactory() throws ResourceException {
    // Unmanaged use: builds a fresh ConnectionManagerImpl per call and defers to the managed form,
    // which performs the remaining checks.
    checkRAClosed("createConnectionFactory");
    enterMajor("createConnectionFactory");
    try {
      return createConnectionFactory(new ConnectionManagerImpl());
    } finally {
      exitMajor("createConnectionFactory");
    }
  }

  //-------------------------------------------------
  // createConnectionFactory
  //
  // Return a connection factory wrapper matching
  // the JMS type of this factory.
  //-------------------------------------------------
  public synchronized Object createConnectionFactory(ConnectionManager cm) throws ResourceException {
    checkRAClosed("createConnectionFactory");
    enterMajor("createConnectionFactory [MANAGED]", cm);

    // Connections handed out through this manager are not shareable:
    //
    if (cm instanceof OracleConnectionManager) {
      ((OracleConnectionManager)cm).setConnectionsShareable(false);
      ((OracleConnectionManager)cm).setAllowReassociationForUnshareableConnections(false);
    }

    // A resource adapter and one of className or jndiLocation must be set before any wrapper is
    // built; the wrapper matches this factory's type, and a type outside the six listed cases
    // falls through to return null.
    try {
      if (m_resourceAdapter == null) {
        RAUtils.toIllegalStateException(this, RAErrors.getMessage("GJRA-1200"));
      }

      if (m_className == null && m_jndiLocation == null) {
        RAUtils.toInvalidPropertyException(this,
                                           RAErrors.getMessage("GJRA-1202", "className",
                                                               "jndiLocation"));
      }

      switch (getType()) {
        case QUEUE:
          return new QueueConnectionFactoryWrapper(this, cm);
        case TOPIC:
          return new TopicConnectionFactoryWrapper(this, cm);
        case UNIFIED:
          return new ConnectionFactoryWrapper(this, cm);
        case XA | QUEUE:
          return new XAQueueConnectionFactoryWrapper(this, cm);
        case XA | TOPIC:
          return new XATopicConnectionFactoryWrapper(this, cm);
        case XA | UNIFIED:
          return new XAConnectionFactoryWrapper(this, cm);
        default:
          break;
      }
    } finally {
      exitMajor("createConnectionFactory [MANAGED]");
    }

    return null;
  }

  //-------------------------------------------------
  // createManagedConnection
  //
  // Create a new managed connection around a newly
  // created JMS connection.
  //-------------------------------------------------
  public synchronized ManagedConnection createManagedConnection(Subject sub, ConnectionRequestInfo cxreqinfo) throws
    ResourceException {
    final String func = "createManagedConnection";
    checkRAClosed(func);
    enterMajor(func, new Object[]{sub, cxreqinfo});

    ManagedConnectionImpl mc = null;

    try {
      // The request info decides the JMS type; request info of another class resolves to null,
      // which is reported here as an error.
      JMStype conntype = resolveJMSType (cxreqinfo);

      if (conntype == null) {
        RAUtils.toResourceException(this, RAErrors.getMessage("GJRA-1201", cxreqinfo));
      }

      debug(func, "Factory type: ", super.toString(), ", Connection type: ", conntype.toString());

      String user = null;
      String pwd = null;

      // Credentials come from the subject or the request info; without any, user and pwd stay null
      // and the no-argument create methods are used.
      PasswordCredential pc = RAUtils.getPasswordCredential(this, sub, cxreqinfo);

      if (pc != null) {
        user = pc.getUserName();
        pwd = new String(pc.getPassword());
      }

      Connection con = null;
      try {
        switch (conntype.getType()) {
          case QUEUE:
            // Each branch casts the provider factory to the interface that matches the resolved
            // type, then applies any configured client ID before the connection is used.
            if (user == null && pwd == null) {
              con = ((QueueConnectionFactory)getFactory()).createQueueConnection();
            } else {
              con = ((QueueConnectionFactory)getFactory()).createQueueConnection(user, pwd);
            }
            checkClientID(con);
            debug(func, "created queue connection");
            break;
          case TOPIC:
            if (user == null && pwd == null) {
              con = ((TopicConnectionFactory)getFactory()).createTopicConnection();
            } else {
              con = ((TopicConnectionFactory)getFactory()).createTopicConnection(user, pwd);
            }
            checkClientID(con);
            debug(func, "created topic connection");
            break;
          case UNIFIED:
            if (user == null && pwd == null) {
              con = ((ConnectionFactory)getFactory()).createConnection();
            } else {
              con = ((ConnectionFactory)getFactory()).createConnection(user, pwd);
            }
            checkClientID(con);
            debug(func, "created connection");
            break;
          case XA | QUEUE:
            if (user == null && pwd == null) {
              con = ((XAQueueConnectionFactory)getFactory()).createXAQueueConnection();
            } else {
              con = ((XAQueueConnectionFactory)getFactory()).createXAQueueConnection(user, pwd);
            }
            checkClientID(con);
            debug(func, "created XA queue connection");
            break;
          case XA | TOPIC:
            if (user == null && pwd == null) {
              con = ((XATopicConnectionFactory)getFactory()).createXATopicConnection();
            } else {
              con =
                  ((XATopicConnectionFactory)getFactory()).createXATopicConnection(user, pwd);
            }
            checkClientID(con);
            debug(func, "created XA topic connection");
            break;
          case XA | UNIFIED:
            if (user == null && pwd == null) {
              con = ((XAConnectionFactory)getFactory()).createXAConnection();
            } else {
              con = ((XAConnectionFactory)getFactory()).createXAConnection(user, pwd);
            }
            checkClientID(con);
            debug(func, "created XA connection");
            break;
        } // switch
      } catch (JMSException je) {
        // A connection made before the failure (its client ID refused, say) is closed, not leaked.
        if (con != null) {
          try { con.close(); } // Ignore any failure caused here
          catch (JMSException doNothingEx) {}
        }
        // Both the text of the JMS failure and the exception itself are handed to the
        // resource-exception conversion.
        RAUtils.toResourceException(this, RAErrors.getMessage("GJRA-1003", je.toString()), je);
      }
      // The managed connection is given the credential, request info and resolved type;
      // matchManagedConnections later compares a pooled connection's type and credential.
      mc = new ManagedConnectionImpl(this, con, pc, cxreqinfo, conntype);
      cpooldebug(func, this, "Create NEW ", mc);

    } finally {
      exitMajor(func, mc);
    }
    return mc;
  }

  //-------------------------------------------------
  // equals
  //
  // Compare me with another factory:
  //-------------------------------------------------

  public boolean equals(Object mcf) {
    // Equality rests only on the factory ID, so separately constructed instances compare unequal
    // even with identical settings; hashCode returns the same ID to stay consistent with equals.
    if (mcf instanceof CommonManagedConnectionFactoryImpl) {

      // Ask him point blank for its id!
      //
      int otherfactid = ((CommonManagedConnectionFactoryImpl)mcf).getFactoryID();
      return getFactoryID() == otherfactid;
    } else {
      return false;
    }
  }

  public int hashCode() {
    return getFactoryID();
  }

  //-------------------------------------------------
  // matchManagedConnections
  //
  // Given a connection pool, and a set of connections
  // found within the pool, return a matching
  // connection.
  //------------------------------------------------
  public synchronized ManagedConnection matchManagedConnections(Set s,
      Subject sub,
      ConnectionRequestInfo cxreqinfo) throws ResourceException {

    final String func = "matchManagedConnections";

    checkRAClosed(func);

    // The size is computed before the null check so the trace shows 0 for a null set.
    Integer sz = new Integer((s != null) ? s.size() : 0);
    enterMajor(func, sz);
    cpooldebug(func, this, "matchManagedConnections", sz);

    if (s == null) {
      return null;
    }

    // The type is resolved once for the whole scan; a null type matches nothing, so such a request
    // ends with no match.
    JMStype targetType = resolveJMSType(cxreqinfo);

    Iterator it = s.iterator();
    while (it.hasNext()) {
      Object obj = it.next();

      // Entries of other classes and connections from other factories are skipped; the first
      // connection with the same type and an equal password credential is returned, so the set's
      // iteration order decides among several matches.
      if (obj instanceof ManagedConnectionImpl) {
        ManagedConnectionImpl mc = (ManagedConnectionImpl)obj;
        ManagedConnectionFactory mcf = mc.getManagedConnectionFactory();

        // should be me!
        //
        if (mcf.equals(this)) {
          debug(func, "matchManagedConnections: MCF matched, check JMS type");

          // see if types of JMSConnections match
          //-----------------------------------------
          if (targetType != null && targetType.getType() == mc.getType()) {

            // Must match PasswordCredentials
            //-----------------------------------------
            debug(func, "JMS type matched, check credentials");
            PasswordCredential pc = RAUtils.getPasswordCredential(this, sub, cxreqinfo);

            if (RAUtils.isEqual(pc, mc.getPasswordCredential())) {
              cpooldebug(func, this, "FOUND in Pool ", mc);
              return mc;
            }
          }
        }
      }
    }

    cpooldebug(func, this, "No match Found");
    return null;
  }

  // Getters and Setters for standard properties:
  //----------------------------------------------------

  public synchronized PrintWriter getLogWriter() throws ResourceException {
    checkRAClosed("getLogWriter");
    return m_logWriter;
  }

  public synchronized void setLogWriter(PrintWriter p) throws ResourceException {
    checkRAClosed("setLogWriter");
    config("logWriter", String.valueOf(p));
    m_logWriter = p;
  }

  /**
   * className and jndiLocation exclude each other: setting one after the other is rejected, though
   * here the value is still written to the config trace before the check.
   */
  public synchronized void setJndiLocation(String location) throws IllegalArgumentException,
      ResourceException {
    checkRAClosed("setJndiLocation");
    config("jndiLocation", location);

    if (m_className != null) {
      RAUtils.toIllegalArgumentException(this,
                                         RAErrors.getMessage("GJRA-1002", "className",
                                                             "jndiLocation"));
    }
    m_jndiLocation = location;
  }

  public synchronized String getJndiLocation() throws ResourceException {
    checkRAClosed("getJndiLocation");
    return m_jndiLocation;
  }

  public synchronized ResourceAdapter getResourceAdapter() {
    enterMinor("getResourceAdapter");
    return m_resourceAdapter;
  }

  /**
   * ra is cast to JMSResourceAdapter; when it is also an raObject this factory is attached to it,
   * and a JMSException from attaching is turned into a resource exception.
   */
  public synchronized void setResourceAdapter(ResourceAdapter ra) throws ResourceException {
    checkRAClosed("setResourceAdapter");
    config("resourceAdapter", ra.toString());
    m_resourceAdapter = (JMSResourceAdapter)ra;

    if (m_resourceAdapter instanceof raObject) {
      try {
        ((raObject)m_resourceAdapter).attach(this);
      } catch (JMSException jex) {
        RAUtils.toResourceException(this, RAErrors.getMessage("GJRA-2200", jex));
      }
    }
  }

  public synchronized void setClassName(String name) throws IllegalArgumentException,
      ResourceException {
    checkRAClosed("setClassName");

    if (m_jndiLocation != null) {
      RAUtils.toIllegalArgumentException(this,
                                         RAErrors.getMessage("GJRA-1002", "className",
                                                             "jndiLocation"));
    }

    config("className", name);
    m_className = name;
  }

  public synchronized String getClassName() throws ResourceException {
    checkRAClosed("getClassName");
    return m_className;
  }

  public synchronized void setClientId(String id) throws IllegalArgumentException,
      ResourceException {
    checkRAClosed("setClientId");
    config("clientId", id);
    m_clientID = id;
  }

  public synchronized String getClientId() throws ResourceException {
    checkRAClosed("getClientId");
    return m_clientID;
  }

  //-------------------------------------------------
  // getLogger
  //
  // If we have an RA, get logger directly from it
  // otherwise, get a default logger
  //-------------------------------------------------
  public RALogger getLogger() {
    // Caches the first logger found, the resource adapter's if one is set and gives one, else the
    // default; a logger cached before the adapter was set is kept afterwards.
    if (m_logger == null) {
      if (m_resourceAdapter != null) {
        m_logger = m_resourceAdapter.getLogger();
      }

      if (m_logger == null) {
        m_logger = RALogger.getDefaultLogger();
      }
    }
    return m_logger;
  }

  /**
   * Delegates to the resource adapter, so setResourceAdapter must have run first.
   */
  boolean isClient() {
    return m_resourceAdapter.isClient();
  }

  //-------------------------------------------------
  // getFactory
  //
  // lazily look up factory if not already created
  //-------------------------------------------------
  protected synchronized Object getFactory() throws ResourceException {
    checkRAClosed("getConnectionFactory");

    // Looked up, or made from className with its no-argument constructor, once and cached.
    if (m_factory == null) {
      if (m_jndiLocation != null) {
        m_factory = RAUtils.lookupUsingResourceProvider(this,
                                                        "getFactory",
                                                        m_resourceAdapter.getResourceProviderName(),
                                                        m_jndiLocation);
      } else {
        try {
          m_factory = Class.forName(m_className).newInstance();
        } catch (Exception ex) {
          RAUtils.toResourceException(this, RAErrors.getMessage("GJRA-1006", m_className, "className"), ex);
        }
      }

      // The resolved object is tested against this factory's own XA, queue and topic flags, in
      // that order, before it is returned.
      if (isXA() && !(m_factory instanceof XAConnectionFactory)) {
        RAUtils.toResourceException(this, RAErrors.getMessage("GJRA-1205", m_factory));
      }

      if (isQueue() && !(m_factory instanceof QueueConnectionFactory)) {
        RAUtils.toResourceException(this, RAErrors.getMessage("GJRA-1203", m_factory));
      }

      if (isTopic() && !(m_factory instanceof TopicConnectionFactory)) {
        RAUtils.toResourceException(this, RAErrors.getMessage("GJRA-1204", m_factory));
      }
    }
    return m_factory;
  }

  // True only if a non-client resource adapter has UseJMX set.
  protected boolean getUseJMX() {
    return m_resourceAdapter == null || m_resourceAdapter.isClient() ? false
                                                                     : m_resourceAdapter.getUseJMX();
  }

  /**
   * A configured client ID is applied to every new connection; createManagedConnection closes the
   * connection if the provider rejects it.
   */
  private void checkClientID(Connection con) throws JMSException, ResourceException {
    if (getClientId() != null) {
      con.setClientID(getClientId());
    }
  }

  private int getFactoryID() {
    return m_factoryID;
  }

  //-------------------------------------------------
  // resolveJMSType
  //
  //-------------------------------------------------

  private JMStype resolveJMSType(ConnectionRequestInfo cxreqinfo) {

    int type;
    final String func = "resolveJMSType";

    // resolve type:
    //---------------------------
    if (cxreqinfo != null) {
      // Request info of another class resolves to null, which createManagedConnection reports and
      // matchManagedConnections treats as no match.
      if (! (cxreqinfo instanceof ConnectionRequestInfoImpl))
        return null; // not our request info

      ConnectionRequestInfoImpl ourinfo = (ConnectionRequestInfoImpl)cxreqinfo;
      type = ourinfo.getConnectionType().getType();
    } else {
      // Without request info, as the debug text suggests for recovery, the factory's own type is
      // used.
      debug(func, "requestinfo null, RECOVERY??");
      type = getType();
    }

    // an XA factory always yields the XA variant of the type:
    type = isXA() ? type | 0x10 : type;

    return new JMStype(type);
  }

  // PRIVATE MEMBERS:
  //-------------------------------------------------

  private static int m_factoryCounter = 0;

  /**
   * The provider factory, resolved lazily by getFactory and shared by every connection this
   * factory creates.
   */
  private Object m_factory = null;

  /**
   * Set through setResourceAdapter; createConnectionFactory refuses to build wrappers while it is
   * null.
   */
  private JMSResourceAdapter m_resourceAdapter = null;

  private String m_className = null;

  private String m_jndiLocation = null;

  private String m_clientID = null;

  /**
   * Fixed at construction; equals and hashCode depend only on it.
   */
  private final int m_factoryID;

  /**
   * Transient, so a deserialized factory starts with no log writer.
   */
  private transient PrintWriter m_logWriter = null;
  private static final String JNDI_TRANS_MANAGER = "java:comp/pm/TransactionManager";
}
