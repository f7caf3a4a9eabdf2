/*
 * Holds the Spanish texts for the adapter's GJRA-numbered messages as a ListResourceBundle, picked
 * by ResourceBundle lookups for a Spanish locale through the _es suffix. One static array holds
 * every key/message pair, and getContents returns that array for ListResourceBundle to read. A
 * static initializer scans the array once at class load and throws if a key repeats, so the class
 * never becomes usable with an ambiguous table. The keys match the German variant one for one, and
 * the trace entries such as ENTRY, RETURN and TXDEBUG stay in English.
 */
package oracle.j2ee.ra.jms.generic;

import java.util.HashMap;
import java.util.ListResourceBundle;
import java.util.Map;

/**
 * The implicit public no-argument constructor is what ResourceBundle.getBundle calls to build this
 * bundle, so it must remain available.
 */
public  class RAErrorMessages_es extends ListResourceBundle {
  /**
   * Each row pairs a String key at index 0 with its Spanish message at index 1, using {n} markers
   * in MessageFormat syntax for arguments. The field is declared before the static block on
   * purpose, because static initialization runs top to bottom and a block placed earlier would
   * read null here.
   */
  static private final Object[][] s_contents = new Object[][]{
 {"GJRA-1000",
  "[ERROR DE CONFIGURACI\u00d3N] Propiedad de configuraci\u00f3n necesaria {0}: No definida"},

  {"GJRA-1002",
   "\"{0}\" y \"{1}\": Como m\u00e1ximo, se puede definir una de estas propiedades en conflicto."},

  {"GJRA-1003",
   "Se ha producido un error al intentar crear una conexi\u00f3n de JMS: {0}."},

  {"GJRA-1004",
   "Se ha producido un error al intentar cerrar el objeto {0}: {1}."},

  {"GJRA-1005",
   "M\u00e9todo {0}: No soportado en esta versi\u00f3n."},

  {"GJRA-1006",
   "[ERROR DE CONFIGURACI\u00d3N] Valor no v\u00e1lido: \"{0}\" especificado para la propiedad de "+
   "configuraci\u00f3n: \"{1}\"."},

  {"GJRA-1100",
   "[ERROR DE JCA] F\u00e1brica de punto final no v\u00e1lida: {0}."},

  {"GJRA-1101",
   "[ERROR DE JCA] No se ha podido crear un temporizador desde el contexto de inicio del servidor de aplicaciones."},

  {"GJRA-1102",
   "[ERROR DE CONFIGURACI\u00d3N] Cuando la propiedad de configuraci\u00f3n \"lookupMethod\" se "+
   "define en \"resourceProvider\", se debe especificar la propiedad de configuraci\u00f3n "+
   "\"resourceProviderName\"."},

  {"GJRA-1200",
   "[ERROR DE JCA] Adaptador de recursos no definido para la f\u00e1brica de conexiones gestionadas"},

  {"GJRA-1201",
   "[ERROR DE JCA] Instancia de ConnectionRequestInfo no v\u00e1lida: {0}."},

  {"GJRA-1202", "[ERROR DE CONFIGURACI\u00d3N]"+
   " Se debe definir un valor para la propiedad \"{0}\" o la propiedad \"{1}\""},

  {"GJRA-1203", "[ERROR DE CONFIGURACI\u00d3N]"+
   " F\u00e1brica de conexiones gestionadas configurada como QueueConnectionFactory, pero los "+
   "par\u00e1metros de configuraci\u00f3n dan como resultado la obtenci\u00f3n de la f\u00e1brica "+
   "de conexiones: {0}."},

  {"GJRA-1204","[ERROR DE CONFIGURACI\u00d3N] F\u00e1brica de "+
   "conexiones gestionadas configurada como TopicConnectionFactory, pero los par\u00e1metros de "+
   "configuraci\u00f3n dan como resultado la obtenci\u00f3n de la f\u00e1brica de conexiones: {0}."},

  {"GJRA-1205","[ERROR DE CONFIGURACI\u00d3N] F\u00e1brica de conexiones gestionadas configurada"+
   " como XAConnectionFactory, pero los par\u00e1metros de configuraci\u00f3n dan como resultado la "+
   "obtenci\u00f3n de la f\u00e1brica de conexiones: {0}."},

  {"GJRA-1300", "La asociaci\u00f3n de conexiones no est\u00e1"+
   " soportada en esta versi\u00f3n."},

  {"GJRA-1301", "La conexi\u00f3n compartida no est\u00e1"+
   " soportada en esta versi\u00f3n."},

  {"GJRA-1302", "Se ha producido un error al intentar definir "+
   "un listener de excepci\u00f3n JMS."},

  {"GJRA-1303",
   "La f\u00e1brica de conexiones gestionadas:{0}, de la que se recuper\u00f3 esta conexi\u00f3n "+
   "gestionada, se ha definido para producir una f\u00e1brica que no permite XA, pero se ha intentado "+
   "utilizar esta conexi\u00f3n gestionada en una transacci\u00f3n global. Cree una conexi\u00f3n desde "+
   "una f\u00e1brica de conexiones gestionadas compatible con XA para que pueda participar en una "+
   "transacci\u00f3n global."},

  {"GJRA-1304", "La sesi\u00f3n para cerrar ya est\u00e1 cerrada."},

  {"GJRA-1400", "[ERROR DE JCA] Se ha llamado a getReference() antes que a un m\u00e9todo setReference() anterior"},

  {"GJRA-1500",
   "Intento de iniciar una transacci\u00f3n global mientras la transacci\u00f3n local {0} est\u00e1 activa."},

  {"GJRA-1501",
   "Intento de iniciar la transacci\u00f3n mientras la transacci\u00f3n {0} est\u00e1 activa."},

  {"GJRA-1502","No se puede obtener ning\u00fan recurso XA"+
   " de la sesi\u00f3n de JMS: {0}."},

  {"GJRA-1700","No se puede llamar a la confirmación en una "+
   "sesión de JMS que permite XA."},

  {"GJRA-1701","No se puede llamar al rollback en una sesión de JMS"+
   " que permite XA."},

  {"GJRA-1800", "[ERROR DE CONFIGURACIÓN] {0}: Valor no válido para la"+
   " propiedad destinationType. Debe ser \"javax.jms.Queue\" o \"javax.jms.Topic\""},

  {"GJRA-1801", "[ERROR DE CONFIGURACIÓN] {0}: Valor no válido para "+
   "la propiedad acknowledgeMode. Debe ser \"Auto-acknowledge\" o \"Dups-ok-acknowledge\"."},

  {"GJRA-1802", "[ERROR DE CONFIGURACIÓN] {0}: Valor"+
   " no válido para la propiedad SubscriptionDurability. Debe ser \"Durable\" o \"NonDurable\"."},

  {"GJRA-1803", "[ERROR DE CONFIGURACIÓN] {0}: Valor no válido para"+
   " la propiedad TransactionTimeout. Debe ser un valor long positivo (milisegundos)."},

  {"GJRA-1804", "[ERROR DE CONFIGURACIÓN] {0}: Valor no válido para la "+
   "propiedad MaxDeliveryCnt. Debe ser un valor entero positivo."},

  {"GJRA-1805", "[ERROR DE CONFIGURACIÓN] {0}: Valor no válido"+
   " para la propiedad ListenerThreadMaxIdleDuration. Debe ser un valor long positivo (milisegundos)."},

  {"GJRA-1806", "[ERROR DE CONFIGURACIÓN] {0}: Valor no"+
   " válido para la propiedad ListenerThreadMinBusyDuration. Debe ser un valor long positivo"+
   " (milisegundos)."},

  {"GJRA-1807", "[ERROR DE CONFIGURACIÓN] {0}: Valor no"+
   " válido para la propiedad ListenerThreadMaxPollInterval. Debe ser un valor long positivo "+
   "(milisegundos)."},

  {"GJRA-1900", "Error al intentar crear un thread de worker"+
   " para el punto final: {0}."},

  {"GJRA-2000", "El objeto de tipo {0} es nulo"},

   {"GJRA-2003", "El dominio de JMS no coincide. Se esperaba el tipo \"{0}\";"+
    " se ha obtenido el tipo \"{1}\"."},

   {"GJRA-2004", "El objeto {0} ya está cerrado."},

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
    "No se ha podido adjuntar el objeto raObject secundario al objeto raObject principal: {0}"},

