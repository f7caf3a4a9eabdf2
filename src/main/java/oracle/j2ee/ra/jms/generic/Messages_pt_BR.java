/*
 * Supplies Brazilian Portuguese descriptive texts, keyed by short identifiers, for the attributes,
 * operations and operation parameters of JMS resource adapter management beans. The texts live in
 * one static two-column table. The ResourceBundle machinery calls getContents on first lookup to
 * copy that table into its own map, and getString and getObject then answer from that map. Callers
 * reach this class through ResourceBundle.getBundle with the pt_BR locale, which picks it by its
 * name suffix. Every instance hands out the same rows, and nothing here changes them after class
 * initialization.
 */
package oracle.j2ee.ra.jms.generic;

import java.util.ListResourceBundle;

/**
 * Extends ListResourceBundle, so it needs no lookup code of its own: handleGetObject and getKeys
 * come from the superclass and work from the rows returned by getContents. The _pt_BR suffix of
 * the class name is what lets ResourceBundle.getBundle choose it for Brazilian Portuguese. Keys
 * not listed here are looked up in the parent bundles that getBundle chains for less specific
 * locales. A key absent from all of them makes getString throw MissingResourceException. Renaming
 * the class or moving it to another package would stop getBundle from finding it under its base
 * name.
 */
public class Messages_pt_BR extends ListResourceBundle
{
  /**
   * Called by the ListResourceBundle superclass when it first needs a key, not by application
   * code, and the superclass reads each returned row as a key/value pair. Each row must hold a
   * non-null String key at index 0 and a non-null value at index 1, otherwise the superclass
   * throws NullPointerException while loading. Values must be Strings because getString casts what
   * it finds. For example, getString("queueName") on this bundle yields the Portuguese text for a
   * queue's name.
   */
  public Object[][] getContents()
  {
    // Returns the shared static table itself, so every instance and every call see the same rows.
    // The superclass reads it only while building its lookup map, and later lookups go to that
    // cached map, so this method is not on the path of each getString call. An empty table would
    // still load and would simply send every key to the parent bundles.
    return messages_;
  }

