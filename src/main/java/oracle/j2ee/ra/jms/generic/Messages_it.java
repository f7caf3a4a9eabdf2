/*
 * Supplies Italian descriptions for the management attributes, operations and operation parameters
 * of a JMS resource adapter. Each entry is keyed by the same string that names the attribute,
 * operation or parameter. Java's standard ResourceBundle machinery reaches it:
 * ResourceBundle.getBundle, asked for base name oracle.j2ee.ra.jms.generic.Messages with an
 * Italian locale, finds this class by its _it suffix. ListResourceBundle then calls getContents on
 * the first lookup to build its key table. Callers read entries with getString or getObject, and a
 * key absent here is looked up in a parent bundle of the same base name, if one exists.
 */
package oracle.j2ee.ra.jms.generic;

import java.util.ListResourceBundle;

/**
 * Extends ListResourceBundle so that only getContents has to be supplied, while handleGetObject
 * and getKeys come from the superclass and work off the table built from that array. The class
 * must keep the exact name Messages_it in this package, because getBundle finds locale variants by
 * appending the locale suffix to the base name. If it is renamed or moved, Italian lookups
 * silently fall back to a less specific bundle. getBundle creates instances through the implicit
 * public no-argument constructor, which exists because the class declares no constructor.
 */
public class Messages_it extends ListResourceBundle
{
  /**
   * Returns the table in the two-column form ListResourceBundle expects: column 0 is the key and
   * column 1 the value. The superclass copies each row into its own map the first time any key is
   * requested on an instance, so that instance no longer sees later changes to the array slots.
   * Every key must be a String and neither cell may be null. Otherwise the load throws
   * ClassCastException or NullPointerException at the first lookup, not when the class is loaded,
   * so a malformed row stays hidden until a message is actually fetched.
   */
  public Object[][] getContents()
  {
    // Hands back the shared static array itself rather than a copy, so every bundle instance of
    // this class reads the same rows. Nothing in this class writes to the array after static
    // initialization. A caller that changed a row through the returned reference would alter what
    // any instance loading afterwards picks up, though instances that have already built their map
    // keep the old values.
    return messages_;
  }

