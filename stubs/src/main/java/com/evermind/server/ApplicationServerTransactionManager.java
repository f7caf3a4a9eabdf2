/*
 * Stand-in for the application server's transaction manager (com.evermind.server): transactions
 * are bound to the thread that begins or resumes them.
 */
package com.evermind.server;

import javax.transaction.HeuristicMixedException;
import javax.transaction.HeuristicRollbackException;
import javax.transaction.InvalidTransactionException;
import javax.transaction.NotSupportedException;
import javax.transaction.RollbackException;
import javax.transaction.Status;
import javax.transaction.SystemException;
import javax.transaction.Transaction;
import javax.transaction.TransactionManager;

public class ApplicationServerTransactionManager implements TransactionManager
{
  private final ThreadLocal m_current = new ThreadLocal();

  public void begin() throws NotSupportedException, SystemException
  {
    if (getTransaction() != null)
      throw new NotSupportedException("The thread has a transaction already");
    m_current.set(new ApplicationServerTransaction());
  }

  public void commit()
    throws RollbackException, HeuristicMixedException, HeuristicRollbackException, SystemException
  {
    try
    {
      current().commit();
    }
    finally
    {
      m_current.set(null);
    }
  }

  public void rollback() throws SystemException
  {
    try
    {
      current().rollback();
    }
    finally
    {
      m_current.set(null);
    }
  }

  public void setRollbackOnly() throws SystemException
  {
    current().setRollbackOnly();
  }

  public int getStatus() throws SystemException
  {
    Transaction tx = getTransaction();
    return tx == null ? Status.STATUS_NO_TRANSACTION : tx.getStatus();
  }

  public Transaction getTransaction()
  {
    return (Transaction) m_current.get();
  }

  /**
   * Transactions here do not time out.
   */
  public void setTransactionTimeout(int seconds)
  {
  }

  public Transaction suspend()
  {
    Transaction tx = getTransaction();
    m_current.set(null);
    return tx;
  }

  public void resume(Transaction tx) throws InvalidTransactionException
  {
    if (tx != null && !(tx instanceof ApplicationServerTransaction))
      throw new InvalidTransactionException("Not a transaction of this manager");
    // A thread that already holds a transaction has it silently replaced here, whereas the JTA
    // TransactionManager contract has resume throw IllegalStateException in that case.
    m_current.set(tx);
  }

  private ApplicationServerTransaction current()
  {
    ApplicationServerTransaction tx = (ApplicationServerTransaction) getTransaction();
    if (tx == null)
      throw new IllegalStateException("The thread has no transaction");
    return tx;
  }
}
