/*
 * Provides JMX management operations for JMS destinations backed by Oracle Advanced Queuing:
 * creating and dropping queue tables and queues, starting and stopping them, listing and
 * describing them, counting messages, browsing, purging and managing durable subscribers. Each
 * operation gets the adapter's admin AQjmsSession through getAdminSession and either calls it
 * directly or runs PL/SQL against dbms_aqadm, or queries the all_queues, all_queue_tables,
 * per-table aq$ and gv$aq views on that session's JDBC connection. Every failure is rethrown as a
 * JMSException, with the cause attached, by the throwEx helpers. Both constructors run initInfo,
 * which registers the attribute and operation metadata. Only the adapter constructor sets
 * m_baseObject and m_providerProps, which getAdminSession and the three attribute getters read.
 */
package oracle.j2ee.ra.jms.generic;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Queue;
import javax.jms.QueueBrowser;
import javax.jms.QueueReceiver;
import javax.jms.Session;
import javax.jms.Topic;
import javax.jms.TopicSubscriber;
import javax.management.MBeanParameterInfo;
import javax.management.modelmbean.ModelMBeanAttributeInfo;
import javax.management.modelmbean.ModelMBeanOperationInfo;
import javax.resource.ResourceException;

import oracle.AQ.AQException;
import oracle.AQ.AQQueueTableProperty;
import oracle.jdbc.OracleConnection;
import oracle.jms.AQjmsSession;
import oracle.jms.TopicBrowser;

/**
 * This class represents the management bean for the Generic JMS
 * Resource Adapter, for Java users it provides methods to setup the javax.jms
 * Destinations, Queues and Topics.
 */
public class OJMSAdapterMBeanProvider extends AdminAdapterMBeanProvider
{
    /**
     * Sort order given to AQQueueTableProperty.setSortOrder by the three-argument
     * createQueueTable, so messages in tables made that way are ordered by priority first and then
     * by enqueue time.
     */
    private static final String DEFAULT_JMS_SORT_ORDER="PRIORITY,ENQ_TIME";
    
    /**
     * Provider properties taken from the adapter and read by the three attribute getters. The
     * Locale-only constructor never assigns it, so it stays null and all three getters return
     * null.
     */
    private Map m_providerProps;
    /**
     * Map keys read by getJdbcUrl, getDatasourceLocation and getJdbcUser. Those getters back the
     * read-only MBean attributes JdbcUrl, DatasourceLocation and JdbcUser that initInfo registers.
     */
    private static final String CONFIG_URL="url";
    private static final String CONFIG_DS="datasource"; //The location of Datasource Object
    private static final String CONFIG_USER="username";
    
    /**
     * Adapter constructor. It first chains to the Locale constructor, so initInfo registers the
     * metadata before the adapter is stored. The stored m_baseObject must be a JMSResourceAdapter,
     * because getAdminSession casts it to that type on every operation.
     */
    OJMSAdapterMBeanProvider(JMSResourceAdapter adapter)
    {
        // Uses the platform default locale to look up the localized descriptions passed to
        // getLocalizedMessage in initInfo.
        this( Locale.getDefault() );
        
        this.m_baseObject = adapter;
        // Read once here, so a later change to the adapter's provider properties reaches the
        // getters only if the adapter returns the same live map.
        m_providerProps=adapter.getResourceProviderProps();
    }
    
    /**
     * Registers only the MBean metadata. It leaves m_providerProps null and does not assign
     * m_baseObject, so operations that need getAdminSession depend on whatever the superclass
     * holds there.
     */
    public OJMSAdapterMBeanProvider(Locale loc)
    {
        super(loc);
        initInfo();
    }
    

    /**
     * Getter for the DatasourceLocation attribute. It returns null when no provider properties
     * were supplied or the key is absent. A non-String value under the key would throw
     * ClassCastException at the cast.
     */
    public String getDatasourceLocation(){
    	return (m_providerProps==null) ? null : (String)m_providerProps.get(CONFIG_DS);
    }
    
    public String getJdbcUrl(){
    	return (m_providerProps==null) ? null : (String)m_providerProps.get(CONFIG_URL);
    }
    
