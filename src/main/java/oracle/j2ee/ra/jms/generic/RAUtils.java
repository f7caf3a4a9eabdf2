/*
 * Static helpers for a JMS resource adapter. Most of them convert a failure from one exception
 * family into another: JMS to connector ResourceException and back, XAException, and runtime
 * exceptions. Each new exception is built reflectively by make, which appends the cause's text and
 * chains the cause. Other helpers look up objects in JNDI, find the PasswordCredential for a
 * factory in a Subject or request info, unwrap adapter destinations to the provider's destinations
 * and wrap provider messages and destinations back, and generate IDs. The only shared state is the
 * ID prefix and two counters, each counter guarded by its own lock.
 */
package oracle.j2ee.ra.jms.generic;

import com.evermind.server.Application;
import com.evermind.server.ApplicationServer;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.net.InetAddress;
import java.rmi.server.UID;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.jms.BytesMessage;
import javax.jms.Destination;
import javax.jms.InvalidDestinationException;
import javax.jms.JMSException;
import javax.jms.JMSSecurityException;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.jms.StreamMessage;
import javax.jms.TextMessage;
import javax.jms.Topic;
import javax.jms.TransactionInProgressException;
import javax.management.ObjectName;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.resource.NotSupportedException;
import javax.resource.ResourceException;
import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.InvalidPropertyException;
import javax.resource.spi.LocalTransactionException;
import javax.resource.spi.ManagedConnectionFactory;
import javax.resource.spi.ResourceAdapterInternalException;
import javax.resource.spi.ResourceAllocationException;
import javax.resource.spi.security.PasswordCredential;
import javax.security.auth.Subject;
import javax.transaction.xa.XAException;
import javax.transaction.xa.XAResource;

import oracle.j2ee.ra.jms.generic.api.NoEnlistmentXAResource;

/**
 * A collection of utility functionalities.
 */ 
public class RAUtils {

    /**
     * Computed once at class load from the host name and a fresh UID, so IDs from newID differ
     * between JVMs as well as within one.
     */
    private static final String s_pfx = getHostTimePrefix();
    /**
     * Read and incremented only inside the synchronized newID, which locks the RAUtils class.
     */
    private static long s_cnt=0;
    /**
     * Counter for shortID, guarded by dmsCountSync rather than the class lock, so shortID and
     * newID do not contend.
     */
    private static int dmsCount=0;
    private static Object dmsCountSync = new Object();

    /**
     * Passed to Subject.getPrivateCredentials so that only PasswordCredential entries come back.
     */
    private static final Class m_pwCredClass = PasswordCredential.class;
    /**
     * Prevents instantiation; callers use the static methods.
     */
    private RAUtils() {}

    /**
     * Asserts a field for a non-null value.
     * @param obj field to test for null
     * @param clname class name of the object asserted
     * @throws ResourceException exception thrown if field is null
     */
    public static void assertNotNull(Object obj, String clname) throws ResourceException {
	// The isNull(Object) overload treats an empty String as null too, so "" also fails the
	// assertion.
	if (isNull(obj)) {
	    throw new ResourceException(RAErrors.getMessage("GJRA-2000", clname));
	}
    }

    /**
     * Run the JMS operation and wrap JMS exceptions into ResourceException converters.
     * Enclose the invocation with try-catch. Trap errors and run the converter.
     * Return the value of the expression.
     * @param op an implementation that conforms te the JMSOp interface.
     * @return the result of the call, wrapped as an Object
     */
    public static Object doJMSOp(String func, JMSOp op) throws ResourceException {
	// A null log means failures are converted without being logged.
	return doJMSOp(null,func,op);
    }

    /**
     * Run the JMS operation and wrap JMS exceptions into ResourceException converters.
     */
    public static Object doJMSOp(RALog logobj, String func, JMSOp op) throws ResourceException {
	java.lang.Object ret = null;
	
	try {
	    ret = op.run();
	} catch (Throwable t) {
	  // toResourceException always throws, so after a failure the return below is never reached.
	  // Catching Throwable means Errors also come out as a ResourceException.
	  toResourceException(logobj,func,t);
	}
	return ret;
    }

