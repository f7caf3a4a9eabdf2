/*
 * Wraps a java.util.logging Logger so the resource adapter logs entry, exit, lifecycle,
 * configuration, warning and several debug categories through one object. Each helper picks a
 * Level, mostly from RALogLevel, and a message key such as GJRA-2105 chosen by how many parameters
 * it carries. It then calls logp with the target object's class name as source class, so the key
 * is localized through the resource bundle bound in createLogger. The only state is m_logger:
 * setLoggerName may replace it, and setLogLevel changes the level of that logger and of the
 * handlers attached directly to it.
 */
package oracle.j2ee.ra.jms.generic;

import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Provides centralized and localizable logging to the system.
 * <p>
 * This class is a wrapper around the java.util.logging package
 * to simplify the access to the java.util.Logger object.
 */
class RALogger {
  /**
   * Default logger name if no logger name is provided.
   */
  final static String DEFAULT_LOGGER_NAME = "oracle.j2ee.ra.jms.generic"; //$NON-NLS-1$

  /**
   * Set by createLogger from the constructor and from setLoggerName; every logging helper reads it
   * through getInternalLogger, so it is non-null once construction returns.
   */
  Logger m_logger = null;

  /**
   * Constructor specifying the logger name. If the logger name
   * is null, it uses the default logger name.
   */
  RALogger(String loggerName) {
    if (loggerName == null) loggerName = DEFAULT_LOGGER_NAME;
    this.createLogger(loggerName);
  }

  /**
   * Returns a new default RALogger.
   */
  static RALogger getDefaultLogger() {
    // Each call builds a new wrapper, but Logger.getLogger returns the same named Logger for the
    // same name, so all default wrappers share one underlying logger and its level.
    return new RALogger(null);
  }

  /**
   * Sets the new logger name. A null name selects the default logger name.
   * If the new name is the same as the current name, the call is ignored.
   */
  synchronized void setLoggerName(String loggerName) {
    if (loggerName == null) loggerName = DEFAULT_LOGGER_NAME;

    // Comparing with the current name avoids a new lookup when nothing changes; a different name
    // swaps m_logger, so later messages go to the new logger while the old one keeps its level and
    // handlers.
    if (! loggerName.equals(this.getLoggerName()))  {
      this.createLogger(loggerName);
    }
  }

  /**
   * Inquires the current logger name.
   */
  synchronized String getLoggerName() {
    return m_logger.getName();
  }
  
  /**
   * Sets the filtering log level.
   * <p>
   * The level is used for filtering the logging messages.
   */
  synchronized void setLogLevel(Level level) {
    m_logger.setLevel(level);
    // Only handlers attached directly to this logger are changed; handlers on parent loggers keep
    // their own level, so messages passed upward can still be filtered there.
    Handler[] handlers = m_logger.getHandlers();
    for (int i = 0; i < handlers.length; i++) {
      handlers[i].setLevel(level);
    }
  }

  void enterMajor(Object targetObj, String func) {
    // The cast to Object selects the single-parameter enter overload; a bare null would resolve to
    // the more specific Object[] overload and fail on params.length.
    this.enter(RALogLevel.LVL_MAJOR_FUNC, targetObj, RAUtils.fold(func), (Object)null);
  }

  void enterMajor(Object targetObj, String func, String msg) {
    // The message is joined onto the method name before folding, so func "open" with msg "retry"
    // is logged as method "open, retry" with no parameters.
    this.enterMajor(targetObj, func + ", " + msg); //$NON-NLS-1$
  }

  void enterMajor(Object targetObj, String func, Object param1) {
    this.enter(RALogLevel.LVL_MAJOR_FUNC, targetObj, RAUtils.fold(func), param1);
  }

  void enterMajor(Object targetObj, String func, Object param1, Object param2) {
    // Two parameters are packed into an array so the Object[] overload of enter logs them together
    // under key GJRA-2102.
    this.enter(RALogLevel.LVL_MAJOR_FUNC, targetObj, RAUtils.fold(func), new Object[]{param1, param2});
  }

  void exitMajor(Object targetObj, String func) {
    // Passing null makes exit log key GJRA-2103 with no result; the overload with a result logs
    // GJRA-2104 unless RAUtils.isNull accepts that result.
    this.exit(RALogLevel.LVL_MAJOR_FUNC, targetObj, RAUtils.fold(func), null);
  }
  
  void exitMajor(Object targetObj, String func, Object result) {
    this.exit(RALogLevel.LVL_MAJOR_FUNC, targetObj, RAUtils.fold(func), result);
  }

  void enterMinor(Object targetObj, String func) {
    this.enter(RALogLevel.LVL_MINOR_FUNC, targetObj, RAUtils.fold(func), (Object)null);  
  }
  
  void enterMinor(Object targetObj, String func, String msg) {
    this.enterMinor(targetObj, func + ", " + msg); //$NON-NLS-1$
  }
  
  void enterMinor(Object targetObj, String func, Object param1) {
    this.enter(Level.FINEST, targetObj, RAUtils.fold(func), param1);
  }

