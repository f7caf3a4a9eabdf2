/*
 * Builds an XML-like text dump of JMS messages in one buffer that grows across calls. Each message
 * becomes an element named after its body type, holding a header section, a property section
 * sorted by name and, on request, a body section. Callers pass messages through either append
 * overload in the order they should appear, then read the accumulated text with getXML. Nothing
 * clears the buffer, so one instance describes every message passed to it so far. Attribute values
 * go through xmlEncode, and byte arrays are URL-encoded first, so quotes and angle brackets in
 * message data stay out of the markup.
 */
package oracle.j2ee.ra.jms.generic;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.jms.BytesMessage;
import javax.jms.DeliveryMode;
import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.MessageEOFException;
import javax.jms.ObjectMessage;
import javax.jms.StreamMessage;
import javax.jms.TextMessage;

class MessagePrinter
{
  /**
   * Prints at most numOfMsg messages and stops early when the enumeration runs out. A null
   * enumeration, or a numOfMsg of zero or less, adds nothing. Each element must be a Message, or
   * the cast throws ClassCastException. With numOfMsg 3 and five queued messages, only the first
   * three are printed, and the fourth is never taken from the enumeration because the count test
   * fails after hasMoreElements.
   */
  void append(Enumeration msgEnum, int numOfMsg, boolean includeBody) throws JMSException
  {
    if (msgEnum == null)
      return;
    
    for (int count=0; msgEnum.hasMoreElements() && count<numOfMsg; count++)
    {
      append((Message)msgEnum.nextElement(), includeBody);
    }
  }
  
  /**
   * Opens and closes the element with the same tag from getType. Between them go the headers, then
   * the properties, then the body if includeBody is set. A null message adds no output.
   */
  void append(Message msg, boolean includeBody) throws JMSException
  {
    if (msg == null)
      return;
    
    String type = getType(msg);
    
    msgBuffer.append("<" + type + ">\n");
    
    appendHeaders(msg);
    appendProperties(msg);
    
    if (includeBody)
      appendBody(msg);
    
    msgBuffer.append("</" + type + ">\n");
  }
  
  /**
   * The checks run in this order, and the first match wins. A plain Message with none of these
   * body types falls back to "message".
   */
  private String getType(Message msg)
  {
    if (msg instanceof TextMessage)
      return "textmessage";
    if (msg instanceof BytesMessage)
      return "bytesmessage";
    if (msg instanceof MapMessage)
      return "mapmessage";
    if (msg instanceof StreamMessage)
      return "streammessage";
    if (msg instanceof ObjectMessage)
      return "objectmessage";
    
    return "message";
  }
  
  /**
   * Each header name is padded with spaces to the width of "JMSCorrelationID" so the value
   * attributes line up. The delivery mode prints PERSISTENT only when it equals
   * DeliveryMode.PERSISTENT, and any other value prints NON_PERSISTENT. Destination, reply-to and
   * numeric headers are turned into text by concatenation with "", so a null destination prints as
   * "null".
   */
  private void appendHeaders(Message msg) throws JMSException
  {
    String pfx = "    ";
    
    msgBuffer.append(pfx + "<header>\n");
    appendHeader("JMSCorrelationID", RAUtils.fold(msg.getJMSCorrelationID()));
    appendHeader("JMSDeliveryMode ", (msg.getJMSDeliveryMode() == DeliveryMode.PERSISTENT) ? "PERSISTENT" : "NON_PERSISTENT");
    appendHeader("JMSDestination  ", "" + msg.getJMSDestination());
    appendHeader("JMSExpiration   ", "" + msg.getJMSExpiration());
    appendHeader("JMSMessageID    ", RAUtils.fold(msg.getJMSMessageID()));
    appendHeader("JMSPriority     ", "" + msg.getJMSPriority());
    appendHeader("JMSRedelivered  ", "" + msg.getJMSRedelivered());
    appendHeader("JMSReplyTo      ", "" + msg.getJMSReplyTo());
    appendHeader("JMSTimestamp    ", "" + msg.getJMSTimestamp());
    appendHeader("JMSType         ", RAUtils.fold(msg.getJMSType()));
    msgBuffer.append(pfx + "</header>\n");
  }
  
  /**
   * The name is inserted unescaped, so it must already be legal inside a tag. Only the value is
   * escaped.
   */
  private void appendHeader(String name, String value)
  {
    String pfx = "        ";
    msgBuffer.append(pfx + "<" + name + " value=\"" + xmlEncode(value) + "\"" + " />\n");
  }
  