    public String getJdbcUser(){
    	return (m_providerProps==null) ? null : (String)m_providerProps.get(CONFIG_USER);
    }


    
    /**
     * Full-option queue table creation, matching the eleven-parameter createQueueTable operation
     * in initInfo. Each argument is copied into an AQQueueTableProperty, which the admin session
     * then uses to create the table.
     */
    public void createQueueTable(String queueTable, String queuePayloadType, String storageClause, 
            String sortOrder, boolean multipleConsumer, int messageGrouping, String queueTableComment,
            int primaryInstance, int secondaryInstance, String compatible, boolean secure) throws JMSException, ResourceException
    {
        AQQueueTableProperty qt_prop=null;
        try
        {
            qt_prop=new AQQueueTableProperty(queuePayloadType);
            qt_prop.setStorageClause(storageClause);
            qt_prop.setSortOrder(sortOrder);
            qt_prop.setMultiConsumer(multipleConsumer);
            qt_prop.setMessageGrouping(messageGrouping);
            qt_prop.setComment(queueTableComment);
            qt_prop.setPrimaryInstance(primaryInstance);
            qt_prop.setSecondaryInstance(secondaryInstance);
            qt_prop.setCompatible(compatible);
            qt_prop.setSecure(secure);
        } catch (AQException aqe)
        {
            throwEx("Error in create the queue table.", aqe);
        }
        
        // Runs outside the try, so a JMSException from the session propagates unchanged, without
        // the wrapping message used for AQException above.
        getAdminSession().createQueueTable(null, queueTable, qt_prop);
    }
    
    
    /**
     * Short form used by addDestination. Only the payload type and the consumer mode are chosen by
     * the caller. The sort order is fixed to DEFAULT_JMS_SORT_ORDER, and every other table
     * property keeps the AQQueueTableProperty default.
     */
    public void createQueueTable(String queueTable, 
            String queuePayloadType, boolean multipleConsumer) throws JMSException, ResourceException
    {
        AQQueueTableProperty qt_prop=null;
        try
        {
            qt_prop=new AQQueueTableProperty(queuePayloadType);
            qt_prop.setMultiConsumer(multipleConsumer);
            qt_prop.setSortOrder(DEFAULT_JMS_SORT_ORDER);
        } catch (AQException aqe)
        {
            throwEx("Error in create the queue table.", aqe);
        }
        
        getAdminSession().createQueueTable(null, queueTable, qt_prop);
    }
    
    
    /**
     * Creates a queue inside an existing queue table by calling dbms_aqadm.create_queue. The queue
     * is not started here: startDestination must follow before messages can be enqueued or
     * dequeued. The JDBC connection belongs to the admin session, so only the statement is closed.
     */
    public void createDestination(String destName, String queueTable, 
            int queueType, int maxRetries, double retryDelay, 
            double retentionTime, String destinationComment) throws JMSException, ResourceException
    {
        Connection db_conn=getAdminSession().getDBConnection();
        CallableStatement createQueueStmt=null;
        
        try
        {
            // Uses PL/SQL named notation, but the placeholders are still bound by position. The
            // setX calls below must keep the order 1 to 7 shown in this text, and queueType is
            // bound as an int.
            String createQueueQuery=
                "begin dbms_aqadm.create_queue(queue_name => ?, queue_table => ?, "+
                "queue_type => ?, max_retries => ?, retry_delay => ?, "+
                "retention_time => ?, comment => ?); end;";
            
            createQueueStmt=db_conn.prepareCall(createQueueQuery);
            createQueueStmt.setString(1, destName);
            createQueueStmt.setString(2, queueTable);
            createQueueStmt.setInt(3, queueType);
            createQueueStmt.setInt(4, maxRetries);
            createQueueStmt.setDouble(5, retryDelay);
            createQueueStmt.setDouble(6, retentionTime);
            createQueueStmt.setString(7, destinationComment);
            
            createQueueStmt.execute();
        } catch (SQLException sqe)
        {
            throwEx("Error in creating AQ destination "+destName, sqe);
        } finally
        {
            // Any error from close is swallowed, so a close failure cannot replace the
            // JMSException already thrown from the catch block.
            if (createQueueStmt!=null)
            {
                try
                {
                    createQueueStmt.close();
                } catch (Throwable t){}
            }
        }
    }
    
    
    /**
     * Passes only the name and the table. Every other create_queue argument takes its PL/SQL
     * default, which is what the addDestination path relies on.
     */
    public void createDestination(String destName, String queueTable) throws JMSException, ResourceException
    {
        Connection db_conn=getAdminSession().getDBConnection();
        CallableStatement createQueueStmt=null;
        
        try
        {
            String createQueueQuery=
                "begin dbms_aqadm.create_queue(queue_name => ?, queue_table => ?); end;";
            
            createQueueStmt=db_conn.prepareCall(createQueueQuery);
            createQueueStmt.setString(1, destName);
            createQueueStmt.setString(2, queueTable);
           
            createQueueStmt.execute();
        } catch (SQLException sqe)
        {
            throwEx("Error in creating AQ destination "+destName, sqe);
        } finally
        {
            if (createQueueStmt!=null)
            {
                try
                {
                    createQueueStmt.close();
                } catch (Throwable t){}
            }
        }
    }
    
    
    /**
     * Single-argument start. enqueue and dequeue are left to the start_queue defaults. Used by
     * addDestination, and by the purge methods to reopen a destination.
     */
    public void startDestination(String destName) throws JMSException, ResourceException
    {
        Connection db_conn=getAdminSession().getDBConnection();
        CallableStatement startQueueStmt=null;
        
        try
        {
            String startQueueQuery="begin dbms_aqadm.start_queue(queue_name => ?); end;";
            
            startQueueStmt=db_conn.prepareCall(startQueueQuery);
            startQueueStmt.setString(1, destName);
            
            startQueueStmt.execute();
        } catch (SQLException sqe)
        {
            throwEx("Error in starting AQ destination "+destName, sqe);
        } finally
        {
            if (startQueueStmt!=null)
            {
                try
                {
                    startQueueStmt.close();
                } catch (Throwable t){}
            }
        }
    }
    
    
    /**
     * The two flags are not bound. Java renders a boolean as true or false, and the string is
     * inserted into the PL/SQL text as a boolean literal. For example, enqueue=true and
     * dequeue=false produce "enqueue => true, dequeue => false".
     */
    public void startDestination(String destName, boolean enqueue, boolean dequeue) throws JMSException, ResourceException
    {
        Connection db_conn=getAdminSession().getDBConnection();
        CallableStatement startQueueStmt=null;
        
        try
        {
            String startQueueQuery=
                "begin dbms_aqadm.start_queue(queue_name => ?, enqueue => "+enqueue+
                ", dequeue => "+dequeue+"); end;";
            
            startQueueStmt=db_conn.prepareCall(startQueueQuery);
            startQueueStmt.setString(1, destName);
            
            startQueueStmt.execute();
        } catch (SQLException sqe)
        {
            throwEx("Error in starting AQ destination "+destName, sqe);
        } finally
        {
            if (startQueueStmt!=null)
            {
                try
                {
                    startQueueStmt.close();
                } catch (Throwable t){}
            }
        }
    }
    
    
    /**
     * Stops both enqueue and dequeue without waiting, by delegating with the flags true, true,
     * false.
     */
    public void stopDestination(String destName) throws JMSException, ResourceException
    {
        stopDestination(destName, true, true, false);
    }
    
    
    public void stopDestination(String destName, boolean enqueue, boolean dequeue, boolean wait) throws JMSException, ResourceException
    {
        Connection db_conn=getAdminSession().getDBConnection();
        CallableStatement stopQueueStmt=null;
        
        try
        {
            // All three flags become PL/SQL boolean literals in the same way as in
            // startDestination. Only the queue name is a bind parameter.
            String stopQueueQuery=
                "begin dbms_aqadm.stop_queue(queue_name => ?, enqueue => "+enqueue+
                ", dequeue => "+dequeue+", wait => "+wait+"); end;";
            
            stopQueueStmt=db_conn.prepareCall(stopQueueQuery);
            stopQueueStmt.setString(1, destName);
            
            stopQueueStmt.execute();
        } catch (SQLException sqe)
        {
            throwEx("Error in stopping AQ destination "+destName, sqe);
        } finally
        {
            if (stopQueueStmt!=null)
            {
                try
                {
                    stopQueueStmt.close();
                } catch (Throwable t){}
            }
        }
    }
    
    
    /**
     * Stops the queue before dropping it. If the stop fails, its JMSException leaves the method
     * before drop_queue is attempted.
     */
    public void dropDestination(String destName) throws JMSException, ResourceException
    {
        stopDestination(destName);
        
        Connection db_conn=getAdminSession().getDBConnection();
        CallableStatement dropQueueStmt=null;
        
        try
        {
            String dropQueueQuery="begin dbms_aqadm.drop_queue(queue_name => ?); end;";
            
            dropQueueStmt=db_conn.prepareCall(dropQueueQuery);
            dropQueueStmt.setString(1, destName);
           
            dropQueueStmt.execute();
        } catch (SQLException sqe)
        {
            throwEx("Error in dropping AQ destination "+destName, sqe);
        } finally
        {
            if (dropQueueStmt!=null)
            {
                try
                {
                    dropQueueStmt.close();
                } catch (Throwable t){}
            }
        }
    }
    
    
    /**
     * Passing null means no queue_type filter, so exception queues are listed too, unlike
     * listDestinations().
     */
    public List listAllDestinations() throws JMSException, ResourceException
    {
        return listDestinations(null);
    }
    
    
    /**
     * Drops a queue table by name. force is written into the PL/SQL text as a literal.
     * addDestination's rollback and removeDestination always pass true.
     */
    public void dropQueueTable(String queueTable, boolean force) throws JMSException, ResourceException
    {
        Connection db_conn=getAdminSession().getDBConnection();
        CallableStatement dropQueueTableStmt=null;
        
        try
        {
            String dropQueueTableQuery=
                "begin dbms_aqadm.drop_queue_table(queue_table => ?, force => "+force+"); end;";
            
            dropQueueTableStmt=db_conn.prepareCall(dropQueueTableQuery);
            dropQueueTableStmt.setString(1, queueTable);
           
            dropQueueTableStmt.execute();
        } catch (SQLException sqe)
        {
            throwEx("Error in dropping AQ queue table "+queueTable, sqe);
        } finally
        {
            if (dropQueueTableStmt!=null)
            {
                try
                {
                    dropQueueTableStmt.close();
                } catch (Throwable t){}
            }
        }
    }
    
    
    /**
     * Counts queue messages in one state. checkMessageState limits msgState to WAITING, READY or
     * EXPIRED before the upper-cased value becomes the selected gv$aq column in checkGV. For
     * example, "ready" selects column READY. The double result is truncated to int by the cast.
     */
    public int totalMessages(String queueName, String msgState) throws JMSException, ResourceException
    {
        checkMessageState(msgState);
        
        return (int)checkGV(queueName, msgState.toUpperCase());
    }
    
    
    /**
     * Counts one subscriber's messages in a given state for a topic. The name is resolved to owner
     * and queue, the queue's table is looked up, and the subscriber is confirmed to exist. The
     * count is then taken from the owner's aq$ view of that table.
     */
    public int totalMessages(String topicName, String subscriber, String msgState) throws JMSException, ResourceException
    {
        checkMessageState(msgState);
        
        Connection db_conn=getAdminSession().getDBConnection();
        
        String[] info=getUserInfo(db_conn, topicName);
        // checkDestination throws when the topic is missing, so the table name used to build the
        // view name below is always one that exists in all_queues.
        String queueTable=checkDestination(db_conn, info[0], info[1]);
        checkSubscriber(db_conn, info[0], queueTable, info[1], subscriber);
        
        PreparedStatement totalMsgStmt=null;
        int total=0;
        
        try
        {
            // The owner and table name are concatenated into the view name because identifiers
            // cannot be bound. For example, owner APP and table ORDERS_QT give "from
            // APP.aq$ORDERS_QT qt".
            String totalMsgQuery=
                "select count(*) from "+info[0]+".aq$"+queueTable+
                " qt where qt.queue=? and qt.consumer_name=? and qt.msg_state=?";
            
            totalMsgStmt=db_conn.prepareStatement(totalMsgQuery);
            totalMsgStmt.setString(1, info[1]);
            // consumer_name and msg_state are compared upper-cased, matching the upper-casing done
            // by checkSubscriber and checkMessageState.
            totalMsgStmt.setString(2, subscriber.toUpperCase());
            totalMsgStmt.setString(3, msgState.toUpperCase());
            ResultSet rset=totalMsgStmt.executeQuery();
            
            // count(*) without grouping returns exactly one row, so the else branch fires only if
            // the driver returns none. Its JMSException is not a SQLException, so it passes
            // through the catch unchanged.
            if (rset.next())
            {
                total=rset.getInt(1);
            } else
            {
                throwEx("Internal Error.");
            }
        } catch (SQLException sqe)
        {
            throwEx("Error in querying the total messages for the topic:"+topicName+
            " subscriber:"+subscriber, sqe);
        } finally
        {
            // Closing the statement also closes its ResultSet, per JDBC, which is why rset is
            // never closed separately here or in the other query methods.
            if (totalMsgStmt!=null)
            {
                try
                {
                    totalMsgStmt.close();
                } catch (Throwable t){}
            }
        }
        
        return total;
    }
    
    
    /**
     * Reads the gv$aq column TOTAL_WAIT through checkGV, after the same name resolution and
     * existence check.
     */
    public double totalWaitTime(String destName) throws JMSException, ResourceException
    {
        return checkGV(destName, "TOTAL_WAIT");
    }
    
    
    /**
     * Reads the gv$aq column AVERAGE_WAIT through checkGV.
     */
    public double averageWaitTime(String destName) throws JMSException, ResourceException
    {
        return checkGV(destName, "AVERAGE_WAIT");
    }
    
    
    //The following are user level methods to configure the destinations.
    
    
    public void addDestination(String domain, 
            String destName) throws JMSException, ResourceException
    {
        // Maps the JMS domain, case-insensitively, to the table's consumer mode: QUEUE gives a
        // single-consumer table and TOPIC a multi-consumer one. Any other domain, null included,
        // throws. For example, ("topic", "ORDERS") creates table ORDERS_qt with multiple
        // consumers, creates queue ORDERS in it and starts it.
        boolean multipleConsumer=false;
        
        if ("QUEUE".equalsIgnoreCase(domain))
           multipleConsumer=false;
        else if ("TOPIC".equalsIgnoreCase(domain))
           multipleConsumer=true;
        else
            throwEx("wrong JMS domain: "+domain);
        
        // The table is created before the try, so if this step fails there is nothing yet to roll
        // back and its exception propagates directly.
        createQueueTable(destName+"_qt", "SYS.AQ$_JMS_MESSAGE", multipleConsumer);
        // Queue creation and start form one unit. Any failure, including runtime errors, drops the
        // whole table so that no half-built destination is left behind.
        try
        {
            createDestination(destName, destName+"_qt");
            startDestination(destName);
        } catch (Throwable t)
        {
            //roll back if failed
            try
            {
                // force=true lets the drop proceed even if the queue was already created in the
                // table. Errors from the rollback are ignored so that the original failure is the
                // one reported.
                dropQueueTable(destName+"_qt", true);
            } catch (Throwable t1){}
                       
            // Keeps JMS and resource exceptions as they were thrown. Only other throwables are
            // wrapped with the destination name.
            if (t instanceof JMSException) throw (JMSException)t;
            if (t instanceof ResourceException) throw (ResourceException)t;
            
            throwEx("Error in adding Destination: "+destName, t);
        }
    }
    
    
    /**
     * Relies on addDestination's naming: it force-drops the table named destName + "_qt" and does
     * not look up the queue's actual table.
     */
    public void removeDestination(String destName) throws JMSException, ResourceException
    {
        dropQueueTable(destName+"_qt", true);
    }
    
