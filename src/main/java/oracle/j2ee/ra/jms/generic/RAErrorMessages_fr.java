/*
 * Supplies the French texts for the adapter's GJRA-numbered messages as a locale bundle that
 * java.util.ResourceBundle can choose for a French locale. Each row of the table pairs a key with
 * a pattern whose {0}, {1} slots are filled by position with the arguments given when the message
 * is formatted. getContents hands the table to ListResourceBundle, which builds its own key lookup
 * from it on first use. A static check runs once at class load, after the table is set, and stops
 * the class from loading if any key appears twice.
 */
package oracle.j2ee.ra.jms.generic;

import java.util.HashMap;
import java.util.ListResourceBundle;
import java.util.Map;

/**
 * Lookup is by exact key string, so each key here has to match the one the Italian bundle and the
 * callers use; a key missing here is looked up in the parent bundle, if one is set, and otherwise
 * getString throws MissingResourceException.
 */
public class RAErrorMessages_fr extends ListResourceBundle {
    /**
     * Returns the static table itself, not a copy; ListResourceBundle reads it to fill its lookup
     * map.
     */
    public Object[][] getContents() {
        return s_contents;
    }
    /**
     * Each row is {key, text}, and both cells must be Strings because the duplicate check below
     * casts both columns. Keys compare exactly, so "GJRA-1000" and "gjra-1000" would count as two
     * different keys. The section comments group the codes by range, for example 1800 to 1807 for
     * activation-spec property errors.
     */
    private static final Object[][]  s_contents = {
    // JMS Common:
    {"GJRA-1000", "[ERREUR DE CONFIGURATION] Propriété de configuration obligatoire {0} : non définie"},
    {"GJRA-1002", "\"{0}\" et \"{1}\" : seule l''une de ces deux propriétés incompatibles peut être définie."},
    {"GJRA-1003", "Une erreur s''est produite lors d''une tentative de création d''une connexion JMS : {0}."},
    {"GJRA-1004", "Une erreur s''est produite lors de la tentative de fermeture de l''objet {0} : {1}."},
    {"GJRA-1005", "Méthode {0} : non prise en charge dans cette version."},
    {"GJRA-1006", "[ERREUR DE CONFIGURATION] Valeur \"{0}\" non valide indiquée pour la propriété de configuration \"{1}\"."},
    // JMS Common Inbound:
    {"GJRA-1100", "[ERREUR JCA] Factory de point d''extrémité non valide : {0}."},
    {"GJRA-1101", "[ERREUR JCA] Impossible de créer une horloge à partir du contexte d'amorçage du serveur d'applications."},
    {"GJRA-1102", "[ERREUR DE CONFIGURATION] Lorsque la propriété de configuration \"lookupMethod\" a pour valeur \"resourceProvider\", la propriété de configuration \"resourceProviderName\" doit être définie."},
    // JMS Common Outbound:
    {"GJRA-1200", "[ERREUR JCA] L'adaptateur de ressource n'est pas défini pour la factory de connexion gérée"},
    {"GJRA-1201", "[ERREUR JCA] Instance ConnectionRequestInfo non valide : {0}."},
    {"GJRA-1202", "[ERREUR DE CONFIGURATION] Une valeur doit être définie soit pour la propriété \"{0}\", soit pour la propriété \"{1}\""},
    {"GJRA-1203", "[ERREUR DE CONFIGURATION] La factory de connexion gérée est configurée comme étant QueueConnectionFactory, mais, avec les paramètres de configuration, on obtient la factory de connexion {0}."},
    {"GJRA-1204", "[ERREUR DE CONFIGURATION] La factory de connexion gérée est configurée comme étant TopicConnectionFactory, mais, avec les paramètres de configuration, on obtient la factory de connexion {0}."},
    {"GJRA-1205", "[ERREUR DE CONFIGURATION] La factory de connexion gérée est configurée comme étant XAConnectionFactory, mais, avec les paramètres de configuration, on obtient la factory de connexion {0}."},
    // JCA defined outbound:
    {"GJRA-1300", "L'association de connexions n'est pas prise en charge dans cette version."},
    {"GJRA-1301", "Le partage de connexions n'est pas pris en charge dans cette version."},
    {"GJRA-1302", "Une erreur s'est produite lors d'une tentative de définition d'un processus d'écoute d'exception JMS."},
    {"GJRA-1303", "La factory de connexion gérée {0}, de laquelle a été extraite cette connexion gérée, a été définie de façon à produire une factory non compatible XA, mais une tentative d''utilisation de cette connexion gérée dans une transaction globale a eu lieu. Créez une connexion à partir d''une factory de connexion gérée compatible XA pour qu''elle puisse être utilisée dans une transaction globale."},
    {"GJRA-1304", "La session à fermer est déjà fermée."},
    // JCA defined outbound and Generic JMS Inbound code:
    {"GJRA-1400", "[ERREUR JCA] Appel de getReference() sans setReference() préalable"},
    // TXN:
    {"GJRA-1500", "Tentative de lancement d''une transaction globale alors que la transaction locale {0} est active."},
    {"GJRA-1501", "Tentative de lancement d''une transaction alors que la transaction {0} est active."},
    {"GJRA-1502", "Impossible d''obtenir XAResource de la session JMS : {0}."},
    // JMS XA Session:
    {"GJRA-1700", "Impossible d'appeler la validation (commit) pour une session JMS compatible XA"},
    {"GJRA-1701", "Impossible d'appeler l'annulation (rollback) pour une session JMS compatible XA"},
    // JMS ActivationSpec:
    {"GJRA-1800", "[ERREUR DE CONFIGURATION] {0} : valeur non valide pour la propriété destinationType. Valeurs possibles : \"javax.jms.Queue\" ou \"javax.jms.Topic\""},
    {"GJRA-1801", "[ERREUR DE CONFIGURATION] {0} : valeur non valide pour la propriété acknowledgeMode. Valeurs possibles : \"Auto-acknowledge\" ou \"Dups-ok-acknowledge\"."},
    {"GJRA-1802", "[ERREUR DE CONFIGURATION] {0} : valeur non valide pour la propriété SubscriptionDurability. Valeurs possibles : \"Durable\" ou \"NonDurable\"."},
    {"GJRA-1803", "[ERREUR DE CONFIGURATION] {0} : valeur non valide pour la propriété TransactionTimeout. La valeur doit être une valeur positive de type Long (millisecondes)."},
    {"GJRA-1804", "[ERREUR DE CONFIGURATION] {0} : valeur non valide pour la propriété MaxDeliveryCnt. La valeur doit être une valeur positive de type Integer."},
    {"GJRA-1805", "[ERREUR DE CONFIGURATION] {0} : valeur non valide pour la propriété ListenerThreadMaxIdleDuration. La valeur doit être une valeur positive de type Long (millisecondes)."},
    {"GJRA-1806", "[ERREUR DE CONFIGURATION] {0} : valeur non valide pour la propriété ListenerThreadMinBusyDuration. La valeur doit être une valeur positive de type Long (millisecondes)."},
    {"GJRA-1807", "[ERREUR DE CONFIGURATION] {0} : valeur non valide pour la propriété ListenerThreadMaxPollInterval. La valeur doit être une valeur positive de type Long (millisecondes)."},
    // Exceptions in Threads:
    {"GJRA-1900", "Erreur lors de la tentative de création d''un thread actif pour le point d''extrémité : {0}."},
    // Common
    {"GJRA-2000", "L''objet de type {0} a la valeur NULL"},
    {"GJRA-2003", "Non-concordance de domaine JMS ; type attendu : \"{0}\", type obtenu : \"{1}\"."},
    {"GJRA-2004", "L''objet {0} est déjà fermé."},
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
    {"GJRA-2200", "Impossible d''associer l''objet raObject enfant à l''objet raObject parent : {0}"},
    // Generic Inbound:
    {"GJRA-2300", "[ERREUR DE CONFIGURATION] Un point d''extrémité défini avec l''attribut de transaction \"Required\" doit être configuré de façon à utiliser une factory de connexion JMS compatible XA. Vérifiez la valeur de la propriété de configuration {0}."},
    {"GJRA-2301", "Impossible de réussir à livrer un message après \"MaxDeliveryCnt\" tentatives. Assurez-vous que la méthode onMessage() du MDB ne génère pas une exception RuntimeException."},
    // Generic Outbound:
    {"GJRA-2400", "[ERREUR DE CONFIGURATION] Destination \"{0}\" non valide : {1}. Vérifiez la configuration de adminobject ou la chaîne de recherche."},
    };

