package oracle.j2ee.ra.jms.generic;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.jms.JMSException;
import javax.management.ObjectName;
import javax.management.j2ee.statistics.Stats;
import javax.resource.ResourceException;

import oracle.dms.instrument.Noun;
import oracle.j2ee.ra.jms.generic.dmsstats.StatsBase;

/**
 * Root object extending from JMStype class, with hierarchy run-time tracking,
 * tracing, and JMSRAModelMBean support.
 */
public class raObject extends JMStype implements RALog, Serializable {

  /**
   * Constructor that can only be called by derived classes.
   */
  protected raObject() {
    this(null);
  }

  /**
   * Constructor that can only be called by derived classes.
   */
  protected raObject( int type) {
    this(null, type);
  }

  /**
   * Constructor that can only be called by derived classes.
   */
  protected raObject(raObject parent) {
    // A child inherits its parent's type; a parentless object gets type 0.
    this(parent, parent == null ? 0 : parent.getType());
  }

  /**
   * Constructor that can only be called by derived classes.
   */
  protected raObject(raObject parent, int type) {
    super(type);
    // Must run before anything touches m_children, which is transient and rebuilt here and in
    // readObject.
    init();
    m_id = RAUtils.newID(getTypeName());
    m_parent = parent;
    m_defaultNounName = RAUtils.shortID(getTypeName());
  }

  /**
   * Finalizer.
   */
  @Override
  protected void finalize() throws Throwable {
    try {
        try {
            // Any failure during close at finalization is swallowed so super.finalize() still
            // runs.
            close();
        } catch (Throwable ex) {
        }
    } finally {
        super.finalize();
    }
  }

  /**
   * Accessor to parent
   */
  raObject getParent() {
    return m_parent;
  }

  @Override
  public String toString() {
    return getTypeName() + " [" + super.toString() + "]-" + getID();
  }

  /**
   * Accessor to ID.
   */
  final String getID() {
    return m_id;
  }

  // ---------------------------------------------
  // Stuff for object tree run time tracing
  // ---------------------------------------------

  /**
   * Attach a child
   */
  void attach(raObject child) throws JMSException {
    checkClosed("attach");

    synchronized (m_children) {
      // Children are held weakly so tracking does not keep them alive; collected entries are
      // pruned by syncChildren().
      m_children.add(new WeakReference(child));
    }
  }

  /**
   * Number of children tracked in our list.
   */
  int children() {
    int ret = 0;

    synchronized (m_children) {
      syncChildren();
      ret = m_children.size();
    }

    return ret;
  }

  /**
   * Return any child (for traversal).
   */
  raObject anyChild() {
    raObject ret = null;

    synchronized (m_children) {
      syncChildren();
      if (m_children.size() > 0) {
        ret = RAUtils.get(m_children.iterator());
      }
    }

    return ret;
  }

  /**
   * Utility for derived classes.
   */
  Iterator getChildren() {
    synchronized (m_children) {
      syncChildren();
      // The iterator escapes the lock; callers iterating it are not protected against concurrent
      // attach.
      return m_children.iterator();
    }

  }

  /**
   * Flush out closed children if necessary
   */
  void syncChildren() {
    // Pruning is skipped once closed, so a closed object's list is no longer tidied.
    if (isOpen())
      RAUtils.sync(m_children);
  }

  /**
   * Check if object is open.
   */
  boolean isOpen() {
    return m_isOpen.test();
  }

  /**
   * Check if object is closed.
   */
  boolean isClosed() {
    return m_isOpen.test() == false;
  }

  /**
   * Close all children and clear them from list.
   */
  void closeAll() throws JMSException {
    // Capture the exceptions.
    List exList = new ArrayList();

    synchronized (m_children) {
      Iterator iter = m_children.iterator();

      while (iter.hasNext()) {
        raObject child = RAUtils.get(iter);
        if (child != null) {
          try {
            // Every child is tried even if earlier ones fail; all failures are gathered and raised
            // together after the list is cleared.
            child.close();
          } catch (Throwable ex) {
                       // Capture and throw all the exceptions
            exList.add(ex);
          }
        }
      }
      // Cleared even when some children failed to close, so they are no longer tracked.
      m_children.clear();
    }

    // Any exceptions throw a JMSException servicing all (Throwable)
    if (exList.size() > 0) {
      // Reported only after the lock on m_children is released.
      RAUtils.toJMSException("close", exList);
    }
  }

  /**
   * Any cleanup/close behavior, run after the children are closed.
   */
  protected void localClose() throws JMSException {
  };

