/*
 * Declaration of the AQ provider's exception (oracle.AQ); its database can't run here.
 */
package oracle.AQ;

public class AQException extends Exception
{
  public AQException(String msg)
  {
    super(msg);
  }
}
