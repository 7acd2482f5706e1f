/*
 * Three independent checks on viewer pieces sharing one set-up Activity as context: listener
 * bookkeeping on ReelViewState, SwipeDetector's choice between swipe-up, drag and declining, and
 * the tooltip ReelTransition holds after TransitionListener runs.
 */
package com.bririnix.reels.viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.bririnix.ui.widget.tooltip.TooltipState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The reel viewer's state tells its listeners once that a reel finished, vertical flings become
 * swipe-ups or drags, and the internal-only tooltip is kept on the transition while it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class ReelViewerTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void finishNotifiesEachListenerOnce() {
        final List<Integer> events = new ArrayList<>();
        ReelStateListener listener = (state, event) -> events.add(event);
        ReelViewState state = new ReelViewState();
        state.addListener(listener);
        state.addListener(listener);
        state.finish();
        state.finish();
        // One event from two adds and two finishes: the duplicate add was not stored, and the
        // second finish notified nobody.
        assertEquals(List.of(2), events);
        state.removeListener(listener);
        state.notifyListeners(1);
        // One removal is enough, so notifyListeners(1) reaches no one.
        assertEquals(List.of(2), events);
    }

    /**
     * A move event at x 10 and the given y; only y differs between the start and end events.
     */
    private static MotionEvent at(float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, y, 0);
    }

    @Test
    public void verticalFlingsSwipeUpOrDrag() {
        final List<String> calls = new ArrayList<>();
        SwipeHandler handler = new SwipeHandler() {
            public boolean onDrag(float distance, float velocity) { calls.add("drag " + distance); return true; }
            public boolean onSwipeUp() { calls.add("up"); return true; }
        };
        SwipeDetector detector = new SwipeDetector(activity);
        // Upward from 300 to 100 with y velocity -900: reported as a swipe-up.
        assertTrue(detector.handleSwipe(at(300), at(100), 0, -900, false, handler));
        // Downward from 300 to 400: a drag whose distance is 400 − 300 = 100.
        assertTrue(detector.handleSwipe(at(300), at(400), 0, 900, false, handler));
        // The same downward fling is declined when it starts at y 1.
        assertFalse(detector.handleSwipe(at(1), at(400), 0, 900, false, handler));
        // Horizontal velocity 900 outweighs vertical -100, so it is not taken as vertical.
        assertFalse(detector.handleSwipe(at(300), at(100), 900, -100, false, handler));
        // With the last flag set, the swipe-up accepted in the first call is declined.
        assertFalse(detector.handleSwipe(at(300), at(100), 0, -900, true, handler));
        assertEquals(List.of("up", "drag 100.0"), calls);
    }

    @Test
    public void internalOnlyTooltipIsKeptUntilDismissed() {
        View anchor = new View(activity);
        activity.setContentView(anchor);
        ReelTransition transition = new ReelTransition(activity);
        new TransitionListener(transition, anchor).run();
        // The tooltip is shown only once the posted work runs on the main looper.
        ShadowLooper.idleMainLooper();
        assertNotNull(transition.tooltip);
        assertEquals(TooltipState.SHOWING, transition.tooltip.state);
        transition.tooltip.dismiss();
        // Dismissing clears the transition's own reference, not just the tooltip's state.
        assertNull(transition.tooltip);
    }
}
