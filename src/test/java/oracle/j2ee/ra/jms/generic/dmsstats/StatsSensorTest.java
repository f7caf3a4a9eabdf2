/*
 * Registers DMS sensors under the noun /oc4j/gjra/listener1, one for each DMSSensor name. It then
 * checks that a JMSListenerStatsImpl built for that path reads its values from those sensors, and
 * that a snapshot keeps the values it had. It also checks that the count stays readable after the
 * noun is destroyed and the stats are closed.
 */
package oracle.j2ee.ra.jms.generic.dmsstats;

import static org.junit.Assert.assertEquals;

import oracle.dms.instrument.Event;
import oracle.dms.instrument.Noun;
import oracle.dms.instrument.PhaseEvent;
import oracle.dms.instrument.State;

import org.junit.Test;

/**
 * The statistics read their values from the sensors at their paths.
 */
public class StatsSensorTest {

  @Test
  public void listenerStatsFollowTheirSensors() throws Exception {
    Noun noun = Noun.create(Noun.create("/oc4j/gjra"), "listener1", "gjra_listener");
    Event passed = Event.create(noun, DMSSensor.PASSED_MESSAGE_COUNT, "passed");
    PhaseEvent process = PhaseEvent.create(noun, DMSSensor.MESSAGE_PROCESS_TIME, "process");
    Event.create(noun, DMSSensor.FAILED_MESSAGE_COUNT, "failed");
    PhaseEvent.create(noun, DMSSensor.MESSAGE_WAIT_TIME, "wait");
    // The busy-time state is set to 40 before the stats are built, and the stats report that
    // value.
    State.create(noun, DMSSensor.BUSY_TIME, (byte) 2, "millisecond", "busy").update(40L);
    State.create(noun, DMSSensor.IDLE_TIME, (byte) 2, "millisecond", "idle");
    JMSListenerStatsImpl stats = new JMSListenerStatsImpl("t1", "/oc4j/gjra/listener1");

    passed.occurred();
    passed.occurred();
    // stop measures from the value start returns, so subtracting 30 makes this phase appear about
    // 30 ms long and the next about 10 ms; min and max are checked within 5 ms.
    process.stop(process.start() - 30);
    process.stop(process.start() - 10);
    assertEquals(2, stats.getPassedMessageCount().getCount());
    assertEquals(2, stats.getMessageProcessTime().getCount());
    assertEquals(10, stats.getMessageProcessTime().getMinTime(), 5);
    assertEquals(30, stats.getMessageProcessTime().getMaxTime(), 5);
    assertEquals(40, stats.getBusyTimeInMilliseconds().getCount());

    JMSListenerStatsImpl frozen = (JMSListenerStatsImpl) stats.snapshot();
    passed.occurred();
    assertEquals(3, stats.getPassedMessageCount().getCount());
    // The snapshot still holds 2, although the live stats now show 3.
    assertEquals(2, ((DMSCountStatistic) frozen.getStatistic(DMSSensor.PASSED_MESSAGE_COUNT)).getCount());

    noun.destroy();
    stats.close();
    // Once the noun is destroyed and the stats are closed, the count still reads 3.
    assertEquals(3, stats.getPassedMessageCount().getCount());
  }
}
