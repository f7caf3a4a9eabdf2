/*
 * Stand-in for the application server's model MBean factory (oracle.oc4j.admin.jmx.model): makes a
 * RequiredModelMBean over a provider, reading attribute A through the provider's method "get" + A
 * and invoking operations by name on the provider.
 */
package oracle.oc4j.admin.jmx.model;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;

import javax.management.Descriptor;
import javax.management.modelmbean.ModelMBean;
import javax.management.modelmbean.ModelMBeanAttributeInfo;
import javax.management.modelmbean.ModelMBeanConstructorInfo;
import javax.management.modelmbean.ModelMBeanInfoSupport;
import javax.management.modelmbean.ModelMBeanNotificationInfo;
import javax.management.modelmbean.ModelMBeanOperationInfo;
import javax.management.modelmbean.RequiredModelMBean;

public class DefaultMBeanFactory
{
  private static final DefaultMBeanFactory s_instance = new DefaultMBeanFactory();

  public static DefaultMBeanFactory getInstance()
  {
    return s_instance;
  }

  public ModelMBean createModelMBean(ManagementModelMBeanProvider provider) throws Exception
  {
    ModelMBeanAttributeInfo[] attrs = provider.getAttributeInfos();
    ArrayList ops = new ArrayList(Arrays.asList(provider.getOperationInfos()));
    for (int i = 0; i < attrs.length; i++)
    {
      String getter = "get" + attrs[i].getName();
      Method m = provider.getClass().getMethod(getter, new Class[0]);
      Descriptor d = attrs[i].getDescriptor();
      d.setField("getMethod", getter);
      d.setField("currencyTimeLimit", "-1");
      attrs[i].setDescriptor(d);
      ModelMBeanOperationInfo op = new ModelMBeanOperationInfo(getter, m);
      Descriptor od = op.getDescriptor();
      od.setField("role", "getter");
      op.setDescriptor(od);
      ops.add(op);
    }
    ModelMBeanInfoSupport info = new ModelMBeanInfoSupport(provider.getClass().getName(),
      provider.getClass().getName(), attrs, new ModelMBeanConstructorInfo[0],
      (ModelMBeanOperationInfo[]) ops.toArray(new ModelMBeanOperationInfo[0]),
      new ModelMBeanNotificationInfo[0]);
    RequiredModelMBean mbean = new RequiredModelMBean(info);
    mbean.setManagedResource(provider, "ObjectReference");
    return mbean;
  }
}
