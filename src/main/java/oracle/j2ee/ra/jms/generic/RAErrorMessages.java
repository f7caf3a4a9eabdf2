/*
 * Supplies the adapter's error and trace message templates as a ListResourceBundle, keyed by
 * "GJRA-" codes grouped by hundreds per area (configuration, transaction wrapper, property
 * validation, verifier, internal tracing and listener delivery). Templates use numbered {0} to {3}
 * placeholders in MessageFormat style, which callers fill in order. getContents() hands
 * ResourceBundle the static table. A static initializer checks the table when the class loads and
 * refuses to initialize if any key appears twice.
 */
package oracle.j2ee.ra.jms.generic;

import java.util.HashMap;
import java.util.ListResourceBundle;
import java.util.Map;

/**
 * ResourceBundle instantiates a ListResourceBundle subclass by name, so this class needs a public
 * no-argument constructor, which the implicit default constructor provides.
 */
public class RAErrorMessages
       extends ListResourceBundle
{
    /**
     * Returns the static array itself rather than a copy, so every bundle instance shares one
     * table.
     */
    public Object[][] getContents() { return s_contents; }

    /**
     * Each row is a two-element pair of key then template. The duplicate-key check below depends
     * on both elements being Strings and on every row having at least two elements.
     */
    private static final Object[][] s_contents =
    {
        /*---------------------------------------------------------------------
        ////////////////////////// CONFIGURATION ERRORS ///////////////////////
        ---------------------------------------------------------------------*/
        {
            "GJRA-1000",
            "[CONFIGURATION ERROR] Required configuration property {0}: Not defined"

        },
        {
            "GJRA-1002",
            "\"{0}\" and \"{1}\": At most one of these conflicting properties can be defined."
        },
        {
            "GJRA-1003",
            "Error occurred when attempting to create a JMS connection: {0}."
        },
        {
            "GJRA-1004",
            "Error occurred when attempting to close object {0}: {1}."
        },
        {
            "GJRA-1005",
            "Method {0}: Not Supported in this release."
        },
        {
            "GJRA-1006",
            "[CONFIGURATION ERROR] Invalid value: \"{0}\" specified for configuration property: \"{1}\"."
        },


        {
            "GJRA-1100",
            "[JCA ERROR] Invalid Endpoint Factory: {0}."
        },
        {
            "GJRA-1101",
            "[JCA ERROR] Unable to create a Timer from appserver's boot context."
        },
        {
            "GJRA-1102",
            "[CONFIGURATION ERROR] When config property \"lookupMethod\" is set to \"resourceProvider\", config property \"resourceProviderName\" must be specified."
        },


        {
            "GJRA-1200",
            "[JCA ERROR] Resource adapter not set for Managed Connection Factory"
        },
        {
            "GJRA-1201",
            "[JCA ERROR] Invalid ConnectionRequestInfo instance: {0}."
        },
        {
            "GJRA-1202",
            "[CONFIGURATION ERROR] Must define a value either for property \"{0}\" or property \"{1}\""
        },
        {
            "GJRA-1203",
            "[CONFIGURATION ERROR] Managed Connection Factory configured as QueueConnectionFactory, but config parameters result in obtaining connection factory: {0}."
        },
        {
            "GJRA-1204",
            "[CONFIGURATION ERROR] Managed Connection Factory configured as TopicConnectionFactory, but config parameters result in obtaining connection factory: {0}."
        },
        {
            "GJRA-1205",
            "[CONFIGURATION ERROR] Managed Connection Factory configured as XAConnectionFactory, but config parameters result in obtaining connection factory: {0}."
        },



        {
            "GJRA-1300",
            "Connection Association is not supported in this release."
        },
        {
            "GJRA-1301",
            "Connection Sharing is not supported in this release."
        },
        {
            "GJRA-1302",
            "Error occured when attempting to set a JMS exception listener."
        },
        {
            "GJRA-1303",
            "Managed Connection Factory:{0}, from which this Managed Connection was retrieved from was defined to produce a non-XA enabled factory, but attempt was made to use this Managed Connection in a global transaction. Please create a connection from a XA enabled Managed Connection Factory in order for it to participate in a global transaction."
        },


        {
            "GJRA-1304",
            "Session to close is already closed."
        },

        {
            "GJRA-1400",
            "[JCA ERROR] getReference() called before a prior setReference()"
        },

        /*---------------------------------------------------------------------
        ////////////////////////// TRANSACTION WRAPPER ERRORS///////////////
        ---------------------------------------------------------------------*/
        {
            "GJRA-1500",
            "Attempt to start global transaction while local transaction {0} is active."
        },
        {
            "GJRA-1501",
            "Attempt to start transaction while transaction {0} is active."
        },

        {
            "GJRA-1502",
            "Cannot obtain XAResource from JMS session: {0}."
        },
        {
            "GJRA-1700",
            "Cannot call commit on a XA capable JMS session."
        },
        {
            "GJRA-1701",
            "Cannot call rollback on a XA capable JMS session."
        },

        /*---------------------------------------------------------------------
        ////////////////////////// PROPERTY VALIDATOR MESSAGES ////////////////
        ---------------------------------------------------------------------*/
        {
           "GJRA-1800",
           "[CONFIGURATION ERROR] {0}: Invalid value for property destinationType. Must be \"javax.jms.Queue\" or \"javax.jms.Topic\""
        },
        {
           "GJRA-1801",
           "[CONFIGURATION ERROR] {0}: Invalid value for property acknowledgeMode. Must be \"Auto-acknowledge\" or \"Dups-ok-acknowledge\"."
        },
        {
           "GJRA-1802",
           "[CONFIGURATION ERROR] {0}: Invalid value for property SubscriptionDurability. Must be \"Durable\" or \"NonDurable\"."
        },
        {
           "GJRA-1803",
           "[CONFIGURATION ERROR] {0}: Invalid value for property TransactionTimeout. Must be positive Long value (milliseconds)."
        },
        {
           "GJRA-1804",
           "[CONFIGURATION ERROR] {0}: Invalid value for property MaxDeliveryCnt. Must be positive Integer value."
        },
        {
           "GJRA-1805",
           "[CONFIGURATION ERROR] {0}: Invalid value for property ListenerThreadMaxIdleDuration. Must be positive Long value (milliseconds)."
        },
        {
           "GJRA-1806",
           "[CONFIGURATION ERROR] {0}: Invalid value for property ListenerThreadMinBusyDuration. Must be positive Long value (milliseconds)."
        },
        {
           "GJRA-1807",
           "[CONFIGURATION ERROR] {0}: Invalid value for property ListenerThreadMaxPollInterval. Must be positive Long value (milliseconds)."
        },

        {
           "GJRA-1900",
           "Error when attempting a create a Worker thread  for endpoint: {0}."
        },
        /*---------------------------------------------------------------------
        ////////////////////////// VERIFIER MESSAGES ////////////////////////////
        ---------------------------------------------------------------------*/
        {
           "GJRA-2000",
           "Object of type {0} is null"
        },
        {
           "GJRA-2003",
           "JMS Domain mismatch, expect type \"{0}\", Got type \"{1}\"."
        },
        {
           "GJRA-2004",
           "Object {0} is already closed."
        },

        /*---------------------------------------------------------------------
        ////////////////////////// RA INTERNAL MESSAGES ////////////////////////////
        ---------------------------------------------------------------------*/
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
           "Could not attach child raObject to parent raObject: {0}"
        },

        /*---------------------------------------------------------------------
        ////////////////////////// LISTENER DELIVERY METHOD MESSAGES  ////////////////////////////
        ---------------------------------------------------------------------*/
        {
           "GJRA-2300",
           "[CONFIGURATION ERROR] Endpoint defined with transaction attribute \"Required\" must be configured to use a XA capable JMS connection factory. Please check value of configuration property {0}."
        },

        {
           "GJRA-2301",
           "Unable to successfully deliver a message after \"MaxDeliveryCnt\" attempts. Please verify that the onMessage() method of the MDB does not throw a RuntimeException."
        },

        {
           "GJRA-2400",
           "[CONFIGURATION ERROR] Invalid Destination \"{0}\" : {1}. Please verify configuration of adminobject or the lookup string."
        }
    };

    // Fail class initialization if any key is defined more than once.
    static
    {
        // A temporary map from key to template, used only to detect repeated keys; it is discarded
        // when the initializer finishes.
        Map map = new HashMap();

        // Walks the table in order, so the first occurrence of a key is kept and any later
        // occurrence is treated as the duplicate.
        for (int i = 0; i < s_contents.length; i++)
        {
            // A row whose key or template is not a String fails this cast with ClassCastException,
            // which also aborts class initialization.
            String k = (String) s_contents[i][0];
            String v = (String) s_contents[i][1];

            // Tested before the put, so the error can show both templates. For example, a second
            // "GJRA-1004" row would report the first row's template after "->" and its own
            // template after "cannot map to".
            if (map.containsKey(k))
            {
                String msg =
                    "duplicate key \"" + k + "\" -> \"" + map.get(k) + "\", cannot map to \"" + v
                        + "\"";

                // Printed before throwing because an exception from a static initializer reaches
                // the first caller wrapped in ExceptionInInitializerError, and later uses of the
                // class get only NoClassDefFoundError, which loses this text.
                System.err.println(msg);

                // Aborting initialization makes the class unusable, so a table with a repeated key
                // can never load. Without this check, ListResourceBundle would let one entry
                // replace the other without any warning.
                throw new RuntimeException(msg);
            }

            // Recording each key after the check lets every later row be compared against all
            // earlier ones.
            map.put(k,v);
        }
    }
}