  /**
   * Any cleanup/close behavior, run before the children are closed.
   */
  protected void preClose() throws JMSException {
  };

  /**
   * Close procedure for object.
   */
  public void close() throws JMSException {
    enterMajor("close");

    try {

      // The open flag is flipped atomically first, so only one caller ever runs the close
      // sequence; later calls just log.
      if (m_isOpen.testAndSet(false)) {
          // preClose runs before the object lock and before children close; localClose runs after
          // them.
          preClose();

          synchronized (this) // Ensure no one close while closing
          {
            closeAll();
            localClose();
            unregisterMBean();

            // Only StatsBase stats are closed and dropped; other Stats objects stay referenced.
            if (m_stats != null && m_stats instanceof StatsBase) {
              ((StatsBase) m_stats).close();
              m_stats = null;
            }

            destroyNoun();
          }
      }
    }

    finally {
      exitMajor("close");
    }
  }

  // ---------------------------------------------
  // Stuff for tracing/loggging
  // ---------------------------------------------

  /**
     * @see RALog#getLogger
     * @see RALog
     */
  public RALogger getLogger() {

    // The logger is resolved lazily from the parent chain and cached; without a parent the default
    // logger is used.
    if (m_logger == null) {
      if (m_parent != null) {
        m_logger = m_parent.getLogger();
      }

      if (m_logger == null) {
        m_logger = RALogger.getDefaultLogger();
      }
    }

    return m_logger;
  }

  /**
     * @see RALog#enterMajor(Object, String)
     * @see RALog
     */
  public void enterMajor(String func) {
    getLogger().enterMajor(this, func);
  }

  /**
     * @see RALog#enterMajor(Object, String, String)
     * @see RALog
     */
  public void enterMajor(String func, String msg) {
    getLogger().enterMajor(this, func, msg);
  }

  /**
     * @see RALog#enterMajor(Object, String, Object)
     * @see RALog
     */
  public void enterMajor(String func, Object param1) {
    getLogger().enterMajor(this, func, param1);
  }

  /**
     * @see RALog#enterMajor(Object, String, Object, Object)
     * @see RALog
     */
  public void enterMajor(String func, Object param1, Object param2) {
    getLogger().enterMajor(this, func, param1, param2);
  }

  /**
     * @see RALog#exitMajor(Object, String)
     * @see RALog
     */
  public void exitMajor(String func) {
    getLogger().exitMajor(this, func);
  }

  /**
     * @see RALog#exitMajor(Object, String, Object)
     * @see RALog
     */
  public void exitMajor(String func, Object result) {
    getLogger().exitMajor(this, func, result);
  }

  /**
     * @see RALog#enterMinor(Object, String)
     * @see RALog
     */
  public void enterMinor(String func) {
    getLogger().enterMinor(this, func);
  }

  /**
     * @see RALog#enterMinor(Object, String,String)
     * @see RALog
     */
  public void enterMinor(String func, String msg) {
    getLogger().enterMinor(this, func, msg);
  }

  /**
     * @see RALog#enterMinor(Object, String, Object)
     * @see RALog
     */
  public void enterMinor(String func, Object param1) {
    getLogger().enterMinor(this, func, param1);
  }

  /**
     * @see RALog#enterMinor(Object, String, Object, Object)
     * @see RALog
     */
  public void enterMinor(String func, Object param1, Object param2) {
    getLogger().enterMinor(this, func, param1, param2);
  }

  /**
     * @see RALog#exitMinor(Object, String)
     * @see RALog
     */
  public void exitMinor(String func) {
    getLogger().exitMinor(this, func);
  }

  /**
     * @see RALog#exitMinor(Object, String, Object)
     * @see RALog
     */
  public void exitMinor(String func, Object result) {
    getLogger().exitMinor(this, func, result);
  }

  /**
     * @see RALog#createMsg(Object, String, Object)
     * @see RALog
     */
  public void createMsg(String func, Object param) {
    getLogger().createMsg(this, func, param);
  }

  /**
     * @see RALog#destroyMsg(Object, String, Object)
     * @see RALog
     */
  public void destroyMsg(String func, Object param) {
    getLogger().destroyMsg(this, func, param);
  }

  /**
     * @see RALog#config(String)
     * @see RALog
     */
  public void config(String msg) {
    getLogger().config(msg);
  }

  /**
     * @see RALog#config(Object,String,String)
     * @see RALog
     */
  public void config(String paramname, String paramvalue) {
    getLogger().config(this, paramname, paramvalue);
  }

