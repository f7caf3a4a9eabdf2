/*
 * Declaration of the AQ provider's queue table properties (oracle.AQ); it keeps the values set.
 * Its database can't run here.
 */
package oracle.AQ;

public class AQQueueTableProperty
{
  private String m_payloadType;
  private String m_storageClause;
  private String m_sortOrder;
  private boolean m_multiConsumer;
  private int m_messageGrouping;
  private String m_comment;
  private int m_primaryInstance;
  private int m_secondaryInstance;
  private String m_compatible;
  private boolean m_secure;

  public AQQueueTableProperty(String payloadType) throws AQException
  {
    m_payloadType = payloadType;
  }

  public void setStorageClause(String s) throws AQException { m_storageClause = s; }

  public void setSortOrder(String s) throws AQException { m_sortOrder = s; }

  public void setMultiConsumer(boolean b) throws AQException { m_multiConsumer = b; }

  public void setMessageGrouping(int i) throws AQException { m_messageGrouping = i; }

  public void setComment(String s) throws AQException { m_comment = s; }

  public void setPrimaryInstance(int i) throws AQException { m_primaryInstance = i; }

  public void setSecondaryInstance(int i) throws AQException { m_secondaryInstance = i; }

  public void setCompatible(String s) throws AQException { m_compatible = s; }

  public void setSecure(boolean b) throws AQException { m_secure = b; }
}
