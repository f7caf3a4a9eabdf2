/*
 * Stand-in for the application server's model MBean provider (oracle.oc4j.admin.jmx.model): keeps
 * the attribute and operation infos a provider adds and answers its localized texts.
 */
package oracle.oc4j.admin.jmx.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

import javax.management.Descriptor;
import javax.management.modelmbean.ModelMBeanAttributeInfo;
import javax.management.modelmbean.ModelMBeanOperationInfo;

public class ManagementModelMBeanProvider
{
  private final ResourceBundle m_bundle;
  private final ArrayList m_attributes = new ArrayList();
  private final ArrayList m_operations = new ArrayList();

  protected ManagementModelMBeanProvider(ResourceBundle bundle, Locale locale)
  {
    m_bundle = bundle;
  }

  public void addModelMBeanAttributeInfo(ModelMBeanAttributeInfo info)
  {
    m_attributes.add(info);
  }

  public void addModelMBeanOperationInfo(ModelMBeanOperationInfo info)
  {
    m_operations.add(info);
  }

  /**
   * Adds the operation with the given fields set in its descriptor.
   */
  public void addModelMBeanOperationInfo(ModelMBeanOperationInfo info, Map descriptorFields)
  {
    Descriptor d = info.getDescriptor();
    Iterator iter = descriptorFields.entrySet().iterator();
    while (iter.hasNext())
    {
      Map.Entry e = (Map.Entry) iter.next();
      d.setField((String) e.getKey(), e.getValue());
    }
    info.setDescriptor(d);
    m_operations.add(info);
  }

  public String getLocalizedMessage(String key)
  {
    return m_bundle.getString(key);
  }

  ModelMBeanAttributeInfo[] getAttributeInfos()
  {
    return (ModelMBeanAttributeInfo[]) m_attributes.toArray(new ModelMBeanAttributeInfo[0]);
  }

  ModelMBeanOperationInfo[] getOperationInfos()
  {
    return (ModelMBeanOperationInfo[]) m_operations.toArray(new ModelMBeanOperationInfo[0]);
  }
}
