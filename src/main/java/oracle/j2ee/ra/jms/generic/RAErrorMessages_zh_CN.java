/*
 * Supplies the Simplified Chinese (China) texts for the same GJRA message keys as the pt_BR
 * bundle, as a ListResourceBundle that ResourceBundle.getBundle chooses for the zh_CN locale. The
 * key set and the trace entries GJRA-2100 to GJRA-2114 match that file, and only the wording of
 * the other messages differs. A static block checks once, at class initialization, that no key
 * repeats, and after that ListResourceBundle builds its lookup from getContents.
 */
package oracle.j2ee.ra.jms.generic;

import java.util.HashMap;
import java.util.ListResourceBundle;
import java.util.Map;

/**
 * Every row pairs a String key with a String message whose {0}, {1} placeholders are filled in by
 * the caller. The static block casts both entries, so a row of any other shape stops the class
 * from initializing.
 */
public class RAErrorMessages_zh_CN extends ListResourceBundle {
    /**************************  private statics ***********************/
    private static final Object[][] s_contents = {

        {
            "GJRA-1000",
            "[CONFIGURATION ERROR] 未定义所需的配置属性 {0}"
        },
        {
            "GJRA-1002",
            "\"{0}\" 和 \"{1}\": 至多可以定义这些冲突的属性中的一个。"
        },
        {
            "GJRA-1003",
            "尝试创建 JMS 连接时出错: {0}。"
        },
        {
            "GJRA-1004",
            "尝试关闭对象 {0} 时出错: {1}。"
        },
        {
            "GJRA-1005",
            "方法 {0} 在此发行版中不受支持。"
        },
        {
            "GJRA-1006",
            "[CONFIGURATION ERROR] 为配置属性 \"{1}\" 指定的值 \"{0}\" 无效。"
        },
        {
            "GJRA-1100",
            "[JCA ERROR] 无效的端点工厂: {0}。"
        },
        {
            "GJRA-1101",
            "[JCA ERROR] 无法从应用程序服务器的引导上下文创建定时器。"
        },
        {
            "GJRA-1102",
            "[CONFIGURATION ERROR] 将配置属性 \"lookupMethod\" 设置为 \"resourceProvider\" 时, 必须指定配置属性 \"resourceProviderName\"。"
        },



        {
            "GJRA-1200",
            "[JCA ERROR] 没有为受管连接工厂设置资源适配器"
        },
        {
            "GJRA-1201",
            "[JCA ERROR] 无效的 ConnectionRequestInfo 实例: {0}。"
        },
        {
            "GJRA-1202",
            "[CONFIGURATION ERROR] 必须为属性 \"{0}\" 或属性 \"{1}\" 定义值"
        },

        {
            "GJRA-1203",
            "[CONFIGURATION ERROR] 受管连接工厂已配置为 QueueConnectionFactory, 但配置参数导致获取连接工厂: {0}。"
        },
        {
            "GJRA-1204",
            "[CONFIGURATION ERROR] 受管连接工厂已配置为 TopicConnectionFactory, 但配置参数导致获取连接工厂: {0}。"
        },
        {
            "GJRA-1205",
            "[CONFIGURATION ERROR] 受管连接工厂已配置为 XAConnectionFactory, 但配置参数导致获取连接工厂: {0}。"
        },

        {
            "GJRA-1300",
            "在此发行版中不支持连接关联。"
        },
        {
            "GJRA-1301",
            "在此发行版中不支持连接共享。"
        },
        {
            "GJRA-1302",
            "尝试设置 JMS 异常错误监听程序时出错。"
        },
        {
            "GJRA-1303",
            "从中检索此受管连接的受管连接工厂 {0} 已定义为生成不启用 XA 的工厂, 但已尝试在全局事务处理中使用此受管连接。请从支持 XA 的受管连接工厂创建连接, 以便该连接参与全局事务处理。"
        },
        {
            "GJRA-1304",
            "要关闭的会话已关闭。"
        },

        {
            "GJRA-1400",
            "[JCA ERROR] getReference() 已在上一个 setReference() 之前调用"
        },

        {
            "GJRA-1500",
            "尝试在本地事务处理 {0} 处于活动状态时启动全局事务处理。"
        },
        {
            "GJRA-1501",
            "尝试在事务处理 {0} 处于活动状态时启动事务处理。"
        },
        {
            "GJRA-1502",
            "无法从 JMS 会话获取 XAResource: {0}。"
        },
        {
            "GJRA-1700",
            "无法在支持 XA 的 JMS 会话上调用提交操作。"
        },
        {
            "GJRA-1701",
            "无法在支持 XA 的 JMS 会话上调用回退操作。"
        },
        {
            "GJRA-1800",
            "[CONFIGURATION ERROR] {0}: 属性 destinationType 的值无效。必须为 \"javax.jms.Queue\" 或 \"javax.jms.Topic\""
        },
        {
            "GJRA-1801",
            "[CONFIGURATION ERROR] {0}: 属性 acknowledgeMode 的值无效。必须为 \"Auto-acknowledge\" 或 \"Dups-ok-acknowledge\"。"
        },
        {
            "GJRA-1802",
            "[CONFIGURATION ERROR] {0}: 属性 SubscriptionDurability 的值无效。必须为 \"Durable\" 或 \"NonDurable\"。"
        },
        {
            "GJRA-1803",
            "[CONFIGURATION ERROR] {0}: 属性 TransactionTimeout 的值无效。必须为正的长整型值 (毫秒)。"
        },
        {
            "GJRA-1804",
            "[CONFIGURATION ERROR] {0}: 属性 MaxDeliveryCnt 的值无效。必须为正的整型值。"
        },
        {
            "GJRA-1805",
            "[CONFIGURATION ERROR] {0}: 属性 ListenerThreadMaxIdleDuration 的值无效。必须为正的长整型值 (毫秒)。"
        },
        {
            "GJRA-1806",
            "[CONFIGURATION ERROR] {0}: 属性 ListenerThreadMinBusyDuration 的值无效。必须为正的长整型值 (毫秒)。"
        },
        {
            "GJRA-1807",
            "[CONFIGURATION ERROR] {0}: 属性 ListenerThreadMaxPollInterval 的值无效。必须为正的长整型值 (毫秒)。"
        },
        {
            "GJRA-1900",
            "尝试为端点 {0} 创建 Worker 线程时出错。"
        },
        {
            "GJRA-2000",
            "{0} 类型的对象为空值"
        },
        {
            "GJRA-2003",
            "JMS 域不匹配, 应为类型 \"{0}\", 实际类型为 \"{1}\"。"
        },
        {
            "GJRA-2004",
            "对象 [{0}] 已关闭。"
        },
        {
            "GJRA-2100",
            "ENTRY "
        },
        {
            "GJRA-2101",
            "ENTRY {0}."
        },
        {
            "GJRA-2102",
            "ENTRY {0}, {1}."
        },
        {
            "GJRA-2103",
            "RETURN."
        },
        {
            "GJRA-2104",
            "RETURN {0}."
        },
        {
            "GJRA-2105",
            "DEBUG {0}."
        },
        {
            "GJRA-2106",
            "DEBUG {0}, {1}."
        },
        {
            "GJRA-2107",
            "DEBUG {0}, {1}, {2}."
        },
        {
            "GJRA-2108",
            "DEBUG {0}, {1}, {2}, {3}."
        },
        {
            "GJRA-2109",
            "TXDEBUG {0}."
        },
        {
            "GJRA-2110",
            "TXDEBUG {0}, {1}."
        },
        {
            "GJRA-2111",
            "TXDEBUG {0}, {1}, {2}."
        },
        {
            "GJRA-2112",
            "TXDEBUG {0}, {1}, {2}, {3}."
        },
        {
            "GJRA-2113",
            "CREATED {0}."
        },
        {
            "GJRA-2114",
            "DESTROYED {0}."
        },
        {
            "GJRA-2200",
            "无法将子 raObject 附加到父 raObject: {0}"
        },
        {
            "GJRA-2300",
            "[CONFIGURATION ERROR] 使用事务处理属性 \"Required\" 定义的端点必须配置为使用支持 XA 的 JMS 连接工厂。请检查配置属性 {0} 的值。"
        },
        {
            "GJRA-2301",
            "在 \"MaxDeliveryCnt\" 次尝试后, 仍无法成功传送消息。请验证 MDB 的 onMessage() 方法不引发 RuntimeException。"
        },
        {
            "GJRA-2400",
            "[CONFIGURATION ERROR] 目标 \"{0}\" 无效: {1}。请验证 adminobject 的配置或查找字符串。"
        },
    };