    public static Object doJCAOp(RALog  logobj, String func, JMSOp op)  throws JMSException {
	Object ret = null;
	
	try {
	    ret = op.run();
	} catch (Exception ex) {
	  // Mirror of doJMSOp in the other direction, but only Exceptions are caught, so Errors
	  // propagate unchanged; toJMSException always throws.
	  toJMSException(logobj,func,ex);
	}
	return ret;
    }

    /**
     * Picks the closest JMS type. A JMSException passes through unchanged; a JMS cause selects its
     * nearest javax.jms class; the connector SecurityException, IllegalStateException and
     * ResourceAllocationException map to their JMS namesakes; anything else, null included,
     * becomes a plain JMSException. The result is logged when a log is given, then thrown.
     */
    public static void toJMSException(RALog logobj, String msg, Exception ex) throws JMSException {
	Exception je;
	if (ex instanceof JMSException) 
	  je = ex;
	else {
	  Class c = JMSException.class;
	  if (ex!=null) {
	    Throwable cause = ex.getCause();
	    if (cause instanceof JMSException) {
	      // Climbs from the cause's class until the class name starts with javax.jms., so a
	      // provider subclass of javax.jms.InvalidDestinationException is rebuilt as
	      // InvalidDestinationException. The loop ends at JMSException itself at the latest.
	      for (c=cause.getClass(); ! c.getName().startsWith("javax.jms."); c=c.getSuperclass()) {}	    
	    }
	    else if (ex instanceof javax.resource.spi.SecurityException) {
	      c=JMSSecurityException.class;
	    }
	    else if (ex instanceof javax.resource.spi.IllegalStateException) {
	      c=javax.jms.IllegalStateException.class;
	    }
	    else if (ex instanceof ResourceAllocationException) {
	      c=javax.jms.ResourceAllocationException.class;
	    }
	  }
	  // make appends ex's text to msg and sets ex as the cause of the new exception.
	  je = make(c, msg, ex);
	}
	if (logobj!=null)
	  logobj.throwing(msg, je);
	// The cast holds because c is always JMSException or one of its subclasses.
	throw (JMSException) je;
    }

    public static void toJMSException(RALog logobj, String msg) throws JMSException {
	toJMSException(logobj, msg, null);
    }

    public static void toJMSException(String msg, List exlist) throws JMSException {
	// Each list element becomes the cause of the one before it, so the whole list appears in the
	// cause chain of the thrown JMSException.
	throw (JMSException) chain(make(JMSException.class, msg), exlist);
    }

    public static Object lookupUsingResourceProvider(String func, String rpname, String name) throws ResourceException {
	return lookupUsingResourceProvider(null, func, rpname, name);
    }

    public static Object lookupUsingResourceProvider(RALog logobj, String func, 
						     String rpname, String name) throws ResourceException {
	String jndiname;

	// With a provider name, rpname "myRP" and name "Q1" give "java:comp/resource/myRP/Q1"; without
	// one, name is looked up as given.
	if (rpname!=null) {
	  jndiname = "java:comp/resource/" + rpname + "/" + name;
	}
	else {
	  jndiname = name;
	}

      Object fact = null;
      try {
	// If creating the InitialContext fails, the outer catch handles it directly and no fallback
	// lookup is made.
	InitialContext ctx = new InitialContext();
        try {
	  if (logobj!=null) 
	    logobj.debug(func, "Looking up: ", jndiname);

	  fact = ctx.lookup(jndiname);

	  if (logobj!=null)
	    logobj.debug(func, "Looked up: ", jndiname);
	  // The context is closed only after a successful lookup.
	  ctx.close();
        } catch (NamingException ne) {
	  // Fall back to the default application's RMI context.
	  Application defaultApplication = ApplicationServer.getInstance().getDefaultApplication();
	  // A NamingException from this fallback lookup reaches the outer catch below.
	  fact = defaultApplication.getContext().getRMIContext().lookup(jndiname);
        }
	  return fact;
	} catch (NamingException nex) {
	  // The message names the JNDI name that was tried, and the NamingException becomes the cause.
	  throw (ResourceAdapterInternalException) make(ResourceAdapterInternalException.class, 
			      "Looking up " + jndiname, nex);
	}
    }


