/*
 * Wraps the JMS provider's QueueSender behind the adapter's own session wrapper. associate()
 * creates the provider sender from the provider session, and nullifyMessageProducer() drops it.
 * Every public method locks raSession, so calls through all wrappers sharing that session run one
 * at a time. Each send calls prepareForSend(), translates the queue and message to their provider
 * forms, and always hands the outcome to processAfterSend(). getQueue() and getDestination()
 * return the adapter's admin object rather than the provider queue.
 */
package oracle.j2ee.ra.jms.generic;

import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageProducer;
import javax.jms.Queue;
import javax.jms.QueueSender;
import javax.jms.QueueSession;

/**
 * Wraps the resource provider's QueueSender, creating it on association
 * and passing sends through to it.
 */
final class QueueSenderWrapper
        extends CommonProducerWrapper
        implements QueueSender
{
    /**
     * Null until associate() runs, and null again after nullifyMessageProducer(). A send in that
     * state fails with NullPointerException, which is captured like any other failure.
     */
    private QueueSender rpQueueSender;
    /**
     * May be null, which associate() turns into a provider sender with no fixed queue.
     */
    private final AdminObjectQueueImpl raQueue;

    public Queue getQueue()
    throws JMSException
    {
        synchronized (raSession)
        {
            checkOpen("getQueue");
            return raQueue;
        }
    }

    public void send(
            Queue queue,
            Message message )
    throws JMSException
    {
        synchronized (raSession)
        {
            // Stays null on success, so processAfterSend() receives null exactly when
            // prepareForSend() and the provider send both completed.
            Throwable throwable = null;

            try
            {
                prepareForSend();
                rpQueueSender.send(RAUtils.getRPQueue(queue), unwrapMessage(message));
            }
            catch (Throwable t)
            {
                // Catches Throwable, including failures from prepareForSend() and the translation
                // helpers, so that every outcome reaches processAfterSend().
                throwable = t;
            }
            finally
            {
                processAfterSend(throwable);
            }
        }
    }

    public void send(
            Queue queue,
            Message message,
            int deliveryMode,
            int priority,
            long timeToLive)
    throws JMSException
    {
        synchronized (raSession)
        {
            Throwable throwable = null;

            try
            {
                prepareForSend();
                rpQueueSender.send( RAUtils.getRPQueue(queue),
                                    unwrapMessage(message),
                                    deliveryMode,
                                    priority,
                                    timeToLive);
            }
            catch (Throwable t)
            {
                throwable = t;
            }
            finally
            {
                processAfterSend(throwable);
            }
        }
    }

    QueueSenderWrapper(SessionWrapper raSession, AdminObjectQueueImpl raQueue)
    throws JMSException
    {
        // The superclass receives the destination name derived from the admin queue through
        // RAUtils.getDestName().
        super(raSession, RAUtils.getDestName(raQueue));
        this.raQueue = raQueue;
    }


    /* overrides CommonProducerWrapper.getMessageProducer() */
    MessageProducer getMessageProducer()
    {
        return rpQueueSender;
    }

    /* overrides CommonProducerWrapper.nullifyMessageProducer() */
    void nullifyMessageProducer()
    {
        rpQueueSender = null;
    }

    /* overrides CommonProducerWrapper.associate() */
    MessageProducer associate()
    throws JMSException
    {
        QueueSession rp_session = (QueueSession) raSession.getRPSession();
        // In JMS, a sender created with a null queue is unidentified: each send must name its
        // queue, as both send overloads here do.
        rpQueueSender = rp_session.createSender(raQueue == null ? null : raQueue.getRPQueue());
        return rpQueueSender;
    }


    public Destination getDestination()
    throws JMSException
    {
        synchronized (raSession)
        {
            checkOpen("getDestination");
            return raQueue;
        }
    }

}
