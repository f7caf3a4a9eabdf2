/*
 * Stand-in for the monitoring library's DMSConsole (oracle.dms.instrument), which no registry
 * serves: the sensor weight is 0 (monitoring off) when the system property oracle.dms.sensors is
 * "none", and 1 otherwise.
 */
package oracle.dms.instrument;

public class DMSConsole
{
  public static int getSensorWeight()
  {
    return "none".equalsIgnoreCase(System.getProperty("oracle.dms.sensors")) ? 0 : 1;
  }
}