  /**
   * A null value gives an empty string, so a missing header appears as value="". For example,
   * a<"b" becomes a&lt;&quot;b&quot;.
   */
  private String xmlEncode(String string)
  {
    if (string == null)
      return "";
    
    // '&' must be escaped first; otherwise the '&' inside "&lt;" and the other entities would be
    // escaped again into "&amp;lt;".
    if (string.indexOf('&') >= 0)
      string  = replace(string, '&', "&amp;");
    if (string.indexOf('<') >= 0)
      string = replace(string, '<', "&lt;");
    if (string.indexOf('>') >= 0)
      string = replace(string, '>', "&gt;");
    if (string.indexOf('"') >= 0)
      string = replace(string, '"', "&quot;");
    
    return string;
  }
  
  /**
   * Replaces every occurrence of one character. For example, replace("a&b&", '&', "&amp;") gives
   * "a&amp;b&amp;". The tail after the last match is appended only if it is not empty.
   */
  private String replace(String source, char original, String newDelimeter)
  {
    int swapIndex = -1;
    if ((swapIndex = source.indexOf(original)) < 0)
      return source;
    
    StringBuffer result = new StringBuffer();
    int lastSwapIndex = 0;
    
    while (swapIndex >= 0)
    {
      result.append(source.substring(lastSwapIndex, swapIndex));
      result.append(newDelimeter);
      // Moves past the single matched character, so the next search starts right after it and a
      // replacement is never scanned again.
      lastSwapIndex = swapIndex+1;
      
      swapIndex = source.indexOf(original, lastSwapIndex);
    }
    
    if (lastSwapIndex < source.length())
      result.append(source.substring(lastSwapIndex, source.length()));
      
    return result.toString();
  }
  
  private String replace(String source, String original, String newDelimeter)
  {
    int swapIndex = -1;
    if ((swapIndex = source.indexOf(original)) < 0)
      return source;
    
    StringBuffer result = new StringBuffer();
    int lastSwapIndex = 0;
    
    while (swapIndex >= 0)
    {
      result.append(source.substring(lastSwapIndex, swapIndex));
      result.append(newDelimeter);
      lastSwapIndex = swapIndex+original.length();
      
      swapIndex = source.indexOf(original, lastSwapIndex);
    }
    
    if (lastSwapIndex < source.length())
      result.append(source.substring(lastSwapIndex, source.length()));
      
    return result.toString();
  }
  
  /**
   * Copies each property into a map keyed by name so that appendMap can print them sorted by name,
   * whatever order getPropertyNames gives.
   */
  private void appendProperties(Message msg) throws JMSException
  {
    String pfx = "    ";
    
    msgBuffer.append(pfx + "<properties>\n");
    
    HashMap map = new HashMap();
    Enumeration e = msg.getPropertyNames();
    while (e.hasMoreElements())
    {
      String name = (String)e.nextElement();
      
      map.put(name, msg.getObjectProperty(name));
    }
    
    appendMap(map);
    
    msgBuffer.append(pfx + "</properties>\n");
  }
  
  /**
   * Arrays.sort needs the keys to be mutually comparable, and the later cast needs every key to be
   * a String. Strings sort by char value, so the keys "b", "A" and "a" print in the order "A",
   * "a", "b".
   */
  private void appendMap(Map map)
  {
    List l = new ArrayList();
    Iterator iter = map.keySet().iterator();
    while (iter.hasNext())
    {
      l.add(iter.next());
    }
    
    Object[] keys = l.toArray();
    Arrays.sort(keys);
    
    for (int i=0; i<keys.length; i++)
    {
      String k = (String)keys[i];
      Object v = map.get(k);
      
      appendEntry(k, v);
    }
  }
  
  /**
   * The tag is the padded type name from pType, so the key attributes line up. For an Integer 5
   * under key "n", the element is an int tag with key="n" and value="5". Both key and value are
   * XML-escaped.
   */
  private void appendEntry(String k, Object v)
  {
    String pfx = "        ";
    String type = pType(v);
    
    msgBuffer.append(pfx + "<" + type + " key=\"" + xmlEncode(k) + "\"" + " value=\"" + xmlEncode(encode(v)) + "\"" + " />\n");
  }
  
  /**
   * Null gives an empty string. A byte array becomes a String in the platform default charset, and
   * the one-argument URLEncoder.encode then turns spaces into '+' and other unsafe characters into
   * %XX escapes. Any other value uses its toString.
   */
  private String encode(Object v)
  {
    return (v == null) ? "" : 
           ((v instanceof byte[]) ? URLEncoder.encode(new String((byte[])v)) : 
             ("" + v));
  }
  
