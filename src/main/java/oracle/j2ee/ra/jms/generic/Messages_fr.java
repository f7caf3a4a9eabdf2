/*
 * Supplies French descriptions for the management attributes, operations and operation parameters
 * of a JMS resource adapter, looked up by key through the standard ResourceBundle mechanism. The
 * static table holds key/value rows. getContents hands that table to ListResourceBundle, which
 * reads it into its internal lookup map the first time a key is requested and answers later
 * lookups from that map. The _fr suffix on the class name is what lets ResourceBundle.getBundle
 * choose this class for a French locale when asked for the Messages base name in this package. A
 * key missing here is resolved through the bundle's parent chain, if one is set.
 */
package oracle.j2ee.ra.jms.generic;

import java.util.ListResourceBundle;

/**
 * Because the class extends ListResourceBundle, it only has to supply getContents; key lookup, key
 * enumeration and parent fallback all come from the superclass. ResourceBundle.getBundle creates
 * the class reflectively, so it depends on the class being public and on the implicit public
 * no-argument constructor it has now. A lookup finds French text only when that exact key appears
 * in the table below.
 */
public class Messages_fr extends ListResourceBundle {

  /**
   * ListResourceBundle calls this when it builds its lookup map, not on every getString call. The
   * superclass walks the returned rows and takes element 0 as the String key and element 1 as the
   * value. A null key or null value in any row makes that load throw NullPointerException. If a
   * key appeared twice, only the value from the later row would be kept.
   */
  public Object[][] getContents() {
    // Returns the static array itself rather than a copy, so every instance of this bundle reads
    // the same rows.
    return messages_;
  }

