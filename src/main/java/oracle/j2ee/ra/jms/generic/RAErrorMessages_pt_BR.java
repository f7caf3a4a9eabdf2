/*
 * Supplies the Portuguese (Brazil) texts for the resource adapter's messages, keyed by GJRA codes,
 * as a ListResourceBundle that ResourceBundle.getBundle selects for the pt_BR locale by the
 * class-name suffix. The texts hold numbered placeholders such as {0} and {1}, which the caller
 * fills in with arguments. A static block walks the same table once, when the class is
 * initialized, and stops the class from loading if any key repeats. After that, ListResourceBundle
 * turns the table from getContents into its lookup map. The trace keys GJRA-2100 to GJRA-2114
 * (ENTRY, RETURN, DEBUG, TXDEBUG, CREATED, DESTROYED) keep the same untranslated text as the other
 * locale files.
 */
package oracle.j2ee.ra.jms.generic;

import java.util.HashMap;
import java.util.ListResourceBundle;
import java.util.Map;

/**
 * Each row of s_contents is a pair: a String key first, then its message. The static check reads
 * both as Strings, so every row needs two String entries.
 */
public class RAErrorMessages_pt_BR extends ListResourceBundle {
    /**************************  private statics ***********************/
    private static final Object[][] s_contents = {

        {
            "GJRA-1000",
            "[CONFIGURATION ERROR] Propriedade de configuração {0} necessária: Não definida"
        },
        {
            "GJRA-1002",
            "\"{0}\" e \"{1}\": No máximo uma dessas configurações conflitantes pode ser definida."
        },
        {
            "GJRA-1003",
            "Erro durante a tentativa de criar uma conexão JMS: {0}."
        },
        {
            "GJRA-1004",
            "Ocorreu um erro durante a tentativa de fechar o objeto {0}: {1}."
        },
        {
            "GJRA-1005",
            "Método {0}: Não Suportado nesta release."
        },
        {
            "GJRA-1006",
            "[CONFIGURATION ERROR] Valor inválido: \"{0}\" especificado para propriedade de configuração: \"{1}\"."
        },
        {
            "GJRA-1100",
            "[JCA ERROR] Factory de Ponto Final Inválido: {0}."
        },
        {
            "GJRA-1101",
            "[JCA ERROR] Não foi possível criar um Timer com base no contexto de inicialização de appserver."
        },
        {
            "GJRA-1102",
            "[CONFIGURATION ERROR] Quando a propriedade de config \"lookupMethod\" está definida como \"resourceProvider\", a propriedade de config \"resourceProviderName\" tem de ser especificada."
        },



        {
            "GJRA-1200",
            "[JCA ERROR] Adaptador de recursos não definido para Factory de Conexão Gerenciada"
        },
        {
            "GJRA-1201",
            "[JCA ERROR] Instância de ConnectionRequestInfo inválida: {0}."
        },
        {
            "GJRA-1202",
            "[CONFIGURATION ERROR] É obrigatório definir um valor para a propriedade \"{0}\" ou para a propriedade \"{1}\""
        },

        {
            "GJRA-1203",
            "[CONFIGURATION ERROR] O Factory de Conexão Gerenciada está configurado como QueueConnectionFactory, mas os parâmetros de config resultam na obtenção do factory de conexão: {0}."
        },
        {
            "GJRA-1204",
            "[CONFIGURATION ERROR] O Factory de Conexão Gerenciada está configurado como TopicConnectionFactory, mas os parâmetros de config resultam na obtenção do factory de conexão: {0}."
        },
        {
            "GJRA-1205",
            "[CONFIGURATION ERROR] O Factory de Conexão Gerenciada está configurado como XAConnectionFactory, mas os parâmetros de config resultam na obtenção do factory de conexão: {0}."
        },

        {
            "GJRA-1300",
            "A Associação de Conexão não é suportada nesta release."
        },
        {
            "GJRA-1301",
            "O Compartilhamento de Conexões não é suportado nesta release."
        },
        {
            "GJRA-1302",
            "Erro ao tentar definir um listener de exceção JMS."
        },
        {
            "GJRA-1303",
            "O Factory de Conexão Gerenciada:{0}, do qual esta Conexão Gerenciada foi recuperada, foi definido para produzir um factory não ativado por XA, mas houve uma tentativa de usar esta Conexão Gerenciada em uma transação global. Crie uma conexão com base em um Factory de Conexão Gerenciada ativado para XA para que ele participe de uma transação global."
        },
        {
            "GJRA-1304",
            "A sessão a ser fechada já está fechada."
        },

        {
            "GJRA-1400",
            "[JCA ERROR] função getReference() chamada antes de uma setReference() anterior"
        },

        {
            "GJRA-1500",
            "Tentativa de iniciar transação global enquanto a transação local {0} está ativa."
        },
        {
            "GJRA-1501",
            "Tentativa de iniciar transação enquanto a transação {0} é ativa."
        },
        {
            "GJRA-1502",
            "Não foi possível obter XAResource da sessão JMS: {0}."
        },
        {
            "GJRA-1700",
            "Não foi possível chamar o commit em uma sessão JMS ativada para XA."
        },
        {
            "GJRA-1701",
            "Não foi possível chamar o rollback em uma sessão JMS ativada para XA."
        },
        {
            "GJRA-1800",
            "[CONFIGURATION ERROR] {0}: Valor inválido para a propriedade destinationType. O valor deve ser \"javax.jms.Queue\" ou \"javax.jms.Topic\""
        },
        {
            "GJRA-1801",
            "[CONFIGURATION ERROR] {0}: Valor inválido para a propriedade acknowledgeMode. O valor deve ser  \"Auto-acknowledge\" ou \"Dups-ok-acknowledge\"."
        },
        {
            "GJRA-1802",
            "[CONFIGURATION ERROR] {0}: Valor inválido para a propriedade SubscriptionDurability. O valor deve ser \"Durable\" ou \"NonDurable\"."
        },
        {
            "GJRA-1803",
            "[CONFIGURATION ERROR] {0}: Valor inválido para a propriedade TransactionTimeout. O valor deve ser um valor longo positivo (milissegundos)."
        },
        {
            "GJRA-1804",
            "[CONFIGURATION ERROR] {0}: Valor inválido para a propriedade MaxDeliveryCnt. O valor deve ser um valor inteiro positivo."
        },
        {
            "GJRA-1805",
            "[CONFIGURATION ERROR] {0}: Valor inválido para a propriedade ListenerThreadMaxIdleDuration. O valor deve ser um valor longo positivo (milissegundos)."
        },
        {
            "GJRA-1806",
            "[CONFIGURATION ERROR] {0}: Valor inválido para a propriedade ListenerThreadMinBusyDuration. O valor deve ser um valor longo positivo (milissegundos)."
        },
        {
            "GJRA-1807",
            "[CONFIGURATION ERROR] {0}: Valor inválido para a propriedade ListenerThreadMaxPollInterval. O valor deve ser um valor longo positivo (milissegundos)."
        },
        {
            "GJRA-1900",
            "Erro ao tentar criar um Worker thread para o ponto final: {0}."
        },
        {
            "GJRA-2000",
            "O objeto do tipo {0} é nulo"
        },
        {
            "GJRA-2003",
            "Incompatibilidade do domínio JMS; o tipo esperado é \"{0}\"; o tipo obtido é \"{1}\"."
        },
        {
            "GJRA-2004",
            "O objeto [{0}] já está fechado."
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
            "Não foi possível vincular o filho raObject à mãe raObject: {0}"
        },
        {
            "GJRA-2300",
            "[CONFIGURATION ERROR] O ponto final definido com o atributo de transação \"Required\" deve ser configurado para usar um factory de conexão JMS ativado para XA. Verifique o valor da propriedade de configuração {0}."
        },
        {
            "GJRA-2301",
            "Não foi possível enviar com sucesso uma mensagem após \"MaxDeliveryCnt\" tentativas. Verifique se o método onMessage() do MDB não gerou uma RuntimeException."
        },
        {
            "GJRA-2400",
            "[CONFIGURATION ERROR] Destino Inválido \"{0}\" : {1}. Verifique a configuração de adminobject ou a string de pesquisa."
        },
    };

