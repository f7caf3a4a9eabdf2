/*
 * Declares the package-private tracing and logging calls used inside this adapter package. Method
 * entry and exit are traced at two levels, major and minor. Debug output is split into separate
 * channels: ltdebug, cpooldebug, condebug, txdebug and debug. Most calls take a method name first,
 * followed by one or more values to report.
 */
package oracle.j2ee.ra.jms.generic;

import javax.resource.ResourceException;

interface RALog
{
  /**
   * This is the only member that declares a checked exception, so callers fetching the RALogger
   * must handle ResourceException.
   */
  public RALogger getLogger() throws ResourceException;

  public void enterMajor(String method);
  public void enterMajor(String method, String msg);
  public void enterMajor(String method, Object obj);
  public void enterMajor(String method, Object param1, Object param2);
  public void exitMajor(String method);
  public void exitMajor(String method, Object msg);

  public void enterMinor(String method);
  public void enterMinor(String method, String msg);
  public void enterMinor(String method, Object obj);
  public void enterMinor(String method, Object obj1, Object obj2);

  public void exitMinor(String method);
  public void exitMinor(String method, Object msg);

  /**
   * Each of these takes a single value, matching the one-argument CREATED and DESTROYED formats in
   * the message bundle.
   */
  public void createMsg(String method, Object msg);
  public void destroyMsg(String method, Object msg);
  public void config(String msgid);
  public void config(String msgid, String msg);
  /**
   * Unlike most members, throwing, config and ltdebug take a message id first instead of a method
   * name.
   */
  public void throwing(String msgID, Throwable thrown);
  public void warn(String method, Object obj);
  public void warn(String method, Object obj1, Object obj2);

  public void ltdebug(String msgID, Object nat);
  public void ltdebug(String msgID, Object nat, Object omt);

  public void cpooldebug(String method, Object msg);
  public void cpooldebug(String method, Object obj1, Object obj2);
  public void cpooldebug(String method, Object obj1, Object obj2, Object obj3);

  public void condebug(String method, Object msg);
  public void condebug(String method, Object obj1, Object obj2);
  public void condebug(String method, Object obj1, Object obj2, Object obj3);

  /**
   * These accept at most four values, the same as the largest TXDEBUG and DEBUG formats, GJRA-2112
   * and GJRA-2108.
   */
  public void txdebug(String method, Object msg);
  public void txdebug(String method, Object obj1, Object obj2);
  public void txdebug(String method, Object obj1, Object obj2, Object obj3);
  public void txdebug(String method, Object obj1, Object obj2, Object obj3, Object obj4);

  public void debug(String method, Object msg);
  public void debug(String method, Object obj1, Object obj2);
  public void debug(String method, Object obj1, Object obj2, Object obj3);
  public void debug(String method, Object obj1, Object obj2, Object obj3, Object obj4);
}