    /**
     * With no Subject, the credential comes from the request info, and missing data gives null.
     * With a Subject, the private PasswordCredentials are searched for one bound to this same
     * factory, and none found is an error. mcf must be a CommonManagedConnectionFactoryImpl,
     * because the cast is done first for debug logging.
     */
    public static PasswordCredential getPasswordCredential(ManagedConnectionFactory mcf, Subject subject, 
							   ConnectionRequestInfo info) 
	throws ResourceException {

	    CommonManagedConnectionFactoryImpl cmcf = (CommonManagedConnectionFactoryImpl) mcf;
	    if (subject==null) {
		// Fetch the credential from the connection request info.
		cmcf.debug("getPasswordCredential()", "Fetching credentials from ConnectionRequestInfo");
		// Request info of any other type gives no credential.
		if (info!=null && info instanceof ConnectionRequestInfoImpl) {
		    ConnectionRequestInfoImpl myinfo = (ConnectionRequestInfoImpl) info;
		    // Both user and password are needed; if either is missing, no credential is built.
		    if (myinfo.getUser()==null || myinfo.getPassword()==null)
			return null;
		    else {
			char[] pwd = myinfo.getPassword().toCharArray();
			PasswordCredential pc = new PasswordCredential(myinfo.getUser(), pwd);
			// Binds the credential to this factory, the same property the Subject path matches on.
			pc.setManagedConnectionFactory(mcf);
			return pc;
		    }
		} 
		return null;
	    } else {
		cmcf.debug("getPasswordCredential()", "Fetching credentials from Subject");
		// Look for Password Credentials.
		final Subject subject1 = subject;
		// doPrivileged makes the permission check for reading private credentials stop at this
		// code rather than include every caller on the stack.
		Set creds = (Set) AccessController.doPrivileged(new PrivilegedAction() {
			public Object run() {
			    return subject1.getPrivateCredentials(m_pwCredClass); }});
		Iterator it = creds.iterator();
		while (it.hasNext()) {
		    PasswordCredential pc = (PasswordCredential) it.next();
		    // Matching uses equals on the factory, not identity.
		    if (pc.getManagedConnectionFactory().equals(mcf))
			return pc;
		}
		// Unlike the request-info path, a Subject without a matching credential is an error rather
		// than null.
		throw new javax.resource.spi.SecurityException("No password credentials specified");
	    }				  
    }
    
    /**
     * Null-safe equality: two nulls are equal, and null never equals a non-null string.
     */
    protected static boolean isEqual(String s1, String s2) {
	if (s1==null)
	    return s2==null;
	return s1.equals(s2);
    }

    /**
     * Two credentials are equal when both user name and password match. Each password char array
     * is turned into a String so that content is compared, not array identity.
     */
    protected static boolean isEqual(PasswordCredential pc1, PasswordCredential pc2) {
	if (pc1==pc2) return true;
	if ((pc1==null && pc2!=null) || (pc1!=null && pc2==null)) return false;
	if (! isEqual(pc1.getUserName(), pc2.getUserName())) return false;
	String pwd1 = (pc1.getPassword()!=null ? new String(pc1.getPassword()) : null);
	String pwd2 = (pc2.getPassword()!=null ? new String(pc2.getPassword()) : null);
	return isEqual(pwd1, pwd2);
    }

    /**
     * A null destination gives "". A Queue's name is tried first. If getQueueName fails and the
     * object is also a Topic, the topic name is used; otherwise the name stays "".
     */
    static String getDestName(Destination dest) throws JMSException {
	if(dest == null){
	    return "";
	}
	String destName ="";
	if (dest instanceof javax.jms.Queue) {    
	    try{
		destName = ((javax.jms.Queue) dest).getQueueName();
	    }
	    catch (Exception e){
		if (dest instanceof javax.jms.Topic) {
		    destName = ((javax.jms.Topic) dest).getTopicName();
		} 
	    }
	}
	else{ // assume it is a Topic then
	    // Any non-Queue destination is cast to Topic, so a Destination that is neither raises
	    // ClassCastException.
	    destName = ((javax.jms.Topic) dest).getTopicName();
	}
	return destName;
    }
    
