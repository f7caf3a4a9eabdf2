/*
 * Supplies the Traditional Chinese (Taiwan) texts for the adapter's GJRA message keys as a
 * ListResourceBundle, which builds its lookup from the key/text pairs that getContents returns. A
 * static check runs once when the class initializes and rejects the whole table if any key appears
 * twice. A duplicate therefore fails at load time instead of silently shadowing a message. Texts
 * carry numbered placeholders such as {0} for the caller's arguments.
 */
package oracle.j2ee.ra.jms.generic;

import java.util.HashMap;
import java.util.ListResourceBundle;
import java.util.Map;

public class RAErrorMessages_zh_TW extends ListResourceBundle
{
  /**
   * The same static array is handed back on every call, not a copy.
   */
  public Object[][] getContents()
  {
    return s_contents;
  }

  /**
   * Each row is a key/text pair, and the static block casts both to String, so a row of any other
   * type breaks class initialization. The ENTRY, RETURN, DEBUG, TXDEBUG, CREATED and DESTROYED
   * trace formats stay untranslated and take between zero and four placeholders.
   */
  private static final java.lang.Object[][] s_contents =
  {
    { "GJRA-1000", "[組態錯誤] 未定義必要的組態特性 {0}"},
    { "GJRA-1002", "\"{0}\" 和 \"{1}\": 最多只能定義其中一個特性."},
    { "GJRA-1003", "嘗試建立 JMS 連線時發生錯誤: {0}."},
    { "GJRA-1004", "嘗試關閉物件 {0} 時發生錯誤: {1}."},
    { "GJRA-1005", "此版本不支援方法 {0}."},
    { "GJRA-1006", "[組態錯誤] 為組態特性 \"{1}\" 指定的值 \"{0}\" 無效."},
    { "GJRA-1100", "[JCA 錯誤] 無效的端點處理站: {0}."},
    { "GJRA-1101", "[JCA 錯誤] 無法從 appserver 的開機相關資訊環境建立「計時器」."},
    { "GJRA-1102", "[組態錯誤] 組態特性 \"lookupMethod\" 若設成 \"resourceProvider\", 則必須指定組態特性 \"resourceProviderName\"."},
    { "GJRA-1200", "[JCA 錯誤] 未設定「管理的連線處理站」的資源轉接器"},
    { "GJRA-1201", "[JCA 錯誤] 無效的 ConnectionRequestInfo 執行處理: {0}."},
    { "GJRA-1202", "[組態錯誤] 必須定義特性 \"{0}\" 或特性 \"{1}\" 的值"},
    { "GJRA-1203", "[組態錯誤]「管理的連線處理站」設定為 QueueConnectionFactory, 但組態參數結果取得連線處理站: {0}."},
    { "GJRA-1204", "[組態錯誤]「管理的連線處理站」設定為 TopicConnectionFactory, 但組態參數結果取得連線處理站: {0}."},
    { "GJRA-1205", "[組態錯誤]「管理的連線處理站」設定為 XAConnectionFactory, 但組態參數結果取得連線處理站: {0}."},
    { "GJRA-1300", "此版本不支援「連線關聯」."},
    { "GJRA-1301", "此版本不支援「連線共用」."},
    { "GJRA-1302", "嘗試設定 JMS 異常狀況監聽器時發生錯誤."},
    { "GJRA-1303", "「管理的連線處理站」:{0} (擷取此「管理的連線」的來源) 定義成產生未啟用 XA 的處理站, 但嘗試在全域交易中使用此「管理的連線」. 請從啟用 XA 之「管理的連線處理站」建立連線, 才能加入全域交易."},
    { "GJRA-1304", "要關閉的階段作業已經關閉."},
    { "GJRA-1400", "[JCA 錯誤] 在優先的 setReference() 之前呼叫 getReference()"},
    { "GJRA-1500", "嘗試在本機交易 {0} 作用中時啟動全域交易."},
    { "GJRA-1501", "嘗試在交易 {0} 作用中時啟動交易."},
    { "GJRA-1502", "無法從 JMS 階段作業取得 XAResource: {0}."},
    { "GJRA-1700", "無法在具備 XA 功能的 JMS 階段作業呼叫確認."},
    { "GJRA-1701", "無法在具備 XA 功能的 JMS 階段作業呼叫倒回."},
    { "GJRA-1800", "[組態錯誤] {0}: 特性 destinationType 的值無效. 必須是 \"javax.jms.Queue\" 或 \"javax.jms.Topic\"."},
    { "GJRA-1801", "[組態錯誤] {0}: 特性 acknowledgeMode 的值無效. 必須是 \"Auto-acknowledge\" 或 \"Dups-ok-acknowledge\"."},
    { "GJRA-1802", "[組態錯誤] {0}: 特性 SubscriptionDurability 的值無效. 必須是 \"Durable\" 或 \"NonDurable\"."},
    { "GJRA-1803", "[組態錯誤] {0}: 特性 TransactionTimeout 的值無效. 必須是正長數值 (毫秒)."},
    { "GJRA-1804", "[組態錯誤] {0}: 特性 MaxDeliveryCnt 的值無效. 必須是正整數值."},
    { "GJRA-1805", "[組態錯誤] {0}: 特性 ListenerThreadMaxIdleDuration 的值無效. 必須是正長數值 (毫秒)."},
    { "GJRA-1806", "[組態錯誤] {0}: 特性 ListenerThreadMinBusyDuration 的值無效. 必須是正長數值 (毫秒)."},
    { "GJRA-1807", "[組態錯誤] {0}: 特性 ListenerThreadMaxPollInterval 的值無效. 必須是正長數值 (毫秒)."},
    { "GJRA-1900", "嘗試建立端點的工作繫線時發生錯誤: {0}."},
    { "GJRA-2000", "類型為 {0} 的物件為空值"},
    { "GJRA-2003", "「JMS 網域」不相符, 預期的類型為 \"{0}\", 但為 \"{1}\"."},
    { "GJRA-2004", "物件 {0} 已經關閉."},
    { "GJRA-2100", "ENTRY "},
    { "GJRA-2101", "ENTRY {0}."},
    { "GJRA-2102", "ENTRY {0}, {1}."},
    { "GJRA-2103", "RETURN."},
    { "GJRA-2104", "RETURN {0}."},
    { "GJRA-2105", "DEBUG {0}."},
    { "GJRA-2106", "DEBUG {0}, {1}."},
    { "GJRA-2107", "DEBUG {0}, {1}, {2}."},
    { "GJRA-2108", "DEBUG {0}, {1}, {2}, {3}."},
    { "GJRA-2109", "TXDEBUG {0}."},
    { "GJRA-2110", "TXDEBUG {0}, {1}."},
    { "GJRA-2111", "TXDEBUG {0}, {1}, {2}."},
    { "GJRA-2112", "TXDEBUG {0}, {1}, {2}, {3}."},
    { "GJRA-2113", "CREATED {0}."},
    { "GJRA-2114", "DESTROYED {0}."},
    { "GJRA-2200", "無法將子項 raObject 連附至父項 raObject: {0}"},
    { "GJRA-2300", "[組態錯誤] 必須將使用交易屬性 \"Required\" 定義的端點設定成使用具備 XA 功能的 JMS 連線處理站. 請檢查組態特性 {0} 的值."},
    { "GJRA-2301", "無法在嘗試 \"MaxDeliveryCnt\" 次之後順利傳遞訊息. 請確定 MDB 的 onMessage() 方法不會發出 RuntimeException."},
    { "GJRA-2400", "[組態錯誤] 無效的目的地 \"{0}\" : {1}. 請檢查 adminobject 的組態或查詢字串."}
  };

  /// to check for duplicate keys
  static
  {
    // Records each key seen so far with its text, so that a repeated key can report both texts.
    Map map = new HashMap();
    
    // The scan runs in table order, so the row reported as the duplicate is the later of the two.
    for (int i = 0; i < s_contents.length; i++)
    {
      String k = (String) s_contents[i][0];
      String v = (String) s_contents[i][1];

      // Example: if a second row reused "GJRA-1000", the message would name that key, the first
      // row's text and the new text. The throw then aborts class initialization, surfacing as
      // ExceptionInInitializerError, and the bundle cannot load.
      if (map.containsKey(k))
      {
        String msg = (new StringBuffer("duplicate key \"")).append(k).append("\" -> \"").append(map.get(k)).append("\", cannot map to \"").append(v).append("\"").toString();
        // The same text goes to standard error and into the exception.
        System.err.println(msg);
        throw new RuntimeException(msg);
      }
      
      map.put(k, v);
    }
  }
}