  /**
   * Every name is padded to nine characters, the length of "bytearray", so the attributes that
   * follow stay in one column. Any other type, including String, reports "string".
   */
  private String pType(Object v)
  {
    if (v == null)
      return "null     ";
    if (v instanceof Boolean)
      return "boolean  ";
    if (v instanceof Byte)
      return "byte     ";
    if (v instanceof byte[])
      return "bytearray";
    if (v instanceof Character)
      return "char     ";
    if (v instanceof Double)
      return "double   ";
    if (v instanceof Float)
      return "float    ";
    if (v instanceof Integer)
      return "int      ";
    if (v instanceof Long)
      return "long     ";
    if (v instanceof Short)
      return "short    ";
    
    return "string   ";
  }
  
  /**
   * Uses the same instanceof order as getType, so the body section always matches the element tag.
   * A plain Message gets no body section.
   */
  private void appendBody(Message msg) throws JMSException
  {
    if (msg instanceof TextMessage)
      appendTextBody((TextMessage)msg);
    else if (msg instanceof BytesMessage)
      appendBytesBody((BytesMessage)msg);
    else if (msg instanceof MapMessage)
      appendMapBody((MapMessage)msg);
    else if (msg instanceof StreamMessage)
      appendStreamBody((StreamMessage)msg);
    else if (msg instanceof ObjectMessage)
      appendObjectBody((ObjectMessage)msg);
  }
  
  /**
   * Uses the same type tag and value encoding as properties. A null text therefore prints a "null"
   * tag with an empty value.
   */
  private void appendTextBody(TextMessage msg) throws JMSException
  {
    String pfx1 = "    ";
    
    msgBuffer.append(pfx1 + "<textbody>\n");
    
    String pfx2 = "        ";
    String text = msg.getText();
    
    msgBuffer.append(pfx2 + "<" + pType(text) + " value=\"" + xmlEncode(encode(text)) + "\"" + " />\n");
    
    msgBuffer.append(pfx1 + "</textbody>\n");
  }
  
  private void appendBytesBody(BytesMessage msg) throws JMSException
  {
    // Reads the body length, then calls reset to rewind the message so that readBytes fills the
    // array from the first byte. An empty body prints size="0" and no content. The URL-encoded
    // octets are not passed through xmlEncode, because URL encoding already leaves no <, >, & or "
    // characters.
    int length = (int) msg.getBodyLength();
    
    msg.reset();
    
    byte[] data = new byte[length];
    msg.readBytes(data);
    
    String pfx = "    ";
    msgBuffer.append(pfx + "<bytesbody>\n");
    msgBuffer.append(pfx + "    <octets size=\"" + ((data == null) ? 0 : data.length) + "\" >\n");
    if (data != null && data.length > 0)
    {
      msgBuffer.append(encode(data));
    }
    msgBuffer.append(pfx + "    </octets>\n");
    msgBuffer.append(pfx + "</bytesbody>\n");
  }
  
  /**
   * Collects the map entries by name and prints them through appendMap. Map-body entries are
   * therefore sorted and formatted exactly like properties.
   */
  private void appendMapBody(MapMessage msg) throws JMSException
  {
    String pfx = "    ";
    msgBuffer.append(pfx + "<mapbody>\n");
    
    HashMap map = new HashMap();
    Enumeration e = msg.getMapNames();
    while (e.hasMoreElements())
    {
      String name = (String)e.nextElement();
      map.put(name, msg.getObject(name));
    }
    
    appendMap(map);
    
    msgBuffer.append(pfx + "</mapbody>\n");
  }
  
  /**
   * reset rewinds the stream so that fields are read from the start even if the message was read
   * before. Fields print in stream order until readObject returns null or the end of the stream
   * raises MessageEOFException.
   */
  private void appendStreamBody(StreamMessage msg) throws JMSException
  {
    msg.reset();
    
    String pfx1 = "    ";
    String pfx2 = "        ";
    
    msgBuffer.append(pfx1 + "<streambody>\n");
    
    Object field = null;
    try
    {
      while ((field = msg.readObject()) != null)
      {
        msgBuffer.append(pfx2 + "<" + pType(field) + " value=\"" + xmlEncode(encode(field)) + "\"" + " />\n");
      }
    }
    catch (MessageEOFException ex)
    {
      // end of stream reached
    }
    
    msgBuffer.append(pfx1 + "</streambody>\n");
  }
  
  private void appendObjectBody(ObjectMessage msg) throws JMSException
  {
    // object bodies are not printed
  }
  
  /**
   * Returns everything appended since construction. The buffer is not reset, so later appends
   * extend the same text.
   */
  String getXML()
  {
    return msgBuffer.toString();
  }
  
  /**
   * The shared output that every append path writes into and getXML reads.
   */
  private StringBuffer msgBuffer = new StringBuffer();
}
