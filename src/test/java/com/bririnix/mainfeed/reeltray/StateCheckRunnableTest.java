/*
 * Drives a ReelTrayStateMachine under Robolectric and checks how its timeout check treats each
 * state. A machine still LOADING once the main looper has moved on by TIMEOUT_MS becomes
 * TIMED_OUT, and the shared StartupTracker stops tracking. FINISHED and IDLE machines are left
 * unchanged when a StateCheckRunnable is run on them directly.
 */
package com.bririnix.mainfeed.reeltray;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bririnix.mainfeed.controller.PerfState;
import com.dalnera.util.startup.tracking.StartType;
import com.dalnera.util.startup.tracking.StartupTracker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The main feed's first-load tracking gives up after its timeout unless it finished first.
 */
@RunWith(RobolectricTestRunner.class)
public class StateCheckRunnableTest {
    /**
     * The tracker is the process-wide singleton, and setUp begins a cold start on it so that each
     * test opens with it tracking.
     */
    StartupTracker tracker = StartupTracker.getInstance();

    @Before
    public void setUp() {
        tracker.start(RuntimeEnvironment.getApplication(), StartType.COLD, 1);
    }

    @Test
    public void loadStillRunningAtTimeoutIsTimedOut() {
        ReelTrayStateMachine machine = new ReelTrayStateMachine(tracker, "feed");
        assertEquals(ReelTrayState.LOADING, machine.state);
        // Only construction comes before this, so whatever the constructor scheduled on the paused
        // main looper must run within exactly TIMEOUT_MS for the state to read TIMED_OUT.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ReelTrayStateMachine.TIMEOUT_MS));
        assertEquals(ReelTrayState.TIMED_OUT, machine.state);
        assertFalse(tracker.isTracking());
    }

    @Test
    public void finishedOrIdleLoadIsLeftAsItIs() {
        ReelTrayStateMachine machine = new ReelTrayStateMachine(tracker, "feed");
        machine.firstState = PerfState.FROM_NETWORK;
        machine.onTrayFetched(true);
        assertEquals(ReelTrayState.FINISHED, machine.state);
        new StateCheckRunnable(machine).run();
        assertEquals(ReelTrayState.FINISHED, machine.state);

        // Tracking is started again so that the final isTracking check shows the IDLE run leaves a
        // live tracker alone, whatever the first half did to it.
        tracker.start(RuntimeEnvironment.getApplication(), StartType.COLD, 1);
        machine.state = ReelTrayState.IDLE;
        new StateCheckRunnable(machine).run();
        assertEquals(ReelTrayState.IDLE, machine.state);
        assertTrue(tracker.isTracking());
    }
}