    /**
     * Returns the property map for one destination, built by populateDestMap from the joined
     * all_queues and all_queue_tables row. A name with no row raises "No such destination", so
     * null is never returned normally.
     */
    public Map describeDestination(String destName) throws JMSException, ResourceException
    {
        Connection db_conn=getAdminSession().getDBConnection();
        // Splits an optional owner prefix and upper-cases both parts, so a name such as
        // "app.orders" matches owner APP and queue ORDERS in the dictionary views.
        String[] info=getUserInfo(db_conn, destName);
        
        CallableStatement descDestStmt=null;
        Map propMap=null;
        
        try
        {
            // The column order here must stay identical to the select list in listDestinations,
            // because populateDestMap reads both by position 1 to 15.
            String descDestQuery=
                "select q.owner, q.name, q.queue_table, q.queue_type,"+
                " q.max_retries, q.retry_delay, q.retention, q.user_comment,"+
                " t.object_type, t.sort_order, t.recipients, t.compatible, t.primary_instance, t.secondary_instance, t.secure"+
                " from all_queues q, all_queue_tables t"+
                " where q.owner=? and q.name=? and q.owner = t.owner and q.queue_table = t.queue_table";
            
            descDestStmt=db_conn.prepareCall(descDestQuery);
            descDestStmt.setString(1, info[0]);
            descDestStmt.setString(2, info[1]);
               
            ResultSet rset=descDestStmt.executeQuery();
            
            if (rset.next()) {
                propMap=new HashMap();
                populateDestMap(propMap, rset);
            } else
            {
                throwEx("No such destination: "+destName);
            }
        } catch(SQLException sqe)
        {
            throwEx("Error in describe the destination: "+destName, sqe);
        } finally
        {
            if (descDestStmt!=null)
            {
                try
                {
                    descDestStmt.close();
                } catch (Throwable t){}
            }
        }
         
        return propMap;
    }