    /**
     * ListResourceBundle calls this when it first needs to look up a key and builds its own map
     * from the rows. If a key repeated there, the later row would silently replace the earlier
     * one, which is why the static block below rejects duplicates.
     */
    public Object[][] getContents()
    {
        // Returns the shared static array itself, so every instance of this bundle sees the same
        // rows.
        return s_contents;
    }

    static {

        // Key Uniqueness Check
        Map keyMap = new HashMap();
        // s_contents is declared above this block, so it is already filled when the loop runs.
        // Static initializers run in the order they appear in the source.
        for (int index = 0; index < s_contents.length; ++index)
        {
            // The casts throw ClassCastException for a row whose entries are not Strings, and a
            // row shorter than two entries throws ArrayIndexOutOfBoundsException. Either way,
            // class initialization fails just as it does for a duplicate key.
            String key = (String)s_contents[index][0];
            String val = (String)s_contents[index][1];
            // A key counts as a duplicate when an earlier row has already stored it. For example,
            // if "GJRA-1003" appeared twice, the first row is stored, and the second one reaches
            // this branch while it still holds the first text.
            if (keyMap.containsKey(key))
            {
                // For that example the message reads: duplicate key "GJRA-1003" -> "<first text>",
                // cannot map to "<second text>". It shows both competing messages, so the wrong
                // row can be found.
                String msg = "duplicate key \"" + key + "\" -> \""
                    + keyMap.get(key) + "\", cannot map to \"" + val + "\"";

                // Printed to standard error before the throw, so the text shows up even if whoever
                // triggered class loading only reports the wrapping error.
                System.err.println(msg);
                // Thrown from a static initializer, the JVM wraps this in an
                // ExceptionInInitializerError. Later attempts to use the class then fail with
                // NoClassDefFoundError, so no pt_BR message can be fetched until the table is
                // corrected.
                throw new RuntimeException(msg);
            }
            else {
                // The map is only used to detect duplicates and is discarded once the block ends.
                // Lookups go through ListResourceBundle's own map.
                keyMap.put(key,val);
            }
        }
    }
}
