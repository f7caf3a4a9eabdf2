/*
 * Supplies German texts for the adapter's GJRA-numbered messages as a ListResourceBundle, which
 * ResourceBundle lookups for a German locale find through the _de suffix. The whole table sits in
 * one static array, and getContents hands that array to the ListResourceBundle machinery, which
 * reads it as key/message pairs. When the class is initialized, a static block walks the same
 * array and aborts initialization if any key occurs twice, so a bad table fails at load time. The
 * trace and debug entries (ENTRY, RETURN, DEBUG, TXDEBUG, CREATED, DESTROYED) keep their English
 * words.
 */
package oracle.j2ee.ra.jms.generic;

import java.util.HashMap;
import java.util.ListResourceBundle;
import java.util.Map;

/**
 * ResourceBundle.getBundle creates the bundle through the implicit public no-argument constructor,
 * so giving the class only constructors with parameters would stop it from loading.
 */
public  class RAErrorMessages_de extends ListResourceBundle {
  static private final Object[][] s_contents = new Object[][]{
 {"GJRA-1000",
  "[KONFIGURATIONSFEHLER] Erforderliche Konfigurationseigenschaft {0}: Nicht definiert"},

  {"GJRA-1002",
   "\"{0}\" und \"{1}\": Es kann maximal eine der miteinander in Konflikt stehenden Eigenschaften definiert werden."},

  {"GJRA-1003",
   "Fehler beim Versuch, eine JMS-Verbindung zu erstellen: {0}."},

  {"GJRA-1004",
   "Fehler beim Versuch, Objekt {0} zu schlie\u00dfen: {1}."},

  {"GJRA-1005",
   "Methode {0}: Wird in diesem Release nicht unterst\u00fctzt."},

  {"GJRA-1006",
   "[KONFIGURATIONSFEHLER] Ung\u00fcltiger Wert: \"{0}\" angegeben f\u00fcr Konfigurationseigenschaft: \"{1}\"."},

  {"GJRA-1100",
   "[JCA-FEHLER] Ung\u00fcltige Endpunkt-Factory: {0}."},

  {"GJRA-1101",
   "[JCA-FEHLER] Timer konnte nicht aus dem Application Server-Boot-Kontext erstellt werden."},

  {"GJRA-1102",
   "[KONFIGURATIONSFEHLER] Wenn die Konfigurationseigenschaft \"lookupMethod\" auf \"resourceProvider\" festgelegt"+
   " ist, muss die Konfigurationseigenschaft \"resourceProviderName\" angegeben werden."},

  {"GJRA-1200",
   "[JCA-FEHLER] Ressourcen-Adapter wurde f\u00fcr die verwaltete Connection Factory nicht festgelegt"},

  {"GJRA-1201",
   "[JCA-FEHLER] Ung\u00fcltige ConnectionRequestInfo-Instanz: {0}."},

  {"GJRA-1202", "[KONFIGURATIONSFEHLER]"+
   " Es muss ein Wert entweder f\u00fcr Eigenschaft \"{0}\" oder f\u00fcr Eigenschaft \"{1}\" definiert werden"},

  {"GJRA-1203", "[KONFIGURATIONSFEHLER] Die verwaltete Connection Factory"+
   " wurde als QueueConnectionFactory konfiguriert, die Konfigurationsparameter f\u00fchren jedoch zum Abrufen der Connection Factory: {0}."},

  {"GJRA-1204","[KONFIGURATIONSFEHLER] Die verwaltete Connection Factory"+
   " wurde als TopicConnectionFactory konfiguriert, die Konfigurationsparameter f\u00fchren jedoch zum Abrufen der Connection Factory: {0}."},

  {"GJRA-1205","[KONFIGURATIONSFEHLER] Die verwaltete Connection Factory"+
   " wurde als XAConnectionFactory konfiguriert, die Konfigurationsparameter f\u00fchren jedoch zum Abrufen der Connection Factory: {0}."},

  {"GJRA-1300", "Verbindungszuordnung wird in diesem Release nicht unterst\u00fctzt."},

  {"GJRA-1301", "Verbindungsfreigabe wird in diesem Release nicht unterst\u00fctzt."},

  {"GJRA-1302", "Fehler beim Versuch, einen JMS-Exception Listener festzulegen."},

  {"GJRA-1303",
   "Verwaltete Connection Factory:{0}, von der diese verwaltete Verbindung abgerufen wurde,"+
    " wurde so definiert, dass eine Factory ohne XA-Unterst\u00fctzung erstellt wird. Es"+
    " wurde jedoch versucht, diese verwaltete Verbindung in einer globalen Transaktion zu verwenden."+
    " Erstellen Sie eine Verbindung aus einer verwalteten Connection Factory mit XA-Unterst\u00fctzung,"+
    " damit sie an einer globalen Transaktion teilnehmen kann."},

  {"GJRA-1304", "Die zu schlie\u00dfende Session ist bereits geschlossen."},

  {"GJRA-1400", "[JCA-FEHLER] getReference() wurde vor einer vorrangigen setReference() aufgerufen"},

  {"GJRA-1500",
   "Es wird versucht, eine globale Transaktion zu starten, w\u00e4hrend die lokale Transaktion {0} aktiv ist."},

  {"GJRA-1501",
   "Es wird versucht, eine Transaktion zu starten, w\u00e4hrend die Transaktion {0} aktiv ist."},

  {"GJRA-1502","XAResource kann nicht aus JMS-Session abgerufen werden: {0}."},

  {"GJRA-1700","Commit f\u00fcr eine JMS-Session, die XA unterst\u00fctzt, kann nicht aufgerufen werden."},

  {"GJRA-1701","Rollback f\u00fcr eine JMS-Session, die XA unterst\u00fctzt, kann nicht aufgerufen werden."},

  {"GJRA-1800", "[KONFIGURATIONSFEHLER] {0}: Ung\u00fcltiger Wert f\u00fcr Eigenschaft "+
   "destinationType. Muss \"javax.jms.Queue\" oder \"javax.jms.Topic\" sein"},

  {"GJRA-1801", "[KONFIGURATIONSFEHLER] {0}: Ung\u00fcltiger Wert f\u00fcr Eigenschaft acknowledgeMode."+
   " Muss \"Auto-acknowledge\" oder \"Dups-ok-acknowledge\" sein."},

  {"GJRA-1802", "[KONFIGURATIONSFEHLER] {0}: Ung\u00fcltiger Wert f\u00fcr Eigenschaft SubscriptionDurability."+
   " Muss \"Durable\" oder \"NonDurable\" sein."},

  {"GJRA-1803", "[KONFIGURATIONSFEHLER] {0}: Ung\u00fcltiger Wert f\u00fcr Eigenschaft TransactionTimeout."+
   " Muss ein positiver Wert des Typs Long sein (Millisekunden)."},

  {"GJRA-1804", "[KONFIGURATIONSFEHLER] {0}: Ung\u00fcltiger Wert f\u00fcr Eigenschaft MaxDeliveryCnt."+
   " Der Wert muss eine positive Ganzzahl sein."},

  {"GJRA-1805", "[KONFIGURATIONSFEHLER] {0}: Ung\u00fcltiger Wert f\u00fcr Eigenschaft ListenerThreadMaxIdleDuration."+
   " Muss ein positiver Wert des Typs Long sein (Millisekunden)."},

  {"GJRA-1806", "[KONFIGURATIONSFEHLER] {0}: Ung\u00fcltiger Wert f\u00fcr Eigenschaft ListenerThreadMinBusyDuration."+
   " Muss ein positiver Wert des Typs sein (Millisekunden)."},

  {"GJRA-1807", "[KONFIGURATIONSFEHLER] {0}: Ung\u00fcltiger Wert f\u00fcr Eigenschaft ListenerThreadMaxPollInterval."+
   " Muss ein positiver Wert des Typs Long sein (Millisekunden)."},

  {"GJRA-1900", "Fehler bei dem Versuch, einen Worker Thread f\u00fcr den Endpunkt zu erstellen: {0}."},

  {"GJRA-2000", "Objekt von Typ {0} ist Null"},

   {"GJRA-2003", "JMS-Dom\u00e4ne stimmt nicht \u00fcberein, Typ \"{0}\" wird erwartet, Typ \"{1}\" erhalten."},

   {"GJRA-2004", "Objekt {0} ist bereits geschlossen."},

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

   {"GJRA-2200",
    "Untergeordnetes raObject konnte \u00fcbergeordnetem raObject nicht zugeordnet werden: {0}"},

    {"GJRA-2300", "[KONFIGURATIONSFEHLER] Der mit dem Transaktionsattribut \"Required\" definierte Endpunkt muss"+
     " so konfiguriert werden, dass eine JMS-Connection Factory verwendet wird, die XA unterst\u00fctzt. \u00dcberpr\u00fcfen Sie den"+
     " Wert der Konfigurationseigenschaft {0}."},

   {"GJRA-2301", "Nachricht konnte nach \"MaxDeliveryCnt\" Versuchen nicht erfolgreich geliefert werden. "+
    "Stellen Sie sicher, dass die Methode onMessage() der MDB keine RuntimeException ausl\u00f6st."},

    {"GJRA-2400","[KONFIGURATIONSFEHLER] Ung\u00fcltiges Ziel \"{0}\": {1}. \u00dcberpr\u00fcfen Sie die Konfiguration von adminobject oder der Suchzeichenfolge."},

  };

