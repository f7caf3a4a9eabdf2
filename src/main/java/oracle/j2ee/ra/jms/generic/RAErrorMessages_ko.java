/*
 * Supplies the Korean-locale message texts for the resource adapter's error, configuration and
 * trace codes as a ListResourceBundle, so a lookup by a key such as "GJRA-1000" under a ko locale
 * resolves here. The table is a static array of key/value rows, handed to the bundle machinery
 * through getContents. A static initializer walks the same array once while the class loads and
 * aborts loading if any key repeats, so a bad table fails at first use rather than leaving one
 * text unreachable. Most values carry numbered placeholders such as {0} and {1} that callers fill
 * in.
 */
package oracle.j2ee.ra.jms.generic;

import java.util.HashMap;
import java.util.ListResourceBundle;
import java.util.Map;

/**
 *
 *  Korean implementation of the {@link java.util.ListResourceBundle} class which looks up
 *  localized messages.
 *
 */
public class RAErrorMessages_ko extends ListResourceBundle
{
  /**
   * Called by ListResourceBundle when it builds its key lookup, which happens lazily on the first
   * message request against this bundle rather than on every lookup. The array it returns is
   * therefore the single source of truth for every key this locale can answer.
   */
  public Object[][] getContents()
  {
     // Returns the shared static array itself, not a copy, so nothing should modify its rows at
     // run time.
     return s_contents;
  }