  /**
     * @see RALog#warn(Object,String,Object)
     * @see RALog
     */
  public void warn(String func, Object o1) {
    getLogger().warn(this, func, o1);
  }

  /**
     * @see RALog#warn(Object,String,Object,Object)
     * @see RALog
     */
  public void warn(String func, Object o1, Object o2) {
    getLogger().warn(this, func, o1, o2);
  }

  /**
     * @see RALog#throwing(Object, String, Throwable)
     * @see RALog
     */
  public void throwing(String func, Throwable t) {
    getLogger().throwing(this, func, t);
  }

  /**
     * @see RALog#debug(Object, String, Object)
     * @see RALog
     */
  public void debug(String func, Object o1) {
    getLogger().debug(this, func, o1);
  }

  /**
     * @see RALog#debug(Object, String, Object, Object)
     * @see RALog
     */
  public void debug(String func, Object o1, Object o2) {
    getLogger().debug(this, func, o1, o2);
  }

  /**
     * @see RALog#debug(Object, String, Object, Object, Object)
     * @see RALog
     */
  public void debug(String func, Object o1, Object o2, Object o3) {
    getLogger().debug(this, func, o1, o2, o3);
  }

  /**
     * @see RALog#debug(Object, String, Object, Object, Object, Object)
     * @see RALog
     */
  public void debug(String func, Object o1, Object o2, Object o3, Object o4) {
    getLogger().debug(this, func, o1, o2, o3, o4);
  }

  /**
     * @see RALog#exdebug(Object, String, String, Throwable)
     * @see RALog
     */
  public void exdebug(String func, String msg, Throwable thrown) {
    getLogger().exdebug(this, func, msg, thrown);
  }

  /**
     * @see RALog#ltdebug(Object, String, Object)
     * @see RALog
     */
  public void ltdebug(String func, Object o1) {
    getLogger().ltdebug(this, func, o1);
  }

  /**
     * @see RALog#ltdebug(Object, String, Object, Object)
     * @see RALog
     */
  public void ltdebug(String func, Object o1, Object o2) {
    getLogger().ltdebug(this, func, o1, o2);
  }

  /**
     * @see RALog#cpooldebug(Object, String, Object)
     * @see RALog
     */
  public void cpooldebug(String func, Object o1) {
    getLogger().cpooldebug(this, func, o1);
  }

  /**
     * @see RALog#cpooldebug(Object, String, Object, Object)
     * @see RALog
     */
  public void cpooldebug(String func, Object o1, Object o2) {
    getLogger().cpooldebug(this, func, o1, o2);
  }

  /**
     * @see RALog#cpooldebug(Object, String, Object, Object, Object)
     * @see RALog
     */
  public void cpooldebug(String func, Object o1, Object o2, Object o3) {
    getLogger().cpooldebug(this, func, o1, o2, o3);
  }

  /**
     * @see RALog#condebug(Object, String, Object)
     * @see RALog
     */
  public void condebug(String func, Object o1) {
    getLogger().condebug(this, func, o1);
  }

  /**
     * @see RALog#condebug(Object, String, Object, Object)
     * @see RALog
     */
  public void condebug(String func, Object o1, Object o2) {
    getLogger().condebug(this, func, o1, o2);
  }

  /**
     * @see RALog#condebug(Object, String, Object, Object, Object)
     * @see RALog
     */
  public void condebug(String func, Object o1, Object o2, Object o3) {
    getLogger().condebug(this, func, o1, o2, o3);
  }

  /**
     * @see RALog#txdebug(Object, String)
     * @see RALog
     */
  public void txdebug(String func) {
    getLogger().txdebug(this, func);
  }

  /**
     * @see RALog#txdebug(Object, String, Object)
     * @see RALog
     */
  public void txdebug(String func, Object o1) {
    getLogger().txdebug(this, func, o1);
  }

  /**
     * @see RALog#txdebug(Object, String, Object, Object)
     * @see RALog
     */
  public void txdebug(String func, Object o1, Object o2) {
    getLogger().txdebug(this, func, o1, o2);
  }

  /**
     * @see RALog#txdebug(Object, String, Object, Object, Object)
     * @see RALog
     */
  public void txdebug(String func, Object o1, Object o2, Object o3) {
    getLogger().txdebug(this, func, o1, o2, o3);
  }

