/*
 * Supplies German text for a resource bundle whose values describe the management side of a JMS
 * resource adapter. This covers JSR77 statistics and child ObjectNames, JMX operations on
 * destinations and durable subscribers with their parameters, AQ queue-table and destination
 * operations, and message-endpoint settings taken from an ActivationSpec. The class holds one
 * static key/value table and hands it to ListResourceBundle through getContents, which the base
 * class calls when it needs to look a key up. ResourceBundle.getBundle matches classes by base
 * name plus locale suffix, so this class is chosen for German locales, and keys it lacks fall back
 * to the parent bundle.
 */
package oracle.j2ee.ra.jms.generic;

import java.util.ListResourceBundle;

/**
 * Extending ListResourceBundle means this class only supplies the pairs, while lookup, key
 * enumeration and parent fallback come from the base class. The class name must stay Messages_de
 * in this package, because getBundle finds it by appending the locale suffix to the base name. If
 * it were renamed, German lookups would fall through to the base bundle instead of reaching this
 * table. Unlike Messages_en it does not extend Messages, so the parent link is set by getBundle
 * rather than by inheritance.
 */
public class Messages_de extends ListResourceBundle
{
  /**
   * ListResourceBundle calls this to build its key lookup before answering getString, getObject or
   * getKeys. Each row must be a two-element array whose first element is the String key. getObject
   * returns the second element as it is, and getString casts it to String, which holds here
   * because every value is a string literal. Keys are matched exactly and case-sensitively, so
   * "selector" and "MessageSelector", or "timeout" and "TransactionTimeout", resolve to different
   * rows. A key missing here is looked up in the parent bundle, and MissingResourceException
   * follows only if no bundle in the chain has it.
   */
  public Object[][] getContents() {
    // Returns the one static table itself, not a copy, so every instance of this bundle shares the
    // same rows. Adding a key therefore needs only a new row in messages_.
    return messages_;
  }

