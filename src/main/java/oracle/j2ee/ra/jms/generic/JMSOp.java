package oracle.j2ee.ra.jms.generic;

/**
 * One JMS or JCA operation, run by RAUtils.doJMSOp and RAUtils.doJCAOp, which turn its failure
 * into the exception type of the caller.
 */
interface JMSOp {
  /**
   * Declared to throw Exception so that one op can wrap a call to any JMS or JCA method.
   */
  Object run() throws Exception;
}
