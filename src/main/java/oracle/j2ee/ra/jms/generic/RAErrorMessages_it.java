/*
 * Supplies the Italian texts for the adapter's GJRA-numbered messages, in the same key set and
 * order as the French bundle, for java.util.ResourceBundle to choose for an Italian locale. Each
 * entry maps a key to a pattern whose numbered slots such as {0} take arguments by position.
 * ListResourceBundle pulls the table through getContents and indexes it by key. When the class
 * loads, a static check walks the table once and refuses to let the class load if a key repeats.
 */
package oracle.j2ee.ra.jms.generic;

import java.util.HashMap;
import java.util.ListResourceBundle;
import java.util.Map;

/**
 * Callers ask for messages by key, so every key here has to be spelled exactly as the callers use
 * it; one absent here falls through to the parent bundle, if set, and otherwise getString throws
 * MissingResourceException.
 */
public class RAErrorMessages_it extends ListResourceBundle {
    /**
     * Hands over the static table directly; ListResourceBundle builds its lookup map from it.
     */
    public Object[][] getContents() {
        return s_contents;
    }
    /**
     * Rows are {key, text} pairs of Strings, which the check below relies on when it casts them.
     * The check covers only this table, so a key present here but spelled differently in the
     * French bundle is not caught.
     */
    private static final Object[][]  s_contents = {
    // JMS Common:
    {"GJRA-1000", "[ERRORE DI CONFIGURAZIONE] La proprietà obbligatoria di configurazione {0} non è stata definita."},
    {"GJRA-1002", "\"{0}\" e \"{1}\": è possibile definire al massimo una di queste proprietà in conflitto."},
    {"GJRA-1003", "Si è verificato un errore durante il tentativo di creare una connessione JMS: {0}"},
    {"GJRA-1004", "Si è verificato un errore durante il tentativo di chiudere l''oggetto {0}: {1}."},
    {"GJRA-1005", "Metodo {0} non supportato in questa release."},
    {"GJRA-1006", "[ERRORE DI CONFIGURAZIONE] Il valore \"{0}\" specificato non è valido per la proprietà di configurazione \"{1}\"."},
    // JMS Common Inbound:
    {"GJRA-1100", "[ERRORE JCA] Factory di endpoint {0} non valido."},
    {"GJRA-1101", "[ERRORE JCA] Impossibile creare un timer dal contesto di avvio dell'Application Server."},
    {"GJRA-1102", "[ERRORE DI CONFIGURAZIONE] Se la proprietà di configurazione \"lookupMethod\" è impostata su \"resourceProvider\", occorre specificare la proprietà di configurazione \"resourceProviderName\"."},
    // JMS Common Outbound:
    {"GJRA-1200", "[ERRORE JCA] Resource Adapter non impostato per il Connection Factory gestito"},
    {"GJRA-1201", "[ERRORE JCA] Istanza ConnectionRequestInfo {0} non valida."},
    {"GJRA-1202", "[ERRORE DI CONFIGURAZIONE] Definire un valore per la proprietà \"{0}\" o \"{1}\""},
    {"GJRA-1203", "[ERRORE DI CONFIGURAZIONE] Il Connection Factory gestito è stato configurato come QueueConnectionFactory, ma i parametri di configurazione restituiscono il Connection Factory {0}."},
    {"GJRA-1204", "[ERRORE DI CONFIGURAZIONE] Il Connection Factory gestito è stato configurato come TopicConnectionFactory, ma i parametri di configurazione restituiscono il Connection Factory {0}."},
    {"GJRA-1205", "[ERRORE DI CONFIGURAZIONE] Il Connection Factory gestito è stato configurato come XAConnectionFactory, ma i parametri di configurazione restituiscono il Connection Factory {0}."},
    // JCA defined outbound:
    {"GJRA-1300", "L'associazione delle connessioni non è supportata in questa release."},
    {"GJRA-1301", "La condivisione delle connessioni non è supportata in questa release."},
    {"GJRA-1302", "Si è verificato un errore durante il tentativo di impostare un listener di eccezioni JMS."},
    {"GJRA-1303", "Il Connection Factory gestito {0} dal quale è stata recuperata questa connessione gestita è stato definito in modo da produrre un factory che non supporta XA, ma è stato effettuato un tentativo per utilizzare questa connessione gestita in una transazione globale. Creare una connessione da un Connection Factory gestito che supporti XA per partecipare a una transazione globale."},
    {"GJRA-1304", "La sessione da chiudere è già chiusa."},
    // JCA defined outbound and Generic JMS Inbound code:
    {"GJRA-1400", "[ERRORE JCA] getReference() richiamato prima di un precedente setReference()"},
    // TXN:
    {"GJRA-1500", "Tentativo di avviare una transazione globale mentre è attiva la transazione locale {0}."},
    {"GJRA-1501", "Tentativo di avviare una transazione mentre è attiva la transazione {0}."},
    {"GJRA-1502", "Impossibile ottenere XAResource dalla sessione JMS {0}."},
    // JMS XA Session:
    {"GJRA-1700", "Impossibile richiamare il commit su una sessione JMS che supporta XA."},
    {"GJRA-1701", "Impossibile richiamare il rollback su una sessione JMS che supporta XA."},
    // JMS ActivationSpec:
    {"GJRA-1800", "[ERRORE DI CONFIGURAZIONE] {0}: valore non valido per la proprietà destinationType. Deve essere \"javax.jms.Queue\" o \"javax.jms.Topic\""},
    {"GJRA-1801", "[ERRORE DI CONFIGURAZIONE] {0}: valore non valido per la proprietà acknowledgeMode. Deve essere \"Auto-acknowledge\" o \"Dups-ok-acknowledge\"."},
    {"GJRA-1802", "[ERRORE DI CONFIGURAZIONE] {0}: valore non valido per la proprietà SubscriptionDurability. Deve essere \"Durable\" o \"NonDurable\"."},
    {"GJRA-1803", "[ERRORE DI CONFIGURAZIONE] {0}: valore non valido per la proprietà TransactionTimeout. Deve essere un valore LONG positivo (millisecondi)."},
    {"GJRA-1804", "[ERRORE DI CONFIGURAZIONE] {0}: valore non valido per la proprietà MaxDeliveryCnt. Deve essere un valore intero positivo."},
    {"GJRA-1805", "[ERRORE DI CONFIGURAZIONE] {0}: valore non valido per la proprietà ListenerThreadMaxIdleDuration. Deve essere un valore LONG positivo (millisecondi)."},
    {"GJRA-1806", "[ERRORE DI CONFIGURAZIONE] {0}: valore non valido per la proprietà ListenerThreadMinBusyDuration. Deve essere un valore LONG positivo (millisecondi)."},
    {"GJRA-1807", "[ERRORE DI CONFIGURAZIONE] {0}: valore non valido per la proprietà ListenerThreadMaxPollInterval. Deve essere un valore LONG positivo (millisecondi)."},
    // Exceptions in Threads:
    {"GJRA-1900", "Errore durante il tentativo di creare un thread di lavoro per l''endpoint {0}."},
    // Common
    {"GJRA-2000", "L''oggetto di tipo {0} è nullo"},
    {"GJRA-2003", "Il dominio JMS non corrisponde. Tipo previsto \"{0}\", tipo ottenuto \"{1}\"."},
    {"GJRA-2004", "L''oggetto {0} è già chiuso."},
    // Debugging and tracing message:
    {"GJRA-2100", "ENTRY "},
    {"GJRA-2101", "ENTRY {0}."},
    {"GJRA-2102", "ENTRY {0}, {1}."},
    {"GJRA-2103", "RETURN."},
    {"GJRA-2104", "RETURN {0}."},
    {"GJRA-2105", "DEBUG {0}."},
    {"GJRA-2106", "DEBUG {0}, {1}."},
    {"GJRA-2107", "DEBUG {0}, {1}, {2}."},
    {"GJRA-2108", "DEBUG {0}, {1}, {2}, {3}."},
    {"GJRA-2109", "TXDEBUG {0}."},
    {"GJRA-2110", "TXDEBUG {0}, {1}."},
    {"GJRA-2111", "TXDEBUG {0}, {1}, {2}."},
    {"GJRA-2112", "TXDEBUG {0}, {1}, {2}, {3}."},
    {"GJRA-2113", "CREATED {0}."},
    {"GJRA-2114", "DESTROYED {0}."},
    // TXN
    {"GJRA-2200", "Impossibile allegare il raObject figlio al raObject padre {0}"},
    // Generic Inbound:
    {"GJRA-2300", "[ERRORE DI CONFIGURAZIONE] L''endpoint definito con l''attributo di transazione \"Required\" deve essere configurato in modo che possa utilizzare un Connection Factory JMS che supporti XA. Controllare il valore della proprietà di configurazione {0}."},
    {"GJRA-2301", "Impossibile consegnare un messaggio dopo \"MaxDeliveryCnt\" tentativi. Verificare che il metodo onMessage() dell'MDB non restituisca RuntimeException."},
    // Generic Outbound:
    {"GJRA-2400", "[ERRORE DI CONFIGURAZIONE] Destinazione \"{0}\" non valida: {1}. Verificare la configurazione di adminobject o la stringa di ricerca."},
    };

