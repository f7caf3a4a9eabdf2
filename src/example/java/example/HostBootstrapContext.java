/*
 * Supplies the adapter with the host's services when it starts: a work manager, a new daemon Timer
 * for each createTimer call, no XA terminator, and the application and connector names given at
 * construction. The work manager runs doWork in the caller's thread, and startWork and
 * scheduleWork on a new daemon thread each. Every overload that takes a time-out, context or
 * listener ignores those and delegates to the plain form.
 */
package example;

import java.util.Timer;
import java.util.concurrent.CountDownLatch;

import javax.resource.spi.BootstrapContext;
import javax.resource.spi.UnavailableException;
import javax.resource.spi.XATerminator;
import javax.resource.spi.work.ExecutionContext;
import javax.resource.spi.work.Work;
import javax.resource.spi.work.WorkException;
import javax.resource.spi.work.WorkListener;
import javax.resource.spi.work.WorkManager;

import oracle.j2ee.connector.BootstrapContextAdminDetail;

/**
 * The host's bootstrap context: a work manager that runs each Work on a thread of its own, daemon
 * timers, and the names of the application and connector that deploy the adapter.
 */
public class HostBootstrapContext implements BootstrapContext, BootstrapContextAdminDetail {

  private final String m_applicationName;
  private final String m_connectorName;
  private final WorkManager m_workManager = new ThreadWorkManager();

  public HostBootstrapContext(String applicationName, String connectorName) {
    m_applicationName = applicationName;
    m_connectorName = connectorName;
  }

  public WorkManager getWorkManager() {
    return m_workManager;
  }

  public XATerminator getXATerminator() {
    // null tells the adapter that no XATerminator is available.
    return null;
  }

  public Timer createTimer() throws UnavailableException {
    // A daemon timer thread does not keep the JVM alive after main returns.
    return new Timer(true);
  }

  public String getApplicationName() {
    return m_applicationName;
  }

  public String getConnectorName() {
    return m_connectorName;
  }

  /**
   * Runs each Work on a new daemon thread; the listeners and time-outs are not used.
   */
  static class ThreadWorkManager implements WorkManager {

    public void doWork(Work work) throws WorkException {
      // Runs in the calling thread, so doWork returns only when the work has finished.
      work.run();
    }

    public void doWork(Work work, long startTimeout, ExecutionContext ctx, WorkListener listener)
        throws WorkException {
      doWork(work);
    }

    /**
     * Returns once the work's thread has started it.
     */
    public long startWork(final Work work) throws WorkException {
      // The result is the milliseconds between the call and the new thread starting the work. The
      // latch is released before work.run, so startWork does not wait for the work to finish.
      long start = System.currentTimeMillis();
      final CountDownLatch started = new CountDownLatch(1);
      spawn(new Runnable() {
        public void run() {
          started.countDown();
          work.run();
        }
      }, work);
      try {
        started.await();
      } catch (InterruptedException ex) {
        // The work's thread is already started when the interrupt arrives, so the work may still
        // run.
        throw new WorkException(ex);
      }
      return System.currentTimeMillis() - start;
    }

    public long startWork(Work work, long startTimeout, ExecutionContext ctx, WorkListener listener)
        throws WorkException {
      return startWork(work);
    }

    public void scheduleWork(Work work) throws WorkException {
      spawn(work, work);
    }

    public void scheduleWork(Work work, long startTimeout, ExecutionContext ctx,
                             WorkListener listener) throws WorkException {
      scheduleWork(work);
    }

    private static void spawn(Runnable r, Work work) {
      // The thread is named "work-" followed by the work's toString.
      Thread t = new Thread(r, "work-" + work);
      // Daemon threads let the JVM exit even while long-running listener work is still going.
      t.setDaemon(true);
      t.start();
    }
  }
}
