package oracle.j2ee.ra.jms.generic;

import java.io.Serializable;

/**
 * Thread-safe boolean flag.
 */
class Tset implements Serializable {

  Tset(boolean initial) {
    m_value = initial;
  }

  synchronized boolean test() {
    return m_value;
  }

  synchronized void set(boolean value) {
    m_value = value;
  }

  /**
   * Sets the flag to value; true only for the caller that changed it.
   */
  synchronized boolean testAndSet(boolean value) {
    // For example, with the flag false, testAndSet(true) returns true once and false on every
    // later call.
    if (m_value == value)
      return false;
    m_value = value;
    return true;
  }

  private boolean m_value;
}