  /**
   * Each row is a two-element pair: column 0 is the message key and column 1 is the localized
   * text. Row order has no effect on lookup, only on which duplicate the check below reports
   * first. The numeric ranges group related messages, for example 1800 to 1807 for activation
   * property validation and 2100 to 2114 for trace and debug formats. The trace and debug formats
   * are plain ASCII rather than translated text. Placeholder numbers in a value must match the
   * arguments the caller passes for that key. A text lacking {1} simply drops the second argument,
   * while an extra placeholder is left unfilled.
   */
  private static final Object[][] s_contents = {

         { "GJRA-1000",
 "[CONFIGURATION ERROR] \uD544\uC694\uD55C \uAD6C\uC131 \uC18D\uC131 {0}\uC774(\uAC00) \uC815\uC758\uB418\uC9C0 \uC54A\uC558\uC2B5\uB2C8\uB2E4." },

         { "GJRA-1002",
 "\"{0}\" \uBC0F \"{1}\": \uCD5C\uB300 \uD558\uB098\uC758 \uCDA9\uB3CC \uC18D\uC131\uC744 \uC815\uC758\uD560 \uC218 \uC788\uC2B5\uB2C8\uB2E4." },

         { "GJRA-1003",
 "JMS \uC811\uC18D\uC744 \uC0DD\uC131\uD558\uB824\uACE0 \uC2DC\uB3C4\uD558\uB294 \uC911 \uC624\uB958 \uBC1C\uC0DD: {0}." },

         { "GJRA-1004",
 "{0} \uAC1D\uCCB4\uB97C \uB2EB\uC73C\uB824\uACE0 \uC2DC\uB3C4\uD558\uB294 \uC911 \uC624\uB958 \uBC1C\uC0DD: {1}." },

         { "GJRA-1005",
 "{0} \uBA54\uC18C\uB4DC\uB294 \uC774 \uB9B4\uB9AC\uC2A4\uC5D0\uC11C \uC9C0\uC6D0\uB418\uC9C0 \uC54A\uC2B5\uB2C8\uB2E4." },

         { "GJRA-1006",
 "[CONFIGURATION ERROR] \uAD6C\uC131 \uC18D\uC131\uC5D0 \uB300\uD574 \uBD80\uC801\uD569\uD55C \uAC12 \"{0}\"\uC774(\uAC00) \uC9C0\uC815\uB428: \"{1}\"." },

         { "GJRA-1100",
 "[JCA ERROR] \uBD80\uC801\uD569\uD55C \uB05D\uC810 \uD329\uD1A0\uB9AC: {0}." },

         { "GJRA-1101",
 "[JCA ERROR] appserver\uC758 \uBD80\uD2B8 \uCEE8\uD14D\uC2A4\uD2B8\uC5D0\uC11C \uD0C0\uC774\uBA38\uB97C \uC0DD\uC131\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4." },

         { "GJRA-1102",
 "[CONFIGURATION ERROR] \uAD6C\uC131 \uC18D\uC131 \"lookupMethod\"\uAC00 \"resourceProvider\"\uB85C \uC124\uC815\uB418\uC5B4 \uC788\uC73C\uBA74 \uAD6C\uC131 \uC18D\uC131 \"resourceProviderName\"\uC744 \uC9C0\uC815\uD574\uC57C \uD569\uB2C8\uB2E4." },

         { "GJRA-1200",
 "[JCA ERROR] \uAD00\uB9AC\uB418\uB294 \uC811\uC18D \uD329\uD1A0\uB9AC\uC5D0 \uB300\uD55C \uB9AC\uC18C\uC2A4 \uC5B4\uB311\uD130\uAC00 \uC124\uC815\uB418\uC9C0 \uC54A\uC558\uC2B5\uB2C8\uB2E4." },

         { "GJRA-1201",
 "[JCA ERROR] \uBD80\uC801\uD569\uD55C ConnectionRequestInfo \uC778\uC2A4\uD134\uC2A4: {0}." },

         { "GJRA-1202",
 "[CONFIGURATION ERROR] \"{0}\" \uC18D\uC131 \uB610\uB294 \"{1}\" \uC18D\uC131\uC5D0 \uB300\uD55C \uAC12\uC744 \uC815\uC758\uD574\uC57C \uD569\uB2C8\uB2E4." },

          { "GJRA-1203",
  "[CONFIGURATION ERROR] \uAD00\uB9AC\uB418\uB294 \uC811\uC18D \uD329\uD1A0\uB9AC\uAC00 QueueConnectionFactory\uB85C \uAD6C\uC131\uB418\uC5B4 \uC788\uC9C0\uB9CC, \uAD6C\uC131 \uB9E4\uAC1C\uBCC0\uC218\uB85C \uC778\uD574 \uB2E4\uC74C \uC811\uC18D \uD329\uD1A0\uB9AC\uB97C \uAC00\uC838\uC634: {0}." },

          { "GJRA-1204",
  "[CONFIGURATION ERROR] \uAD00\uB9AC\uB418\uB294 \uC811\uC18D \uD329\uD1A0\uB9AC\uAC00 TopicConnectionFactory\uB85C \uAD6C\uC131\uB418\uC5B4 \uC788\uC9C0\uB9CC, \uAD6C\uC131 \uB9E4\uAC1C\uBCC0\uC218\uB85C \uC778\uD574 \uB2E4\uC74C \uC811\uC18D \uD329\uD1A0\uB9AC\uB97C \uAC00\uC838\uC634: {0}." },

          { "GJRA-1205",
  "[CONFIGURATION ERROR] \uAD00\uB9AC\uB418\uB294 \uC811\uC18D \uD329\uD1A0\uB9AC\uAC00 XAConnectionFactory\uB85C \uAD6C\uC131\uB418\uC5B4 \uC788\uC9C0\uB9CC, \uAD6C\uC131 \uB9E4\uAC1C\uBCC0\uC218\uB85C \uC778\uD574 \uB2E4\uC74C \uC811\uC18D \uD329\uD1A0\uB9AC\uB97C \uAC00\uC838\uC634: {0}." },

         { "GJRA-1300",
 "\uC774 \uB9B4\uB9AC\uC2A4\uC5D0\uC11C\uB294 \uC811\uC18D \uC5F0\uAD00\uC774 \uC9C0\uC6D0\uB418\uC9C0 \uC54A\uC2B5\uB2C8\uB2E4." },

         { "GJRA-1301",
 "\uC774 \uB9B4\uB9AC\uC2A4\uC5D0\uC11C\uB294 \uC811\uC18D \uACF5\uC720\uAC00 \uC9C0\uC6D0\uB418\uC9C0 \uC54A\uC2B5\uB2C8\uB2E4." },

         { "GJRA-1302",
 "JMS \uC608\uC678 \uC0AC\uD56D \uB9AC\uC2A4\uB108\uB97C \uC124\uC815\uD558\uB824\uACE0 \uC2DC\uB3C4\uD558\uB294 \uC911 \uC624\uB958\uAC00 \uBC1C\uC0DD\uD588\uC2B5\uB2C8\uB2E4." },

         { "GJRA-1303",
 "\uC774 \uAD00\uB9AC\uB418\uB294 \uC811\uC18D\uC774 \uAC80\uC0C9\uB41C, \uAD00\uB9AC\uB418\uB294 \uC811\uC18D \uD329\uD1A0\uB9AC {0}\uC740(\uB294) XA\uB97C \uC0AC\uC6A9\uD558\uC9C0 \uC54A\uC740 \uD329\uD1A0\uB9AC \uC0DD\uC131\uC744 \uC704\uD574 \uC815\uC758\uB418\uC5C8\uC9C0\uB9CC, \uC804\uC5ED \uD2B8\uB79C\uC7AD\uC158\uC5D0\uC11C \uC774 \uAD00\uB9AC\uB418\uB294 \uC811\uC18D\uC744 \uC0AC\uC6A9\uD558\uB824\uACE0 \uC2DC\uB3C4\uD588\uC2B5\uB2C8\uB2E4. \uC804\uC5ED \uD2B8\uB79C\uC7AD\uC158\uC5D0\uC11C \uC0AC\uC6A9\uB420 \uC218 \uC788\uB3C4\uB85D \uD558\uB824\uBA74 XA\uB97C \uC0AC\uC6A9\uD558\uB294 \uAD00\uB9AC\uB418\uB294 \uC811\uC18D \uD329\uD1A0\uB9AC\uC5D0\uC11C \uC811\uC18D\uC744 \uC0DD\uC131\uD558\uC2ED\uC2DC\uC624." },

         { "GJRA-1304",
 "\uB2EB\uC73C\uB824\uB294 \uC138\uC158\uC774 \uC774\uBBF8 \uB2EB\uD614\uC2B5\uB2C8\uB2E4." },

         { "GJRA-1400",
             "[JCA ERROR] getReference()\uAC00 \uC774\uC804 setReference() \uC55E\uC5D0 \uD638\uCD9C\uB418\uC5C8\uC2B5\uB2C8\uB2E4." },

         { "GJRA-1500",
 "\uB85C\uCEEC \uD2B8\uB79C\uC7AD\uC158 {0}\uC774(\uAC00) \uD65C\uC131\uD654\uB41C \uC0C1\uD0DC\uC5D0\uC11C \uC804\uC5ED \uD2B8\uB79C\uC7AD\uC158\uC744 \uC2DC\uC791\uD558\uB824\uACE0 \uC2DC\uB3C4\uD588\uC2B5\uB2C8\uB2E4." },

         { "GJRA-1501",
 "{0} \uD2B8\uB79C\uC7AD\uC158\uC774 \uD65C\uC131\uD654\uB41C \uC0C1\uD0DC\uC5D0\uC11C \uD2B8\uB79C\uC7AD\uC158\uC744 \uC2DC\uC791\uD558\uB824\uACE0 \uC2DC\uB3C4\uD588\uC2B5\uB2C8\uB2E4." },

         { "GJRA-1502",
 "JMS \uC138\uC158\uC5D0\uC11C XAResource\uB97C \uAC00\uC838\uC62C \uC218 \uC5C6\uC74C: {0}." },

         { "GJRA-1700",
 "XA\uB97C \uC0AC\uC6A9\uD560 \uC218 \uC788\uB294 JMS \uC138\uC158\uC5D0\uC11C \uCEE4\uBC0B\uC744 \uD638\uCD9C\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4." },

         { "GJRA-1701",
 "XA\uB97C \uC0AC\uC6A9\uD560 \uC218 \uC788\uB294 JMS \uC138\uC158\uC5D0\uC11C \uB864\uBC31\uC744 \uD638\uCD9C\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4." },

         { "GJRA-1800",
 "[CONFIGURATION ERROR] {0}: destinationType \uC18D\uC131\uC5D0 \uB300\uD574 \uBD80\uC801\uD569\uD55C \uAC12\uC785\uB2C8\uB2E4. \"javax.jms.Queue\" \uB610\uB294 \"javax.jms.Topic\"\uC774\uC5B4\uC57C \uD569\uB2C8\uB2E4." },

         { "GJRA-1801",
 "[CONFIGURATION ERROR] {0}: acknowledgeMode \uC18D\uC131\uC5D0 \uB300\uD574 \uBD80\uC801\uD569\uD55C \uAC12\uC785\uB2C8\uB2E4. \"Auto-acknowledge\" \uB610\uB294 \"Dups-ok-acknowledge\"\uC5EC\uC57C \uD569\uB2C8\uB2E4." },

         { "GJRA-1802",
 "[CONFIGURATION ERROR] {0}: SubscriptionDurability \uC18D\uC131\uC5D0 \uB300\uD574 \uBD80\uC801\uD569\uD55C \uAC12\uC785\uB2C8\uB2E4. \"Durable\" \uB610\uB294 \"NonDurable\"\uC774\uC5B4\uC57C \uD569\uB2C8\uB2E4." },

         { "GJRA-1803",
 "[CONFIGURATION ERROR] {0}: TransactionTimeout \uC18D\uC131\uC5D0 \uB300\uD574 \uBD80\uC801\uD569\uD55C \uAC12\uC785\uB2C8\uB2E4. \uC591\uC218(Long) \uAC12(\uBC00\uB9AC\uCD08)\uC774\uC5B4\uC57C \uD569\uB2C8\uB2E4." },

         { "GJRA-1804",
 "[CONFIGURATION ERROR] {0}: MaxDeliveryCnt \uC18D\uC131\uC5D0 \uB300\uD574 \uBD80\uC801\uD569\uD55C \uAC12\uC785\uB2C8\uB2E4. \uC591\uC758 \uC815\uC218 \uAC12\uC774\uC5B4\uC57C \uD569\uB2C8\uB2E4." },

         { "GJRA-1805",
 "[CONFIGURATION ERROR] {0}: ListenerThreadMaxIdleDuration \uC18D\uC131\uC5D0 \uB300\uD574 \uBD80\uC801\uD569\uD55C \uAC12\uC785\uB2C8\uB2E4. \uC591\uC218(Long) \uAC12(\uBC00\uB9AC\uCD08)\uC774\uC5B4\uC57C \uD569\uB2C8\uB2E4." },

         { "GJRA-1806",
 "[CONFIGURATION ERROR] {0}: ListenerThreadMinBusyDuration \uC18D\uC131\uC5D0 \uB300\uD574 \uBD80\uC801\uD569\uD55C \uAC12\uC785\uB2C8\uB2E4. \uC591\uC218(Long) \uAC12\uC774\uC5B4\uC57C \uD569\uB2C8\uB2E4." },

         { "GJRA-1807",
 "[CONFIGURATION ERROR] {0}: ListenerThreadMaxPollInterval \uC18D\uC131\uC5D0 \uB300\uD574 \uBD80\uC801\uD569\uD55C \uAC12\uC785\uB2C8\uB2E4. \uC591\uC218(Long) \uAC12(\uBC00\uB9AC\uCD08)\uC774\uC5B4\uC57C \uD569\uB2C8\uB2E4." },

         { "GJRA-1900",
 "\uB05D\uC810\uC5D0 \uB300\uD55C \uC791\uC5C5\uC790 \uC2A4\uB808\uB4DC\uB97C \uC0DD\uC131\uD558\uB824\uACE0 \uC2DC\uB3C4\uD558\uB294 \uC911 \uC624\uB958 \uBC1C\uC0DD: {0}." },

         { "GJRA-2000",
 "{0} \uC720\uD615\uC758 \uAC1D\uCCB4\uAC00 \uB110\uC785\uB2C8\uB2E4." },

         { "GJRA-2003",
 "JMS \uB3C4\uBA54\uC778\uC774 \uC77C\uCE58\uD558\uC9C0 \uC54A\uC2B5\uB2C8\uB2E4. \"{0}\" \uC720\uD615\uC774 \uD544\uC694\uD558\uC9C0\uB9CC, \"{1}\" \uC720\uD615\uC744 \uAC00\uC838\uC654\uC2B5\uB2C8\uB2E4." },

         { "GJRA-2004",
 "{0} \uac1d\uccb4\uac00 \uC774\uBBF8 \uB2EB\uD614\uC2B5\uB2C8\uB2E4." },

         { "GJRA-2100",
 "ENTRY " },

         { "GJRA-2101",
 "ENTRY {0}." },

         { "GJRA-2102",
 "ENTRY {0}, {1}." },

         { "GJRA-2103",
 "RETURN." },

         { "GJRA-2104",
 "RETURN {0}." },

         { "GJRA-2105",
 "DEBUG {0}." },

         { "GJRA-2106",
 "DEBUG {0}, {1}." },

         { "GJRA-2107",
 "DEBUG {0}, {1}, {2}." },

         { "GJRA-2108",
 "DEBUG {0}, {1}, {2}, {3}." },

         { "GJRA-2109",
 "TXDEBUG {0}." },

         { "GJRA-2110",
 "TXDEBUG {0}, {1}." },

         { "GJRA-2111",
 "TXDEBUG {0}, {1}, {2}." },

         { "GJRA-2112",
 "TXDEBUG {0}, {1}, {2}, {3}." },

         { "GJRA-2113",
 "CREATED {0}." },

         { "GJRA-2114",
 "DESTROYED {0}." },

         { "GJRA-2200",
 "\uC0C1\uC704 raObject\uC5D0 \uD558\uC704 raObject\uB97C \uCD94\uAC00\uD560 \uC218 \uC5C6\uC74C: {0}" },

         { "GJRA-2300",
 "[CONFIGURATION ERROR] \uD2B8\uB79C\uC7AD\uC158 \uC18D\uC131\uC774 \"Required\"\uB85C \uC815\uC758\uB41C \uB05D\uC810\uC740 XA\uB97C \uC0AC\uC6A9\uD560 \uC218 \uC788\uB294 JMS \uC811\uC18D \uD329\uD1A0\uB9AC\uB97C \uC0AC\uC6A9\uD558\uB3C4\uB85D \uAD6C\uC131\uB418\uC5B4\uC57C \uD569\uB2C8\uB2E4. \uAD6C\uC131 \uC18D\uC131 {0}\uC758 \uAC12\uC744 \uD655\uC778\uD558\uC2ED\uC2DC\uC624." },

         { "GJRA-2301",
 "\"MaxDeliveryCnt\" \uC2DC\uB3C4 \uD6C4 \uBA54\uC2DC\uC9C0\uB97C \uC804\uB2EC\uD558\uC9C0 \uBABB\uD588\uC2B5\uB2C8\uB2E4. MDB\uC758 onMessage() \uBA54\uC18C\uB4DC\uB85C RuntimeException\uC774 \uBC1C\uC0DD\uD558\uC9C0 \uC54A\uC558\uB294\uC9C0 \uD655\uC778\uD558\uC2ED\uC2DC\uC624." },

         { "GJRA-2400",
 "[CONFIGURATION ERROR] \uBD80\uC801\uD569\uD55C \uB300\uC0C1 \"{0}\": {1}. adminobject \uB610\uB294 \uC870\uD68C \uBB38\uC790\uC5F4\uC758 \uAD6C\uC131\uC744 \uD655\uC778\uD558\uC2ED\uC2DC\uC624." }

  };