    /**
     * Throws javax.jms.IllegalStateException when obj does not report the expected domain.
     */
    protected static void assertQueue(JMStype obj) throws JMSException {
      if (!obj.isQueue())
	domainMismatch("Queue", obj);
    }
    
    protected static void assertTopic(JMStype obj) throws JMSException {
      if (!obj.isTopic())
	domainMismatch("Topic", obj);
    }
    protected static void assertUnified(JMStype obj) throws JMSException {
      if (!obj.isUnified())
	domainMismatch("Unifed", obj);
    }

    private static void domainMismatch(String typestr, JMStype obj) throws JMSException {
	// The message is built from a fresh JMStype made from obj's type.
	JMStype newtyp = new JMStype(obj.getType());
	throw new javax.jms.IllegalStateException(RAErrors.getMessage("GJRA-2003", typestr, newtyp));
    }

    /**
     * Writes straight to standard error, bypassing any RALog.
     */
    protected static void warn(String str) {
      System.err.println(str);
    }

    /**
     * A null or empty list gives null. Otherwise each throwable's stack trace, linked exceptions
     * included, is listed inside braces, one per entry.
     */
    protected static String toString(List exList) {
	if (exList==null || exList.size()==0) return null;
	String ret=" Exception[] = {\n";
	for (Iterator iter = exList.iterator(); iter.hasNext();) {
	    Throwable ex = (Throwable) iter.next();
	    ret = ret + pp(ex, true) + "\n";
	}
	ret += "}";
	return ret;
    }

    protected static String toString(Throwable ex) {
	return pp(ex, true);
    }

    protected String pp(Throwable ex) {
	return pp(ex, false);
    }

    /**
     * Renders the stack trace into a string. A JMSException's linked exception is held apart from
     * getCause, so printStackTrace alone may not show it; doLinked appends its trace as well.
     */
    static String pp(Throwable ex, boolean doLinked) {
	String ret = "";
	try {
	    StringWriter swr = new StringWriter();
	    PrintWriter pwr = new PrintWriter(swr,true);
	    ex.printStackTrace(pwr);
	    if (doLinked && ex instanceof JMSException) {
		JMSException jex = (JMSException) ex;
		Exception lex = jex.getLinkedException();
		if (lex!=null)	lex.printStackTrace(pwr);
	    }
	    ret = swr.toString();
	    pwr.close();
	    swr.close();
	} catch (Throwable nex) {
	    // If anything fails while printing, only the exception's toString is returned.
	    ret = ex.toString();
	}
	return ret;
    }

    /**
     * Builds the chain ex <- list[0] <- list[1] and so on. initCause throws if a throwable already
     * has a cause set or would cause itself, so every element but the last must have no cause yet.
     */
    private static Throwable chain(Throwable ex, List exList) {
	if (exList==null || exList.size()==0) return ex;
	Throwable pex = ex;
	for (Iterator iter = exList.iterator(); iter.hasNext();) {
	    Throwable nex = (Throwable) iter.next();
	    pex.initCause(nex);
	    pex = nex;
	}
	return ex;
    }

    /**
     * Needs a public constructor taking a single String. Any reflective failure is rethrown as a
     * RuntimeException that carries msg.
     */
    private static Exception make(Class c, String msg) {
	try {
	    Constructor ctor = c.getConstructor(new Class[] {String.class});
	    return (Exception) ctor.newInstance(new Object[] {msg});
	} catch (Throwable nex) {
	    throw new RuntimeException(msg, nex);
	}
    }

    protected static Exception make(Class c, String msg, Throwable ex) {
	// With a cause, msg "close" and an IOException("x") give the message "close:
	// java.io.IOException: x"; without one, msg is used alone.
	Exception nex = make(c, (ex!=null ? msg + ": " + ex.toString() : msg));
	nex.fillInStackTrace();
	if (ex!=null) {
	    nex.initCause(ex);
	    // When the new exception's class is exactly the cause's class, the original cause is
	    // returned instead, keeping its own message and stack, and the wrapper is dropped.
	    if (nex.getClass().equals(ex.getClass())) 
		nex = (Exception) ex;
	}
	return nex;
    }

