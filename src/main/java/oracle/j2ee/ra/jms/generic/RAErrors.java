package oracle.j2ee.ra.jms.generic;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * Formats the GJRA messages of RAErrorMessages for the default locale.
 */
class RAErrors {

  static final String BUNDLE = "oracle.j2ee.ra.jms.generic.RAErrorMessages";

  static String getMessage(String key, Object... args) {
    // The bundle is looked up on every call. Arguments fill the {0}, {1} and so on slots of the
    // message, and an unknown key throws MissingResourceException.
    return MessageFormat.format(ResourceBundle.getBundle(BUNDLE).getString(key), args);
  }
}
