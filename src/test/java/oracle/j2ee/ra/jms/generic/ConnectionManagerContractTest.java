/*
 * Drives ManagedConnectionImpl and its factory the way a pooling connection manager would, against
 * the fixture's broker. Each test creates managed connections directly and destroys them itself.
 * The tests check that matching returns only the connection with the same factory, type and
 * credentials, and that cleanup closes handles while destroy closes the provider connection. They
 * also check that a refused client ID leaves no extra broker connection, that a handle follows
 * associateConnection, that listener events arrive in order, and that a non-XA factory refuses
 * getXAResource.
 */
package oracle.j2ee.ra.jms.generic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.jms.QueueConnection;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.resource.NotSupportedException;
import javax.resource.ResourceException;
import javax.resource.spi.ConnectionEvent;
import javax.resource.spi.ConnectionEventListener;

import org.apache.activemq.ActiveMQConnection;
import org.apache.activemq.transport.vm.VMTransportFactory;
import org.apache.activemq.transport.vm.VMTransportServer;
import org.junit.Before;
import org.junit.Test;

/**
 * What a pooling host relies on: matching, cleanup, destroy, re-association, connection events
 * and the XA refusal of a non-XA factory.
 */
public class ConnectionManagerContractTest extends Fixture {

  private ManagedQueueConnectionFactoryImpl m_mcf;
  /**
   * One request reused for creating connections. Matching is tried with new, equal requests, so
   * matching must compare contents, not identity.
   */
  private ConnectionRequestInfoImpl m_request = Fixture.queueRequest("scott", "tiger");

  @Before
  public void start() throws Exception {
    // A fresh managed factory for each test, bound to the adapter that the superclass's @Before
    // method has already started.
    m_mcf = Fixture.queueMCF(m_ra);
  }

  private ManagedConnectionImpl create(ConnectionRequestInfoImpl request) throws Exception {
    // Passes a null Subject, so user and password come from the request.
    return (ManagedConnectionImpl) m_mcf.createManagedConnection(null, request);
  }

  @Test
  public void matchReturnsOnlyAPooledConnectionOfSameTypeAndCredentials() throws Exception {
    ManagedConnectionImpl mine = create(m_request);
    // Same request but a second factory instance, so only the factory differs from mine.
    ManagedConnectionImpl other = (ManagedConnectionImpl) Fixture.queueMCF(m_ra)
        .createManagedConnection(null, m_request);
    Set pool = new HashSet();
    pool.add(other);
    pool.add(mine);
    // An equal but newly built request picks mine out of the two pooled connections.
    assertSame(mine, m_mcf.matchManagedConnections(pool, null, Fixture.queueRequest("scott", "tiger")));
    // A different password matches nothing, even though the user and type agree.
    assertNull(m_mcf.matchManagedConnections(pool, null, Fixture.queueRequest("scott", "lion")));
    // Same credentials but type 1, where queueRequest uses type 2, so a type mismatch also yields
    // null.
    assertNull(m_mcf.matchManagedConnections(pool, null,
        new ConnectionRequestInfoImpl("scott", "tiger", new JMStype(1), null)));
    // No host pools these connections, so the test destroys each one.
    mine.destroy();
    other.destroy();
  }

  @Test
  public void cleanupClosesHandlesAndDestroyClosesTheProviderConnection() throws Exception {
    ManagedConnectionImpl mc = create(m_request);
    CommonConnectionWrapper handle = (CommonConnectionWrapper) mc.getConnection(null, m_request);
    // Two handles on one managed connection; cleanup must close both.
    CommonConnectionWrapper second = (CommonConnectionWrapper) mc.getConnection(null, m_request);
    // After cleanup the asserts require the provider connection to stay open; only destroy closes
    // it.
    mc.cleanup();
    assertTrue(handle.isClosed());
    assertTrue(second.isClosed());
    ActiveMQConnection rp = (ActiveMQConnection) mc.getRPConnection();
    assertTrue(!rp.isClosed());
    mc.destroy();
    assertTrue(rp.isClosed());
  }

  @Test
  public void refusedClientIdClosesTheNewConnection() throws Exception {
    // A fixed client ID makes the broker refuse a second connection with that ID while first is
    // open.
    m_mcf.setClientId("pooledClient");
    ManagedConnectionImpl first = create(m_request);
    VMTransportServer vm = (VMTransportServer) VMTransportFactory.SERVERS.get("localhost");
    // Broker-side connection count before the refused attempt.
    int open = vm.getConnectionCount();
    try {
      create(m_request);
      fail("a second connection took the same client ID");
    } catch (ResourceException ex) {
      // The unchanged count shows that the provider connection opened for the failed attempt was
      // closed again.
      assertEquals(open, vm.getConnectionCount());
    } finally {
      // Destroying first frees the client ID for later tests.
      first.destroy();
    }
  }

  @Test
  public void associateConnectionMovesTheHandle() throws Exception {
    ManagedConnectionImpl first = create(m_request);
    ManagedConnectionImpl second = create(m_request);
    QueueConnection handle = (QueueConnection) first.getConnection(null, m_request);
    // Moves the handle from first to second, which getMC then reports.
    second.associateConnection(handle);
    assertSame(second, ((CommonConnectionWrapper) handle).getMC());
    // Destroying the former owner must leave the moved handle open.
    first.destroy();
    assertTrue(!((CommonConnectionWrapper) handle).isClosed());
    second.destroy();
    // Destroying the new owner closes the handle with it.
    assertTrue(((CommonConnectionWrapper) handle).isClosed());
  }

  @Test
  public void localTransactionAndCloseEventsReachTheListener() throws Exception {
    ManagedConnectionImpl mc = create(m_request);
    // Filled by the listener callbacks in the order they fire.
    final List events = new ArrayList();
    mc.addConnectionEventListener(new ConnectionEventListener() {
      public void connectionClosed(ConnectionEvent e) {
        // Records whether the close event carries the handle.
        events.add("closed " + (e.getConnectionHandle() != null));
      }
      public void localTransactionStarted(ConnectionEvent e) {
        events.add("started");
      }
      public void localTransactionCommitted(ConnectionEvent e) {
        events.add("committed");
      }
      public void localTransactionRolledback(ConnectionEvent e) {
        events.add("rolledback");
      }
      public void connectionErrorOccurred(ConnectionEvent e) {
        events.add("error");
      }
    });
    QueueConnection handle = (QueueConnection) mc.getConnection(null, m_request);
    QueueSession s = handle.createQueueSession(true, Session.SESSION_TRANSACTED);
    s.createSender(Fixture.newQueue()).send(s.createTextMessage("tx"));
    // The expected list has no started entry; only the commit, the rollbacks and the close are
    // reported.
    s.commit();
    s.rollback();
    handle.close();
    // Closing the transacted session rolls back what it may hold, then the handle closes.
    assertEquals("[committed, rolledback, rolledback, closed true]", events.toString());
    // The handle is closed, but the managed connection remains until destroy.
    mc.destroy();
  }

  @Test
  public void nonXAFactoryConnectionRefusesXAResource() throws Exception {
    ManagedConnectionImpl mc = create(m_request);
    try {
      // The factory is ManagedQueueConnectionFactoryImpl, not the XA one, so this call must throw
      // NotSupportedException.
      mc.getXAResource();
      fail("a non-XA connection gave an XAResource");
    } catch (NotSupportedException ex) {
      // The expected text is GJRA-1303 formatted with the factory itself.
      assertEquals(RAErrors.getMessage("GJRA-1303", m_mcf), ex.getMessage());
    } finally {
      mc.destroy();
    }
  }
}
