/*
 * Declaration of the AQ provider's topic browser (oracle.jms); its database can't run here.
 */
package oracle.jms;

import java.util.Enumeration;

import javax.jms.JMSException;

public interface TopicBrowser
{
  Enumeration getEnumeration() throws JMSException;

  void close() throws JMSException;
}
