/*
 * Wraps a provider TopicPublisher, keeping the adapter's topic for getTopic and getDestination and
 * the provider publisher for sending. Every method locks the owning session wrapper, so publishing
 * is serialized with that session's synchronized calls. Each publish overload runs prepareForSend,
 * forwards the unwrapped message to the provider, captures any Throwable and passes it to
 * processAfterSend in a finally block. What happens to a captured failure is up to
 * processAfterSend.
 */
package oracle.j2ee.ra.jms.generic;

import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageProducer;
import javax.jms.Topic;
import javax.jms.TopicPublisher;

final class TopicPublisherWrapper
	extends CommonProducerWrapper
    	implements TopicPublisher
{

    public Destination getDestination() throws JMSException
    {
        synchronized( raSession )
        {
            // Checks that the publisher is open before the stored RA topic is returned.
            checkOpen( "getDestination" );
            return raTopic;
        } // synchronized ----------------------------------------------------
    } // getDestination ---------------------------------------------------


	public Topic getTopic() throws JMSException
	{
        synchronized( raSession )
        {
            checkOpen( "getTopic" );
            return raTopic;
        } // synchronized ----------------------------------------------------
	} // getTopic ----------------------------------------------------------


    public void publish( Message m ) throws JMSException
    {
        synchronized( raSession )
        {
            // Stays null when the send succeeds, so processAfterSend receives null on success.
            Throwable throwable = null;
            try
            {
            	prepareForSend();
            	// The provider publisher is given the provider message obtained through
            	// unwrapMessage, not the wrapper the caller passed.
            	rpTopicPublisher.publish( unwrapMessage(m) );
            }
            catch( Throwable t )
            {
            	throwable = t;
            }
            finally
            {
            	// Always runs, whether the send succeeded or failed. Any Throwable caught above,
            	// including errors, arrives here instead of leaving the method directly.
            	processAfterSend( throwable );
            } // finally

        } // synchronized ----------------------------------------------------
    } // publish -----------------------------------------------------------


    public void publish( Message m,
        int deliveryMode, int priority, long timeToLive )
		throws JMSException
    {
        synchronized( raSession )
        {
            Throwable throwable = null;
            try
            {
            	prepareForSend();
            	rpTopicPublisher.publish( unwrapMessage(m),
            		deliveryMode, priority, timeToLive );
            }
            catch( Throwable t )
            {
            	throwable = t;
            }
            finally
            {
            	processAfterSend( throwable );
            } // finally

        }
    } // publish -----------------------------------------------------------


    public void publish( Topic tt, Message m ) throws JMSException
    {
        synchronized( raSession )
        {
            Throwable throwable = null;
            try
            {
            	prepareForSend();
            	// The topic given as an argument is converted to its provider topic before the
            	// provider publisher sends to it.
            	rpTopicPublisher.publish( RAUtils.getRPTopic(tt),
            		unwrapMessage(m) );
            }
            catch( Throwable t )
            {
            	throwable = t;
            }
            finally
            {
            	processAfterSend( throwable );
            } // finally
        }
    } // publish -----------------------------------------------------------


    public void publish( Topic tt, Message m,
        int deliveryMode, int priority, long timeToLive )
		throws JMSException
    {
        synchronized( raSession )
        {
            Throwable throwable = null;
            try
            {
            	prepareForSend();
            	rpTopicPublisher.publish( RAUtils.getRPTopic(tt),
            		unwrapMessage(m), deliveryMode, priority, timeToLive );
            }
            catch( Throwable t )
            {
            	throwable = t;
            }
            finally
            {
            	processAfterSend( throwable );
            } // finally
        } // synchronized ----------------------------------------------------
    }


    private final TopicPublisher rpTopicPublisher;
	private final AdminObjectTopicImpl raTopic;

	TopicPublisherWrapper( SessionWrapper session, AdminObjectTopicImpl topic,
		TopicPublisher rpTopicPublisher ) throws JMSException
    {
		// The base class receives the session and the topic's name as produced by
		// RAUtils.getDestName.
		super( session, RAUtils.getDestName(topic) );
		this.raTopic = topic;
        this.rpTopicPublisher = rpTopicPublisher;

			// Every publisher disables connection sharing on the managed connection, including
			// those from XA unified sessions, where the session constructor left sharing enabled.
			session.disableConnectionSharing();
    } // construct ---------------------------------------------------------

	MessageProducer getMessageProducer()
	{
		// Returns the same provider publisher that the publish overloads use.
		return rpTopicPublisher;
	}

} // TopicPublisherWrapper
