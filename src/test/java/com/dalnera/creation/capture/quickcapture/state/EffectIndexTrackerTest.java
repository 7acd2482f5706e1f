/*
 * Drives EffectIndexTracker through setValues, incrementCount and setSelectedValue, and reads its
 * counts list and selectedIndex field directly. Counts and the selection are kept by a value's
 * position in the list, not by the value itself.
 */
package com.dalnera.creation.capture.quickcapture.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

/** The capture's effect tracker: selection by value and per-value use counts. */
public class EffectIndexTrackerTest {

    @Test
    public void countsUsesPerValueAndSelectsByValue() {
        EffectIndexTracker tracker = new EffectIndexTracker();
        assertFalse(tracker.isInitialized());
        tracker.setValues(Arrays.asList(3, 5, 7));
        assertTrue(tracker.isInitialized());

        tracker.incrementCount(5);
        tracker.incrementCount(5);
        tracker.incrementCount(7);
        // The counts follow positions in [3, 5, 7]: 3 was never used, 5 was used twice and 7 once.
        assertEquals(Arrays.asList(0, 2, 1), tracker.counts);

        tracker.setSelectedValue(7);
        assertEquals(2, tracker.selectedIndex);
        tracker.setSelectedValue(4);
        // 4 is not one of the values, so the selection falls back to -1 rather than keeping index
        // 2.
        assertEquals(-1, tracker.selectedIndex);
    }

    @Test
    public void newValuesResetCounts() {
        EffectIndexTracker tracker = new EffectIndexTracker();
        tracker.setValues(Arrays.asList(1, 2));
        tracker.incrementCount(1);
        // Setting an equal list again still zeroes the count that incrementCount(1) left behind.
        tracker.setValues(Arrays.asList(1, 2));
        assertEquals(Arrays.asList(0, 0), tracker.counts);
    }
}
