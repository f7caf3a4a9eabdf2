package oracle.j2ee.ra.jms.generic;

import java.util.logging.Level;

/**
 * The adapter's log levels. CONFIG is the standard one; the others lie below INFO, the function
 * and lifecycle tracing between FINE and FINEST.
 */
class RALogLevel extends Level {

  /**
   * Named CONFIG with the standard value 700, so it ranks with Level.CONFIG.
   */
  static final Level LVL_CONFIG = new RALogLevel("CONFIG", Level.CONFIG.intValue());
  /**
   * The values 410 to 490 lie above FINER (400) and below FINE (500). A logger set to FINE
   * therefore drops them, while one set to FINER shows them.
   */
  static final Level LVL_LIFECYCLE = new RALogLevel("LIFECYCLE", 490);
  static final Level LVL_MAJOR_FUNC = new RALogLevel("MAJOR_FUNC", 480);
  static final Level LVL_DEBUG = new RALogLevel("DEBUG", 470);
  static final Level LVL_EXCEPTION = new RALogLevel("EXCEPTION", 460);
  static final Level LVL_LTHREADS = new RALogLevel("LTHREADS", 450);
  static final Level LVL_CPOOL = new RALogLevel("CPOOL", 440);
  static final Level LVL_CONOPS = new RALogLevel("CONOPS", 430);
  static final Level LVL_TXOPS = new RALogLevel("TXOPS", 420);
  static final Level LVL_MINOR_FUNC = new RALogLevel("MINOR_FUNC", 410);

  private static final Level[] s_levels = { LVL_CONFIG, LVL_LIFECYCLE, LVL_MAJOR_FUNC, LVL_DEBUG,
    LVL_EXCEPTION, LVL_LTHREADS, LVL_CPOOL, LVL_CONOPS, LVL_TXOPS, LVL_MINOR_FUNC };

  private RALogLevel(String name, int value) {
    super(name, value);
  }

  /**
   * The level named by str, in any case: one of the names above or a standard level name. Null
   * for any other string.
   */
  static Level string2level(String str) {
    if (str == null)
      return null;
    // Trimming and upper-casing make " debug " match DEBUG.
    String name = str.trim().toUpperCase();
    for (int i = 0; i < s_levels.length; i++) {
      // The adapter's names are searched first, so "CONFIG" returns LVL_CONFIG rather than
      // Level.CONFIG.
      if (s_levels[i].getName().equals(name))
        return s_levels[i];
    }
    // Letters only, so a number such as "500", which Level.parse would accept, gives null here.
    if (!name.matches("[A-Z]+"))
      return null;
    try {
      return Level.parse(name);
    } catch (IllegalArgumentException ex) {
      // An unknown all-letter name gives null and no exception.
      return null;
    }
  }
}
