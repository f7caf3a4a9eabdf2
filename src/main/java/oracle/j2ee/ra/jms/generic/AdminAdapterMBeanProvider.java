/*
 * Extends the adapter MBean with destination administration: it reports itself as admin capable
 * and declares abstract queue, topic and durable-subscriber operations for concrete subclasses to
 * implement. Construction first runs the parent's private initInfo, which registers the read-only
 * attributes. This class's own private initInfo then publishes JMX operation metadata for each of
 * the eleven abstract methods, under the same names and with matching parameter lists. All eleven
 * operations share one descriptor map that tags them with the GJRA_MGT_CATEGORY value
 * COMMON_ADMIN. A change to any abstract signature must be mirrored in the parameter arrays
 * registered here.
 */
package oracle.j2ee.ra.jms.generic;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.jms.JMSException;
import javax.management.MBeanParameterInfo;
import javax.management.modelmbean.ModelMBeanOperationInfo;
import javax.resource.ResourceException;

public abstract class AdminAdapterMBeanProvider extends AdapterMBeanProvider
{
    /**
     * Mirrors the parent's package-private constructor: metadata is registered through the locale
     * constructor first, and only then is the adapter assigned to m_baseObject.
     */
    AdminAdapterMBeanProvider(JMSResourceAdapter m)
    {
        this(Locale.getDefault());
        m_baseObject=m;
    }

    /**
     * super(loc) registers the parent's attributes, and then this class's initInfo adds the
     * operations. Both initInfo methods are private, so each is a separate method rather than an
     * override, and both run.
     */
    public AdminAdapterMBeanProvider(Locale loc)
    {
        super(loc);
        initInfo();
    }
    
    /**
     * Overrides the parent's constant false so that management clients see this provider as
     * offering the operations registered below.
     */
    public boolean getAdminCapable()
    {
        return true;
    }

