package oracle.j2ee.ra.jms.generic;

import javax.jms.JMSException;
import javax.jms.MessageConsumer;
import javax.jms.Queue;
import javax.jms.QueueReceiver;
import javax.jms.QueueSession;

/**
 * Wraps the resource provider's QueueReceiver, creating it on association so that it can be
 * created again on the session of another managed connection.
 */
final class QueueReceiverWrapper
        extends CommonConsumerWrapper
        implements QueueReceiver
{
    private QueueReceiver rpQueueReceiver;
    private final AdminObjectQueueImpl raQueue;
    private final String selector;

    static QueueReceiver createReceiver(SessionWrapper raSession, AdminObjectQueueImpl raQueue)
    throws JMSException
    {
        // A null selector means every message on the queue is received.
        return createReceiver(raSession, raQueue, null);
    }

    static QueueReceiver createReceiver(SessionWrapper raSession, AdminObjectQueueImpl raQueue,
                                        String selector)
    throws JMSException
    {
        // The queue and selector are kept so that associate() can build the same receiver on
        // another session.
        QueueReceiverWrapper receiver = new QueueReceiverWrapper(raSession, raQueue, selector);
        // The provider receiver is created at once, so a bad queue or selector fails here.
        receiver.getRPConsumer();
        return receiver;
    }

    private QueueReceiverWrapper(SessionWrapper raSession, AdminObjectQueueImpl raQueue,
                                 String selector)
    throws JMSException
    {
        super(raSession, RAUtils.getDestName(raQueue));
        this.raQueue = raQueue;
        this.selector = selector;
    }

    public Queue getQueue()
    throws JMSException
    {
        // Locks the session, as the other wrapper operations do, so the check and the read happen
        // under that lock.
        synchronized (raSession)
        {
            checkOpen("getQueue");
            // Returns the adapter admin queue, not the provider queue.
            return raQueue;
        }
    }

    /* overrides CommonConsumerWrapper.getMessageConsumer() */
    MessageConsumer getMessageConsumer()
    {
        // Null until associate() has run, and null again after nullifyMessageConsumer().
        return rpQueueReceiver;
    }

    /* overrides CommonConsumerWrapper.nullifyMessageConsumer() */
    void nullifyMessageConsumer()
    {
        // Only drops the reference; this method does not close the provider receiver.
        rpQueueReceiver = null;
    }

    /* overrides CommonConsumerWrapper.associate() */
    MessageConsumer associate()
    throws JMSException
    {
        // The cast holds only while the provider session is a QueueSession, that is, for
        // queue-domain sessions.
        QueueSession rp_session = (QueueSession) raSession.getRPSession();
        rpQueueReceiver = rp_session.createReceiver(raQueue.getRPQueue(), selector);
        return rpQueueReceiver;
    }
}
