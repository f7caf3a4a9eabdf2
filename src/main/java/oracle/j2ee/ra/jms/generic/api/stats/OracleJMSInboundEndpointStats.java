/*
 * Read-only view of one inbound endpoint's statistics. It covers the endpoint name and
 * destination, the range of running listener threads, message times and counts, and the per-thread
 * stats returned by getListeners.
 */
package oracle.j2ee.ra.jms.generic.api.stats;

import javax.management.j2ee.statistics.CountStatistic;
import javax.management.j2ee.statistics.RangeStatistic;
import javax.management.j2ee.statistics.TimeStatistic;

/**
 * The statistics of one inbound endpoint (message-driven bean) and its listener threads.
 */
public interface OracleJMSInboundEndpointStats extends OracleStats
{
  String getEndpointName();

  String getDestination();

  /**
   * A RangeStatistic, so it reports the current thread count together with its high and low water
   * marks.
   */
  RangeStatistic getRunningListenerThreadsRange();

  TimeStatistic getMessageProcessTime();

  TimeStatistic getMessageWaitTime();

  CountStatistic getFailedMessageCount();

  CountStatistic getPassedMessageCount();

  OracleJMSListenerStats[] getListeners();
}
