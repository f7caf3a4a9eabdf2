package oracle.j2ee.ra.jms.generic;

import javax.jms.JMSException;
import javax.jms.MessageConsumer;
import javax.jms.Topic;
import javax.jms.TopicSubscriber;

/**
 * Wraps a topic subscriber, durable or not, created by the session on the provider.
 */
final class TopicSubscriberWrapper
	extends CommonConsumerWrapper
    	implements TopicSubscriber
{
	private final TopicSubscriber rpTopicSubscriber;
	private final AdminObjectTopicImpl raTopic;

	TopicSubscriberWrapper( SessionWrapper session, AdminObjectTopicImpl topic,
		TopicSubscriber rpTopicSubscriber ) throws JMSException
	{
		// The consumer is named after the admin object's destination.
		super( session, RAUtils.getDestName(topic) );
		this.raTopic = topic;
		this.rpTopicSubscriber = rpTopicSubscriber;
		// The subscriber lives on this session's provider session and can't be moved to another
		// one, so the managed connection must not be shared, as for a publisher.
		session.disableConnectionSharing();
	}

	public Topic getTopic() throws JMSException
	{
		// Locks the session so that a concurrent close can't interleave with the open check.
		synchronized( raSession )
		{
			checkOpen( "getTopic" );
			// Returns the admin object the application passed in, not the provider topic.
			return raTopic;
		}
	}

	public boolean getNoLocal() throws JMSException
	{
		return ((TopicSubscriber) getRPConsumer()).getNoLocal();
	}

	MessageConsumer getMessageConsumer()
	{
		// The provider subscriber, for the common consumer code.
		return rpTopicSubscriber;
	}
}