    /**
     * The public listing omits exception queues by filtering out queue_type EXCEPTION_QUEUE.
     */
    public List listDestinations() throws JMSException, ResourceException
    {
        return listDestinations("EXCEPTION_QUEUE");
    }
        
    
    /**
     * Lists every queue visible through all_queues, joined to its queue table, optionally
     * excluding one queue_type. No matching rows gives an empty list, not null.
     */
    private List listDestinations(String exclude) throws JMSException, ResourceException
    {
        String excludeString="";
        
        if (exclude!=null)
        {
            // The excluded type is inserted as a quoted SQL literal. For "EXCEPTION_QUEUE" the
            // condition becomes " and q.queue_type <> 'EXCEPTION_QUEUE'". Only the fixed value
            // from listDestinations() reaches it.
            excludeString=
                " and q.queue_type <> '"+exclude+"'";
        }
        
        Connection db_conn=getAdminSession().getDBConnection();
        CallableStatement listDestsStmt=null;
        List dests=null;
        
        try
        {
            String listDestsQuery=
                "select q.owner, q.name, q.queue_table, q.queue_type,"+
                " q.max_retries, q.retry_delay, q.retention, q.user_comment,"+
                " t.object_type, t.sort_order, t.recipients, t.compatible, t.primary_instance, t.secondary_instance, t.secure"+
                " from all_queues q, all_queue_tables t"+
                " where q.owner = t.owner and q.queue_table = t.queue_table "+excludeString;
            
            listDestsStmt=db_conn.prepareCall(listDestsQuery);
               
            ResultSet rset=listDestsStmt.executeQuery();
            
            dests=new ArrayList();
            while (rset.next()) {
                Map propMap=new HashMap();
                populateDestMap(propMap, rset);
                dests.add(propMap);
            } // end while
        } catch(SQLException sqe)
        {
            throwEx("Error in list the destinations", sqe);
        } finally
        {
            if (listDestsStmt!=null)
            {
                try
                {
                    listDestsStmt.close();
                } catch (Throwable t){}
            }
        }
        
        return dests;
    }
    
    
    /**
     * Copies one row into propMap under fixed keys, reading columns by position from the shared
     * select list. Numeric columns read through getInt or getDouble become 0 when the database
     * value is null.
     */
    private void populateDestMap(Map propMap, ResultSet rset) throws SQLException
    {
        // Null arguments are ignored silently, leaving the map unchanged.
        if (propMap==null || rset==null) return;
        
        String name=rset.getString(2);
        String domain=null;
        String domainPrefix=null;
        
        // The recipients column decides the JMS domain: exactly SINGLE means QUEUE, and any other
        // value, null included, means TOPIC. The domain also picks the JNDI path segment.
        if ("SINGLE".equals(rset.getString(11)))
        {
            domain="QUEUE";
            domainPrefix="/Queues/";
        } else
        {
            domain="TOPIC";
            domainPrefix="/Topics/";
        }
        
        propMap.put("OWNER", rset.getString(1));
        propMap.put("NAME", name);
        propMap.put("QUEUE_TABLE", rset.getString(3));
        propMap.put("QUEUE_TYPE", rset.getString(4));
        propMap.put("MAX_RETRIES", new Integer(rset.getInt(5)));
        propMap.put("RETRY_DELAY", new Double(rset.getDouble(6)));
        propMap.put("RETENTION", new Double(rset.getDouble(7)));
        propMap.put("COMMENT", rset.getString(8));
        propMap.put("OBJECT_TYPE", rset.getString(9));
        propMap.put("SORT_ORDER", rset.getString(10));
        propMap.put("JMS_DOMAIN", domain);
        propMap.put("COMPATIBLE", rset.getString(12));
        propMap.put("PRIMARY_INSTANCE", new Integer(rset.getInt(13)));
        propMap.put("SECONDARY_INSTANCE",new Integer(rset.getInt(14)));
        propMap.put("SECURE", rset.getString(15));
        
        // Builds the JNDI name from the resource provider name, the domain folder and the queue
        // name. With provider name P and a single-consumer queue ORDERS it gives
        // "java:comp/resource/P/Queues/ORDERS".
        String jndiLoc="java:comp/resource/"+
        getResourceProviderName()+domainPrefix+name;
        
        propMap.put("JNDI_LOCATION", jndiLoc);
    }
    