    // Fail at class load if a message key is defined twice.
    static {
        // Used only for this check: it maps each key seen so far to its first text, so the error
        // can show both texts.
        Map map = new HashMap<>();
        // Java runs static initializers in textual order, so this block must stay below the
        // s_contents declaration; moved above it, s_contents would still be null here and the loop
        // would throw NullPointerException.
        for (int i = 0; i < s_contents.length; i++) {
            // A row with fewer than two cells throws ArrayIndexOutOfBoundsException here, and a
            // non-String cell throws ClassCastException; either one also fails the class load.
            String k = (String) s_contents[i][0];
            String v = (String) s_contents[i][1];
            // Example: a second row {"GJRA-1000", "x"} finds GJRA-1000 already in the map, so the
            // message reads duplicate key "GJRA-1000" -> "[ERREUR DE CONFIGURATION] Propriété de
            // configuration obligatoire {0} : non définie", cannot map to "x".
            if (map.containsKey(k)) {
                String msg = "duplicate key \"" + k + "\" -> \""
                        + map.get(k) + "\", cannot map to \"" + v + "\"";
                // Also printed to standard error, because the exception reaches the loader wrapped
                // in an ExceptionInInitializerError rather than as this message alone.
                System.err.println(msg);
                // An exception thrown from a static initializer leaves the class unusable in this
                // class loader; later attempts to use it get NoClassDefFoundError, so the French
                // bundle stays unavailable until the repeated row is removed.
                throw new RuntimeException(msg);
            }
            // Stored only after the check, so the first occurrence of a key is the one reported as
            // the existing text.
            map.put(k, v);
        }
    }
}
