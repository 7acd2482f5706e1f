/*
 * Builds a three-state machine over String states and drives it by running QueuedEvent objects,
 * checking the current state and a shared log that listeners append to. JUnit makes a new test
 * instance per test, so each test gets a fresh log and machine. The tests cover an event with no
 * transition from the current state, a deferred event replayed after the next transition, a guard
 * that returns false, and an event fed in from inside a listener.
 */
package com.bririnix.statemachine;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The state machine moves by (state, event class), holds deferred events until the next transition,
 * lets a guard veto a state, and queues events fed in while it is busy.
 */
@RunWith(RobolectricTestRunner.class)
public class StateMachineTest {
    /**
     * Marker event classes: transitions are registered by an event's class, so these need no
     * fields.
     */
    static class Start {}
    static class Stop {}
    static class Pause {}

    /**
     * Shared by every listener the tests add; it records "from>to" per transition and, in the last
     * test, the state seen after queuing.
     */
    private final List<String> log = new ArrayList<>();

    private StateMachine<String> machine() {
        StateMachine<String> m = new StateMachine<>("call", "IDLE");
        // No transition is registered for Stop while IDLE, so that event is expected to leave the
        // machine where it is without telling listeners.
        m.addTransition("IDLE", Start.class, "RUNNING").addTransition("RUNNING", Stop.class, "IDLE")
                .addTransition("RUNNING", Pause.class, "PAUSED");
        m.addListener((from, to, event) -> log.add(from + ">" + to));
        return m;
    }

    @Test
    public void eventsMoveTheMachineAndListenersHearIt() {
        StateMachine<String> m = machine();
        // Stop has nothing to do in IDLE, so the state stays and the log stays empty, as the last
        // assert of this test checks.
        new QueuedEvent<String>(m, new Stop()).run();
        assertEquals("IDLE", m.currentState);
        new QueuedEvent<String>(m, new Start()).run();
        assertEquals("RUNNING", m.currentState);
        assertEquals(List.of("IDLE>RUNNING"), log);
    }

    @Test
    public void deferredEventRunsAfterTheNextTransition() {
        // Pause is deferred while IDLE: it is held rather than dropped, and it is expected to fire
        // RUNNING>PAUSED right after Start's transition.
        StateMachine<String> m = machine().deferEvent("IDLE", Pause.class);
        new QueuedEvent<String>(m, new Pause()).run();
        assertEquals("IDLE", m.currentState);
        new QueuedEvent<String>(m, new Start()).run();
        assertEquals("PAUSED", m.currentState);
        assertEquals(List.of("IDLE>RUNNING", "RUNNING>PAUSED"), log);
    }

    @Test
    public void guardVetoesTheTransition() {
        StateMachine<String> m = machine();
        // The guard is keyed by the target state, and returning false refuses the Start
        // transition: no state change and no listener call.
        m.guards.put("RUNNING", state -> false);
        new QueuedEvent<String>(m, new Start()).run();
        assertEquals("IDLE", m.currentState);
        assertEquals(List.of(), log);
    }

    @Test
    public void eventFedInFromAListenerWaitsForTheCurrentOne() {
        final StateMachine<String> m = machine();
        m.addListener((from, to, event) -> {
            if (event instanceof Start) {
                // Fed in while Start is still being handled, so it is queued. The log line after
                // it therefore sees RUNNING, and only then does Stop bring the machine back to
                // IDLE.
                new QueuedEvent<String>(m, new Stop()).run();
                log.add("queued in " + m.currentState);
            }
        });
        new QueuedEvent<String>(m, new Start()).run();
        assertEquals("IDLE", m.currentState);
        assertEquals(List.of("IDLE>RUNNING", "queued in RUNNING", "RUNNING>IDLE"), log);
    }
}