    {"GJRA-2300", "[ERROR DE CONFIGURACIÓN] El punto final definido con el "+
     "atributo de transacción \"Required\" se debe configurar para utilizar una fábrica de conexiones"+
     " de JMS que permita XA. Compruebe el valor de la propiedad de configuración {0}."},

   {"GJRA-2301", "No se ha podido entregar un mensaje correctamente después"+
    " de \"MaxDeliveryCnt\" intentos. Verifique que el método onMessage() de MDB no devuelve una "+
    "excepción de tiempo de ejecución."},

    {"GJRA-2400","[ERROR DE CONFIGURACIÓN] Destino no válido \"{0}\" : {1}. Verifique la configuración de adminobject o la cadena de consulta."},

  };

  /**
   * Hands back the shared static array, not a copy. ListResourceBundle builds its key lookup from
   * it, and any change through this reference affects every instance.
   */
  public Object[][] getContents() {
    return s_contents;
  }

  // fail fast on duplicate message keys
  static {
    // Records the first message per key so that a clash message can show both the earlier and the
    // later text.
    Map lookup = new HashMap();
    // Runs once per class load in row order. With no rows it does nothing.
    for (int i = 0; i < s_contents.length; i++) {
      // Both casts assume two String cells per row. Any other shape throws here and the class
      // fails to initialize.
      String k = (String)s_contents[i][0];
      String v = (String)s_contents[i][1];
      // Guards against silent overwriting, because a plain map load of these pairs would keep only
      // the last message for a repeated key.
      if (lookup.containsKey(k)) {
        // For example, repeating GJRA-2000 would give: duplicate key "GJRA-2000" -> "El objeto de
        // tipo {0} es nulo", cannot map to "…the second text…".
        String msg = "duplicate key " + "\"" + k + "\"" + " -> " + "\"" + lookup.get(k) + "\"" + ", cannot map to " + "\"" + v + "\"";
        // Printing first puts the conflict on standard error even if the initialization error is
        // caught further up.
        System.err.println(msg);
        // Thrown from a static initializer, it arrives as ExceptionInInitializerError, and later
        // references to the class then fail with NoClassDefFoundError.
        throw new RuntimeException(msg);
      }
      // Added only after the duplicate test, so the map holds the first value for each key.
      lookup.put(k, v);
    }
  }

} // RAErrorMessages_es