    /**
     * Each abstract operation from here on is registered in initInfo under the same name. A
     * subclass cannot change these signatures, but any change made here must keep the registered
     * parameter names and types in step.
     */
    public abstract void addDestination(final String domain, final String destName) throws JMSException, ResourceException;
    public abstract void removeDestination(final String destName) throws JMSException, ResourceException;
    public abstract Map describeDestination(final String destName) throws JMSException, ResourceException;
    public abstract List listDestinations() throws JMSException, ResourceException;
    public abstract void createDurableSubscriber(final String topicName, final String subscriber, 
                      final String selector) throws JMSException, ResourceException;
    public abstract void removeDurableSubscriber(final String topicName, final String subscriber) 
                      throws JMSException, ResourceException;
    public abstract List listSubscribers(final String topicName) 
                      throws JMSException, ResourceException;
    /**
     * numOfMsg and includeBody are registered as the primitive types int and boolean to match
     * these parameters, and both browse operations return their result as a single String.
     */
    public abstract String browseQueue(final String queueName, final String selector, final int numOfMsg, final boolean includeBody)
                      throws JMSException, ResourceException;
    public abstract String browseTopic(final String topicName, final String subscriber, final int numOfMsg, final boolean includeBody)
                      throws JMSException, ResourceException;
    public abstract void purgeQueue(final String queueName) throws JMSException, ResourceException;
    public abstract void purgeTopic(final String topicName, final String subscriber) 
                      throws JMSException, ResourceException;
    private void initInfo()
    {
        // A single descriptor map is passed with every operation below, which places them all in
        // one management category.
        Map desc = new HashMap();
        desc.put("GJRA_MGT_CATEGORY", "COMMON_ADMIN");

        // params is reassigned to a fresh array before each registration rather than filled in
        // place, so every operation keeps its own signature array.
        MBeanParameterInfo[] params;
        params=new MBeanParameterInfo[]
                    {
                            new MBeanParameterInfo("domain","java.lang.String", getLocalizedMessage("domain")),
                            new MBeanParameterInfo("destName","java.lang.String", getLocalizedMessage("destName"))
                    };
        // ACTION marks the operations that change state. INFO is used for the describe, list and
        // browse operations, which only read.
        addModelMBeanOperationInfo
        (
          new ModelMBeanOperationInfo
          (
            "addDestination", getLocalizedMessage("addDestination"), params, "void", ModelMBeanOperationInfo.ACTION
          ),
          desc
        );

        params=new MBeanParameterInfo[]
                    {
                            new MBeanParameterInfo("destName","java.lang.String", getLocalizedMessage("destName"))
                    };
        addModelMBeanOperationInfo
        (
          new ModelMBeanOperationInfo
          (
            "removeDestination", getLocalizedMessage("removeDestination"), params, "void", ModelMBeanOperationInfo.ACTION
          ),
          desc
        );

        params=new MBeanParameterInfo[]
                    {
                            new MBeanParameterInfo("destName","java.lang.String", getLocalizedMessage("destName"))
                    };
        addModelMBeanOperationInfo
        (
          new ModelMBeanOperationInfo
          (
            "describeDestination", getLocalizedMessage("describeDestination"), params, 
            "java.util.Map", ModelMBeanOperationInfo.INFO
          ),
          desc
        );

        // The operation takes no parameters, so null is passed for its signature; JMX treats a
        // null signature the same as an empty array.
        addModelMBeanOperationInfo
        (
          new ModelMBeanOperationInfo
          (
            "listDestinations", getLocalizedMessage("listDestinations"), null, "java.util.List", ModelMBeanOperationInfo.INFO
          ),
          desc
        );

        params=new MBeanParameterInfo[]
                    {
                            new MBeanParameterInfo("topicName","java.lang.String", getLocalizedMessage("topicName")),
                            new MBeanParameterInfo("subscriber","java.lang.String", getLocalizedMessage("subscriber")),
                            new MBeanParameterInfo("selector","java.lang.String", getLocalizedMessage("selector"))
                    };
        addModelMBeanOperationInfo
        (
          new ModelMBeanOperationInfo
          (
            "createDurableSubscriber", getLocalizedMessage("createDurableSubscriber"), params, 
            "void", ModelMBeanOperationInfo.ACTION
          ),
          desc
        );
        
        params=new MBeanParameterInfo[]
                    {
                            new MBeanParameterInfo("topicName","java.lang.String", getLocalizedMessage("topicName")),
                            new MBeanParameterInfo("subscriber","java.lang.String", getLocalizedMessage("subscriber"))
                    };
        addModelMBeanOperationInfo
        (
          new ModelMBeanOperationInfo
          (
            "removeDurableSubscriber", getLocalizedMessage("removeDurableSubscriber"), params, 
            "void", ModelMBeanOperationInfo.ACTION
          ),
          desc
        );

        params=new MBeanParameterInfo[]
                    {
                            new MBeanParameterInfo("topicName","java.lang.String", getLocalizedMessage("topicName"))
                    };
        addModelMBeanOperationInfo
        (
          new ModelMBeanOperationInfo
          (
            "listSubscribers", getLocalizedMessage("listSubscribers"), params, 
            "java.util.List", ModelMBeanOperationInfo.INFO
          ),
          desc
        );

        // The order and types of these parameters match browseQueue exactly: String, String, int,
        // boolean.
        params=new MBeanParameterInfo[]
                    {
                            new MBeanParameterInfo("queueName","java.lang.String", getLocalizedMessage("queueName")),
                            new MBeanParameterInfo("selector","java.lang.String", getLocalizedMessage("selector")),
                            new MBeanParameterInfo("numOfMsg","int", getLocalizedMessage("numOfMsg")),
                            new MBeanParameterInfo("includeBody","boolean", getLocalizedMessage("includeBody"))
                    };
        addModelMBeanOperationInfo
        (
          new ModelMBeanOperationInfo
          (
            "browseQueue", getLocalizedMessage("browseQueue"), params, 
            "java.lang.String", ModelMBeanOperationInfo.INFO
          ),
          desc
        );



        // The trailing comma inside the initializer is legal Java and adds no element, so this
        // array holds four parameters, matching browseTopic.
        params=new MBeanParameterInfo[]
                    {
                            new MBeanParameterInfo("topicName","java.lang.String", getLocalizedMessage("topicName")),
                            new MBeanParameterInfo("subscriber","java.lang.String", getLocalizedMessage("subscriber")),
                            new MBeanParameterInfo("numOfMsg","int", getLocalizedMessage("numOfMsg")),
                            new MBeanParameterInfo("includeBody","boolean", getLocalizedMessage("includeBody")),
                    };
        addModelMBeanOperationInfo
        (
          new ModelMBeanOperationInfo
          (
            "browseTopic", getLocalizedMessage("browseTopic"), params, 
            "java.lang.String", ModelMBeanOperationInfo.INFO
          ),
          desc
        );

        params=new MBeanParameterInfo[]
                    {
                            new MBeanParameterInfo("queueName","java.lang.String", getLocalizedMessage("queueName"))
                    };
        addModelMBeanOperationInfo
        (
          new ModelMBeanOperationInfo
          (
            "purgeQueue", getLocalizedMessage("purgeQueue"), params, 
            "void", ModelMBeanOperationInfo.ACTION
          ),
          desc
        );
        

        // Like browseTopic and removeDurableSubscriber, purgeTopic is addressed by a subscriber
        // name as well as the topic name.
        params=new MBeanParameterInfo[]
                    {
                            new MBeanParameterInfo("topicName","java.lang.String", getLocalizedMessage("topicName")),
                            new MBeanParameterInfo("subscriber","java.lang.String", getLocalizedMessage("subscriber"))
                    };
        addModelMBeanOperationInfo
        (
          new ModelMBeanOperationInfo
          (
            "purgeTopic", getLocalizedMessage("purgeTopic"), params, 
            "void", ModelMBeanOperationInfo.ACTION
          ),
          desc
        );        
    }
}
