/*
 * Supplies Korean description strings keyed by the names of JMS resource adapter management
 * attributes, operations and their parameters, such as endpoint listener counts, destination
 * administration and queue table settings. It plugs into the standard ResourceBundle lookup: a
 * call to ResourceBundle.getBundle with this package's base name and a Korean locale can resolve
 * to this class by its _ko suffix, then getString(key) returns the matching text. A key absent
 * here follows the usual parent-chain lookup and ends in MissingResourceException if nothing holds
 * it. Every value is a plain String, so texts such as the endpoint name pattern in angle brackets
 * are returned literally, not filled in.
 */
package oracle.j2ee.ra.jms.generic;

import java.util.ListResourceBundle;

/**
 * Messages_ko resource bundle.
 */

public class Messages_ko extends ListResourceBundle {

    /**
    * Get the content of this resource bundle.
    * @return the contents of messages.
    */
    public Object[][] getContents() {
        // Returns the same static array on every call rather than a fresh one. ListResourceBundle
        // reads it once, when the first key lookup builds its internal table. Each row must
        // therefore be a two-element pair of a String key and a non-null value. A null key or
        // value would throw NullPointerException during that build, and a non-String key would
        // throw ClassCastException. Adding an entry means appending one such row. Lookups are
        // case-sensitive, so "timeout" and a capitalised "Timeout" would be separate keys, as
        // "domain" and "DestinationName" already are here.
        return messages_;
    }

