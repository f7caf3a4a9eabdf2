/*
 * Appends four spaces per level; a level of zero or less appends nothing.
 */
package oracle.j2ee.ra.jms.generic.dmsstats;

/* package */ final class StatsUtils
{
  static StringBuffer indent(StringBuffer sb, int amount)
  {
    for (int i=0; i<amount; i++)
    {
      sb.append("    ");
    }
    return sb;
  }
}
