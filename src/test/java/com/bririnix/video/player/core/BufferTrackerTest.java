/*
 * Checks that buffering time adds up only while buffering is on and that drain hands over the
 * total, so a second drain with nothing new returns zero.
 */
package com.bririnix.video.player.core;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** BufferTracker sums buffering time for playback logging and hands it over once per drain. */
@RunWith(RobolectricTestRunner.class)
public class BufferTrackerTest {

    @Test
    public void drainReturnsBufferedSpanOnce() {
        BufferTracker tracker = new BufferTracker();
        tracker.setBuffering(true);
        // Robolectric's SystemClock.sleep advances its simulated clock, so the measured span is
        // exactly 300 ms rather than wall time.
        SystemClock.sleep(300);
        tracker.setBuffering(false);
        // Time after buffering stops must not count: the drain gives 300, not 400.
        SystemClock.sleep(100);
        assertEquals(300, tracker.drain());
        assertEquals(0, tracker.drain());
    }

    @Test
    public void drainWhileBufferingCountsRunningSpanWithoutDoubleCounting() {
        BufferTracker tracker = new BufferTracker();
        tracker.setBuffering(true);
        SystemClock.sleep(200);
        // Draining mid-span counts the 200 ms so far while buffering is still on.
        assertEquals(200, tracker.drain());
        SystemClock.sleep(50);
        tracker.setBuffering(true);
        SystemClock.sleep(50);
        tracker.setBuffering(false);
        // The 100 is 50 ms after the first drain plus 50 ms after the repeated setBuffering(true);
        // the repeat neither restarts the span nor counts it twice, and the drained 200 ms are not
        // counted again.
        assertEquals(100, tracker.drain());
    }
}