  /**
   * Returns the static array itself, not a copy, so all instances share one table. A change made
   * through the returned reference changes the messages everywhere.
   */
  public Object[][] getContents() {
    return s_contents;
  }

  // fail fast on duplicate message keys
  static {
    // Raw map from key to the first message seen for it, kept so a clash can report both texts.
    Map lookup = new HashMap();
    // Rows are visited in declaration order. An empty array would skip the loop and initialize
    // normally.
    for (int i = 0; i < s_contents.length; i++) {
      // A non-String cell throws ClassCastException and a row shorter than two elements throws an
      // index error, and either one fails class initialization.
      String k = (String)s_contents[i][0];
      String v = (String)s_contents[i][1];
      // A map filled from these pairs without this check would keep only the later message for a
      // repeated key, and the earlier one would be lost silently.
      if (lookup.containsKey(k)) {
        // For example, a second GJRA-2104 row would produce: duplicate key "GJRA-2104" -> "RETURN
        // {0}.", cannot map to "…the second text…".
        String msg = "duplicate key " + "\"" + k + "\"" + " -> " + "\"" + lookup.get(k) + "\"" + ", cannot map to " + "\"" + v + "\"";
        System.err.println(msg);
        // Leaving a static initializer, this surfaces as ExceptionInInitializerError, and later
        // uses of the class fail with NoClassDefFoundError.
        throw new RuntimeException(msg);
      }
      // Stored only after the check passes, so each key keeps its first value.
      lookup.put(k, v);
    }
  }

} // RAErrorMessages_de