    /**
     * ListResourceBundle reads this table on its first key lookup and puts each row into its own
     * map. In that map a repeated key would quietly overwrite the earlier row, which is what the
     * static block guards against.
     */
    public Object[][] getContents()
    {
        // Hands back the single static array rather than a copy.
        return s_contents;
    }
 
    static {

        // Key Uniqueness Check
        Map keyMap = new HashMap();
        // This runs after s_contents is assigned, because the field initializer comes first in the
        // source. Over the full table it inserts each key into keyMap once.
        for (int index = 0; index < s_contents.length; ++index)
        {
            String key = (String)s_contents[index][0];
            String val = (String)s_contents[index][1];
            // The first time a key is seen it is stored. Any later row with that key lands here,
            // carrying the text from the earlier row in keyMap.
            if (keyMap.containsKey(key))
            {
                // Quoting both the stored and the new text lets whoever edits the table find both
                // conflicting rows by their messages.
                String msg = "duplicate key \"" + key + "\" -> \""
                    + keyMap.get(key) + "\", cannot map to \"" + val + "\"";

                System.err.println(msg);
                // Because this is thrown during static initialization, it reaches callers as an
                // ExceptionInInitializerError. The class stays unusable for the rest of the JVM's
                // life, so no zh_CN bundle can be loaded.
                throw new RuntimeException(msg);
            }
            else {
                // keyMap is local to this block and is only used for the check. The bundle answers
                // lookups from ListResourceBundle's own map instead.
                keyMap.put(key,val);
            }
        }
    }
}
