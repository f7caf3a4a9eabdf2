package oracle.j2ee.ra.jms.generic;

import java.lang.management.ManagementFactory;
import java.util.Set;

import javax.management.MBeanServer;
import javax.management.ObjectInstance;
import javax.management.ObjectName;
import javax.management.modelmbean.ModelMBean;

import oracle.oc4j.admin.jmx.model.DefaultMBeanFactory;
import oracle.oc4j.admin.jmx.model.ManagementModelMBeanProvider;

/**
 * This is where the JMX stuff are gathered.
 */
public class JMXSupport {

	//----------------------
	// share constant and static classes
	//----------------------
	static final String ROOT_PATH = "";

	//----
	// MBean categories
	//----
	static final String CATEGORY = "GJRA_MGT_CATEGORY";

	static final String GENERIC = "GENERIC";
    static final String COMMON_ADMIN_CATEGORY = "COMMON_ADMIN";
	static final String OJMS_ADMIN_CATEGORY = "OJMS_ADMIN";

	//----------------------
	// generic static methods
	//----------------------
	/**
	 * Register an MBean with the specified ModelMBeanProvider.
	 */
	static synchronized ObjectName registerMBean(ManagementModelMBeanProvider beanProvider, String objectNameStr) throws Exception {

		// The MBean goes to the platform MBean server, where management clients and the later
		// unregister and query calls find it. The object name is prefixed with that server's
		// default domain, so objectNameStr has to start with the ':' that separates domain from key
		// properties.
		MBeanServer mbsrv = ManagementFactory.getPlatformMBeanServer();
		String domain = mbsrv.getDefaultDomain();
		ModelMBean mbean = DefaultMBeanFactory.getInstance().createModelMBean(beanProvider);
		ObjectInstance objInst = mbsrv.registerMBean(mbean, new ObjectName(domain + objectNameStr));
		return objInst.getObjectName();
	}

	/**
	 * Unregister the MBean with the specified object name
	 */
	static synchronized void unregisterMBean(ObjectName name) throws Exception {
		MBeanServer mbsrv = ManagementFactory.getPlatformMBeanServer();
		if (mbsrv.isRegistered(name)) {
			mbsrv.unregisterMBean(name);
		}

	}

	/**
	 * Query the MBean names matching the given query
	 */
	static synchronized Set queryMBean(String query) throws Exception {

		// The query pattern must be a full ObjectName string, including domain or wildcard. A
		// malformed pattern throws MalformedObjectNameException.
		MBeanServer mbsrv = ManagementFactory.getPlatformMBeanServer();
		return mbsrv.queryNames(new ObjectName(query), null);
	}

}