  void enterMinor(Object targetObj, String func, Object param1, Object param2) {
    this.enter(Level.FINEST, targetObj, RAUtils.fold(func), new Object[]{param1, param2});
  }
 
  void exitMinor(Object targetObj, String func) {
    this.exit(Level.FINEST, targetObj, RAUtils.fold(func), null);
  }
  
  void exitMinor(Object targetObj, String func, Object result) {
    this.exit(Level.FINEST, targetObj, RAUtils.fold(func), result);
  }
  
  void createMsg(Object targetObj, String func, Object param) {
    // targetObj must be non-null here and in every helper below, because its class name is read
    // before the logger checks the level; func becomes the source method and param is the single
    // argument.
    this.getInternalLogger().logp(RALogLevel.LVL_LIFECYCLE,
                                  targetObj.getClass().getName(), func, "GJRA-2113", param); //$NON-NLS-1$
  }

  void destroyMsg(Object targetObj, String func, Object param) {
    this.getInternalLogger().logp(RALogLevel.LVL_LIFECYCLE,
                                  targetObj.getClass().getName(), func, "GJRA-2114", param); //$NON-NLS-1$
  }

  void config(String msg) {
    this.getInternalLogger().log(RALogLevel.LVL_CONFIG, msg);
  }
  
  void config(Object targetObj, String paramname, String paramvalue) {
    // The isLoggable check skips building the concatenated text when configuration logging is
    // filtered out; for example, paramname "port" and value "1521" on an object printing as "F1"
    // give "F1: Setting <port> to value <1521>".
    if (this.getInternalLogger().isLoggable(RALogLevel.LVL_CONFIG)) {
      this.getInternalLogger().log(RALogLevel.LVL_CONFIG,
                                   targetObj.toString() + ": " + "Setting" + " <" + paramname +
	                            "> to value <" + paramvalue + ">");//$NON-NLS-1$
    }
  }
  
  void warn(Object targetObj, String func, Object o1) {
    // One argument uses key GJRA-2105 and two use GJRA-2106; debug, ltdebug, cpooldebug and
    // condebug reuse the same keys at their own levels.
    this.getInternalLogger().logp(Level.WARNING, targetObj.getClass().getName(), func, "GJRA-2105", o1); //$NON-NLS-1$
  }

  void warn(Object targetObj, String func, Object o1, Object o2) {
    this.getInternalLogger().logp(Level.WARNING, targetObj.getClass().getName(), func, "GJRA-2106", new Object[]{o1, o2}); //$NON-NLS-1$
  }
  
  void throwing(Object targetObj, String func, Throwable t) {
    // Logger.throwing records t at Level.FINER rather than at an RALogLevel level, so it appears
    // only when this logger allows FINER.
    this.getInternalLogger().throwing(targetObj.getClass().getName(), func, t);
  }

  void debug(Object targetObj, String func, Object o1) {
    this.getInternalLogger().logp(RALogLevel.LVL_DEBUG, targetObj.getClass().getName(), func, "GJRA-2105", o1); //$NON-NLS-1$
  }

  void debug(Object targetObj, String func, Object o1, Object o2) {
    this.getInternalLogger().logp(RALogLevel.LVL_DEBUG, targetObj.getClass().getName(), func, "GJRA-2106", new Object[]{o1, o2}); //$NON-NLS-1$
  }

  void debug(Object targetObj, String func, Object o1, Object o2, Object o3) {
    this.getInternalLogger().logp(RALogLevel.LVL_DEBUG, targetObj.getClass().getName(), func, "GJRA-2107", new Object[]{o1, o2, o3}); //$NON-NLS-1$
  }

  void debug(Object targetObj, String func, Object o1, Object o2, Object o3, Object o4) {
    this.getInternalLogger().logp(RALogLevel.LVL_DEBUG, targetObj.getClass().getName(), func, "GJRA-2108", new Object[]{o1, o2, o3, o4}); //$NON-NLS-1$
  }

  void exdebug(Object targetObj, String func, String msg, Throwable thrown) {
    // Here msg itself is the message, so it is looked up in the bundle when it is a key there and
    // printed as given otherwise, with thrown attached.
    this.getInternalLogger().logp(RALogLevel.LVL_EXCEPTION, targetObj.getClass().getName(), func, msg, thrown);
  }

  void ltdebug(Object targetObj, String func, Object o1) {
    this.getInternalLogger().logp(RALogLevel.LVL_LTHREADS, targetObj.getClass().getName(), func, "GJRA-2105", o1); //$NON-NLS-1$
  }

  void ltdebug(Object targetObj, String func, Object o1, Object o2) {
    this.getInternalLogger().logp(RALogLevel.LVL_LTHREADS, targetObj.getClass().getName(), func, "GJRA-2106", new Object[]{o1, o2}); //$NON-NLS-1$
  }

  void cpooldebug(Object targetObj, String func, Object o1) {
    this.getInternalLogger().logp(RALogLevel.LVL_CPOOL, targetObj.getClass().getName(), func, "GJRA-2105", o1); //$NON-NLS-1$
  }