  // Fails class initialization if any message key occurs twice.
  static {
    // The map exists only for this check and is discarded when the initializer ends. The bundle's
    // real lookup is built separately from getContents. It is a raw type, so values come back as
    // Object and are used only for string concatenation.
    Map map = new HashMap();
    // Visits every row once, so the check costs one pass over the table each time the class is
    // initialized.
    for(int i=0; i < RAErrorMessages_ko.s_contents.length; i++) {
      // The casts assume every row holds a String key and a String value. A row with another type
      // would throw ClassCastException here and fail class initialization just as a duplicate
      // does.
      String k = (String) s_contents[i][0];
      // The value is read only so that the failure message can show both conflicting texts side by
      // side.
      String v = (String) s_contents[i][1];
      // Tests for a prior occurrence before inserting, so the first row with a given key wins. Any
      // later row with the same key is the one reported as the conflict.
      if (map.containsKey(k)) {
        // For a key listed twice, the message names the key, the text already stored for it and
        // the new text that could not be mapped. This lets the two rows be found in the table
        // without further searching.
        String msg = "duplicate key \"" + k + "\" -> \"" + map.get(k) +
          "\", cannot map to \"" + v + "\"";

        // Printed before throwing because an exception escaping a static initializer reaches
        // callers wrapped in ExceptionInInitializerError. Any later attempt to use the class then
        // gets only NoClassDefFoundError, which hides this text.
        System.err.println(msg);
        // Aborts initialization of the class, so the bundle for this locale cannot be loaded at
        // all until the table is corrected.
        throw new RuntimeException(msg);
      } else {
        // Records the first occurrence of each key so that any later row with the same key is
        // detected.
        map.put(k, v);
      }
    }
  }

}