  /**
   * The blank lines group the rows into MBean attributes, destination and subscriber operations
   * with their parameter names, datasource attributes, AQ queue-table operations and parameters,
   * and message-endpoint attributes and operations. The grouping has no effect on lookup, which
   * uses only the key. Non-ASCII letters are written as Unicode escapes, which the compiler turns
   * into the characters, so the source stays plain ASCII. Numbers inside the texts, such as -1 and
   * 0 for timeout or retentionTime, only describe behaviour to a reader, and this bundle enforces
   * none of them. Example: getString("queueName") on this bundle returns "Der Name der Queue."
   */
  private static final Object[][] messages_ = 
  {
    { "stats", "Geben Sie die von diesem MBean unterst\u00fctzte JSR77 JMS-Statistik an." },
    { "Sessions", "Geben Sie die ObjectNames aller JMS-Sessions f\u00fcr diese JMS-Verbindung an."},
    { "Connections", "Geben Sie die ObjectNames aller JMS-Verbindungen dieses JMS-Ressourcenadapters an."},
    { "Consumers", "Geben Sie die ObjectNames aller MessageConsumers dieser JMS-Session an."},
    { "Producers", "Geben Sie die ObjectNames aller MessageProducers dieser JMS-Session an."},
    { "JMSEndpoints", "Geben Sie die ObjectNames aller JMSEndpoints dieser JMS-Session an."},
    { "ApplicationName", "Der Anwendungsname dieses Ressourcenadapters."},
    { "ConnectorName", "Der Connector-Name dieses Ressourcenadapters."},
    { "LookupMethod", "Die Lookup-Methode dieses Ressourcenadapters."},
    { "AdminCapable", "das Flag, mit dem angegeben wird, ob das Ressourcenadapter-MBean Administrationsarbeiten durchf\u00fchren kann" },
    { "ResourceProviderName", "Der Name des Ressourcen-Providers dieses Ressourcenadapters."},
    { "ResourceProviderType", "Der Typ des Ressourcen-Providers dieses Ressourcenadapters."},
    { "Endpoints", "Die ObjectNames aller Nachrichtenendpunkte dieses Ressourcenadapters."},
    
    {"domain", "Die Dom\u00e4ne des Ziels. G\u00fcltige Werte sind QUEUE oder TOPIC."},
    {"destName", "Der Name des Ziels."},
    {"topicName", "Der Name des Topics."},
    {"subscriber", "Der Name des Subscribers."},
    {"selector", "Der Nachrichten-Selector zum Filtern der Nachrichten."},
    {"queueName", "Der Name der Queue."},
    {"numOfMsg", "Anzahl von zu durchsuchenden Nachrichten."},
    {"includeBody", "Gibt an, ob beim Durchsuchen auch der Nachrichtentext durchsucht werden soll."},
    {"addDestination", "F\u00fcgen Sie dem entsprechenden Benachrichtigungssystem ein JMS-Ziel hinzu."},
    {"removeDestination", "Entfernen Sie ein JMS-Ziel aus dem entsprechenden Benachrichtigungssystem."},
    {"describeDestination", "Beschreiben Sie ein JMS-Ziel im Benachrichtigungssystem. Die Informationen sind Provider-spezifisch."},
    {"listDestinations", "Geben Sie alle Ziele im Benachrichtigungssystem in einer Liste zur\u00fcck."},
    {"createDurableSubscriber", "Erstellen Sie einen dauerhaften Subscriber im Benachrichtigungssystem."},
    {"removeDurableSubscriber", "Entfernen Sie einen dauerhaften Subscriber aus dem Benachrichtigungssystem."},
    {"listSubscribers", "Listen Sie alle Subscriber in einem Topic auf. Geben Sie die Subscriber-Namen in einer Liste zur\u00fcck."},
    {"browseQueue", "Durchsuchen Sie eine JMS-Queue."},
    {"browseTopic", "Durchsuchen Sie ein JMS-Topic hinsichtlich eines Subscribers dieses Topics."},
    {"purgeQueue", "L\u00f6schen Sie alle Meldungen in einer Queue."},
    {"purgeTopic", "L\u00f6schen Sie alle Meldungen in einem Topic hinsichtlich eines Subscribers dieses Topics."},

    {"DatasourceLocation", "Der JNDI-Speicherort der Datenquelle dieses Ressourcenadapters."},
    {"JdbcUrl", "Der JDBC-URL dieses Ressourcenadapters."},
    {"JdbcUser", "Der JDBC-Benutzer dieses Ressourcenadapters."},
    
    {"queueTable", "Name einer Queue-Tabelle."},
    {"queuePayloadType", "Typ der gespeicherten Benutzerdaten."},
    {"storageClause", "Der Speicherparameter, der beim Erstellen der Queue-Tabelle in der CREATE TABLE-Anweisung verwendet wird."},
    {"sortOrder", "Die Spalten, die als Sortierschl\u00fcssel in der Nachrichtensortierung verwendet werden sollen."},
    {"multipleConsumer", "Wenn true gilt, sind die aus dieser Queue-Tabelle erstellten Ziele Topics, andernfalls sind die Ziele Queues."},
    {"messageGrouping", "Gibt das Transaktionsgruppierungsverhalten der Ziele an. 0 bedeutet keine Gruppierung. 1 bedeutet eine Gruppierung."},
    {"queueTableComment", "Vom Benutzer angegebene Beschreibung der Queue-Tabelle."},
    {"primaryInstance", "Die prim\u00e4re Eigent\u00fcmerinstanz der Queue-Tabelle."},
    {"secondaryInstance", "Die sekund\u00e4re Instanz f\u00fcr den Failover-Vorgang, wenn die prim\u00e4re Instanz nicht verf\u00fcgbar ist."},
    {"compatible", "Die niedrigste Datenbankversion, mit der die Queue kompatibel ist."},
    {"secure", "Gibt an, ob die Queue-Tabelle f\u00fcr eine sichere Queue verwendet wird."},
    {"queueType", "Gibt an, ob die erstellte Queue eine Exception Queue oder eine normale Queue ist. 0 ist eine normale Queue, 1 ist eine Exception Queue."},
    {"maxRetries", "Angabe, wie oft versucht werden kann, ein Dequeuing mit dem REMOVE-Modus f\u00fcr eine Nachricht auszuf\u00fchren."},
    {"retryDelay", "Verz\u00f6gerungszeit in Sekunden, bevor diese Nachricht nach einem Anwendungs-Rollback erneut f\u00fcr die Verarbeitung geplant wird."},
    {"retentionTime", "Zeit in Sekunden, die eine Nachricht beibehalten wird, nachdem sie aus der Queue entfernt wurde. -1 bedeutet f\u00fcr immer behalten, 0 bedeutet, dass sie nicht behalten wird."},
    {"destinationComment", "Vom Benutzer angegebene Beschreibung des Ziels."},
    {"enqueue", "gibt an, ob ENQUEUE bei diesem Ziel gestoppt werden soll."},
    {"dequeue", "gibt an, ob DEQUEUE bei diesem Ziel gestoppt werden soll."},
    {"wait", "gibt an, ob w\u00e4hrend dem Stoppen eines Ziels auf die ausstehende Transaktion gewartet werden soll."},
    {"force", "False bedeutet, dass der Vorgang eine Exception ausl\u00f6st, wenn in der Queue-Tabelle Ziele vorhanden sind. True bedeutet, dass diese Ziele automatisch gel\u00f6scht werden."},
    {"msgState", "Der Status der Nachricht."},
    {"createQueueTable", "Erstellen Sie eine AQ-Queue-Tabelle. Dies ist eine OJMS-spezifischer Vorgang."},
    {"createDestination", "Erstellen Sei ein AQ-Ziel. Dies ist ein OJMS-spezifischer Vorgang."},
    {"startDestination", "Starten Sie ein AQ-Ziel. Dies ist ein OJMS-spezifischer Vorgang."},
    {"stopDestination", "Stoppen Sie ein AQ-Ziel. Dies ist ein OJMS-spezifischer Vorgang."},
    {"dropDestination", "L\u00f6schen Sie ein AQ-Ziel. Dies ist ein OJMS-spezifischer Vorgang."},
    {"listAllDestinations", "Geben Sie alle Ziele in AQ einschlie\u00dflich der Exception Queue zur\u00fcck. Dies ist ein OJMS-spezifischer Vorgang."},
    {"dropQueueTable", "L\u00f6schen Sie eine AQ-Queue-Tabelle. Dies ist ein OJMS-spezifischer Vorgang."},
    {"totalMessages", "Rufen Sie die Anzahl der Nachrichten im Ziel mit einem bestimmten Nachrichtenstatus ab. Dies ist ein OJMS-spezifischer Vorgang."},
    {"totalWaitTime", "Rufen Sie die Gesamtzeit in Sekunden ab, die alle Nachrichten in einem Ziel im Status READY gewartet haben. Dies ist ein OJMS-spezifischer Vorgang."},
    {"averageWaitTime", "Rufen Sie die durchschnittliche Anzahl von Sekunden ab, w\u00e4hrend der die Nachrichten in einem Ziel im Status READY gewartet haben. Dies ist ein OJMS-spezifischer Vorgang."},

    {"EndpointName", "Der Name des Nachrichtenendpunkts. In OC4J weist er das Format <MDB-Name>/<Anwendungsname> auf"},
    {"totalListeners", "Die Gesamtanzahl der Listener Threads dieses Nachrichtenendpunkts."},
    {"suspendedListeners", "Die Gesamtanzahl der unterbrochenen Listener Threads dieses Nachrichtenendpunkts."},
    {"runningListeners", "Die Gesamtanzahl ausgef\u00fchrter Listener Threads dieses Nachrichtenendpunkts."},
    {"ResourceAdapter", "Der Objektname des entsprechenden Ressourcenadapters."},
    {"DestinationName", "Der Zielname des Nachrichtenendpunkts (in ActivationSpec definieren)."},
    {"DestinationType", "Der Zieltyp des Nachrichtenendpunkts (in ActivationSpec definieren)."},
    {"AcknowledgeMode", "Der JMS-Best\u00e4tigungsmodus des Nachrichtenendpunkts (in ActivationSpec definieren)."},
    {"MessageSelector", "Der Nachrichten-Selector des Nachrichtenendpunkts (in ActivationSpec definieren)."},
    {"SubscriptionDurability", "Gibt an, ob der Nachrichtenendpunkt ein dauerhafter Subscriber ist (in ActivationSpec definieren)."},
    {"SubscriptionName", "Der Name des Subscribers (in ActivationSpec definieren)."},
    {"ClientId", "Die Client-ID des Nachrichtenendpunkts (in ActivationSpec definieren)."},
    {"ConnectionFactoryJndiName", "Der JNDI-Speicherort der JMS-Connection Factory (in ActivationSpec definieren)."},
    {"TransactionTimeout", "Der Transaktions-Timeout des Nachrichtenendpunkts in Millisekunden (in ActivationSpec definieren)."},
    {"EndpointFailureRetryInterval", "Das Zeitintervall bis zur Wiederholung nach einem Fehler (in ActivationSpec definieren)."},
    {"ReceiverThreads", "Die maximale Anzahl von Listener Threads (in ActivationSpec definieren)."},
    {"UseExceptionQueue", "Gibt an, ob die Exception Queue zum Speichern der Exception-Meldungen verwendet werden soll (in ActivationSpec definieren)."},
    {"ExceptionQueueName", "Der Name der Exception Queue (in ActivationSpec definieren)."},
    {"IncludeBodiesInExceptionQueue", "Gibt an, ob der Nachrichtentext in die Exception Queue einbezogen werden soll (in ActivationSpec definieren)."},
    {"MaxDeliveryCnt", "Der maximale Zustell-Schwellenwert zum Verschieben der Nachricht in die Exception Queue (in ActivationSpec definieren)."},
    {"LoggerName", "Der Log-Name dieses Nachrichtenendpunkts (in ActivationSpec definieren)."},
    {"LogLevel", "Die Log-Ebene des Nachrichtenendpunkts (in ActivationSpec definieren)."},
    {"ListenerThreadMaxIdleDuration", "Wenn ein Listener w\u00e4hrend dieses Zeitraums inaktiv ist, wird dieser Listener heruntergefahren (in ActivationSpec definieren)."},
    {"ListenerThreadMinBusyDuration", "Wenn ein Listener w\u00e4hrend dieses Zeitraums belegt ist, wird ein anderer Listener gestartet (in ActivationSpec definieren)."},
    {"ListenerThreadMaxPollInterval", "Das maximale Zeitintervall zwischen zwei Nachrichten-Pollings f\u00fcr den Nachrichtenendpunkt (in ActivationSpec definieren)."},
    {"timeout", "Der Timeout f\u00fcr diesen JMX-Vorgang in Millisekunden. -1 bedeutet f\u00fcr immer, 0 bedeutet nicht warten"},
    {"suspendEndpoint", "Unterbrechen Sie den Nachrichtenendpunkt."},
    {"resumeEndpoint", "Setzen Sie den Nachrichtenendpunkt fort."},
    {"incrementListener", "Erh\u00f6hen Sie die Anzahl der Listener Threads schrittweise um 1. Es ist ein no-op-Vorgang, wenn die Gesamtanzahl der Listener Threads die 'ReceiverThreads' \u00fcberschreitet"},
    {"decrementListener", "Verringern Sie die Anzahl der Listener Threads schrittweise um 1. Es ist ein no-op-Vorgang, wenn nur ein Listener Thread vorhanden ist."},
  };
}