    public static void toXAException(RALog logobj, String msg, int code) throws XAException {
	toXAException(logobj, msg, code, null);
    }

    public static void toXAException(RALog logobj, String msg, int code, Throwable ex) throws XAException {
	XAException nex = (XAException) make(XAException.class, msg, ex);
	// make may hand back ex itself when ex is an XAException, so the given code overwrites that
	// exception's errorCode as well.
	nex.errorCode = code;
	if (logobj!=null)
	    logobj.throwing(msg, nex);
	throw nex;	  
    }


    public static void toResourceException(String msg) throws ResourceException {
	toResourceException(msg, null);
    }

    static void toRuntimeException(String msg) {
	toRuntimeException(msg, (Throwable) null);
    }

    static void toRuntimeException(String msg, Throwable ex) {
	// A cause of exactly RuntimeException class is rethrown as it is; any other cause is wrapped.
	throw (RuntimeException) make(RuntimeException.class, msg, ex);
    }

    public static void toResourceException(String msg, Exception ex) throws ResourceException {
	toResourceException(null, msg, ex);
    }

    public static void toResourceException(RALog logobj, String msg) throws ResourceException {
	toResourceException(logobj,msg,null);
    }

    /**
     * JMSSecurityException is tested first because it is itself a JMSException. Security failures
     * map to the connector SecurityException, other JMS failures to EISSystemException, and
     * everything else, null included, to a plain ResourceException.
     */
    public static void toResourceException(RALog logobj,String msg,Throwable ex) throws ResourceException {
      ResourceException re=null;
	if (ex instanceof JMSSecurityException) 
	  re = (ResourceException) make(javax.resource.spi.SecurityException.class, msg, ex);
	else {
	  if (ex instanceof JMSException) 
	    re = (ResourceException) make(javax.resource.spi.EISSystemException.class, msg, ex);
	  else
	    re = (ResourceException) make(ResourceException.class, msg, ex);
	}
	if (logobj!=null)
	  logobj.throwing(msg, re);
	throw re;
    }

    static void assertJMSClosed(raObject o, String func)  throws JMSException {
      // Does nothing while o is open; otherwise logs through o and throws the JMS
      // IllegalStateException.
      Throwable t = makeClosed(o, func, javax.jms.IllegalStateException.class);
	if (t!=null) {
	      o.throwing(func, t);
	      throw (JMSException) t;
	    }
    }

    static void assertRAClosed(raObject o, String func, Class ex) throws javax.resource.spi.IllegalStateException {
	// Same as assertJMSClosed, but it always throws the connector-side IllegalStateException.
	Throwable t = makeClosed(o, func, javax.resource.spi.IllegalStateException.class);
	if (t!=null) {
	  o.throwing(func, t);
	  throw (javax.resource.spi.IllegalStateException) t;
	}
    }

    private static Throwable makeClosed(raObject o, String func, Class ex) {
	if (! o.isOpen() ){
	  // The message is func followed directly by the GJRA-2004 text for o's ID.
	  return make(ex,
		 func + RAErrors.getMessage("GJRA-2004", o.getID()));
	}
	return null;
    }

    public static void toNotSupportedException(RALog logobj, String msg) throws NotSupportedException {
	toNotSupportedException(logobj, msg, null);
    }
    /**
     * Each toXxxException pair from here on follows one pattern: build the exception through make,
     * so cause text is appended and a cause of the same class is reused; log it when a log is
     * given; then throw it.
     */
    public static void toNotSupportedException(RALog logobj, String msg, Exception ex) throws NotSupportedException {
      NotSupportedException ne = (NotSupportedException) make(NotSupportedException.class, msg, ex);
      if (logobj!=null)
	logobj.throwing(msg, ne);
      throw ne;
    }

