/*
 * Per-thread statistics of one inbound listener, expressed as javax.management statistics. Each is
 * reached through the getListeners array of the endpoint stats.
 */
package oracle.j2ee.ra.jms.generic.api.stats;

import javax.management.j2ee.statistics.CountStatistic;
import javax.management.j2ee.statistics.TimeStatistic;

/**
 * The statistics of one listener thread of an inbound endpoint.
 */
public interface OracleJMSListenerStats extends OracleStats
{
  String getListenerThreadID();

  TimeStatistic getMessageProcessTime();

  TimeStatistic getMessageWaitTime();

  CountStatistic getPassedMessageCount();

  CountStatistic getFailedMessageCount();

  /**
   * Busy and idle time are CountStatistics in milliseconds, not TimeStatistics.
   */
  CountStatistic getBusyTimeInMilliseconds();

  CountStatistic getIdleTimeInMilliseconds();
}