  /**
     * @see RALog#txdebug(Object, String, Object, Object, Object, Object)
     * @see RALog
     */
  public void txdebug(String func, Object o1, Object o2, Object o3, Object o4) {
    getLogger().txdebug(this, func, o1, o2, o3, o4);
  }

  // ---------------------------------------------
  // Stuff for DMS
  // ---------------------------------------------

  /**
   * Getter for short class name.
   */
  protected String getTypeName() {
    String cn = getClass().getName();
    // Strips the package, keeping any nested-class suffix as written in the binary name.
    return cn.substring(cn.lastIndexOf('.') + 1);
  }

  /**
   * Is DMS enabled?
   */
  protected boolean DMSEnabled() {
    // DMS and JMX settings come from the root of the parent chain; a parentless object reports
    // false unless it overrides.
    return getParent() == null ? false : getParent().DMSEnabled();
  }

  /**
   * Getter for main directory.
   */
  protected Noun getParentNoun() {
    // Throws NullPointerException for a parentless object that does not override this.
    return getParent().getNoun();
  }

  protected String getNounPath() {
    if (m_nounPath == null) {
      // Cached on first use; a later change to the noun name is not reflected.
      m_nounPath = getParent().getNounPath() + "/" + getNounName();
    }
    return m_nounPath;
  }

  /**
   * Getter for noun type.
   */
  protected String getNounType() {
    return "n/a";
  }

  /**
   * Getter for short name of instance.
   */
  protected String getNounName() {
    return m_defaultNounName;
  }

  /**
   * Get DMS noun that locates/partitions us in DMS's hierarchy.
   */
  final Noun getNoun() {
    if (m_dmsNoun == null)
      createNoun();

    return m_dmsNoun;
  }

  /**
   * Destroy our noun.
   */
  final void destroyNoun() {
    if (m_dmsNoun != null) {
      m_dmsNoun.destroy();
      m_dmsNoun = null;
    }
  }

  /**
   * Create noun.
   */
  final void createNoun() {
    Noun parentNoun = getParentNoun();
    m_dmsNoun = Noun.create(parentNoun, getNounName(), getNounType());
  }

  /**
   * Dump DMS's entire instrumentation tree.
   */
  final void dumpDMS() {
    if (m_dmsNoun != null) {
      m_dmsNoun.dump(new PrintWriter(System.out, true), "raw");
    }
  }

  // ---------------------------------------------
  // Stuff for ModelMBeans
  // ---------------------------------------------

  /**
   * Am I using JMX for exposing the object.
   */
  protected boolean getUseJMX() {
    return getParent() == null ? false : getParent().getUseJMX();
  }

  /**
   * @return Statistics object representing JMS stats.
   */
  Stats getJMSStats() {
    return m_stats;
  }

  /**
   * @return an array of object names of children objects
   */
  protected ObjectName[] getChildrenObjectNames() {
    ArrayList childNames = new ArrayList();

    synchronized (m_children) {
      Iterator iter = m_children.iterator();

      while (iter.hasNext()) {
        raObject c = RAUtils.get(iter);
        if (c == null || c.isClosed())
          continue;

        ObjectName on = c.getObjectName();
        if (on != null)
          childNames.add(on);

      }
    }

    return RAUtils.castToObjectNameArray(childNames.toArray());
  }

  /**
   * @return object's JMX name
   */
  protected ObjectName getObjectName() {
    return m_objectName;
  }

  /**
   * @return object's JMX path
   */
  protected String getPath() {
    if (m_path != null) {
      return m_path;
    }

    if (getParent() != null) {
      return getParent().getPath();
    }

    return "";
  }

  /**
   * Return the path of the parent.
   */
  private String getParentPath() {
    if (getParent() == null) {
      // A parentless connection wrapper or endpoint consumer takes its path from its resource
      // adapter; anything else has an empty parent path.
      if (this instanceof CommonConnectionWrapper) {
        JMSResourceAdapter adapter = ((CommonConnectionWrapper) this).getResourceAdapter();
        return adapter == null ? "" : adapter.getPath();
      } else if (this instanceof EndpointConsumer) {
        JMSResourceAdapter adapter = null;

        try {
          adapter = ((EndpointConsumer) this).getResourceAdapter();
        } catch (Throwable t) {
        }

        return adapter == null ? "" : adapter.getPath();
      } else {
        return "";
      }
    } else {
      return getParent().getPath();
    }
  }

  /**
   * Construct path.
   */
  private void constructPath() {
    String parentPath = getParentPath();
    // Builds ",<type>=<name>" followed by the parent path, so paths grow from child to root.
    m_path = "," + getJMXType() + "=" + quoteIfNecessary(getJMXName()) + parentPath;
  }

