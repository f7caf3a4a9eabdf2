/*
 * Stand-in for the application server's transaction (com.evermind.server): starts a branch on
 * each enlisted XAResource and completes them together, one-phase for a single resource and
 * two-phase for several.
 */
package com.evermind.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import javax.transaction.HeuristicMixedException;
import javax.transaction.RollbackException;
import javax.transaction.Status;
import javax.transaction.Synchronization;
import javax.transaction.SystemException;
import javax.transaction.Transaction;
import javax.transaction.xa.XAException;
import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

public class ApplicationServerTransaction implements Transaction
{
  private static int s_nextId;

  private final byte[] m_gtrid;
  private final ArrayList m_branches = new ArrayList();
  private final ArrayList m_syncs = new ArrayList();
  private int m_status = Status.STATUS_ACTIVE;
  private boolean m_receivedMessage = true;

  ApplicationServerTransaction()
  {
    synchronized (ApplicationServerTransaction.class)
    {
      m_gtrid = ("tx-" + System.nanoTime() + "-" + (++s_nextId)).getBytes();
    }
  }

  /**
   * Records that the work consumer's poll in this transaction received no message.
   */
  public void setWorkConsumerReceivedMessageFalse()
  {
    m_receivedMessage = false;
  }

  public synchronized boolean enlistResource(XAResource res)
    throws RollbackException, IllegalStateException, SystemException
  {
    if (m_status == Status.STATUS_MARKED_ROLLBACK)
      throw new RollbackException("The transaction is marked for rollback");
    if (m_status != Status.STATUS_ACTIVE)
      throw new IllegalStateException("The transaction is not active");
    // A resource enlisted again, even after delistResource with TMSUSPEND, is not resumed with
    // TMRESUME as the JTA contract asks; its branch keeps its ended state.
    if (find(res) != null)
      return true;
    Branch b = new Branch(res, m_branches.size() + 1);
    try
    {
      res.start(b, XAResource.TMNOFLAGS);
    }
    catch (XAException e)
    {
      throw systemException("start", e);
    }
    m_branches.add(b);
    return true;
  }

  public synchronized boolean delistResource(XAResource res, int flag)
    throws IllegalStateException, SystemException
  {
    Branch b = find(res);
    if (b == null || b.m_ended)
      return false;
    try
    {
      res.end(b, flag);
      b.m_ended = true;
    }
    catch (XAException e)
    {
      throw systemException("end", e);
    }
    if (flag == XAResource.TMFAIL)
      m_status = Status.STATUS_MARKED_ROLLBACK;
    return true;
  }

  public void registerSynchronization(Synchronization sync)
    throws RollbackException, IllegalStateException, SystemException
  {
    synchronized (this)
    {
      // JTA throws RollbackException for a transaction marked rollback-only; this stub still
      // registers the synchronization.
      if (m_status != Status.STATUS_ACTIVE && m_status != Status.STATUS_MARKED_ROLLBACK)
        throw new IllegalStateException("The transaction is not active");
      m_syncs.add(sync);
    }
  }

  public synchronized void commit()
    throws RollbackException, HeuristicMixedException, SystemException
  {
    if (m_status != Status.STATUS_ACTIVE && m_status != Status.STATUS_MARKED_ROLLBACK)
      throw new IllegalStateException("The transaction is not active");
    if (m_status == Status.STATUS_ACTIVE)
      beforeCompletion();
    if (m_status == Status.STATUS_MARKED_ROLLBACK)
    {
      rollback();
      throw new RollbackException("The transaction was marked for rollback and is rolled back");
    }
    endAll(XAResource.TMSUCCESS);
    if (m_status == Status.STATUS_MARKED_ROLLBACK)
    {
      rollback();
      throw new RollbackException("A branch failed to end; the transaction is rolled back");
    }
    ArrayList voters = new ArrayList(m_branches);
    if (voters.size() > 1)
    {
      m_status = Status.STATUS_PREPARING;
      Iterator iter = m_branches.iterator();
      while (iter.hasNext())
      {
        Branch b = (Branch) iter.next();
        try
        {
          if (b.m_res.prepare(b) == XAResource.XA_RDONLY)
            voters.remove(b);
        }
        catch (XAException e)
        {
          rollback();
          RollbackException re = new RollbackException("Prepare failed; the transaction is rolled back");
          re.initCause(e);
          throw re;
        }
      }
    }
    m_status = Status.STATUS_COMMITTING;
    boolean onePhase = m_branches.size() == 1;
    XAException failure = null;
    Iterator iter = voters.iterator();
    while (iter.hasNext())
    {
      Branch b = (Branch) iter.next();
      try
      {
        b.m_res.commit(b, onePhase);
      }
      catch (XAException e)
      {
        failure = e;
      }
    }
    if (failure != null && onePhase)
    {
      m_status = Status.STATUS_ROLLEDBACK;
      afterCompletion();
      RollbackException re = new RollbackException("One-phase commit failed");
      re.initCause(failure);
      throw re;
    }
    m_status = Status.STATUS_COMMITTED;
    afterCompletion();
    if (failure != null)
    {
      HeuristicMixedException he = new HeuristicMixedException("A branch failed to commit");
      he.initCause(failure);
      throw he;
    }
  }