    public static void toIllegalStateException(RALog logobj, String msg) throws javax.resource.spi.IllegalStateException {
	toIllegalStateException(logobj, msg, null);
    }
    public static void toIllegalStateException(RALog logobj, String msg, Exception ex) throws javax.resource.spi.IllegalStateException {
	javax.resource.spi.IllegalStateException ne = (javax.resource.spi.IllegalStateException) make(javax.resource.spi.IllegalStateException.class, msg, ex);
	if (logobj!=null)
	    logobj.throwing(msg, ne);
	throw ne;
    }

    public static void toInvalidPropertyException(RALog logobj, String msg) throws InvalidPropertyException {
	toInvalidPropertyException(logobj, msg, null);
    }
    public static void toInvalidPropertyException(RALog logobj, String msg, Exception ex) throws InvalidPropertyException {
	InvalidPropertyException ne = (InvalidPropertyException) make (InvalidPropertyException.class, msg, ex);
	if (logobj!=null)
	    logobj.throwing(msg, ne);
	throw ne;
    }

    
    public static void toIllegalArgumentException(String msg) throws IllegalArgumentException {
	toIllegalArgumentException(null, msg);
    }    
    public static void toIllegalArgumentException(RALog logobj, String msg) throws IllegalArgumentException {
	toIllegalArgumentException(logobj, msg, null);
    }
    public static void toIllegalArgumentException(RALog logobj, String msg, Exception ex) throws IllegalArgumentException {
	IllegalArgumentException ne = (IllegalArgumentException) make(IllegalArgumentException.class, msg, ex);
	if (logobj!=null)
	    logobj.throwing(msg, ne);
	throw ne;
    }

    public static void toLocalTransactionException(RALog logobj, String msg) throws LocalTransactionException {
	toLocalTransactionException(logobj, msg, null);
    }
    public static void toLocalTransactionException(RALog logobj, String msg, Exception ex) throws LocalTransactionException {
	LocalTransactionException ne = (LocalTransactionException) make(LocalTransactionException.class, msg, ex);
	if (logobj!=null)
	    logobj.throwing(msg, ne);
	throw ne;
    }


    public static void toTransactionInProgressException(RALog logobj, String msg) throws TransactionInProgressException {
	toTransactionInProgressException(logobj, msg, null);
    }
    public static void toTransactionInProgressException(RALog logobj, String msg, Exception ex) throws TransactionInProgressException {
	TransactionInProgressException ne = (TransactionInProgressException) make(TransactionInProgressException.class, msg, ex);
	if (logobj!=null)
	    logobj.throwing(msg, ne);
	throw ne;
    }


    private static JMSException foreignDestination(ClassCastException cce) {
	InvalidDestinationException ide = new InvalidDestinationException("expected GJRA destination, got invalid or foreign destination");
        // The ClassCastException is attached as the linked exception, so the offending cast stays
        // visible to callers.
        ide.setLinkedException(cce);
        ide.fillInStackTrace();
        return ide;
    }
    private static JMSException nullDestination() {
	InvalidDestinationException ide = new InvalidDestinationException("destination is null");
        ide.fillInStackTrace();
        return ide;
    }

    static AdminObjectQueueImpl getRAQueue(Queue allegedRAQueue) throws JMSException {
	try {
	    // A null passes the cast and comes back as null. Only non-adapter queues fail, and the
	    // getValid variant adds the null check.
	    return (AdminObjectQueueImpl) allegedRAQueue;
	} catch (ClassCastException e) {
	    throw foreignDestination(e);
	}
    }
    static AdminObjectQueueImpl getValidRAQueue(Queue allegedRAQueue) throws JMSException {
	AdminObjectQueueImpl result=getRAQueue(allegedRAQueue);
	if (result==null)
	    throw nullDestination();
	return result;
    }
    static Queue getRPQueue(Queue allegedRAQueue) throws JMSException {
	if (allegedRAQueue == null) return null;
	// Null maps to null; otherwise the adapter queue is unwrapped to the provider's queue.
	return getRAQueue(allegedRAQueue).getRPQueue();
    }