  /**
   * Construct the object name for registration purposes
   */
  String constructObjectNameStr() {
    String parentPath = getParentPath();
    return ":type=" + getJMXType() + ",name=" + quoteIfNecessary(getJMXName()) + parentPath;
  }

  /**
   * Get the object name. Override if different from id.
   */
  protected String getJMXName() {
    return m_id;
  }

  /**
   * Quote it if the value has a comma, equals, colon, quote, asterisk, or
   * qmark.
   */
  protected String quoteIfNecessary(String value) {
    // Only values holding one of , = : " * ? are quoted, since those cannot appear bare in an
    // ObjectName value.
    if (value == null || !value.matches(".*[,=:\"*?].*")) {
      return value;
    } else {
      return ObjectName.quote(value);
    }
  }

  /**
   * Safe registration of a model bean.
   */
  protected void registerMBean() {
    // Registration is attempted only when JMX is enabled and the subclass supplies a provider; the
    // base class supplies none.
    if (!getUseJMX()) {
      return;
    }

    GJMSRAModelMBeanProvider beanProvider = createBeanProvider();

    if (beanProvider != null) {
      // The path is built only when a bean is registered, so getPath() of other objects falls back
      // to the parent's path.
      constructPath();
      String objectNameStr = constructObjectNameStr();

      try {
        m_objectName = JMXSupport.registerMBean(beanProvider, objectNameStr);
        if (m_objectName == null) {
          warn("registerMBean", "MBeanServer failed to register MBean " + objectNameStr);
        } else {
          debug("registerMBean", "Registered MBean " + m_objectName);
        }
      } catch (Exception e) {
        // Registration failures are logged, never thrown; m_objectName keeps its prior value.
        throwing("registerMBean", e);
      }
    }
  }

  /**
   * Safe unregister.
   */
  protected void unregisterMBean() {
    if (m_objectName != null) {
      try {
        JMXSupport.unregisterMBean(m_objectName);
        debug("unregisterMBean", "Unregistered MBean " + m_objectName);
      } catch (Exception e) {
        throwing("unregisterMBean", e);
      }
    }
  }

  /**
   * Safe query.
   */
  protected ObjectName[] queryMBean(String query) {
    if (!getUseJMX()) {
      return null;
    }

    try {
      Set nameSet = JMXSupport.queryMBean(query);

      if (nameSet == null) {
        return null;
      }

      return RAUtils.castToObjectNameArray(nameSet.toArray());
    } catch (Exception e) {
      throwing("registerMBean", e);
      return null;
    }
  }

  /**
   * Create the bean provider
   */
  protected GJMSRAModelMBeanProvider createBeanProvider() {
    return null;
  }

  /**
   * Get a string to identify the type for JMX
   */
  protected String getJMXType() {
    return null;
  }

  // ---------------------------------------------
  // Methods for Serializable
  // ---------------------------------------------

  /**
     * Should work for serializable members.
     */
  private void writeObject(ObjectOutputStream out) throws IOException {
    out.defaultWriteObject();
  }

  /**
     * Should work for serializable members.
     */
  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    in.defaultReadObject();
    // Transient members are not restored by default deserialization, so the child list is rebuilt
    // here; logger, noun and names stay null until used.
    init();
  }

  /**
   * Initializer for all constructors and serialization.
   */
  private void init() {
    m_children = new ArrayList();
  }

  /**
   * Check if this object is closed, and if so throw exception.
   */
  protected void checkClosed(String func) throws JMSException {
    if (isClosed()) {
      RAUtils.assertJMSClosed(this, func);
    }
  }

  /**
   * Check if this object is closed, and if so throw exception.
   */
  protected void checkRAClosed(String func) throws ResourceException {
    if (isClosed()) {
      RAUtils.assertRAClosed(this, func, ResourceException.class);
    }
  }

   // ---------------------------------------------
   // Data Members
   // ---------------------------------------------

  // private
  final private String m_id;
  final private raObject m_parent;
  /**
   * Not transient: a deserialized object keeps the open or closed state it had when written.
   */
  final private Tset m_isOpen = new Tset(true);

  transient List m_children;
  transient RALogger m_logger = null;
  private transient ObjectName m_objectName;
  private transient String m_path;

  final private String m_defaultNounName;
  private transient Noun m_dmsNoun = null;
  transient String m_nounPath = null;

  // protected
  protected transient Stats m_stats = null;
}
