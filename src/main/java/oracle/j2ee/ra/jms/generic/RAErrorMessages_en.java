/*
 * English-locale bundle class that adds nothing to what RAErrorMessages defines.
 */
package oracle.j2ee.ra.jms.generic;

public final class RAErrorMessages_en extends RAErrorMessages {}
