/*
 * Stand-in for the application server's application (com.evermind.server): its context gives the
 * process's JNDI as the RMI context.
 */
package com.evermind.server;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class Application
{
  public ApplicationContext getContext()
  {
    return new ApplicationContext();
  }

  public static class ApplicationContext
  {
    public Context getRMIContext() throws NamingException
    {
      return new InitialContext();
    }
  }
}