    /**
     * Registers a durable subscription through the admin session, with noLocal false. The
     * subscriber object is closed at once, because only the named subscription needs to remain,
     * not an active consumer.
     */
    public void createDurableSubscriber(String topicName, String subscriber, String selector)
        throws JMSException, ResourceException
    {
        Topic topic=getAdminSession().createTopic(topicName);
        TopicSubscriber ts=getAdminSession().createDurableSubscriber(topic, subscriber, selector, false);
        ts.close();
    }
    
    
    /**
     * Deletes the named durable subscription for the topic through the admin session's
     * unsubscribe.
     */
    public void removeDurableSubscriber(String topicName, String subscriber)
        throws JMSException, ResourceException
    {
        Topic topic=getAdminSession().createTopic(topicName);
        getAdminSession().unsubscribe(topic, subscriber);
    }
    
    
    /**
     * Returns the subscriber names for a topic as stored in the queue table's _S view. The topic
     * must exist, or checkDestination throws first. A topic with no subscribers gives an empty
     * list.
     */
    public List listSubscribers(String topicName) throws JMSException, ResourceException
    {
        Connection db_conn=getAdminSession().getDBConnection();
        
        String[] info=getUserInfo(db_conn, topicName);
        String queueTable=checkDestination(db_conn, info[0], info[1]);
        
        PreparedStatement listSubStmt=null;
        List subs=null;
        
        try
        {
            // As in totalMessages, the owner and table name become part of the view name. For
            // example, APP and ORDERS_QT give APP.aq$ORDERS_QT_S.
            String listSubQuery=
                "select name from "+info[0]+".aq$"+queueTable+"_S where queue=?";
            
            listSubStmt=db_conn.prepareStatement(listSubQuery);
            listSubStmt.setString(1, info[1]);
            ResultSet rset=listSubStmt.executeQuery();
            
            subs=new ArrayList();
            
            while (rset.next()) 
            {
                subs.add(rset.getString(1));
            }
        } catch (SQLException sqe)
        {
            throwEx("Error in listing the subscribers for topic "+topicName, sqe);
        } finally
        {
            if (listSubStmt!=null)
            {
                try
                {
                    listSubStmt.close();
                } catch (Throwable t){}
            }
        }
        
        return subs;
    }
    
    
    /**
     * Opens a browser on the queue with the given selector and passes its enumeration to
     * MessagePrinter, together with the message limit and the body flag. Returns the XML that
     * MessagePrinter builds. The browser is closed in finally whether or not printing succeeds.
     */
    public String browseQueue(String queueName, String selector, int numOfMsg, boolean includeBody) 
        throws JMSException, ResourceException
    {
        Queue queue=getAdminSession().createQueue(queueName);
        
        QueueBrowser qb=null;
        
        String result=null;
        
        try
        {
            qb=getAdminSession().createBrowser(queue, selector, null, false);
            MessagePrinter mp=new MessagePrinter();
            mp.append(qb.getEnumeration(), numOfMsg, includeBody);
            result=mp.getXML();
        } catch (JMSException je)
        {
            throwEx("Error in browsing the queue "+queueName, je);
        } finally
        {
            if (qb!=null)
            {
                try
                {
                    qb.close();
                } catch (Throwable t) {}
            }
        }
        
        return result;
    }
    
    
    /**
     * Topic counterpart of browseQueue. The TopicBrowser is created for the named subscriber, and
     * the same printing and closing sequence follows.
     */
    public String browseTopic(String topicName, String subscriber, int numOfMsg, boolean includeBody) 
        throws JMSException, ResourceException
    {
        Topic topic=getAdminSession().createTopic(topicName);
        
        TopicBrowser tb=null;
        
        String result=null;
        
        try
        {
            tb=getAdminSession().createBrowser(topic, subscriber, false);
            MessagePrinter mp=new MessagePrinter();
            mp.append(tb.getEnumeration(), numOfMsg, includeBody);
            result=mp.getXML();
        } catch (JMSException je)
        {
            throwEx("Error in browsing the topic:"+topicName+" subscriber:"+subscriber, je);
        } finally
        {
            if (tb!=null)
            {
                try
                {
                    tb.close();
                } catch (Throwable t) {}
            }
        }
        
        return result;
    }
    
    
    /**
     * Empties a queue by consuming its messages. Enqueue is stopped first so no new messages
     * arrive while dequeue stays open. The receiver reads with receiveNoWait and commits the
     * session after each message. The loop ends at the first null, meaning no message is
     * immediately available.
     */
    public void purgeQueue(String queueName) throws JMSException, ResourceException
    {
        stopDestination(queueName, true, false, false); //stop enqueue only.
        
        QueueReceiver qr=null;
        
        try
        {
            Queue queue=getAdminSession().createQueue(queueName);
            qr=getAdminSession().createReceiver(queue);
            Message msg=null;
            
            msg=qr.receiveNoWait();
            
            while (msg!=null)
            {
                // Each consumed message is committed before the next receive, so a failure
                // part-way leaves the messages already removed gone.
                getAdminSession().commit();
                
                msg=qr.receiveNoWait();
            }
        } catch (JMSException je)
        {
            throwEx("Error in purging the queue "+queueName, je);
        } finally
        {
            if (qr!=null)
            {
                try
                {
                    qr.close();
                } catch (Throwable t) {}
            }
            
            // Runs in finally, so the queue is restarted with start_queue defaults whether
            // draining succeeded or failed.
            startDestination(queueName); //start queue.
        }
    }
    
    
    /**
     * Same drain sequence as purgeQueue, but for one durable subscriber of a topic. Only that
     * subscriber's pending messages are consumed.
     */
    public void purgeTopic(String topicName, String subscriber) throws JMSException, ResourceException
    {
        stopDestination(topicName, true, false, false); //stop enqueue only.
        
        TopicSubscriber ts=null;
        
        try
        {
            Topic topic=getAdminSession().createTopic(topicName);
            // Uses the existing durable subscription, obtained through the AQjmsSession, rather
            // than creating one.
            ts=getAdminSession().getDurableSubscriber(topic, subscriber);
            Message msg=null;
            
            msg=ts.receiveNoWait();
            
            while (msg!=null)
            {
                getAdminSession().commit();
                
                msg=ts.receiveNoWait();
            }
        } catch (JMSException je)
        {
            throwEx("Error in purging the topic "+topicName, je);
        } finally
        {
            if (ts!=null)
            {
                try
                {
                    ts.close();
                } catch (Throwable t) {}
            }
            
            // Restarts the topic with start_queue defaults, even when draining failed.
            startDestination(topicName); //start queue.
        }
    }
    