  private static final Object[][] messages_ =
  {
    {"stats", 
      "Fornecer estat\u00EDsticas JSR77 JMS suportadas por este MBean."},

    {"Sessions", 
      "Fornecer os ObjectNames de todas as sess\u00F5es JMS desta conex\u00E3o JMS."},

    {"Connections", 
      "Fornecer os ObjectNames de todas as conex\u00F5es JMS deste adaptador de recursos JMS."},

    {"Consumers", 
      "Fornecer os ObjectNames de todos os MessageConsumers desta sess\u00E3o JMS."},
    
    {"Producers", 
      "Fornecer os ObjectNames de todos os MessageProducers desta sess\u00E3o JMS."},

    {"JMSEndpoints", 
      "Fornecer os ObjectNames de todos os JMSEndpoints desta sess\u00E3o JMS."},

    {"ApplicationName", 
      "O nome da aplica\u00E7\u00E3o deste adaptador de recursos."},

    {"ConnectorName", 
      "O nome do conector deste adaptador de recursos."},

    {"LookupMethod", 
      "O m\u00E9todo de pesquisa deste adaptador de recursos."},

    {"AdminCapable", 
      "o flag que informa se o adaptador de recursos MBean \u00E9 capaz de fazer trabalho administrativo"},

    {"ResourceProviderName", 
      "O nome do provedor de recursos deste adaptador de recursos."},

    {"ResourceProviderType", 
      "O tipo de provedor de recursos deste adaptador de recursos."},

    {"Endpoints", 
      "Os ObjectNames de todos os pontos finais de mensagem deste adaptador de recursos."},

    {"domain", 
      "O dom\u00EDnio do destino. Os valores v\u00E1lidos s\u00E3o QUEUE ou TOPIC."},

    {"destName", 
      "O nome do destino."},

    {"topicName", 
      "O nome do t\u00F3pico."},

    {"subscriber", 
      "O nome do assinante."},

    {"selector", 
      "O seletor de mensagem para filtrar as mensagens."},

    {"queueName", 
      "O nome da fila."},

    {"numOfMsg", 
      "O n\u00FAmero de mensagens a serem procuradas."},

    {"includeBody", 
      "Se o corpo da mensagem ser\u00E1 procurada na opera\u00E7\u00E3o de busca."},

    {"addDestination", 
      "Adiciona um destino JMS no sistema de mensagens correspondente."},

    {"removeDestination", 
      "Remove um destino JMS do sistema de mensagens correspondente."},

    {"describeDestination", 
      "Descreve um destino JMS no sistema de mensagens. As informa\u00E7\u00F5es s\u00E3o espec\u00EDficas do provedor."},

    {"listDestinations", 
      "Retorna todos os destinos do sistema de mensagens em uma Lista."},

    {"createDurableSubscriber", 
      "Cria um assinante dur\u00E1vel no sistema de mensagens."},

    {"removeDurableSubscriber", 
      "Remove um assinante dur\u00E1vel do sistema de mensagens."},

    {"listSubscribers", 
      "Lista todos os assinantes de um t\u00F3pico. Retorna os nomes dos assinantes em uma Lista."},

    {"browseQueue", 
      "Procura uma fila do JMS."},

    {"browseTopic", 
      "Procura um assinante do t\u00F3pico do JMS."},

    {"purgeQueue", 
      "Expurga todas as mensagens de uma fila."},

    {"purgeTopic", 
      "Expurga todas as mensagens de um assinante do t\u00F3pico."},

    {"DatasourceLocation", 
      "A localiza\u00E7\u00E3o da JNDI da origem de dados deste adaptador de recursos."},

    {"JdbcUrl", 
      "O url do jdbc deste adaptador de recursos."},

    {"JdbcUser", 
      "O usu\u00E1rio do jdbc deste adaptador de recursos."},

    {"queueTable", 
      "Nome de uma tabela de fila."},

    {"queuePayloadType", 
      "Tipo de dados do usu\u00E1rio armazenados."},

    {"storageClause", 
      "O par\u00E2metro de armazenamento usado na instru\u00E7\u00E3o CREATE TABLE quando a tabela de fila \u00E9 criada."},

    {"sortOrder", 
      "As colunas a serem usadas como chave de classifica\u00e7\u00E3o na ordem de mensagens."},

    {"multipleConsumer", 
      "Se o valor for verdadeiro, os destinos criados desta tabela de fila s\u00E3o t\u00F3picos; caso contr\u00E1rio, os destinos s\u00E3o filas."},

    {"messageGrouping", 
      "Para especificar o comportamento de agrupamento de transa\u00E7\u00F5es dos destinos. O valor 0 significa que n\u00E3o h\u00E1 agrupamento. O valor 1 significa agrupamento."},

    {"queueTableComment", 
      "Descri\u00E7\u00E3o da tabela de fila especificada pelo usu\u00E1rio."},

    {"primaryInstance", 
      "A inst\u00E2ncia do propriet\u00E1rio principal da tabela de fila."},

    {"secondaryInstance", 
      "A inst\u00E2ncia secund\u00E1ria que sofrer\u00E1 failover quando a inst\u00E2ncia principal n\u00E3o estiver dispon\u00EDvel."},

    {"compatible", 
      "A vers\u00E3o do banco de dados mais antiga com a qual a fila \u00E9 compat\u00EDvel."},

    {"secure", 
      "Para especificar se a tabela de fila \u00E9 usada para fila segura."},

    {"queueType", 
      "Para especificar se a fila que est\u00E1 sendo criada \u00E9 uma fila de exce\u00E7\u00F5es ou uma fila normal. O valor 0 significa fila normal e o valor 1 significa fila de exce\u00E7\u00F5es."},

    {"maxRetries", 
      "O n\u00FAmero de tentativas permitidas de desenfileiramento com o modo REMOVE em uma mensagem."},

    {"retryDelay", 
      "O tempo de retardo, em segundos, antes de esta mensagem ser programada para reprocessamento ap\u00F3s um rollback da aplica\u00E7\u00E3o."},

    {"retentionTime", 
      "Tempo em segundos durante o qual uma mensagem \u00E9 mantida depois de ser desenfileirada. 1 significa para sempre, 0 significa que n\u00E3o h\u00E1 reten\u00E7\u00E3o."},

    {"destinationComment", 
      "Descri\u00E7\u00E3o do destino especificada pelo usu\u00E1rio."},

    {"enqueue", 
      "especifica se ENQUEUE deve ser interrompido neste destino."},

    {"dequeue", 
      "especifica se DEQUEUE deve ser interrompido neste destino."},

    {"wait", 
      "especifica se a transa\u00E7\u00E3o pendente ser\u00E1 aguardada durante a interrup\u00E7\u00E3o de um destino."},

    {"force", 
      "falso significa que a opera\u00E7\u00E3o gera exce\u00E7\u00E3o se houver destinos na tabela de filas. verdadeiro significa que esses destinos s\u00E3o eliminados automaticamente."},

    {"msgState", 
      "O estado da mensagem."},

    {"createQueueTable", 
      "Cria uma tabela de filas AQ. Esta \u00E9 uma opera\u00E7\u00E3o espec\u00EDfica do OJMS."},

    {"createDestination", 
      "Cria um destino AQ. Esta \u00E9 uma opera\u00E7\u00E3o espec\u00EDfica do OJMS."},

    {"startDestination", 
      "Inicia um destino AQ. Esta \u00E9 uma opera\u00E7\u00E3o espec\u00EDfica do OJMS."},

    {"stopDestination", 
      "Interrompe um destino AQ. Esta \u00E9 uma opera\u00E7\u00E3o espec\u00EDfica do OJMS."},

    {"dropDestination", 
      "Elimina um destino AQ. Esta \u00E9 uma opera\u00E7\u00E3o espec\u00EDfica do OJMS."},

    {"listAllDestinations", 
      "Retorna todos os destinos no AQ, inclusive fila de exce\u00E7\u00F5es. Esta \u00E9 uma opera\u00E7\u00E3o espec\u00EDfica do OJMS."},

    {"dropQueueTable", 
      "Elimina uma tabela de filas. Esta \u00E9 uma opera\u00E7\u00E3o espec\u00EDfica do OJMS."},

    {"totalMessages", 
      "n\u00FAmero de mensagens pendentes no destino (acima do n\u00FAmero atual de mensagens)"},

    {"totalWaitTime", 
      "Obt\u00E9m o total em segundos durante os quais todas as mensagens de um destino aguardaram no estado READY. Esta \u00E9 uma opera\u00E7\u00E3o espec\u00EDfica do OJMS."},

    {"averageWaitTime", 
      "Obt\u00E9m o n\u00FAmero m\u00E9dio de segundos durante os quais todas as mensagens de um destino aguardaram no estado READY. Esta \u00E9 uma opera\u00E7\u00E3o espec\u00EDfica do OJMS."},

    {"EndpointName", 
      "O nome do ponto final da mensagem. No OC4J, ele estar\u00e1 no formato <nome mdb>/<nome apl>"},

    {"totalListeners", 
      "O n\u00famero total de threads de listener do ponto final desta mensagem."},

    {"suspendedListeners", 
      "O n\u00famero total de threads de listener suspensos do ponto final desta mensagem."},

    {"runningListeners", 
      "O n\u00famero total de threads de listener em execu\u00E7\u00E3o do ponto final desta mensagem."},

    {"ResourceAdapter", 
      "O nome do objeto do adaptador de recursos correspondente."},

    {"DestinationName", 
      "O nome do destino do ponto final da mensagem (defina-o em ActivationSpec)."},

    {"DestinationType", 
      "O tipo de destino do ponto final da mensagem (defina-o em ActivationSpec)."},

    {"AcknowledgeMode", 
      "O modo de confirma\u00E7\u00E3o JMS do ponto final da mensagem (defina-o em ActivationSpec)."},

    {"MessageSelector", 
      "O seletor de mensagem do ponto final da mensagem (defina-o em ActivationSpec)."},

    {"SubscriptionDurability", 
      "Se o ponto final da mensagem \u00E9 um assinante dur\u00E1vel (defina-o em ActivationSpec)."},

    {"SubscriptionName", 
      "O nome do assinante (defina-o em ActivationSpec)."},

    {"ClientId", 
      "O id do cliente do ponto final da mensagem (defina-o em ActivationSpec)."},

    {"ConnectionFactoryJndiName", 
      "A localiza\u00e7\u00E3o de JNDI do factory de conex\u00E3o (defina-o em ActivationSpec)."},

    {"TransactionTimeout", 
      "O timeout, em segundos, da transa\u00E7\u00E3o do ponto final da mensagem (defina-o em ActivationSpec)."},

    {"EndpointFailureRetryInterval", 
      "O intervalo de tempo a ser aguardado antes de uma tentativa ap\u00F3s falha (defina-o em ActivationSpec)."},

    {"ReceiverThreads", 
      "O n\u00famero m\u00E1ximo de threads de listener (defina-o em ActivationSpec)."},

    {"UseExceptionQueue", 
      "Se a fila de exce\u00E7\u00F5es ser\u00E1 usada para armazenar as mensagens de exce\u00E7\u00E3o (defina esse valor em ActivationSpec)."},

    {"ExceptionQueueName", 
      "O nome da fila de exce\u00E7\u00F5es (defina-o em ActivationSpec)."},

    {"IncludeBodiesInExceptionQueue", 
      "Se o corpo da mensagem ser\u00E1 inclu\u00EDdo na fila de exce\u00E7\u00F5es (defina-o em ActivationSpec)."},

    {"MaxDeliveryCnt", 
      "O limite m\u00E1ximo de entrega para mover a mensagem para a fila de exce\u00E7\u00F5es (defina-o em ActivationSpec)."},

    {"LoggerName", 
      "O nome do log do ponto final desta mensagem (defina-o em ActivationSpec)."},

    {"LogLevel", 
      "O n\u00EDvel de log do ponto final da mensagem (defina-o em ActivationSpec)."},

    {"ListenerThreadMaxIdleDuration", 
      "Se houver um listener ocioso durante esse per\u00EDodo, esse listener sofrer\u00E1 shutdown (defina esse valor em  ActivationSpec)."},

    {"ListenerThreadMinBusyDuration", 
      "Se houver um listener ocupado durante esse per\u00EDodo, outro listener ser\u00E1 iniciado (defina esse valor em  ActivationSpec)."},

    {"ListenerThreadMaxPollInterval", 
      "O intervalo de tempo m\u00E1ximo entre dois pollings de mensagem para o ponto final da mensagem (defina-o em ActivationSpec)."},

    {"timeout", 
      "O timeout, em milissegundos, desta opera\u00E7\u00E3o JMX. -1 significa aguardar para sempre, 0 significa n\u00E3o aguardar"},

    {"suspendEndpoint", 
      "Suspende o ponto final da mensagem."},

    {"resumeEndpoint", 
      "Retoma o ponto final da mensagem."},

    {"incrementListener", 
      "Incrementa em 1 unidade o n\u00famero de threads de listener. Esse valor ser\u00E1 n\u00E3o-operacional se o n\u00famero total de threads de listener ultrapassar o valor de 'ReceiverThreads'"},

    {"decrementListener", 
      "Decrementa em 1 unidade o n\u00famero de threads de listener. Esse valor ser\u00E1 n\u00E3o-operacional se houver somente um thread de listener."}
  };
}
