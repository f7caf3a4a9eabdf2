/*
 * Stand-in for the application server's password store (com.evermind.security): passwords are
 * configured in plain text here, so decode hands the value back unchanged.
 */
package com.evermind.security;

public class SecuritySensitive
{
  private static final SecuritySensitive s_global = new SecuritySensitive();

  public static SecuritySensitive global()
  {
    return s_global;
  }

  public String decode(String value, Object context)
  {
    return value;
  }
}