    //*******************************
    
    private void initInfo()
    {
        // Descriptor fields attached to every operation registered below. The single map instance
        // tags each operation with category OJMS_ADMIN. The three attributes are registered
        // without it, as readable, not writable and not "is" getters.
        Map desc=new HashMap();
        desc.put("GJRA_MGT_CATEGORY","OJMS_ADMIN");
        
        //*-----------------------------------------------------------------*/
        // add attributes
        //*-----------------------------------------------------------------*/
        
        // datasourceLocation
        addModelMBeanAttributeInfo( new ModelMBeanAttributeInfo(
                "DatasourceLocation",
                "java.lang.String",
                getLocalizedMessage("DatasourceLocation"),
                true,
                false,
                false));
        
        // jdbcUrl
        addModelMBeanAttributeInfo( new ModelMBeanAttributeInfo(
                "JdbcUrl",
                "java.lang.String",
                getLocalizedMessage("JdbcUrl"),
                true,
                false,
                false));

        // jdbcUser
        addModelMBeanAttributeInfo( new ModelMBeanAttributeInfo(
                "JdbcUser",
                "java.lang.String",
                getLocalizedMessage("JdbcUser"),
                true,
                false,
                false));

        
        //*-----------------------------------------------------------------*/
        // Add operations
        //*-----------------------------------------------------------------*/

        // queueTable,queuePayloadType, storageClause, sortOrder, multipleConsumer, messageGrouping,
        // queueTableComment, primaryInstance, secondaryInstance, compatible, secure
        // These must be created in the method binding order!
        MBeanParameterInfo [] params = new MBeanParameterInfo [] {
        		new MBeanParameterInfo("queueTable", "java.lang.String", getLocalizedMessage("queueTable")),
        		new MBeanParameterInfo("queuePayloadType", "java.lang.String", getLocalizedMessage("queuePayloadType")),
        		new MBeanParameterInfo("storageClause", "java.lang.String", getLocalizedMessage("storageClause")),
        		new MBeanParameterInfo("sortOrder", "java.lang.String", getLocalizedMessage("sortOrder")),
        		new MBeanParameterInfo("multipleConsumer", "boolean", getLocalizedMessage("multipleConsumer")),
        		new MBeanParameterInfo("messageGrouping", "int", getLocalizedMessage("messageGrouping")),
        		new MBeanParameterInfo("queueTableComment", "java.lang.String", getLocalizedMessage("queueTableComment")),
        		new MBeanParameterInfo("primaryInstance", "int", getLocalizedMessage("primaryInstance")),
        		new MBeanParameterInfo("secondaryInstance", "int", getLocalizedMessage("secondaryInstance")),
        		new MBeanParameterInfo("compatible", "java.lang.String", getLocalizedMessage("compatible")),
        		new MBeanParameterInfo("secure", "boolean", getLocalizedMessage("secure"))
        };
        
        // Registers the eleven-argument createQueueTable. The type strings "java.lang.String",
        // "boolean" and "int" must match the Java signature exactly, because the two
        // createQueueTable overloads share a name and are told apart only by parameter types.
        addModelMBeanOperationInfo(
        new ModelMBeanOperationInfo(
                "createQueueTable",
                getLocalizedMessage("createQueueTable"),
                params,
                "void",
                ModelMBeanOperationInfo.ACTION), desc);
        
        
        // queueTable,queuePayloadType, multipleConsumer
        // These must be created in the method binding order!
        params = new MBeanParameterInfo [] {
        		new MBeanParameterInfo("queueTable", "java.lang.String", getLocalizedMessage("queueTable")),
        		new MBeanParameterInfo("queuePayloadType", "java.lang.String", getLocalizedMessage("queuePayloadType")),
        		new MBeanParameterInfo("multipleConsumer", "boolean", getLocalizedMessage("multipleConsumer"))
        };
        
        // Registers the three-argument createQueueTable overload under the same operation name,
        // distinguished by its shorter signature.
        addModelMBeanOperationInfo(
        new ModelMBeanOperationInfo(
                "createQueueTable",
                getLocalizedMessage("createQueueTable"),
                params,
                "void",
                ModelMBeanOperationInfo.ACTION), desc);
        
        // destName,queueTable, queueType, maxRetries, retryDelay, retentionTime, destinationComment
        // These must be created in the method binding order!
        params = new MBeanParameterInfo [] {
        		new MBeanParameterInfo("destName", "java.lang.String", getLocalizedMessage("destName")),
        		new MBeanParameterInfo("queueTable", "java.lang.String", getLocalizedMessage("queueTable")),
                new MBeanParameterInfo("queueType", "int", getLocalizedMessage("queueType")),
                new MBeanParameterInfo("maxRetries", "int", getLocalizedMessage("maxRetries")),
                new MBeanParameterInfo("retryDelay", "double", getLocalizedMessage("retryDelay")),
                new MBeanParameterInfo("retentionTime", "double", getLocalizedMessage("retentionTime")),
                new MBeanParameterInfo("destinationComment", "java.lang.String", getLocalizedMessage("destinationComment"))
        };
        
        // Registers the seven-argument createDestination. retryDelay and retentionTime are
        // declared "double" to match the setDouble bindings.
        addModelMBeanOperationInfo(
        new ModelMBeanOperationInfo(
                "createDestination",
                getLocalizedMessage("createDestination"),
                params,
                "void",
                ModelMBeanOperationInfo.ACTION), desc);
        
        
        //destName, queueTable
        // These must be created in the method binding order!
        params = new MBeanParameterInfo [] {
        		new MBeanParameterInfo("destName", "java.lang.String", getLocalizedMessage("destName")),
        		new MBeanParameterInfo("queueTable", "java.lang.String", getLocalizedMessage("queueTable"))
        };
        
        // Registers the two-argument createDestination overload.
        addModelMBeanOperationInfo(
        		new ModelMBeanOperationInfo(
        				"createDestination",
                   getLocalizedMessage("createDestination"),
                   params,
                   "void",
                   ModelMBeanOperationInfo.ACTION), desc);
        
        
        // destName
        // These must be created in the method binding order!
        params = new MBeanParameterInfo [] {
        		new MBeanParameterInfo("destName", "java.lang.String", getLocalizedMessage("destName"))
        };
        
        // Registers the single-argument startDestination, which uses the start_queue defaults.
        addModelMBeanOperationInfo(
        new ModelMBeanOperationInfo(
                "startDestination",
                getLocalizedMessage("startDestination"),
                params,
                "void",
                ModelMBeanOperationInfo.ACTION), desc);
        
        
        //destName, enqueue, dequeue
        // These must be created in the method binding order!
        params = new MBeanParameterInfo [] {
        		new MBeanParameterInfo("destName", "java.lang.String", getLocalizedMessage("destName")),
        		new MBeanParameterInfo("enqueue", "boolean", getLocalizedMessage("enqueue")),
        		new MBeanParameterInfo("dequeue", "boolean", getLocalizedMessage("dequeue"))
        };
        
        // Registers the startDestination overload taking enqueue and dequeue flags.
        addModelMBeanOperationInfo(
        new ModelMBeanOperationInfo(
                "startDestination",
                getLocalizedMessage("startDestination"),
                params,
                "void",
                ModelMBeanOperationInfo.ACTION), desc);
        
        
        //destName
        // These must be created in the method binding order!
        params = new MBeanParameterInfo [] {
        		new MBeanParameterInfo("destName", "java.lang.String", getLocalizedMessage("destName"))
        };
        
        // Registers the single-argument stopDestination, which stops both directions without
        // waiting.
        addModelMBeanOperationInfo(
        new ModelMBeanOperationInfo(
                "stopDestination",
                getLocalizedMessage("stopDestination"),
                params,
                "void",
                ModelMBeanOperationInfo.ACTION), desc);
        
        
        // destName, enqueue, dequeue, wait
        // These must be created in the method binding order!
        params = new MBeanParameterInfo [] {
        		new MBeanParameterInfo("destName", "java.lang.String", getLocalizedMessage("destName")),
        		new MBeanParameterInfo("enqueue", "boolean", getLocalizedMessage("enqueue")),
        		new MBeanParameterInfo("dequeue", "boolean", getLocalizedMessage("dequeue")),
        		new MBeanParameterInfo("wait", "boolean", getLocalizedMessage("wait"))
        };
        
        // Registers the four-argument stopDestination with its wait flag.
        addModelMBeanOperationInfo(
        new ModelMBeanOperationInfo(
                "stopDestination",
                getLocalizedMessage("stopDestination"),
                params,
                "void",
                ModelMBeanOperationInfo.ACTION), desc);
        
        
        // destName
        // These must be created in the method binding order!
        params = new MBeanParameterInfo [] {
        		new MBeanParameterInfo("destName", "java.lang.String", getLocalizedMessage("destName"))
        };
        
        // Registers dropDestination, which stops and then drops a queue. The next registration,
        // listAllDestinations, passes null parameters and INFO impact because it takes no
        // arguments and only reads.
        addModelMBeanOperationInfo(
        new ModelMBeanOperationInfo(
                "dropDestination",
                getLocalizedMessage("dropDestination"),
                params,
                "void",
                ModelMBeanOperationInfo.ACTION), desc);
        
        
        // no method parameters
        addModelMBeanOperationInfo(
        new ModelMBeanOperationInfo(
                "listAllDestinations",
                getLocalizedMessage("listAllDestinations"),
                null,
                "java.util.List",
                ModelMBeanOperationInfo.INFO), desc);
        
        
        // queueTable, force
        // These must be created in the method binding order!
        params = new MBeanParameterInfo [] {
        		new MBeanParameterInfo("queueTable", "java.lang.String", getLocalizedMessage("queueTable")),
        		new MBeanParameterInfo("force", "boolean", getLocalizedMessage("force"))
        };
        
        // Registers dropQueueTable with its force flag.
        addModelMBeanOperationInfo(
        new ModelMBeanOperationInfo(
                "dropQueueTable",
                getLocalizedMessage("dropQueueTable"),
                params,
                "void",
                ModelMBeanOperationInfo.ACTION), desc);
        
        
        // queueName, msgState
        // These must be created in the method binding order!
        params = new MBeanParameterInfo [] {
        		new MBeanParameterInfo("queueName", "java.lang.String", getLocalizedMessage("queueName")),
        		new MBeanParameterInfo("msgState", "java.lang.String", getLocalizedMessage("msgState"))
        };
        
        // Registers the queue form of totalMessages with return type "int" and INFO impact, since
        // it only reads.
        addModelMBeanOperationInfo(
        new ModelMBeanOperationInfo(
                "totalMessages",
                getLocalizedMessage("totalMessages"),
                params,
                "int",
                ModelMBeanOperationInfo.INFO), desc);
        
        
        //topicName, subscriber, msgState
        // These must be created in the method binding order!
        params = new MBeanParameterInfo [] {
                new MBeanParameterInfo("topicName", "java.lang.String", getLocalizedMessage("topicName")),
                new MBeanParameterInfo("subscriber", "java.lang.String", getLocalizedMessage("subscriber")),
                new MBeanParameterInfo("msgState", "java.lang.String", getLocalizedMessage("msgState"))
        };
        
        // Registers the topic-subscriber form of totalMessages, told apart from the queue form by
        // its three parameters.
        addModelMBeanOperationInfo(
        new ModelMBeanOperationInfo(
                "totalMessages",
                getLocalizedMessage("totalMessages"),
                params,
                "int",
                ModelMBeanOperationInfo.INFO), desc);
        
        
        //destName
        // These must be created in the method binding order!
        params = new MBeanParameterInfo [] {
                new MBeanParameterInfo("destName", "java.lang.String", getLocalizedMessage("destName"))
        };
        
        // Registers totalWaitTime, which returns the TOTAL_WAIT statistic as a double.
        addModelMBeanOperationInfo(
        new ModelMBeanOperationInfo(
                "totalWaitTime",
                getLocalizedMessage("totalWaitTime"),
                params,
                "double",
                ModelMBeanOperationInfo.INFO), desc);
        
        
        //destName
        // These must be created in the method binding order!
        params = new MBeanParameterInfo [] {
                new MBeanParameterInfo("destName", "java.lang.String", getLocalizedMessage("destName"))
        };
        
        // Registers averageWaitTime, which returns the AVERAGE_WAIT statistic as a double.
        addModelMBeanOperationInfo(
        new ModelMBeanOperationInfo(
                "averageWaitTime",
                getLocalizedMessage("averageWaitTime"),
                params,
                "double",
                ModelMBeanOperationInfo.INFO), desc);
    } // end initInfo

    
    //*-----------------------------------------------------------------*/
    // Private Helper methods
    //*-----------------------------------------------------------------*/

