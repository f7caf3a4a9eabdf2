/*
 * Holds what is needed to make a provider consumer on a unified session: the admin-object
 * destination, the selector and the noLocal flag. The factory methods build the wrapper and at
 * once make the provider consumer through getRPConsumer. associate calls the provider's
 * createConsumer on whatever provider session raSession holds at that moment.
 * nullifyMessageConsumer drops the reference so that a later association can make a new consumer.
 */
package oracle.j2ee.ra.jms.generic;

import javax.jms.JMSException;
import javax.jms.MessageConsumer;

/**
 * Wraps the resource provider's MessageConsumer of a unified session, creating it on association
 * so that it can be created again on the session of another managed connection.
 */
final class MessageConsumerWrapper
        extends CommonConsumerWrapper
        implements MessageConsumer
{
    /**
     * Null until associate runs, and null again after nullifyMessageConsumer.
     */
    private MessageConsumer rpConsumer;
    private final AdminObjectDestinationImpl raDestination;
    private final String selector;
    /**
     * Kept with the selector and destination so that each association creates the consumer with
     * the same arguments.
     */
    private final boolean noLocal;

    /**
     * No selector and noLocal false, the JMS defaults.
     */
    static MessageConsumer createConsumer(SessionWrapper raSession,
                                          AdminObjectDestinationImpl raDestination)
    throws JMSException
    {
        return createConsumer(raSession, raDestination, null, false);
    }

    static MessageConsumer createConsumer(SessionWrapper raSession,
                                          AdminObjectDestinationImpl raDestination,
                                          String selector)
    throws JMSException
    {
        return createConsumer(raSession, raDestination, selector, false);
    }

    static MessageConsumer createConsumer(SessionWrapper raSession,
                                          AdminObjectDestinationImpl raDestination,
                                          String selector, boolean noLocal)
    throws JMSException
    {
        MessageConsumerWrapper consumer =
            new MessageConsumerWrapper(raSession, raDestination, selector, noLocal);
        // Created at once: a topic consumer gets only what is published after its creation.
        consumer.getRPConsumer();
        return consumer;
    }

    private MessageConsumerWrapper(SessionWrapper raSession,
                                   AdminObjectDestinationImpl raDestination,
                                   String selector, boolean noLocal)
    throws JMSException
    {
        // The base gets the destination name as found by RAUtils.getDestName.
        super(raSession, RAUtils.getDestName(raDestination));
        this.raDestination = raDestination;
        this.selector = selector;
        this.noLocal = noLocal;
    }

    /* overrides CommonConsumerWrapper.getMessageConsumer() */
    MessageConsumer getMessageConsumer()
    {
        return rpConsumer;
    }

    /* overrides CommonConsumerWrapper.nullifyMessageConsumer() */
    void nullifyMessageConsumer()
    {
        rpConsumer = null;
    }

    /* overrides CommonConsumerWrapper.associate() */
    MessageConsumer associate()
    throws JMSException
    {
        // The provider is given its own destination, obtained from the admin object, not the admin
        // object itself.
        rpConsumer = raSession.getRPSession().createConsumer(raDestination.getRPDestination(),
                                                             selector, noLocal);
        return rpConsumer;
    }
}