  /**
   * Each row pairs a name with its Italian text, covering MBean attributes such as Sessions or
   * ReceiverThreads, operations such as browseQueue or incrementListener, and their parameters
   * such as queueName or timeout. Keys are case-sensitive, so DestinationName and destName are
   * separate entries. If a key appeared twice, the later row would overwrite the earlier one in
   * the loaded map. Several texts state value conventions: timeout uses -1 for wait forever and 0
   * for no wait, retentionTime uses -1 to keep messages forever and 0 to keep none, and queueType
   * uses 0 for a normal queue and 1 for an exception queue.
   */
  private static final Object[][] messages_ = {
   { "stats", "Fornisce le statistiche JMS JSR77 supportate da questo MBean." },



   { "Sessions", "Fornisce i nomi oggetto di tutte le sessioni JMS di questa connessione JMS." },
   { "Connections", "Fornisce i nomi oggetto di tutte le connessioni JMS di questo Resource Adapter JMS." },
   { "Consumers", "Fornisce i nomi oggetto di tutti i consumer di messaggi di questa sessione JMS." },
   { "Producers", "Fornisce i nomi oggetto di tutti i produttori di messaggi di questa sessione JMS." },
   { "JMSEndpoints", "Fornisce i nomi oggetto di tutti gli endpoint JMS di questa sessione JMS." },
   { "ApplicationName", "Il nome applicazione di questo Resource Adapter." },
   { "ConnectorName", "Il nome connettore di questo Resource Adapter." },
   { "LookupMethod", "Il metodo di ricerca di questo Resource Adapter." },
   { "AdminCapable", "Il flag che indica se l'MBean del Resource Adapter è in grado di eseguire operazioni di amministrazione." },
   { "ResourceProviderName", "Il nome provider di risorse di questo Resource Adapter." },
   { "ResourceProviderType", "Il tipo di provider di risorse di questo Resource Adapter." },
   { "Endpoints", "I nomi oggetto di tutti gli endpoint di messaggi di questo Resource Adapter." },
   { "domain", "Il dominio di destinazione. I valori validi sono QUEUE o TOPIC." },
   { "destName", "Il nome della destinazione." },
   { "topicName", "Il nome dell'argomento." },
   { "subscriber", "Il nome del sottoscrittore." },
   { "selector", "Il selettore di messaggi per filtrare i messaggi." },
   { "queueName", "Il nome della coda." },
   { "numOfMsg", "Il numero dei messaggi da ricercare." },
   { "includeBody", "Indica se la ricerca deve essere effettuata sul corpo del messaggio." },
   { "addDestination", "Aggiunge una destinazione JMS al sistema di messaggistica corrispondente." },
   { "removeDestination", "Rimuove una destinazione JMS dal sistema di messaggistica corrispondente." },
   { "describeDestination", "Descrive una destinazione JMS nel sistema di messaggistica. Le informazioni dipendono dal provider." },
   { "listDestinations", "Restituisce tutte le destinazioni nel sistema di messaggistica sotto forma di lista." },
   { "createDurableSubscriber", "Crea un sottoscrittore permanente nel sistema di messaggistica." },
   { "removeDurableSubscriber", "Rimuove un sottoscrittore permanente nel sistema di messaggistica." },
   { "listSubscribers", "Elenca tutti i sottoscrittori in un argomento. Restituisce i nomi dei sottoscrittori sotto forma di lista." },
   { "browseQueue", "Esegue la ricerca in una coda JMS." },
   { "browseTopic", "Ricerca un argomento JMS relativo a un sottoscrittore dell'argomento." },
   { "purgeQueue", "Elimina tutti i messaggi in una coda." },
   { "purgeTopic", "Elimina tutti i messaggi in un argomento relativo a un sottoscrittore dell'argomento." },
   { "DatasourceLocation", "La posizione JNDI dell'origine dati di questo Resource Adapter." },
   { "JdbcUrl", "L'URL JDBC di questo Resource Adapter." },
   { "JdbcUser", "L'utente JDBC di questo Resource Adapter." },


   { "queueTable", "Nome di una tabella di coda." },
   { "queuePayloadType", "Tipo di dati utente memorizzati." },
   { "storageClause", "Il parametro di memorizzazione utilizzato nell'istruzione CREATE TABLE al momento della creazione della tabella di coda." },
   { "sortOrder", "Le colonne da utilizzare come chiave di ordinamento nell'ordine dei messaggi." },
   { "multipleConsumer", "Se il valore è true, le destinazioni create da questa tabella di coda sono argomenti; in caso contrario, sono code." },
   { "messageGrouping", "Specificare la modalità di raggruppamento delle transazioni delle destinazioni. 0 non esegue il raggruppamento, mentre 1 lo esegue." },
   { "queueTableComment", "Descrizione specificata dall'utente per la tabella di coda." },
   { "primaryInstance", "L'istanza primaria del proprietario della tabella di coda." },
   { "secondaryInstance", "L'istanza secondaria per il failover, qualora l'istanza primaria non sia disponibile." },
   { "compatible", "La versione meno recente del database con cui è compatibile la coda." },
   { "secure", "Specificare se la tabella di coda è utilizzata per una coda sicura." },


   { "queueType", "Specificare se la coda creata è una coda di eccezioni o una coda normale. 0 indica una coda normale, 1 una coda di eccezioni." },
   { "maxRetries", "Il numero di volte che è possibile tentare un'operazione di rimozione dalla coda in modalità REMOVE su un messaggio." },
   { "retryDelay", "Il tempo di ritardo, in secondi, prima che il messaggio sia pianificato per essere elaborato di nuovo dopo un rollback dell'applicazione." },
   { "retentionTime", "Il numero di secondi che un messaggio viene conservato dopo essere stato rimosso dalla coda. -1 indica che il messaggio viene conservato per sempre, mentre 0 indica che il messaggio non viene conservato." },
   { "destinationComment", "Descrizione specificata dall'utente per la destinazione." },


   { "enqueue", "indica se è necessario arrestare l'operazione ENQUEUE su questa destinazione." },
   { "dequeue", "indica se è necessario arrestare l'operazione DEQUEUE su questa destinazione." },
   { "wait", "indica se è necessario attendere la transazioni in sospeso durante l'arresto di una destinazione." },

   { "force", "false indica che l'operazione restituisce un'eccezione qualora esistano destinazioni nella tabella di coda; true indica che queste destinazioni vengono eliminate automaticamente." },

   { "msgState", "Lo stato del messaggio." },


   { "createQueueTable", "Crea una tabella di coda AQ. Questa è un'operazione specifica di OJMS." },
   { "createDestination", "Crea una destinazione AQ. Questa è un'operazione specifica di OJMS." },
   { "startDestination", "Avvia una destinazione AQ. Questa è un'operazione specifica di OJMS." },
   { "stopDestination", "Arresta una destinazione AQ. Questa è un'operazione specifica di OJMS." },
   { "dropDestination", "Elimina una destinazione AQ. Questa è un'operazione specifica di OJMS." },

   { "listAllDestinations", "Restituisce tutte le destinazioni in AQ compresa la coda di eccezioni. Questa è un'operazione specifica di OJMS." },

   { "dropQueueTable", "Elimina una tabella di coda AQ. Questa è un'operazione specifica di OJMS." },


   { "totalMessages", "Recupera il numero di messaggi nella destinazione con uno specifico stato di messaggio. Questa è un'operazione specifica di OJMS." },


   { "totalWaitTime", "Recupera il totale di secondi in cui tutti i messaggi in una destinazione sono rimasti in attesa in stato READY. Questa è un'operazione specifica di OJMS." },

   { "averageWaitTime", "Recupera la media di secondi in cui tutti i messaggi in una destinazione sono rimasti in attesa in stato READY. Questa è un'operazione specifica di OJMS." },




   { "EndpointName", "Il nome dell'endpoint dei messaggi. In OC4J sarà nel formato <nome mdb>/<nome applicazione>" },
   { "totalListeners", "Il numero totale di thread di listener di questo endpoint dei messaggi." },
   { "suspendedListeners", "Il numero totale di thread di listener in sospeso di questo endpoint dei messaggi." },
   { "runningListeners", "Il numero totale di thread di listener in esecuzione di questo endpoint dei messaggi." },

   { "ResourceAdapter", "Il nome oggetto del Resource Adapter corrispondente." },
   { "DestinationName", "Il nome della destinazione dell'endpoint dei messaggi (da definire in ActivationSpec)." },
   { "DestinationType", "Il tipo di destinazione dell'endpoint dei messaggi (da definire in ActivationSpec)." },
   { "AcknowledgeMode", "La modalità di conferma JMS dell'endpoint dei messaggi (da definire in ActivationSpec)." },
   { "MessageSelector", "Il selettore dei messaggi dell'endpoint dei messaggi (da definire in ActivationSpec)." },
   { "SubscriptionDurability", "Indica se l'endpoint dei messaggi è un sottoscrittore permanente (da definire in ActivationSpec)." },
   { "SubscriptionName", "Il nome del sottoscrittore (da definire in ActivationSpec)." },
   { "ClientId", "L'ID client dell'endpoint dei messaggi (da definire in ActivationSpec)." },
   { "ConnectionFactoryJndiName", "La posizione JNDI del Connection Factory JMS (da definire in ActivationSpec)." },
   { "TransactionTimeout", "Il timeout delle transazioni, in millisecondi, dell'endpoint dei messaggi (da definire in ActivationSpec)." },
   { "EndpointFailureRetryInterval", "L'intervallo temporale da attendere prima di eseguire un nuovo tentativo in seguito a un errore (da definire in ActivationSpec)." },
   { "ReceiverThreads", "Il numero massimo di thread di listener (da definire in ActivationSpec)." },
   { "UseExceptionQueue", "Indica se utilizzare la coda di eccezioni per memorizzare i messaggi di eccezioni (da definire in ActivationSpec)." },
   { "ExceptionQueueName", "Il nome della coda di eccezioni (da definire in ActivationSpec)." },
   { "IncludeBodiesInExceptionQueue", "Indica se includere il corpo del messaggio nella coda di eccezioni (da definire in ActivationSpec)." },
   { "MaxDeliveryCnt", "La soglia massima di consegna oltre la quale il messaggio viene spostato nella coda di eccezioni (da definire in ActivationSpec)." },
   { "LoggerName", "Il nome log dell'endpoint dei messaggi (da definire in ActivationSpec)." },
   { "LogLevel", "Il livello di log dell'endpoint dei messaggi (da definire in ActivationSpec)." },

   { "ListenerThreadMaxIdleDuration", "Se un listener è inattivo per il tempo specificato, verrà chiuso (da definire in ActivationSpec)." },
   { "ListenerThreadMinBusyDuration", "Se un listener è occupato per il tempo specificato, ne verrà avviato un altro (da definire in ActivationSpec)." },
   { "ListenerThreadMaxPollInterval", "L'intervallo temporale massimo tra due polling dei messaggi per l'endpoint dei messaggi (da definire in ActivationSpec)." },

   { "timeout", "Il timeout, in millisecondi, per questa operazione JMX. -1 indica per sempre, 0 indica nessuna attesa." },

   { "suspendEndpoint", "Sospende l'endpoint dei messaggi." },
   { "resumeEndpoint", "Riprende l'endpoint dei messaggi." },
   { "incrementListener", "Aumenta il numero di thread di listener di una unità. L'operazione non viene eseguita se il totale dei thread di listener supera il valore di 'ReceiverThreads'." },
   { "decrementListener", "Diminuisce il numero di thread di listener di una unità. L'operazione non viene eseguita se esiste solo un thread di listener." }

    };
}
