package oracle.j2ee.ra.jms.generic;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * List of nodes that each know the list holding them, so a node unlinks itself. Not thread-safe:
 * its users hold their own lock.
 */
class NList {

  /**
   * Iterates over the payloads of the nodes as they are now; nodes removed meanwhile are still
   * visited.
   */
  Iterator iterator() {
    // Payloads are copied into a new list first, so callers may remove nodes while iterating
    // without breaking the links. The order is newest first, because add() inserts at the head.
    ArrayList payloads = new ArrayList();
    for (Node n = m_head; n != null; n = n.m_next)
      payloads.add(n.m_payload);
    return payloads.iterator();
  }

  void add(Node node) {
    // Unlinks the node from any list it is in, so a node never sits in two lists or twice in one.
    node.remove();
    node.m_list = this;
    node.m_next = m_head;
    if (m_head != null)
      m_head.m_prev = node;
    m_head = node;
  }

  /**
   * One entry of an NList, carrying a payload.
   */
  static class Node {

    Node(Object payload) {
      m_payload = payload;
    }

    /**
     * Unlinks the node from its list; does nothing when it is in none.
     */
    void remove() {
      if (m_list == null)
        return;
      // A node with no predecessor is the head, so the list's head moves on to the next node.
      if (m_prev != null)
        m_prev.m_next = m_next;
      else
        m_list.m_head = m_next;
      if (m_next != null)
        m_next.m_prev = m_prev;
      // Clearing the links lets a second remove() return at once and lets add() reuse the node.
      m_list = null;
      m_prev = null;
      m_next = null;
    }

    private final Object m_payload;
    private NList m_list;
    private Node m_prev;
    private Node m_next;
  }

  private Node m_head;
}