    private AQjmsSession getAdminSession() throws ResourceException
    {
        // Asks the adapter for its admin session on every call, rather than caching it. Both casts
        // throw ClassCastException if m_baseObject is not a JMSResourceAdapter or the session is
        // not an AQjmsSession.
        Session sess=((JMSResourceAdapter)m_baseObject).getAdminSession();
        return (AQjmsSession)sess;
    }
    

    /**
     * Accepts WAITING, READY or EXPIRED in any letter case. Every other value, null included,
     * throws, because equalsIgnoreCase(null) returns false.
     */
    private void checkMessageState(String state) throws JMSException
    {
        if ("WAITING".equalsIgnoreCase(state) ||
            "READY".equalsIgnoreCase(state) ||
            "EXPIRED".equalsIgnoreCase(state)) {}
        else throwEx("Unsupport AQ message state: "+state);
    }
    
    
    /**
     * Splits "owner.name" at the first dot and upper-cases both parts. For example, "app.q.x"
     * gives {"APP", "Q.X"}. With no dot, the owner is the connection's user name, upper-cased. A
     * null name throws before any split.
     */
    private String[] getUserInfo(Connection db_conn, String fullName) throws JMSException
    {
        if (fullName==null) throwEx("The name is null.");
        
        String[] info=new String[2];
        
        int index=fullName.indexOf('.');
        
        if (index>=0)
        {
            info[0]=fullName.substring(0, index).toUpperCase();
            info[1]=fullName.substring(index+1).toUpperCase();
        } else
        {
            try
            {
                // The cast requires the admin session's connection to be an OracleConnection.
                info[0]=((OracleConnection)db_conn).getUserName().toUpperCase();
            } catch (SQLException sqe)
            {
                throwEx("Error getting the username from the OracleConnection", sqe);
            }
            
            info[1]=fullName.toUpperCase();
        }
        
        return info;
    }
    
    
    /**
     * Returns the queue table that holds the named queue, or throws when all_queues has no row for
     * it. Owner and name are compared exactly, which is why callers pass the upper-cased values
     * from getUserInfo.
     */
    private String checkDestination(Connection db_conn, String owner, String destName) throws JMSException
    {
        PreparedStatement queueTableStmt=null;
        String queueTable=null;
        
        try
        {
            String queueTableQuery=
                "select queue_table from all_queues where owner=? and name=?";
            
            queueTableStmt=db_conn.prepareStatement(queueTableQuery);
            queueTableStmt.setString(1, owner);
            queueTableStmt.setString(2, destName);
            
            ResultSet rset=queueTableStmt.executeQuery();
            
            if (rset.next())
            {
                queueTable=rset.getString(1);
            } else
            {
                // Thrown inside the try, but as a JMSException it is not caught by the
                // SQLException handler, so the "does not exist" message reaches the caller
                // unwrapped.
                throwEx("The destination "+destName+" does not exist");
            }
        } catch (SQLException sqe)
        {
            throwEx("Error in checking the destination "+destName, sqe);
        } finally
        {
            if (queueTableStmt!=null)
            {
                try
                {
                    queueTableStmt.close();
                } catch (Throwable t){}
            }
        }
        
        return queueTable;
    }
    
    
    /**
     * Confirms that the subscriber is registered on the topic. It rejects null owner, topic or
     * subscriber names first, then looks for a row in the queue table's _S view matching the
     * upper-cased topic and subscriber. No row throws "does not exist".
     */
    private void checkSubscriber(Connection db_conn, String owner, 
            String queueTable, String topicName, String subscriber) throws JMSException
    {
        if (owner==null) throwEx("owner is null");
        if (topicName==null) throwEx("topic name is null");
        if (subscriber==null) throwEx("subscriber name is null");
        
        PreparedStatement checkSubStmt=null;
        
        try
        {
            String checkSubQuery=
                "select name from "+owner+".aq$"+queueTable+"_S where queue=? and name=?";
            
            checkSubStmt=db_conn.prepareStatement(checkSubQuery);
            checkSubStmt.setString(1, topicName.toUpperCase());
            checkSubStmt.setString(2, subscriber.toUpperCase());
            
            ResultSet rset=checkSubStmt.executeQuery();
            
            if (!rset.next())
            {
                throwEx("The subscriber "+subscriber+" does not exist");
            }
        } catch (SQLException sqe)
        {
            throwEx("Error in checking the subscriber "+subscriber, sqe);
        } finally
        {
            if (checkSubStmt!=null)
            {
                try
                {
                    checkSubStmt.close();
                } catch (Throwable t){}
            }
        }
    }
    
    
    /**
     * Reads one statistic column for a queue from gv$aq, joined to all_queues by qid. statName is
     * inserted as the column name. For example, ("APP.ORDERS", "TOTAL_WAIT") selects TOTAL_WAIT
     * for owner APP and queue ORDERS. Only the first returned row is read.
     */
    private double checkGV(String destName, String statName) throws JMSException, ResourceException
    {
        Connection db_conn=getAdminSession().getDBConnection();
        
        String[] info=getUserInfo(db_conn, destName);  
        // Called only for its exception: a missing queue fails here with the clearer "does not
        // exist" message, and the returned table name is discarded.
        checkDestination(db_conn, info[0], info[1]);
        
        PreparedStatement checkGVStmt=null;
        double statValue=0; 
        
        try
        {
            String checkGVQuery=
                "select "+statName+" from all_queues u, gv$aq g"+
                " where u.owner=? and u.name=? and u.qid=g.qid";
            
            checkGVStmt=db_conn.prepareStatement(checkGVQuery);
            checkGVStmt.setString(1, info[0]);
            checkGVStmt.setString(2, info[1]);
            
            ResultSet rset=checkGVStmt.executeQuery();
            
            if (rset.next())
            {
                statValue=rset.getDouble(1);
            } else
            {
                throwEx("The destination "+destName+" does not exist");
            }
        } catch (SQLException sqe)
        {
            throwEx("Error in querying the state "+statName+" for the queue "+destName, sqe);
        } finally
        {
            if (checkGVStmt!=null)
            {
                try
                {
                    checkGVStmt.close();
                } catch (Throwable t){}
            }
        }
        
        return statValue;
    }
    
    
    /**
     * Always throws. Its void return type means callers cannot rely on it for definite assignment,
     * which is why locals such as qt_prop and total start with initial values.
     */
    private void throwEx(String errorMessage) throws JMSException
    {
        throw new JMSException(errorMessage);
    }
    
    
    /**
     * Wraps any throwable, SQLException, AQException or JMSException alike, as the cause of a new
     * JMSException with the given message.
     */
    private void throwEx(String errorMessage, Throwable linkedException) throws JMSException
    {
        JMSException je=new JMSException(errorMessage);
        // initCause succeeds because a JMSException built from a message alone has no cause yet.
        // The original error is then available through getCause.
        je.initCause(linkedException);
        throw je;
    }
}