    // Fail at class load if a message key is defined twice.
    static {
        // Holds the first text seen for each key, so a repeat can be reported next to the entry it
        // clashes with.
        Map map = new HashMap<>();
        // This block runs after s_contents is assigned only because it comes later in the source;
        // static initializers execute top to bottom, and moving it earlier would leave the table
        // null here.
        for (int i = 0; i < s_contents.length; i++) {
            // Rows must have at least two cells of type String; a short row or another type throws
            // here and the class fails to load.
            String k = (String) s_contents[i][0];
            String v = (String) s_contents[i][1];
            // Example: adding {"GJRA-2004", "y"} after the existing GJRA-2004 row stops here with
            // duplicate key "GJRA-2004" -> "L''oggetto {0} è già chiuso.", cannot map to "y".
            if (map.containsKey(k)) {
                String msg = "duplicate key \"" + k + "\" -> \""
                        + map.get(k) + "\", cannot map to \"" + v + "\"";
                // Written to standard error as well, since the loader sees the exception wrapped
                // in an ExceptionInInitializerError.
                System.err.println(msg);
                // Failing in the static initializer makes the class unusable in this class loader,
                // with NoClassDefFoundError on later use, so the clash cannot go unnoticed.
                throw new RuntimeException(msg);
            }
            // Added only after the check has passed, which keeps the first text for a key as the
            // one shown in the report.
            map.put(k, v);
        }
    }
}
