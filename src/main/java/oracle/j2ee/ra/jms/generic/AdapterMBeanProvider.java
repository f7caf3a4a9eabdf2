/*
 * Exposes a resource adapter's identity as read-only management attributes. The package-private
 * constructor binds a JMSResourceAdapter to the inherited m_baseObject, and every getter casts
 * that object and forwards to it. initInfo runs once from the locale constructor and registers one
 * attribute descriptor per getter, each with a localized description. Each attribute name equals
 * its getter name without the "get" prefix, so renaming either side requires changing the other.
 */
package oracle.j2ee.ra.jms.generic;

import java.util.Locale;

import javax.management.ObjectName;
import javax.management.modelmbean.ModelMBeanAttributeInfo;

public class AdapterMBeanProvider extends GJMSRAModelMBeanProvider
{
    /**
     * Chains to the locale constructor, so the attribute metadata is registered before the adapter
     * is assigned. Every getter depends on m_baseObject, and this constructor is the only place in
     * this class that assigns it.
     */
    AdapterMBeanProvider(JMSResourceAdapter m)
    {
        this(Locale.getDefault());
        m_baseObject=m;
    }

    /**
     * Registers the attribute metadata only and binds no adapter.
     */
    public AdapterMBeanProvider(Locale loc)
    {
        super(loc);
        initInfo();
    }
    
    public java.lang.String getApplicationName()
    {
        return ((JMSResourceAdapter)m_baseObject).getApplicationName();
    }

    public java.lang.String getConnectorName()
    {
        return ((JMSResourceAdapter)m_baseObject).getConnectorName();
    }

    public java.lang.String getLookupMethod()
    { 
        return ((JMSResourceAdapter)m_baseObject).getLookupMethod(); 
    }

    public java.lang.String getResourceProviderName()
    { 
        return ((JMSResourceAdapter)m_baseObject).getResourceProviderName(); 
    }

	/**
	 * Substitutes "UNKNOWN" when the adapter reports no type, so this attribute never reads as
	 * null. Any non-null value, including an empty string, passes through unchanged.
	 */
	public java.lang.String getResourceProviderType()
	{
		java.lang.String type=((JMSResourceAdapter)m_baseObject).getResourceProviderType();
		if (type == null) {
			return "UNKNOWN";
		}
		else {
			return type;
		}
	}

    /**
     * A constant false here; AdminAdapterMBeanProvider overrides it to report true.
     */
    public boolean getAdminCapable()
    {
        return false;
    }
    public ObjectName[] getEndpoints()
	{
		return ((JMSResourceAdapter)m_baseObject).getEndpoints();
	}

    /**
     * Each descriptor is flagged readable, not writable and not an is-getter, so all seven
     * attributes are read-only. AdminCapable is typed as the primitive boolean to match
     * getAdminCapable.
     */
    private void initInfo()
    {
        addModelMBeanAttributeInfo
        (
                new ModelMBeanAttributeInfo
                    (
                    "ApplicationName", 
                    "java.lang.String", 
                    getLocalizedMessage("ApplicationName"), 
                    true, false, false
                    )
            );

        addModelMBeanAttributeInfo
        (
                new ModelMBeanAttributeInfo
                    (
                    "ConnectorName", 
                    "java.lang.String", 
                    getLocalizedMessage("ConnectorName"), 
                    true, false, false
                    )
            );
        addModelMBeanAttributeInfo
        (
                new ModelMBeanAttributeInfo
                    (
                    "LookupMethod", 
                    "java.lang.String", 
                    getLocalizedMessage("LookupMethod"), 
                    true, false, false
                    )
            );
        addModelMBeanAttributeInfo
        (
                new ModelMBeanAttributeInfo
                    (
                    "ResourceProviderName", 
                    "java.lang.String", 
                    getLocalizedMessage("ResourceProviderName"), 
                    true, false, false
                    )
            );
        addModelMBeanAttributeInfo
        (
                new ModelMBeanAttributeInfo
                    (
                    "ResourceProviderType", 
                    "java.lang.String", 
                    getLocalizedMessage("ResourceProviderType"), 
                    true, false, false
                    )
            );
        addModelMBeanAttributeInfo
        (
                new ModelMBeanAttributeInfo
                    (
                    "AdminCapable", 
                    "boolean", 
                    getLocalizedMessage("AdminCapable"), 
                    true, false, false
                    )
            );
        // The type string is the JVM array name that Class.getName returns for ObjectName[],
        // matching the return type of getEndpoints.
        addModelMBeanAttributeInfo
        (
                new ModelMBeanAttributeInfo
                    (
                    "Endpoints",
                    "[Ljavax.management.ObjectName;",
                    getLocalizedMessage("Endpoints"),
                    true, false, false
                    )
            );                 
    }
}
