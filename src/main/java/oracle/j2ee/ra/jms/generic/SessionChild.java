/*
 * Base for objects that belong to a SessionWrapper and have no children of their own. The
 * constructor stores the session and registers the new object with it through attach, and
 * getParent reports that session. checkOpen turns a set closed flag into a logged
 * javax.jms.IllegalStateException. Each child-management method here throws
 * UnsupportedOperationException, so a path that treats a session child as a parent fails at once
 * instead of returning empty results.
 */
package oracle.j2ee.ra.jms.generic;

import java.util.Iterator;

import javax.jms.JMSException;
import javax.management.ObjectName;
import javax.resource.ResourceException;

//
// Class SessionChild
//
abstract class SessionChild extends raObject {

  final SessionWrapper raSession;

  /**
   * Read by checkOpen; while it is true, checkOpen rejects the call.
   */
  boolean closed;

  static final String INTERNAL_ERROR = "GJRA Internal Error";

  SessionChild(SessionWrapper raSession) throws JMSException {
    this.raSession = raSession;
    // Registration happens in this constructor, so the session already holds the child before
    // subclass constructors run.
    this.raSession.attach(this);
  }

  abstract void dissociate() throws ResourceException;

  public String toString() {
    return getID();
  }

  //
  //  raObject
  //

  final raObject getParent() {
    return raSession;
  }

  final void checkOpen(String func) throws JMSException {
    if (closed) {
      // The message comes from RAErrors key GJRA-2004 filled with this object's ID, and the
      // exception is logged through throwing before it is thrown so the failing func is recorded.
      javax.jms.IllegalStateException t = new javax.jms.IllegalStateException(RAErrors.getMessage("GJRA-2004", this.getID()));
      throwing(func, t);
      throw t;
    }
  }

  // Now this class can't have child
  /***************************************************************************/

  private final static void internalError() {
    // Every leaf override below calls this, so callers get UnsupportedOperationException with
    // INTERNAL_ERROR as its message.
    throw new UnsupportedOperationException(INTERNAL_ERROR);
  }

  final raObject anyChild() {
    internalError();
    return null; //pacify compiler
  }

  final void attach(raObject child) {
    internalError();
  }

  protected void checkClosed(String func) {
    internalError();
  }

  protected void checkRAClosed(String func) {
    internalError();
  }

  final int children() {
    internalError();
    return 0; //pacify compiler
  }

  final void closeAll() throws JMSException {
    internalError();
  }

  final Iterator getChildren() {
    internalError();
    return null; //pacify compiler
  }

  protected final ObjectName[] getChildrenObjectNames() {
    internalError();
    return null; //pacify compiler
  }

  final boolean isClosed() {
    // Because isClosed and isOpen throw, code that needs this object's state reads the closed
    // field or calls checkOpen instead.
    internalError();
    return false; //pacify compiler
  }

  final boolean isOpen() {
    internalError();
    return false; //pacify compiler
  }

  protected final void localClose() throws JMSException {
    internalError();
  }

  protected final void preClose() throws JMSException {
    internalError();
  }

  protected final ObjectName[] queryMBean(String query) {
    internalError();
    return null; //pacify compiler
  }

  final void syncChildren() {
    internalError();
  }
}
