/*
 * Base JMX model-MBean provider for resource-adapter objects: its constructor loads the Messages
 * bundle for the locale, hands it to the management superclass and registers a read-only stats
 * attribute, whose getter returns the wrapped object's JMS statistics.
 */
package oracle.j2ee.ra.jms.generic;

import java.util.Locale;
import java.util.ResourceBundle;

import javax.management.ObjectName;
import javax.management.j2ee.statistics.Stats;
import javax.management.modelmbean.ModelMBeanAttributeInfo;

import oracle.oc4j.admin.jmx.model.ManagementModelMBeanProvider;

public class GJMSRAModelMBeanProvider
  extends ManagementModelMBeanProvider
{

  private static final String resourceBundleLocation_ = "oracle.j2ee.ra.jms.generic.Messages";
  /**
   * Set only after the constructors finish registering metadata; a provider made with only the
   * Locale constructor keeps it null, so getstats and getChildren then throw NullPointerException.
   */
  protected raObject m_baseObject;

  GJMSRAModelMBeanProvider(raObject baseObject) {
    this(Locale.getDefault());
    m_baseObject = baseObject;
  }

  public GJMSRAModelMBeanProvider(Locale loc) {
    // The bundle is loaded for loc. Loading fails with MissingResourceException if the bundle is
    // absent.
    super(getResourceBundle(loc),loc);
    initInfo();
  }

  public boolean getstatisticsProvider() {
    return true;
  }

  public Stats getstats() {
    return m_baseObject.getJMSStats();
  }

  ObjectName[] getChildren() {
      return m_baseObject.getChildrenObjectNames();
  }

  private void initInfo() {
   addModelMBeanAttributeInfo(new ModelMBeanAttributeInfo("stats","javax.management.j2ee.statistics.Stats",getLocalizedMessage("stats"),true,false,false));
  }

   private static ResourceBundle getResourceBundle(Locale loc)
  {
    return ResourceBundle.getBundle(resourceBundleLocation_,loc);
  }

}
