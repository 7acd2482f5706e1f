/*
 * Drives SwipeDetector.handleSwipe with pairs of synthetic move events and checks which
 * SwipeHandler callback fires. The handler records each call in a shared log that the tests read
 * and then clear. An upward fling gives onSwipeUp. A downward one gives onDrag with its distance
 * and velocity. Each declined gesture returns false and leaves the log empty.
 */
package com.bririnix.reels.viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** SwipeDetector turns vertical flings in the reel viewer into swipe-up or drag calls. */
@RunWith(RobolectricTestRunner.class)
public class SwipeDetectorTest {
    /**
     * JUnit makes a new instance for each test, so every test starts with an empty log.
     */
    private final StringBuilder calls = new StringBuilder();
    private final SwipeHandler handler = new SwipeHandler() {
        @Override
        public boolean onDrag(float swipeDistance, float swipeVelocity) {
            // Floats append as "150.0", so the expected text at 44 carries the decimal point.
            calls.append("drag ").append(swipeDistance).append(' ').append(swipeVelocity);
            return true;
        }

        @Override
        public boolean onSwipeUp() {
            calls.append("up");
            return true;
        }
    };
    private final SwipeDetector detector = new SwipeDetector(RuntimeEnvironment.getApplication());

    /**
     * Only y varies and x stays at 10, so any horizontal motion comes from the velocityX argument
     * passed to handleSwipe.
     */
    private static MotionEvent at(float y) {
        return MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_MOVE, 10f, y, 0);
    }

    @Test
    public void upwardFlingIsSwipeUpAndDownwardIsDrag() {
        assertTrue(detector.handleSwipe(at(300f), at(100f), 1f, -50f, false, handler));
        assertEquals("up", calls.toString());
        calls.setLength(0);
        // From y 100 to y 250 the distance is 250 - 100 = 150, and velocityY 40 is passed through,
        // giving "drag 150.0 40.0".
        assertTrue(detector.handleSwipe(at(100f), at(250f), 1f, 40f, false, handler));
        assertEquals("drag 150.0 40.0", calls.toString());
    }

    @Test
    public void ignoredGestures() {
        // downward drag starting within 5dp of the top
        assertFalse(detector.handleSwipe(at(2f), at(200f), 1f, 40f, false, handler));
        // mostly horizontal fling
        assertFalse(detector.handleSwipe(at(300f), at(100f), 60f, -50f, false, handler));
        // flag set, or a missing event
        assertFalse(detector.handleSwipe(at(300f), at(100f), 1f, -50f, true, handler));
        // A null first event must return false before the handler is reached.
        assertFalse(detector.handleSwipe(null, at(100f), 1f, -50f, false, handler));
        assertEquals("", calls.toString());
    }
}