    static AdminObjectTopicImpl getRATopic(Topic allegedRATopic) throws JMSException {    
	try {
	    return (AdminObjectTopicImpl) allegedRATopic;
	} catch (ClassCastException e) {
	    throw foreignDestination(e);
	}
    }
    static AdminObjectTopicImpl getValidRATopic(Topic allegedRATopic) throws JMSException {
	AdminObjectTopicImpl result = getRATopic(allegedRATopic); 
	if (result==null)
	    throw nullDestination();
	return result;
    }
    static Topic getRPTopic(Topic allegedRATopic) throws JMSException {
	if (allegedRATopic == null) return null;
	return getRATopic(allegedRATopic).getRPTopic();
    }

    static AdminObjectDestinationImpl getRADestination(Destination allegedRADestination) throws JMSException {
	try {
	    return (AdminObjectDestinationImpl)allegedRADestination;
	} catch (ClassCastException e) {
	    throw foreignDestination(e);
	}
    }
    static AdminObjectDestinationImpl getValidRADestination(Destination allegedRADestination) throws JMSException {
	AdminObjectDestinationImpl result=getRADestination(allegedRADestination);
	// Testing the argument is equivalent to testing the result, because the cast keeps null as
	// null.
	if (allegedRADestination==null)
	    throw nullDestination();
	return result;
    }
    static Destination getRPDestination(Destination allegedRADestination) throws JMSException {
	if (allegedRADestination == null) return null;
	return getRADestination(allegedRADestination).getRPDestination();
    }
    
    /**
     * Wrappers are chosen by testing message types in order, and the first match wins. A message
     * implementing none of the five types gets the generic MessageWrapper.
     */
    static Message wrapMessage(Message rpMessage) {
	if (rpMessage==null)
	    return null;
	if (rpMessage instanceof TextMessage) {
	    return new TextMessageWrapper((TextMessage)rpMessage);
	} else if (rpMessage instanceof BytesMessage) {
	    return new BytesMessageWrapper((BytesMessage)rpMessage);
	} else if (rpMessage instanceof StreamMessage) {
	    return new StreamMessageWrapper((StreamMessage)rpMessage);
	} else if (rpMessage instanceof ObjectMessage) {
	    return new ObjectMessageWrapper((ObjectMessage)rpMessage);
	} else if (rpMessage instanceof MapMessage) {
	    return new MapMessageWrapper((MapMessage)rpMessage);
	}
	return new MessageWrapper(rpMessage);
    }

    static boolean isQueue(Destination rpDestination) {
	boolean is_queue = rpDestination instanceof Queue;
	// pick one if both Queue and Topic
	if (is_queue && rpDestination instanceof Topic) {
	    try {
		is_queue = ((Queue)rpDestination).getQueueName()!=null;
	    } catch (Throwable t) {
		is_queue = false;
	    }
	}
	return is_queue;
    }

    static AdminObjectDestinationImpl wrapDestination(Destination rpDestination) {
	if (rpDestination==null)
	    return null;
	if (isQueue(rpDestination)) {
	    return new AdminObjectQueueImpl((Queue)rpDestination);
	} else {
	    // Every non-queue destination is cast to Topic.
	    return new AdminObjectTopicImpl((Topic)rpDestination);
	}
    }

    private static String getHostTimePrefix() {
	String host="localhost";	
	String uid=new UID().toString();
	try {
	    // If the host name cannot be resolved, the prefix falls back to "localhost".
	    host=InetAddress.getLocalHost().getHostName();
	} catch (Throwable ex) {
	    System.err.println("getHostTimePrefix");
	}
	return host+"."+uid;
    }

    static synchronized String newID() {
	// Pre-increment makes the first ID end in .1, the next in .2, and so on.
	return s_pfx+"."+(++s_cnt);
    }

    static String newID(String pfx) {
	// Prepends a fixed tag and pfx to the unique ID.
	return "OracleASJMSConnector."+pfx+"."+newID();
    }

    /**
     * IDs are unique only within one counter cycle. The counter runs 0 through 0x7ffffffe and then
     * wraps to 0. With pfx "S", the first call gives "S0" and the eleventh gives "Sa".
     */
    static String shortID(String pfx) {
	int dmsID=0;
	synchronized(dmsCountSync) {
	    dmsID=dmsCount++;
	    if (dmsCount == Integer.MAX_VALUE)
		dmsCount = 0;
	}
	return pfx + Integer.toHexString(dmsID);
    }

