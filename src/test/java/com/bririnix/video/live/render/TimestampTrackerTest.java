package com.bririnix.video.live.render;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * TimestampTracker keeps live frame timestamps continuous. With the time-adjustment experiments
 * off (their default) it runs on ZeroClock, so a jump adds no clock time.
 */
@RunWith(RobolectricTestRunner.class)
public class TimestampTrackerTest {

    @Test
    public void sourceJumpIsRebasedIntoContinuousSeries() {
        TimestampTracker tracker = new TimestampTracker();
        assertEquals(1_000_000L, tracker.adjust(1_000_000L));
        assertEquals(2_000_000L, tracker.adjust(2_000_000L));
        assertEquals(2_000_000L, tracker.adjust(10_000_000_000L));
        assertEquals(35_000_000L, tracker.adjust(10_033_000_000L));
    }

    @Test
    public void pausedOutputHoldsAndStoresNothing() {
        TimestampTracker tracker = new TimestampTracker(500L);
        assertEquals(1_500L, tracker.normalize(1_500L));
        tracker.paused = true;
        assertEquals(1_500L, tracker.normalize(9_999L));
        tracker.paused = false;
        assertEquals(2_500L, tracker.normalize(2_500L));
    }
}
