/*
 * Supplies a fixed table of String keys paired with String values written as Unicode escapes, and
 * serves it to java.util.ResourceBundle lookups through getContents. The _zh_TW suffix in the
 * class name lets ResourceBundle.getBundle pick this class when the requested locale is zh_TW. A
 * caller then fetches a value by key with getString or getObject. The only state is the one static
 * array, which is built when the class initialises and is not written by this class afterwards.
 */
package oracle.j2ee.ra.jms.generic;

import java.util.ListResourceBundle;

/**
 * Gets all its lookup behaviour from ListResourceBundle, which calls getContents and answers
 * handleGetObject and getKeys from the pairs it returns; this class adds no logic beyond the
 * table. Lookup is by exact, case-sensitive key, so Endpoints and JMSEndpoints, or destName and
 * DestinationName, are separate entries that must be asked for by their own spelling. A key that
 * is absent here is looked up in whatever parent bundle getBundle chained in, and getString throws
 * MissingResourceException when no bundle in the chain has it.
 */
public class Messages_zh_TW extends ListResourceBundle
{
  /**
   * Each row is a two-element pair: index 0 is the key, which ListResourceBundle requires to be a
   * String, and index 1 is its value, a String in every row here. New rows must keep that shape,
   * with a String key and a value that is not null. As shown, no key appears twice; if one were
   * repeated, a lookup would return only one of its values. Rows are grouped under the comments
   * only for reading, since lookup goes by key and not by position.
   */
  private static final Object[][] messages_ = {
    // General stats
    { "stats", "\u63D0\u4F9B\u6B64 MBean \u652F\u63F4\u7684 JSR77 JMS " +
               "\u7D71\u8A08\u8CC7\u6599." },
    // Object names
    { "Sessions", "\u63D0\u4F9B\u6B64 JMS \u9023\u7DDA\u4e4B\u6240\u6709 JMS " +
                  "\u968E\u6BB5\u4F5C\u696D\u7684 ObjectName." },
    { "Connections", "\u63D0\u4F9B\u6B64 JMS \u8CC7\u6E90\u8F49\u63A5\u5668" +
                     "\u4e4b\u6240\u6709 JMS \u9023\u7DDA\u7684 ObjectName." },
    { "Consumers", "\u63D0\u4F9B\u6B64 JMS \u968E\u6BB5\u4F5C\u696D\u4e4b" +
                   "\u6240\u6709 MessageConsumer \u7684 ObjectName." },
    { "Producers", "\u63D0\u4F9B\u6B64 JMS \u968E\u6BB5\u4F5C\u696D\u4e4B" +
                   "\u6240\u6709 MessageProducer \u7684 ObjectName." },
    { "JMSEndpoints", "\u63D0\u4F9B\u6B64 JMS \u968E\u6BB5\u4F5C\u696D\u4e4B" +
                      "\u6240\u6709 JMSEndpoint \u7684 ObjectName." },

    // common to resource providers
    { "ApplicationName", "\u6B64\u8CC7\u6E90\u8F49\u63A5\u5668\u7684\u61c9" +
                         "\u7528\u7A0B\u5F0F\u540D\u7A31." },
    { "ConnectorName", "\u6B64\u8CC7\u6E90\u8F49\u63A5\u5668\u7684\u9023" +
                       "\u7DDA\u5668\u540D\u7A31." },
    { "LookupMethod", "\u6B64\u8CC7\u6E90\u8F49\u63A5\u5668\u7684\u67E5\u8A62" +
                      "\u65B9\u6CD5." },
    { "AdminCapable", "\u6307\u793A\u8CC7\u6E90\u8F49\u63A5\u5668 MBean \u662F" +
                      "\u5426\u5177\u5099\u7BA1\u7406\u5DE5\u4F5C\u80FD\u529B\u7684" +
                      "\u65D7\u6A19" },
    { "ResourceProviderName", "\u6B64\u8CC7\u6E90\u8F49\u63A5\u5668\u7684\u8CC7\u6E90" +
                              "\u63D0\u4F9B\u8005\u540D\u7A31." },
    { "ResourceProviderType", "\u6B64\u8CC7\u6E90\u8F49\u63A5\u5668\u7684\u8CC7\u6E90" +
                              "\u63D0\u4F9B\u8005\u985E\u578B." },
    { "Endpoints", "\u6B64\u8CC7\u6E90\u8F49\u63A5\u5668\u4e4b\u6240\u6709\u8A0A\u606F" +
                   "\u7AEF\u9EDE\u7684 ObjectName." },
    // Generic Topic & Queue operations
    { "domain", "\u76EE\u7684\u5730\u7db2\u57DF. \u6709\u6548\u503C\u70BA QUEUE " +
                "\u6216 TOPIC." },
    { "destName", "\u76EE\u7684\u5730\u540D\u7A31." },
    { "topicName", "\u4E3B\u984C\u540D\u7A31." },
    { "subscriber", "\u8A02\u6236\u540D\u7A31." },
    { "selector", "\u7528\u65BC\u7BE9\u9078\u8A0A\u606F\u7684\u8A0A\u606F\u9078" +
                  "\u53D6\u5668." },
    { "queueName", "\u4F47\u5217\u540D\u7A31." },
    { "numOfMsg", "\u8981\u700F\u89BD\u7684\u8A0A\u606F\u6578\u76EE." },
    { "includeBody", "\u662F\u5426\u8981\u5728\u9032\u884C\u700F\u89BD\u4F5C" +
                     "\u696D\u6642\u700F\u89BD\u8A0A\u606F\u5167\u5BB9." },
    { "addDestination", "\u5728\u5C0D\u61C9\u7684\u8A0A\u606F\u7CFB\u7D71\u4E2D" +
                    "\u65B0\u589E JMS \u76EE\u7684\u5730." },
    { "removeDestination", "\u79FB\u9664\u5C0D\u61C9\u4E4B\u8A0A\u606F\u7CFB\u7D71" +
                           "\u7684 JMS \u76EE\u7684\u5730." },
    { "describeDestination", "\u63CF\u8FF0\u8A0A\u606F\u7CFB\u7D71\u4E2D\u7684 " +
                             "JMS \u76EE\u7684\u5730. \u8CC7\u8A0A\u6703\u6839\u64DA" +
                             "\u63D0\u4F9B\u8005\u7684\u4E0D\u540C\u800C\u6709\u6240" +
                             "\u4E0D\u540C." },
    { "listDestinations", "\u50B3\u56DE\u8A0A\u606F\u7CFB\u7D71\u4E2D\u7684\u6240" +
                          "\u6709\u76EE\u7684\u5730\u6E05\u55AE." },
    { "createDurableSubscriber", "\u5728\u8A0A\u606F\u7CFB\u7D71\u4E2D\u5EFA\u7ACB" +
                                 "\u6301\u4E45\u8A02\u6236." },
    { "removeDurableSubscriber", "\u79FB\u9664\u8A0A\u606F\u7CFB\u7D71\u4E2D\u7684" +
                                 "\u6301\u4E45\u8A02\u6236." },
    { "listSubscribers", "\u5217\u793A\u4E3B\u984C\u4E2D\u7684\u6240\u6709\u8A02\u6236." +
                         " \u50B3\u56DE\u8A02\u6236\u540D\u7A31\u6E05\u55AE." },
    { "browseQueue", "\u700F\u89BD JMS \u4F47\u5217." },
    { "browseTopic", "\u700F\u89BD\u8207\u6B64\u4E3B\u984C\u4E4B\u8A02\u6236\u76F8" +
                      "\u95DC\u7684 JMS \u4E3B\u984C." },
    { "purgeQueue", "\u6574\u500B\u6E05\u9664\u4F47\u5217\u4E2D\u7684\u6240\u6709" +
                    "\u8A0A\u606F." },
    { "purgeTopic", "\u6574\u500B\u6E05\u9664\u8207\u6B64\u4E3B\u984C\u4E4B\u8A02\u6236" +
                    "\u76F8\u95DC\u7684\u4E3B\u984C\u4E2D\u7684\u6240\u6709\u8A0A\u606F." },

    // AQ-specific resource adapter descriptions
    { "DatasourceLocation", "\u6B64\u8CC7\u6E90\u8F49\u63A5\u5668\u7684\u8CC7\u6599" +
                            "\u4F86\u6E90 JNDI \u4F4D\u7F6E." },
    { "JdbcUrl", "\u6B64\u8CC7\u6E90\u8F49\u63A5\u5668\u7684 JDBC URL." },
    { "JdbcUser", "\u6B64\u8CC7\u6E90\u8F49\u63A5\u5668\u7684 JDBC \u4F7F\u7528\u8005." },

    // OJMS-specific descriptions
    { "queueTable", "\u4F47\u5217\u8868\u683C\u540D\u7A31." },
    { "queuePayloadType", "\u9810\u5B58\u7684\u4F7F\u7528\u8005\u8CC7\u6599\u985E" +
                          "\u578B." },
    { "storageClause", "\u5EFA\u7ACB\u4F47\u5217\u8868\u683C\u6642, \u7528\u65BC " +
                       "CREATE TABLE \u6558\u8FF0\u53E5\u4E2D\u7684\u5132\u5B58\u9AD4" +
                       "\u53C3\u6578." },
    { "sortOrder", "\u7576\u6210\u8A0A\u606F\u9806\u5E8F\u4E4B\u6392\u5E8F\u9375" +
                   "\u4F7F\u7528\u7684\u8CC7\u6599\u6B04." },
    { "multipleConsumer", "\u82E5\u70BA true, \u5247\u5F9E\u6B64\u4F47\u5217" +
                          "\u8868\u683C\u5EFA\u7ACB\u7684\u76EE\u7684\u5730\u70BA" +
                          "\u4E3B\u984C, \u5426\u5247\u76EE\u7684\u5730\u70BA\u4F47" +
                          "\u5217." },
    { "messageGrouping", "\u6307\u5B9A\u76EE\u7684\u5730\u7684\u4EA4\u6613\u7FA4" +
                         "\u7D44\u884C\u70BA.  0 \u8868\u793A\u4E0D\u5283\u5206" +
                         "\u7FA4\u7D44, 1 \u8868\u793A\u5283\u5206\u7FA4\u7D44." },
    { "queueTableComment", "\u4F7F\u7528\u8005\u6307\u5B9A\u7684\u4F47\u5217" +
                           "\u8868\u683C\u8AAA\u660E." },
    { "primaryInstance", "\u4F47\u5217\u8868\u683C\u7684\u4E3B\u8981\u64C1\u6709" +
                         "\u8005\u57F7\u884C\u8655\u7406." },
    { "secondaryInstance", "\u7121\u6CD5\u4F7F\u7528\u4E3B\u8981\u57F7\u884C\u8655" +
                           "\u7406\u6642, \u8981\u5BB9\u932F\u79FB\u8F49\u7684\u6B21" +
                           "\u8981\u57F7\u884C\u8655\u7406." },
    { "compatible", "\u4F47\u5217\u76F8\u5BB9\u7684\u6700\u4F4E\u8CC7\u6599\u5EAB" +
                    "\u7248\u672C." },
    { "secure", "\u6307\u5B9A\u4F47\u5217\u8868\u683C\u662F\u5426\u7528\u65BC\u5B89" +
                "\u5168\u4F47\u5217." },

    { "queueType", "\u6307\u5B9A\u76EE\u524D\u5EFA\u7ACB\u7684\u4F47\u5217\u662F\u7570" +
                   "\u5E38\u72C0\u6CC1\u4F47\u5217\u6216\u4E00\u822C\u4F47\u5217.  0 " +
                   "\u8868\u793A\u4E00\u822C\u4F47\u5217, 1 \u8868\u793A\u7570\u5E38" +
                   "\u72C0\u6CC1\u4F47\u5217." },
    { "maxRetries", "\u53EF\u5728\u8A0A\u606F\u5617\u8A66\u4E4B REMOVE \u6A21\u5F0F\u7684" +
                    "\u79FB\u51FA\u4F47\u5217\u6B21\u6578." },
    { "retryDelay", "\u61C9\u7528\u7A0B\u5F0F\u5012\u56DE\u4E4B\u5F8C, \u6392\u5B9A\u518D" +
                    "\u6B21\u8655\u7406\u6B64\u8A0A\u606F\u4E4B\u524D\u7684\u5EF6\u9072" +
                    "\u6642\u9593 (\u79D2)." },
    { "retentionTime", "\u8A0A\u606F\u81EA\u4F47\u5217\u79FB\u51FA\u4E4B\u5F8C\u7684" +
                       "\u4FDD\u7559\u6642\u9593 (\u79D2). -1 \u8868\u793A\u6C38\u4E45" +
                       "\u4FDD\u7559, 0 \u8868\u793A\u4E0D\u4FDD\u7559." },

    { "destinationComment", "\u4F7F\u7528\u8005\u6307\u5B9A\u7684\u76EE\u7684\u5730" +
                            "\u8AAA\u660E." },
    { "enqueue", "\u6307\u5B9A\u662F\u5426\u61C9\u8A72\u505C\u6B62\u6B64\u76EE\u7684\u5730" +
                 "\u7684 ENQUEUE." },
    { "dequeue", "\u6307\u5B9A\u662F\u5426\u61C9\u8A72\u505C\u6B62\u6B64\u76EE\u7684\u5730" +
                 "\u7684 DEQUEUE." },
    { "wait", "\u6307\u5B9A\u5728\u505C\u6B62\u76EE\u7684\u5730\u6642\u662F\u5426\u8981" +
              "\u7B49\u5F85\u672A\u8655\u7406\u7684\u4EA4\u6613." },
    { "force", "False \u8868\u793A\u5982\u679C\u4F47\u5217\u8868\u683C\u4E2D\u6709\u76EE" +
               "\u7684\u5730, \u5247\u4F5C\u696D\u6703\u767C\u51FA\u7570\u5E38\u72C0\u6CC1" +
               ". True \u8868\u793A\u6703\u81EA\u52D5\u522A\u9664\u9019\u4E9B\u76EE\u7684" +
               "\u5730." },
    { "msgState", "\u8A0A\u606F\u72C0\u614B." },

    { "createQueueTable", "\u5EFA\u7ACB AQ \u4F47\u5217\u8868\u683C. \u9019\u662F " +
                          "OJMS \u7279\u5B9A\u4F5C\u696D." },
    { "createDestination", "\u5EFA\u7ACB AQ \u76EE\u7684\u5730. \u9019\u662F " +
                           "OJMS \u7279\u5B9A\u4F5C\u696D." },
    { "startDestination", "\u555F\u52D5 AQ \u76EE\u7684\u5730. \u9019\u662F " +
                           "OJMS \u7279\u5B9A\u4F5C\u696D." },
    { "stopDestination", "\u505C\u6B62 AQ \u76EE\u7684\u5730. \u9019\u662F " +
                           "OJMS \u7279\u5B9A\u4F5C\u696D." },
    { "dropDestination", "\u522A\u9664 AQ \u76EE\u7684\u5730. \u9019\u662F " +
                           "OJMS \u7279\u5B9A\u4F5C\u696D." },
    { "listAllDestinations", "\u50B3\u56DE\u5305\u62EC\u7570\u5E38\u72C0\u6CC1\u4F47" +
                             "\u5217\u4E4B AQ \u4E2D\u7684\u6240\u6709\u76EE\u7684\u5730." +
                             " \u9019\u662F OJMS \u7279\u5B9A\u4F5C\u696D." },
    { "dropQueueTable", "\u522A\u9664 AQ \u4F47\u5217\u8868\u683C. \u9019\u662F " +
                           "OJMS \u7279\u5B9A\u4F5C\u696D." },
    { "totalMessages", "\u53D6\u5F97\u76EE\u7684\u5730\u4E2D\u7279\u5B9A\u8A0A\u606F" +
                       "\u72C0\u614B\u7684\u8A0A\u606F\u6578\u76EE. \u9019\u662F " +
                       "OJMS \u7279\u5B9A\u4F5C\u696D." },
    { "totalWaitTime", "\u53D6\u5F97\u76EE\u7684\u5730\u4E2D\u7B49\u5F85\u72C0\u614B" +
                       "\u70BA READY \u4E4B\u6240\u6709\u8A0A\u606F\u7684\u7E3D\u7B49" +
                       "\u5F85\u6642\u9593 (\u79D2). \u9019\u662F OJMS \u7279\u5B9A" +
                       "\u4F5C\u696D." },
    { "averageWaitTime", "\u53D6\u5F97\u76EE\u7684\u5730\u4E2D\u7B49\u5F85\u72C0\u614B" +
                       "\u70BA READY \u4E4B\u6240\u6709\u8A0A\u606F\u7684\u5E73\u5747\u7B49" +
                       "\u5F85\u6642\u9593 (\u79D2).  \u9019\u662F OJMS \u7279\u5B9A\u4F5C" +
                       "\u696D." },

    // JMSEndpoint operations
    { "EndpointName", "\u8A0A\u606F\u7AEF\u9EDE\u7684\u540D\u7A31." +
                      " \u5728 OC4J \u4E2D\u7684\u683C\u5F0F\u70BA <mdb name>/<app name>." },
    { "totalListeners", "\u6B64\u8A0A\u606F\u7AEF\u9EDE\u7684\u76E3\u807D\u5668" +
                        "\u7E6B\u7DDA\u7E3D\u6578." },
    { "suspendedListeners", "\u6B64\u8A0A\u606F\u7AEF\u9EDE\u7684\u5DF2\u66AB\u505C" +
                            "\u76E3\u807D\u5668\u7E6B\u7DDA\u7E3D\u6578." },
    { "runningListeners", "\u6B64\u8A0A\u606F\u7AEF\u9EDE\u7684\u57F7\u884C\u4E2D" +
                          "\u76E3\u807D\u5668\u7E6B\u7DDA\u7E3D\u6578." },

    // JMSEndpoint configuration data
    { "ResourceAdapter", "\u5C0D\u61C9\u4e4b\u8CC7\u6E90\u8F49\u63A5\u5668\u7684" +
                         "\u7269\u4EF6\u540D\u7A31." },
    { "DestinationName", "\u8A0A\u606F\u7AEF\u9EDE\u7684\u76EE\u7684\u5730\u540D\u7A31 (" +
                         "\u5728 ActivationSpec \u4E2D\u5B9A\u7FA9)." },
    { "DestinationType", "\u8A0A\u606F\u7AEF\u9EDE\u7684\u76EE\u7684\u5730\u985E\u578B (" +
                         "\u5728 ActivationSpec \u4E2D\u5B9A\u7FA9)." },
    { "AcknowledgeMode", "\u8A0A\u606F\u7AEF\u9EDE\u7684 JMS \u8A8D\u53EF\u6A21\u5F0F (" +
                         "\u5728 ActivationSpec \u4E2D\u5B9A\u7FA9)." },
    { "MessageSelector", "\u8A0A\u606F\u7AEF\u9EDE\u7684\u8A0A\u606F\u9078\u53D6\u5668 (" +
                         "\u5728 ActivationSpec \u4E2D\u5B9A\u7FA9)." },
    { "SubscriptionDurability", "\u8A0A\u606F\u7AEF\u9EDE\u662F\u4E0D\u662F\u6301\u4E45" +
                         "\u8A02\u6236 (\u5728 ActivationSpec \u4E2D\u5B9A\u7FA9)." },
    { "SubscriptionName", "\u8A02\u6236\u540D\u7A31 (\u5728 ActivationSpec \u4E2D\u5B9A" +
                          "\u7FA9)." },
    { "ClientId", "\u8A0A\u606F\u7AEF\u9EDE\u7684\u5F9E\u5C6C\u7AEF ID (\u5728 ActivationSpec" +
                  " \u4E2D\u5B9A\u7FA9)." },
    { "ConnectionFactoryJndiName", "JMS \u9023\u7DDA\u8655\u7406\u7AD9\u7684 JNDI \u4F4D" +
                        "\u7F6E (\u5728 ActivationSpec \u4E2D\u5B9A\u7FA9)." },
    { "TransactionTimeout", "\u8A0A\u606F\u7AEF\u9EDE\u7684\u4EA4\u6613\u903E\u6642, \u6BEB" +
                            "\u79D2 (\u5728 ActivationSpec \u4E2D\u5B9A\u7FA9)." },
    { "EndpointFailureRetryInterval", "\u5931\u6557\u6642\u7B49\u5F85\u91CD\u8A66\u7684\u6642" +
                       "\u9593\u9593\u9694 (\u5728 ActivationSpec \u4E2D\u5B9A\u7FA9)." },
    { "ReceiverThreads", "\u76E3\u807D\u5668\u7E6B\u7DDA\u6578\u76EE\u4E0A\u9650 (\u5728 " +
                         "ActivationSpec \u4E2D\u5B9A\u7FA9)." },
    { "UseExceptionQueue", "\u662F\u5426\u4F7F\u7528\u7570\u5E38\u72C0\u6CC1\u4F47\u5217" +
                           "\u4F86\u5132\u5B58\u7570\u5E38\u72C0\u6CC1\u8A0A\u606F (\u5728 " +
                           "ActivationSpec \u4E2D\u5B9A\u7FA9)." },
    { "ExceptionQueueName", "\u7570\u5E38\u72C0\u6CC1\u4F47\u5217\u7684\u540D\u7A31 (\u5728" +
                            " ActivationSpec \u4E2D\u5B9A\u7FA9)." },
    { "IncludeBodiesInExceptionQueue", "\u662F\u5426\u5728\u7570\u5E38\u72C0\u6CC1\u4F47\u5217" +
                                       "\u4E2D\u5305\u62EC\u8A0A\u606F\u5167\u5BB9 (\u5728 " +
                                       "ActivationSpec \u4E2D\u5B9A\u7FA9)." },
    { "MaxDeliveryCnt", "\u5C07\u8A0A\u606F\u79FB\u81F3\u7570\u5E38\u72C0\u6CC1\u4F47\u5217" +
                        "\u7684\u50B3\u905E\u81E8\u754C\u503C\u4E0A\u9650 (\u5728 ActivationSpec" +
                        " \u4E2D\u5B9A\u7FA9)." },
    { "LoggerName", "\u6B64\u8A0A\u606F\u7AEF\u9EDE\u7684\u65E5\u8A8C\u540D\u7A31 (\u5728 " +
                    "ActivationSpec \u4E2D\u5B9A\u7FA9)." },
    { "LogLevel", "\u8A0A\u606F\u7AEF\u9EDE\u7684\u65E5\u8A8C\u5C64\u6B21 (\u5728 " +
                    "ActivationSpec \u4E2D\u5B9A\u7FA9)." },
    { "ListenerThreadMaxIdleDuration", "\u76E3\u807D\u5668\u82E5\u9592\u7F6E\u9019\u9EBC\u4E45\u7684" +
                          "\u6642\u9593, \u5373\u5C07\u6B64\u76E3\u807D\u5668\u95DC\u9589 (\u5728 " +
                          "ActivationSpec \u4E2D\u5B9A\u7FA9)." },
    { "ListenerThreadMinBusyDuration", "\u76E3\u807D\u5668\u82E5\u5FD9\u788C\u9019\u9EBC\u4E45\u7684" +
                 "\u6642\u9593, \u5247\u6703\u555F\u52D5\u5176\u4ED6\u76E3\u807D\u5668 (\u5728 " +
                 "ActivationSpec \u4E2D\u5B9A\u7FA9)." },
    { "ListenerThreadMaxPollInterval", "\u8F2A\u8A62\u8A0A\u606F\u7AEF\u9EDE\u4E4B\u5169\u500B" +
                  "\u8A0A\u606F\u4E4B\u9593\u7684\u6642\u9593\u9593\u9694\u4E0A\u9650 (\u5728 " +
                  "ActivationSpec \u4E2D\u5B9A\u7FA9)." },

    // generic operation parameters
    { "timeout", "\u6B64 JMX \u4F5C\u696D\u7684\u903E\u6642 (\u6BEB\u79D2). -1 \u8868" +
                 "\u793A\u6C38\u4E45\u7B49\u5F85, 0 \u8868\u793A\u4E0D\u7B49\u5F85." },

    // generic operation descriptions
    { "suspendEndpoint", "\u66AB\u505C\u8A0A\u606F\u7AEF\u9EDE." },
    { "resumeEndpoint", "\u7E7C\u7E8C\u8A0A\u606F\u7AEF\u9EDE." },
    { "incrementListener", "\u5C07\u76E3\u807D\u5668\u7E6B\u7DDA\u6578\u76EE\u589E\u52A0 1." +
                           " \u5982\u679C\u76E3\u807D\u5668\u7E6B\u7DDA\u7E3D\u6578\u8D85\u904E " +
                           "'ReceiverThreads' \u5247\u70BA no-op." },
    { "decrementListener", "\u5C07\u76E3\u807D\u5668\u7E6B\u7DDA\u7684\u6578\u76EE\u6E1B 1." +
                           " \u5982\u679C\u53EA\u6709\u4E00\u500B\u76E3\u807D\u5668\u7E6B\u7DDA," +
                           " \u5247\u70BA no-op." },

  };

  /**
   * Hands the static table to ListResourceBundle, which reads the key/value pairs from it to
   * answer key lookups and key listing. Because the field is static and the method returns it
   * directly, every instance of this class returns the same array object, and the method does no
   * other work.
   */
  public Object[][] getContents() { return messages_; }
}