    static raObject get(Iterator iter) {
	// Advances the iterator. The collections hold WeakReferences, so this returns null once the
	// referent has been collected.
	return (raObject)((WeakReference)iter.next()).get();
    }

    // Removes cleared references and closed objects from the collection.
    static void sync(Collection s) {
	if (s==null) return;
	// Locks the collection itself, so other code that changes it must synchronize on the same
	// object.
	synchronized (s) {
	    for (Iterator iter = s.iterator(); iter.hasNext();) {
		raObject c = get(iter);
		if (c==null || c.isClosed()) {
		    iter.remove();
		}
	    }
	}
    }

    public static String fold(String v) {
	return (v==null ? "" : v);
    }
    
    public static String unfold(String v) {
	// Null, empty or whitespace-only input gives null; anything else is returned untrimmed.
	return (isNull(v) || isNull(v.trim()) ? null : v);
    }
    
    public static boolean isNull(String v) {
	return (v==null || v.equals(""));
    }

    /**
     * Each element is cast one by one: null elements stay null, and an element that is not an
     * ObjectName raises ClassCastException.
     */
    public static ObjectName[] castToObjectNameArray(Object[] objArray) {
	if (objArray==null) return null;
	ObjectName[] oa = new ObjectName[objArray.length];
	for (int i=0; i<oa.length; i++) 
	    oa[i]=(ObjectName) objArray[i];
	return oa;
    }
    
    public static ObjectName[] castToObjectNameArray(List objList) {
	if (objList==null) return null;
	ObjectName[] oa = new ObjectName[objList.size()];
	for (int i=0; i<oa.length; i++) 
	    oa[i]=(ObjectName) objList.get(i);
	return oa;
    }

    /**
     * Writes one "key: value" line per entry, followed by a blank line.
     */
    static String dumpMap(Map map) {
	if (map==null)
	    return "";
	Iterator iter = map.entrySet().iterator();
	StringBuffer sb = new StringBuffer();
	Map.Entry entry = null;
	while (iter.hasNext()) {
	    entry = (Map.Entry) iter.next();
	    sb.append(entry.getKey() + ": " + entry.getValue() + "\n");
	}
	sb.append("\n");
	return sb.toString();
    }

    /**
     * Unlike fold(String), which gives "", this overload gives the string "null". The overload is
     * chosen by static type, so fold((Object) null) gives "null".
     */
    public static Object fold(Object v) {
	return (v==null ? "null" : v);
    }
    
    public static boolean isNull(Object v) {
	// Dispatches on the runtime type, so an Object holding "" counts as null.
	return (v instanceof String ? isNull((String) v) : v == null);
    }

    public static void close(raObject obj) throws ResourceException {
	try {
	    obj.close();
	} catch (Exception ex) {
	    // Any Exception from close becomes a ResourceException with a message starting "close: ",
	    // and it is not logged.
	    toResourceException("close", ex);
	}
    }

    static void throwJMSCompatibleException(Throwable t) throws JMSException {
      // Rethrows JMS exceptions and errors as they are; anything else is
      // treated as a RuntimeException.
      if ( t instanceof JMSException ) {
	throw (JMSException ) t;
      }
      if ( t instanceof Error) 
	throw (Error) t;
      throw ( RuntimeException ) t;
    }

    static TransactionWrapper createTransactionWrapper(RALog logger, XAResource xares) throws JMSException {
	TransactionWrapper tw = null;
	// An XAException while building the no-enlistment wrapper becomes a JMSException.
	// toJMSException always throws, so that path never returns null.
	if (xares instanceof NoEnlistmentXAResource) {
	    try {
		tw = new NoEnlistmentTransactionWrapper(xares);
	    } catch (XAException xae) {
		toJMSException(logger, "Error in creating NoEnlistmentTransactionWrapper", xae);
	    }
	}
	else
	    tw = new TransactionWrapper(xares);
	return tw;
    }

    static String appClientUseError(String func) {
      // Builds only the message text; callers choose what to throw with it.
      return func + " is not supported for application clients.";
    }
}
