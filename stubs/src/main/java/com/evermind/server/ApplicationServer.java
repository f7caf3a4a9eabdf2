/*
 * Stand-in for the application server that loads the adapter (com.evermind.server), which can't
 * be had here: one instance, a default application whose context is the process's JNDI, and a
 * small working transaction manager.
 */
package com.evermind.server;

import javax.transaction.TransactionManager;

public class ApplicationServer
{
  private static final ApplicationServer s_instance = new ApplicationServer();

  private final Application m_defaultApplication = new Application();
  private final ApplicationServerTransactionManager m_tm = new ApplicationServerTransactionManager();

  private ApplicationServer()
  {
  }

  public static ApplicationServer getInstance()
  {
    return s_instance;
  }

  public Application getDefaultApplication()
  {
    return m_defaultApplication;
  }

  public TransactionManager getTransactionManager()
  {
    return m_tm;
  }
}