  public synchronized void rollback() throws IllegalStateException, SystemException
  {
    if (m_status == Status.STATUS_COMMITTED || m_status == Status.STATUS_ROLLEDBACK)
      throw new IllegalStateException("The transaction is completed");
    m_status = Status.STATUS_ROLLING_BACK;
    endAll(XAResource.TMFAIL);
    Iterator iter = m_branches.iterator();
    while (iter.hasNext())
    {
      Branch b = (Branch) iter.next();
      try
      {
        b.m_res.rollback(b);
      }
      catch (XAException e)
      {
      }
    }
    m_status = Status.STATUS_ROLLEDBACK;
    afterCompletion();
  }

  public synchronized void setRollbackOnly() throws IllegalStateException
  {
    if (m_status != Status.STATUS_ACTIVE && m_status != Status.STATUS_MARKED_ROLLBACK)
      throw new IllegalStateException("The transaction is not active");
    m_status = Status.STATUS_MARKED_ROLLBACK;
  }

  public synchronized int getStatus()
  {
    return m_status;
  }

  private void endAll(int flag)
  {
    Iterator iter = m_branches.iterator();
    while (iter.hasNext())
    {
      Branch b = (Branch) iter.next();
      if (!b.m_ended)
      {
        try
        {
          b.m_res.end(b, flag);
        }
        catch (XAException e)
        {
          if (m_status == Status.STATUS_ACTIVE)
            m_status = Status.STATUS_MARKED_ROLLBACK;
        }
        b.m_ended = true;
      }
    }
  }

  private void beforeCompletion()
  {
    Iterator iter = new ArrayList(m_syncs).iterator();
    while (iter.hasNext())
    {
      try
      {
        ((Synchronization) iter.next()).beforeCompletion();
      }
      catch (RuntimeException e)
      {
        m_status = Status.STATUS_MARKED_ROLLBACK;
      }
    }
  }

  private void afterCompletion()
  {
    Iterator iter = new ArrayList(m_syncs).iterator();
    while (iter.hasNext())
    {
      try
      {
        ((Synchronization) iter.next()).afterCompletion(m_status);
      }
      catch (RuntimeException e)
      {
      }
    }
  }

  private Branch find(XAResource res)
  {
    Iterator iter = m_branches.iterator();
    while (iter.hasNext())
    {
      Branch b = (Branch) iter.next();
      if (b.m_res == res)
        return b;
    }
    return null;
  }

  private static SystemException systemException(String op, XAException e)
  {
    SystemException se = new SystemException("XAResource." + op + " failed: " + e.errorCode);
    se.initCause(e);
    return se;
  }

  public String toString()
  {
    return "ApplicationServerTransaction[" + new String(m_gtrid) + ", status " + m_status
      + (m_receivedMessage ? "" : ", no message received") + "]";
  }

  /**
   * One resource's branch of this transaction; it is its own Xid.
   */
  private class Branch implements Xid
  {
    final XAResource m_res;
    final byte[] m_bqual;
    boolean m_ended;

    Branch(XAResource res, int n)
    {
      m_res = res;
      m_bqual = ("b" + n).getBytes();
    }

    public int getFormatId()
    {
      return 0x4A524131;
    }

    public byte[] getGlobalTransactionId()
    {
      return m_gtrid.clone();
    }

    public byte[] getBranchQualifier()
    {
      return m_bqual.clone();
    }

    public boolean equals(Object o)
    {
      return o instanceof Xid && ((Xid) o).getFormatId() == getFormatId()
        && Arrays.equals(((Xid) o).getGlobalTransactionId(), m_gtrid)
        && Arrays.equals(((Xid) o).getBranchQualifier(), m_bqual);
    }

    public int hashCode()
    {
      return Arrays.hashCode(m_gtrid) * 31 + Arrays.hashCode(m_bqual);
    }
  }
}
