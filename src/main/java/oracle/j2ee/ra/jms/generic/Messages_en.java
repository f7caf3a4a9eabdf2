/*
 * Selected by getBundle for English locales; every lookup is answered by code inherited from
 * Messages.
 */
package oracle.j2ee.ra.jms.generic;

public class Messages_en extends Messages
{
}