  void cpooldebug(Object targetObj, String func, Object o1, Object o2) {
    this.getInternalLogger().logp(RALogLevel.LVL_CPOOL, targetObj.getClass().getName(), func, "GJRA-2106", new Object[]{o1, o2}); //$NON-NLS-1$
  }

  void cpooldebug(Object targetObj, String func, Object o1, Object o2, Object o3) {
    this.getInternalLogger().logp(RALogLevel.LVL_CPOOL, targetObj.getClass().getName(), func, "GJRA-2107", new Object[]{o1, o2, o3}); //$NON-NLS-1$
  }

  void condebug(Object targetObj, String func, Object o1) {
    this.getInternalLogger().logp(RALogLevel.LVL_CONOPS, targetObj.getClass().getName(), func, "GJRA-2105", o1); //$NON-NLS-1$
  }

  void condebug(Object targetObj, String func, Object o1, Object o2) {
    this.getInternalLogger().logp(RALogLevel.LVL_CONOPS, targetObj.getClass().getName(), func, "GJRA-2106", new Object[]{o1, o2}); //$NON-NLS-1$
  }

  void condebug(Object targetObj, String func, Object o1, Object o2, Object o3) {
    this.getInternalLogger().logp(RALogLevel.LVL_CONOPS, targetObj.getClass().getName(), func, "GJRA-2107", new Object[]{o1, o2, o3}); //$NON-NLS-1$
  }
  
  void txdebug(Object targetObj, String func) {
    // Delegates with a null argument, so key GJRA-2109 is logged with a null parameter rather than
    // under a separate no-argument key.
    this.txdebug(targetObj, func, null);
  }

  void txdebug(Object targetObj, String func, Object o1) {
    this.getInternalLogger().logp(RALogLevel.LVL_TXOPS, targetObj.getClass().getName(), func, "GJRA-2109", o1); //$NON-NLS-1$
  }

  void txdebug(Object targetObj, String func, Object o1, Object o2) {
    this.getInternalLogger().logp(RALogLevel.LVL_TXOPS, targetObj.getClass().getName(), func, "GJRA-2110", new Object[]{o1, o2}); //$NON-NLS-1$
  }

  void txdebug(Object targetObj, String func, Object o1, Object o2, Object o3) {
    this.getInternalLogger().logp(RALogLevel.LVL_TXOPS, targetObj.getClass().getName(), func, "GJRA-2111", new Object[]{o1, o2, o3}); //$NON-NLS-1$
  }

  void txdebug(Object targetObj, String func, Object o1, Object o2, Object o3, Object o4) {
    this.getInternalLogger().logp(RALogLevel.LVL_TXOPS, targetObj.getClass().getName(), func, "GJRA-2112", new Object[]{o1, o2, o3, o4}); //$NON-NLS-1$
  }
  
  private void enter(Level lvl, Object targetObj, String func, Object param) {
    // RAUtils.isNull decides between the no-argument key GJRA-2100 and GJRA-2101 with param passed
    // as the single argument.
    if (RAUtils.isNull(param))
      this.getInternalLogger().logp(lvl, targetObj.getClass().getName(), func, "GJRA-2100");  //$NON-NLS-1$
    else
      this.getInternalLogger().logp(lvl, targetObj.getClass().getName(), func, "GJRA-2101", param); //$NON-NLS-1$
  }

  private void enter(Level lvl, Object targetObj, String func, Object[] params) {
    // Every caller here passes a two-element array, so GJRA-2102 is used; any other length logs
    // only the first element, and an empty array would throw ArrayIndexOutOfBoundsException.
    if (params.length == 2)
      this.getInternalLogger().logp(lvl, targetObj.getClass().getName(), func, "GJRA-2102", params); //$NON-NLS-1$
    else
      this.enter(lvl, targetObj, func, params[0]);  
  }

  private void exit(Level lvl, Object targetObj, String func, Object res) {
    if (RAUtils.isNull(res))
      this.getInternalLogger().logp(lvl, targetObj.getClass().getName(), func, "GJRA-2103");  //$NON-NLS-1$
    else
      this.getInternalLogger().logp(lvl, targetObj.getClass().getName(), func, "GJRA-2104", res);  //$NON-NLS-1$
  }
  
  private void createLogger(String loggerName) {
    try {
      // Logger.getLogger with a bundle name throws MissingResourceException when the bundle cannot
      // be found and IllegalArgumentException when the named logger is already bound to another
      // bundle; both land in the catch below.
      m_logger = Logger.getLogger(loggerName, "oracle.j2ee.ra.jms.generic.RAErrorMessages"); //$NON-NLS-1$
    } catch (Exception ex) {
      // fall back to a logger without a resource bundle
      m_logger = Logger.getLogger(loggerName);
    }
  }
  
  private Logger getInternalLogger() {
    // All helpers go through this accessor, so a logger replaced by createLogger takes effect from
    // the next message on.
    return m_logger;
  }
}
