package oracle.j2ee.ra.jms.generic;

import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.MessageProducer;

/**
 * Wraps the resource provider's MessageProducer of a unified session, creating it on association
 * and passing sends through to it.
 */
final class MessageProducerWrapper
        extends CommonProducerWrapper
        implements MessageProducer
{
    private MessageProducer rpProducer;
    private final AdminObjectDestinationImpl raDestination;

    MessageProducerWrapper(SessionWrapper raSession, AdminObjectDestinationImpl raDestination)
    throws JMSException
    {
        // A null destination makes an unidentified producer; the destination is then given on
        // each send.
        super(raSession, RAUtils.getDestName(raDestination));
        // Null is kept as it is; associate() and getDestination() both handle it.
        this.raDestination = raDestination;
    }

    public Destination getDestination()
    throws JMSException
    {
        // Locks the session, as the other wrapper operations do, so the check and the read happen
        // under that lock.
        synchronized (raSession)
        {
            checkOpen("getDestination");
            // This is the adapter admin object and not the provider destination, or null for an
            // unidentified producer.
            return raDestination;
        }
    }

    /* overrides CommonProducerWrapper.getMessageProducer() */
    MessageProducer getMessageProducer()
    {
        // Null until associate() has run, and null again after nullifyMessageProducer().
        return rpProducer;
    }

    /* overrides CommonProducerWrapper.nullifyMessageProducer() */
    void nullifyMessageProducer()
    {
        // Only drops the reference; this method does not close the provider producer.
        rpProducer = null;
    }

    /* overrides CommonProducerWrapper.associate() */
    MessageProducer associate()
    throws JMSException
    {
        // Created on the session the wrapper holds now, so a reassociated session gets a new
        // provider producer.
        rpProducer = raSession.getRPSession().createProducer(
            raDestination == null ? null : raDestination.getRPDestination());
        return rpProducer;
    }
}