  /**
   * Each row is {key, French text}. Keys are matched exactly and case-sensitively, so
   * "DestinationName" and "destName" are separate entries, as are "Endpoints" and "EndpointName".
   * Several rows end with a comma before their closing brace; Java accepts a trailing comma in an
   * array initializer, so those rows still hold exactly two elements. The groups cover MBean
   * statistics and child ObjectName lists, destination and subscriber administration,
   * provider-specific queue-table and destination operations, and message endpoint and
   * activation-spec properties. Some texts spell out numeric codes. For example,
   * getString("timeout") returns text stating that -1 waits without limit and 0 does not wait.
   */
  private static final Object[][] messages_ = {
  

    { "stats",         "Fournit les statistiques JMS JSR77 prises en charge par ce MBean." },
    { "Sessions",      "Fournit les noms d'objet (ObjectNames) de toutes les sessions JMS de cette connexion JMS.",              },
    { "Connections",   "Fournit les noms d'objet (ObjectNames) de toutes les connexions JMS de cet adaptateur de ressource JMS.", },
    { "Consumers",     "Fournit les noms d'objet (ObjectNames) de tous les consommateurs de messages (MessageConsumers) de cette session JMS.",},
    { "Producers",     "Fournit les noms d'objet (ObjectNames) de tous les producteurs de messages (MessageProducers) de cette session JMS.",},
    { "JMSEndpoints",  "Fournit les noms d'objet (ObjectNames) de tous les points d'extrémité JMS (JMSEndpoints) de cette session JMS.",},
    
    { "ApplicationName",           "Nom d'application de cet adaptateur de ressource." },
    { "ConnectorName",             "Nom de connecteur de cet adaptateur de ressource." },
    { "LookupMethod",              "Méthode de recherche de cet adaptateur de ressource." },
    { "AdminCapable",              "Indicateur signalant la capacité de l'adaptateur de ressource MBean à effectuer du travail administratif." },
    { "ResourceProviderName",      "Nom de fournisseur de ressources de cet adaptateur de ressource." }, 
    { "ResourceProviderType",      "Type de fournisseur de ressources de cet adaptateur de ressource."}, 
    { "Endpoints",                 "Noms d'objet (ObjectNames) de tous les points d'extrémité de message de cet adaptateur de ressource." },     
    
    { "domain",                    "Domaine de la destination. Valeurs valides : QUEUE et TOPIC." },
    { "destName",                  "Nom de la destination." },
    { "topicName",                 "Nom de la rubrique." },
    { "subscriber",                "Nom de l'abonné." },
    { "selector",                  "Sélecteur de messages pour filtrer les messages." },
    { "queueName",                 "Nom de la file d'attente." }, 
    { "numOfMsg",                  "Nombre de messages à parcourir." },
    { "includeBody",               "Indique si le corps du message doit être parcouru au cours de l'opération \"parcourir\"." },
    
    { "addDestination",            "Ajoute une destination JMS dans le système de messagerie correspondant." }, 
    { "removeDestination",         "Enlève une destination JMS du système de messagerie correspondant."},
    { "describeDestination",       "Décrit une destination JMS dans le système de messagerie. Information propre au fournisseur." },  
    { "listDestinations",          "Renvoie toutes les destinations du système de messagerie dans une liste." },
    { "createDurableSubscriber",   "Crée un abonné durable dans le système de messagerie." }, 
    { "removeDurableSubscriber",   "Enlève un abonné durable du système de messagerie."},     
    { "listSubscribers",           "Répertorie tous les abonnés d'une rubrique. Renvoie les noms d'abonné dans une liste." },
    { "browseQueue",               "Parcourt une file d'attente JMS." },   
    { "browseTopic",               "Parcourt une rubrique JMS par rapport à un abonné de cette rubrique." }, 
    { "purgeQueue",                "Purge tous les messages d'une file d'attente." }, 
    { "purgeTopic",                "Purge tous les messages d'une rubrique par rapport à un abonné de cette rubrique." }, 
    
    { "DatasourceLocation",        "Emplacement JNDI de source de données de cet adaptateur de ressource." }, 
    { "JdbcUrl",                   "URL JDBC de cet adaptateur de ressources." },
    { "JdbcUser",                  "Utilisateur JDBC de cet adaptateur de ressources." },

    // OJMS specific
    // Queue Table operation #########################################################
    { "queueTable",                "Nom d'une table de files d'attente." }, 
    { "queuePayloadType",          "Type des données utilisateur stockées." }, 
    { "storageClause",             "Paramètre de stockage utilisé dans l'instruction CREATE TABLE lors de la création de la table de files d'attente." }, 
    { "sortOrder",                 "Colonnes à utiliser comme clé de tri pour le tri des messages." },
    { "multipleConsumer",          "La valeur True indique que les destinations créées à partir de cette table de files d'attente sont des rubriques, la valeur False que ce sont des files d'attente." },
    { "messageGrouping",           "Indique si les destinations regroupent les transactions. 0 = pas de regroupement, 1 = regroupement." },
    { "queueTableComment",         "Description utilisateur de la table de files d'attente." },
    { "primaryInstance",           "Instance propriétaire principale de la table de files d'attente." },
    { "secondaryInstance",         "Instance secondaire pour basculement en cas d'indisponibilité de l'instance principale." },
    { "compatible",                "Version de base de données la plus ancienne avec laquelle la file d'attente est compatible." },
    { "secure",                    "Indique si la table de files d'attente est utilisée pour la file d'attente sécurisée." }, 

    // Destination operations #########################################################
    { "queueType",                 "Indique si la file d'attente en cours de création est une file d'attente d'exceptions ou une file d'attente normale. 0 = file d'attente normale, 1= file d'attente d'exceptions" },
    { "maxRetries",                "Nombre de fois où une opération de retrait de file d'attente en mode REMOVE peut être tentée pour un message." },
    { "retryDelay",                "Délai, en secondes, au bout duquel un message est de nouveau programmé pour traitement après une annulation (rollback) d'application." },
    { "retentionTime",             "Nombre de secondes pendant lesquelles un message est conservé après avoir été retiré de la file d'attente. -1 = conservation illimitée, 0= pas de conservation." },
    { "destinationComment",        "Description utilisateur de la destination." },
    { "enqueue",                   "Indique si la mise en file d'attente (ENQUEUE) doit être arrêtée pour cette destination." }, 
    { "dequeue",                   "Indique si le retrait de file d'attente (DEQUEUE) doit être arrêté pour cette destination." }, 
    { "wait",                      "Indique s'il faut attendre la fin de la transaction en cours lors de l'arrêt d'une destination." }, 
    { "force",                     "False : l'opération génère une exception lorsque la table de files d'attente contient des destinations. True : les destinations présentes dans la table de files d'attente sont supprimées automatiquement." },
    { "msgState",                  "Etat du message." },     

    { "createQueueTable",          "Crée une table de file d'attentes AQ. Opération propre à OJMS."},  
    { "createDestination",         "Crée une destination AQ. Opération propre à OJMS."},   
    { "startDestination",          "Démarre une destination AQ. Opération propre à OJMS."},   
    { "stopDestination",           "Arrête une destination AQ. Opération propre à OJMS."}, 
    { "dropDestination",           "Supprime une destination AQ. Opération propre à OJMS."},   
    { "listAllDestinations",       "Renvoie toutes les destinations d'AQ, y compris la file d'attente d'exceptions. Opération propre à OJMS."}, 
    { "dropQueueTable",            "Supprime une table de files d'attente AQ. Opération propre à OJMS."},    
    { "totalMessages",             "Obtient le nombre de messages de la destination se trouvant dans un état particulier. Opération propre à OJMS."}, 
    { "totalWaitTime",             "Obtient le nombre total de secondes pendant lesquelles les messages d'une destination ont été en attente à l'état READY. Opération propre à OJMS."},
    { "averageWaitTime",           "Obtient le nombre moyen de secondes pendant lesquelles les messages d'une destination ont été en attente à l'état READY. Opération propre à OJMS."},
  
    
    //  __________________________________________________________________________
    // / Message Endpoint MBean Property Metadata
    // \________________________________________________________________________
    { "EndpointName",                     "Nom du point d'extrémité de message. Dans OC4J, ce nom a le format suivant : <mdb name>/<app name>"},
    { "totalListeners",                   "Nombre total de threads de processus d'écoute de ce point d'extrémité de message."}, 
    { "suspendedListeners",               "Nombre total de threads de processus d'écoute suspendus de ce point d'extrémité de message."}, 
    { "runningListeners",                 "Nombre total de threads de processus d'écoute en exécution de ce point d'extrémité de message."}, 

    // activation spec of message endpoint
    { "ResourceAdapter",                  "Nom d'objet de l'adaptateur de ressource correspondant." }, 
    { "DestinationName",                  "Nom de destination du point d'extrémité de message (à définir dans ActivationSpec)." }, 
    { "DestinationType",                  "Type de destination du point d'extrémité de message (à définir dans ActivationSpec)."}, 
    { "AcknowledgeMode",                  "Mode d'accusé de réception JMS du point d'extrémité de message (à définir dans ActivationSpec)."}, 
    { "MessageSelector",                  "Sélecteur de messages du point d'extrémité de message (à définir dans ActivationSpec)."}, 
    { "SubscriptionDurability",           "Indique si le point d'extrémité de message est un abonné durable (à définir dans ActivationSpec)."}, 
    { "SubscriptionName",                 "Nom de l'abonné (à définir dans ActivationSpec)."}, 
    { "ClientId",                         "ID de client du point d'extrémité de message (à définir dans ActivationSpec)."}, 
    { "ConnectionFactoryJndiName",        "Emplacement JNDI de la factory de connexion JMS (à définir dans ActivationSpec)."},
    { "TransactionTimeout",               "Temporisation de transaction du point d'extrémité de message, en millisecondes  (à définir dans ActivationSpec)."}, 
    { "EndpointFailureRetryInterval",     "Temps à laisser passer avant une nouvelle tentative après un échec (à définir dans ActivationSpec)."}, 
    { "ReceiverThreads",                  "Nombre maximum de threads de processus d'écoute (à définir dans ActivationSpec)."},

    { "UseExceptionQueue",                "Indique si la file d'attente d'exceptions doit être utilisée pour le stockage des messages d'exception (à définir dans ActivationSpec)."}, 
    { "ExceptionQueueName",               "Nom de la file d'attente d'exceptions (à définir dans ActivationSpec)."}, 
    { "IncludeBodiesInExceptionQueue",    "Indique si le corps du message doit figurer dans la file d'attente d'exceptions (à définir dans ActivationSpec)."}, 
    { "MaxDeliveryCnt",                   "Seuil maximum de livraison pour le transfert du message dans la file d'attente d'exceptions (à définir dans ActivationSpec)."},

    { "LoggerName",                       "Nom de journal du point d'extrémité de message (à définir dans ActivationSpec)."}, 
    { "LogLevel",                         "Niveau de journalisation du point d'extrémité de message (à définir dans ActivationSpec)."}, 
    { "ListenerThreadMaxIdleDuration",    "Délai d'inactivité au bout duquel un processus d'écoute est arrêté (à définir dans ActivationSpec)."},
    { "ListenerThreadMinBusyDuration",    "Délai d'activité d'un processus d'écoute au bout duquel un autre processus d'écoute est démarré (à définir dans ActivationSpec)."}, 
    { "ListenerThreadMaxPollInterval",    "Délai maximum entre deux interrogations de messages pour le point d'extrémité de message (à définir dans ActivationSpec)."}, 

    // timeout parameter:
    // -1 = infinity
    // 0 = no-wait
    // n (n > 0) = n ms
    { "timeout",                          "Temporisation pour l'opération JMX, en millisecondes. -1 = attente illimitée, 0 = pas d'attente."}, 

    { "suspendEndpoint",                  "Suspend le point d'extrémité de message."}, 
    { "resumeEndpoint",                   "Reprend le point d'extrémité de message."}, 
    { "incrementListener",                "Incrémente le numéro du thread de processus d'écoute de 1. Opération nulle (no-op) lorsque le nombre total de threads de processus d'écoute dépasse la valeur de ReceiverThreads."}, 
    { "decrementListener",                "Décrémente le numéro du thread de processus d'écoute de 1. Opération nulle (no-op) lorsqu'il n'y a qu'un seul thread de processus d'écoute."},
  };

}