    /**
    * A array of messages.
    */
    private static final Object[][] messages_ = {
        {"stats", "이 MBean에서 지원하는 JSR77 JMS 통계를 제공합니다."},
        {"Sessions", "이 JMS 접속의 모든 JMS 세션 ObjectName을 제공합니다."},
        {"Connections", "이 JMS 리소스 어댑터의 모든 JMS 접속 ObjectName을 제공합니다."},
        {"Consumers", "이 JMS 세션의 모든 MessageConsumer ObjectName을 제공합니다."},
        {"Producers", "이 JMS 세션의 모든 MessageProducer ObjectName을 제공합니다."},
        {"JMSEndpoints", "이 JMS 세션의 모든 JMSEndpoint ObjectName을 제공합니다."},
        {"ApplicationName", "이 리소스 어댑터의 응용 프로그램 이름입니다."},
        {"ConnectorName", "이 리소스 어댑터의 커넥터 이름입니다."},
        {"LookupMethod", "이 리소스 어댑터의 조회 메소드입니다."},
        { "AdminCapable", "리소스 어댑터 MBean이 관리 작업을 수행할 수 있을지 여부를 알려주는 플래그입니다."},
        {"ResourceProviderName", "이 리소스 어댑터의 리소스 제공자 이름입니다."},
        {"ResourceProviderType", "이 리소스 어댑터의 리소스 제공자 유형입니다."},
        {"Endpoints", "이 리소스 어댑터의 모든 메시지 끝점 ObjectName입니다."},
        {"domain", "대상 도메인입니다. 대기열 또는 항목 값을 사용할 수 있습니다."},
        {"destName", "대상 이름입니다."},
        {"topicName", "항목 이름입니다."},
        {"subscriber", "가입자 이름입니다."},
        {"selector", "메시지를 필터링할 메시지 선택기입니다."},
        {"queueName", "대기열 이름입니다."},
        {"numOfMsg", "검색할 메시지 수입니다."},
        { "includeBody", "찾아보기 작업에서 메시지 본문을 검색할지 여부입니다."},
        {"addDestination", "해당 메시징 시스템에 JMS 대상을 추가합니다."},
        {"removeDestination", "해당 메시징 시스템에서 JMS 대상을 제거합니다."},
        {"describeDestination", "메시징 시스템의 JMS 대상을 기술합니다. 이 정보는 제공자별로 고유합니다."},
        { "listDestinations", "목록에 있는 메시징 시스템의 모든 대상을 반환합니다."},
        {"createDurableSubscriber", "메시징 시스템에 지속 가입자를 생성합니다."},
        {"removeDurableSubscriber", "메시징 시스템에서 지속 가입자를 제거합니다."},
        {"listSubscribers", "항목의 모든 가입자를 나열하고, 목록의 가입자 이름을 반환합니다."},
        {"browseQueue", "JMS 대기열을 찾아봅니다."},
        {"browseTopic", "이 항목의 가입자에 대해 JMS 항목을 찾아봅니다."},
        {"purgeQueue", "대기열의 모든 메시지를 비웁니다."},
        {"purgeTopic", "이 항목의 가입자에 대해 항목의 모든 메시지를 비웁니다."},
        {"DatasourceLocation", "이 리소스 어댑터의 데이터 소스 JNDI 위치입니다."},
        {"JdbcUrl", "이 리소스 어댑터의 JDBC URL입니다."},
        {"JdbcUser", "이 리소스 어댑터의 JDBC 사용자입니다."},
        {"queueTable", "대기열 테이블의 이름입니다."},
        {"queuePayloadType", "저장된 사용자 데이터의 유형입니다."},
        {"storageClause", "대기열 테이블 생성 시 CREATE TABLE 문에 사용된 저장 매개변수입니다."},
        {"sortOrder", "메시지 정렬 시 정렬 키로 사용할 열입니다."},
        { "multipleConsumer", "True인 경우 이 대기열 테이블에서 항목 대상이 생성되고, 그렇지 않은 경우 대기열 대상이 생성됩니다."},
        { "messageGrouping", "대상의 트랜잭션 그룹화 동작을 지정합니다. 0은 그룹화되지 않음을 의미하며, 1은 그룹화됨을 의미합니다."},
        { "queueTableComment", "대기열 테이블에 대해 사용자가 지정한 설명입니다."},
        { "primaryInstance", "대기열 테이블의 기본 소유자 인스턴스입니다."},
        { "secondaryInstance", "기본 인스턴스를 사용할 수 없을 때 복구할 보조 인스턴스입니다."},
        { "compatible", "대기열과 호환되는 최하위 데이터베이스 버전입니다."},
        { "secure", "대기열 테이블이 보안 대기열에 사용되는지 여부를 지정합니다."},
        { "queueType", "생성 중인 대기열이 예외 사항 대기열인지 일반 대기열인지 여부를 지정합니다. 0은 일반 대기열이고, 1은 예외 사항 대기열입니다."},
        { "maxRetries", "메시지에 대해 제거 모드로 대기열에서 빼기 작업을 시도할 수 있는 횟수입니다."},
        { "retryDelay", "응용 프로그램 롤백 후 이 메시지를 다시 처리할 일정이 잡히기 전까지의 지연 시간(초)입니다."},
        { "retentionTime", "메시지를 대기열에서 뺀 후 보관하는 시간(초)입니다. -1은 영구 보관을 의미하며, 0은 보관하지 않음을 의미합니다."},
        { "destinationComment", "대상에 대해 사용자가 지정한 설명입니다."},
        { "enqueue", "대기열에 넣기 작업이 이 대상에서 정지되어야 하는지 여부를 지정합니다."},
        { "dequeue", "대기열에서 빼기 작업이 이 대상에서 정지되어야 하는지 여부를 지정합니다."},
        { "wait", "대상 정지 중 미해결 트랜잭션의 대기 여부를 지정합니다."},
        { "force", "False는 대기열 테이블에 대상이 있는 경우 작업에서 예외 사항을 발생시킴을 의미합니다. True는 해당 대상이 자동으로 삭제됨을 의미합니다."},
        {"msgState", "메시지 상태입니다."},
        { "createQueueTable", "AQ 대기열 테이블을 생성합니다. OJMS 특정 작업입니다."},
        {"createDestination", "AQ 대상을 생성합니다. OJMS 특정 작업입니다."},
        {"startDestination", "AQ 대상을 시작합니다. OJMS 특정 작업입니다."},
        {"stopDestination", "AQ 대상을 정지합니다. OJMS 특정 작업입니다."},
        {"dropDestination", "AQ 대상을 삭제합니다. OJMS 특정 작업입니다."},
        { "listAllDestinations", "예외 사항 대기열을 포함하여 AQ의 모든 대상을 반환합니다. OJMS 특정 작업입니다."},
        {"dropQueueTable", "AQ 대기열 테이블을 삭제합니다. OJMS 특정 작업입니다."},
        { "totalMessages", "특정 메시지 상태를 가진 대상의 메시지 수를 가져옵니다. OJMS 특정 작업입니다."},
        { "totalWaitTime", "대상의 모든 메시지가 준비 상태로 대기한 총 시간(초)을 가져옵니다. OJMS 특정 작업입니다."},
        { "averageWaitTime", "대상의 모든 메시지가 준비 상태로 대기한 평균 시간(초)을 가져옵니다. OJMS 특정 작업입니다."},
        {"EndpointName", "메시지 끝점의 이름입니다. OC4J에서는 <mdb name>/<app name> 형식입니다."},
        {"totalListeners", "이 메시지 끝점의 총 리스너 스레드 수입니다."},
        { "suspendedListeners", "이 메시지 끝점의 일시 중지된 총 리스너 스레드 수입니다."},
        { "runningListeners", "이 메시지 끝점의 실행 중인 총 리스너 스레드 수입니다."},
        {"ResourceAdapter", "해당 리소스 어댑터의 객체 이름입니다."},
        {"DestinationName", "메시지 끝점의 대상 이름입니다(ActivationSpec에서 정의함)."},
        {"DestinationType", "메시지 끝점의 대상 유형입니다(ActivationSpec에서 정의함)."},
        {"AcknowledgeMode", "메시지 끝점의 JMS 확인 모드입니다(ActivationSpec에서 정의함)."},
        {"MessageSelector", "메시지 끝점의 메시지 선택기입니다(ActivationSpec에서 정의함)."},
        {"SubscriptionDurability", "메시지 끝점이 지속 가입자인지 여부입니다(ActivationSpec에서 정의함)."},
        {"SubscriptionName", "가입자 이름입니다(ActivationSpec에서 정의함)."},
        {"ClientId", "메시지 끝점의 클라이언트 ID입니다(ActivationSpec에서 정의함)."},
        { "ConnectionFactoryJndiName", "JMS 접속 팩토리의 JNDI 위치입니다(ActivationSpec에서 정의함)."},
        { "TransactionTimeout", "메시지 끝점의 트랜잭션 시간 초과(밀리초)입니다(ActivationSpec에서 정의함)."},
        { "EndpointFailureRetryInterval", "실패 후 재시도 전까지 기다리는 시간 간격입니다(ActivationSpec에서 정의함)."},
        { "ReceiverThreads", "최대 리스너 스레드 수입니다(ActivationSpec에서 정의함)."},
        { "UseExceptionQueue", "예외 사항 대기열을 사용하여 예외 사항 메시지를 저장할지 여부입니다(ActivationSpec에서 정의함)."},
        { "ExceptionQueueName", "예외 사항 대기열의 이름입니다(ActivationSpec에서 정의함)."},
        { "IncludeBodiesInExceptionQueue", "예외 사항 대기열에 메시지 본문을 포함시킬지 여부입니다(ActivationSpec에서 정의함)."},
        { "MaxDeliveryCnt", "메시지를 예외 사항 대기열로 이동할 최대 전달 임계값입니다(ActivationSpec에서 정의함)."},
        { "LoggerName", "이 메시지 끝점의 로그 이름입니다(ActivationSpec에서 정의함)."},
        { "LogLevel", "메시지 끝점의 로그 레벨입니다(ActivationSpec에서 정의함)."},
        { "ListenerThreadMaxIdleDuration", "이 시간 동안 리스너가 유휴 상태인 경우 해당 리스너가 종료됩니다(ActivationSpec에서 정의함)."},
        { "ListenerThreadMinBusyDuration", "이 시간 동안 리스너가 사용 중 상태인 경우 다른 리스너가 시작됩니다(ActivationSpec에서 정의함)."},
        { "ListenerThreadMaxPollInterval", "메시지 끝점에 대한 두 메시지 폴링 간의 최대 시간 간격입니다(ActivationSpec에서 정의함)."},
        { "timeout", "이 JMX 작업에 대한 시간 초과(밀리초)입니다. -1은 영구 대기를 의미하고, 0은 대기하지 않음을 의미합니다."},
        { "suspendEndpoint", "메시지 끝점을 일시 중지합니다."},
        { "resumeEndpoint", "메시지 끝점을 재개합니다."},
        {"incrementListener", "리스너 스레드 수를 1씩 증가시키십시오. 총 리스너 스레드 수가 'ReceiverThreads'를 초과하면 작업이 수행되지 않습니다."},
        {"decrementListener", "리스너 스레드 수를 1씩 감소시키십시오. 리스너 스레드가 하나뿐이면 작업이 수행되지 않습니다."}
    };
}
