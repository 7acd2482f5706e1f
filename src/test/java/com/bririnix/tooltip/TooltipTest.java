/*
 * Puts an anchor view into the activity's window, builds a text tooltip anchored to it through
 * TooltipBuilder, and finds the tooltip's text by walking the decor view. ShadowLooper drives the
 * main thread, so showing, the time-out and delayed work only run when the looper is idled. A
 * listener records show, hide and dismiss in calls, which tells a time-out apart from a tap. The
 * last test checks the positioners' rectangles directly against the anchor's location in the
 * window.
 */
package com.bririnix.tooltip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bririnix.tooltip.holder.TextTooltip;
import com.bririnix.ui.widget.tooltip.TooltipState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * A text tooltip built by TooltipBuilder shows its text over the window beside the anchor, hides
 * itself after its duration and closes on a tap; the positioners give the anchor's place.
 */
@RunWith(RobolectricTestRunner.class)
public class TooltipTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> calls = new ArrayList<>();

    /**
     * Makes the anchor the only child of a new content root, then idles the looper so the anchor
     * is laid out at the given size before any tooltip uses it.
     */
    private View anchor(int width, int height) {
        FrameLayout root = new FrameLayout(activity);
        View anchor = new View(activity);
        root.addView(anchor, new FrameLayout.LayoutParams(width, height));
        activity.setContentView(root);
        ShadowLooper.idleMainLooper();
        return anchor;
    }

    /**
     * Depth-first search by exact text that returns the first match or null. A null after hiding
     * means no view with that text is left in the window.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private Tooltip<?> show(View anchor) {
        TooltipBuilder builder = new TooltipBuilder(activity, new TextTooltip("Tap to reply"));
        // Offsets 0, 0 from the anchor. Without a positioner, build throws, as
        // buildWithoutPositionerFails checks.
        builder.positioner = new ViewPositioner(0, 0, anchor);
        builder.listener = new TooltipCallbacks() {
            public void show() { calls.add("show"); }
            public void hide() { calls.add("hide"); }
            public void dismiss() { calls.add("dismiss"); }
        };
        Tooltip<?> tooltip = builder.build();
        // The callers idle the main looper after this before they look for the text.
        tooltip.show();
        return tooltip;
    }

    @Test
    public void showsTextThenHidesAfterItsDuration() {
        Tooltip<?> tooltip = show(anchor(40, 20));
        ShadowLooper.idleMainLooper();
        assertNotNull(findText(activity.getWindow().getDecorView(), "Tap to reply"));
        // Idling 5000 ms runs every delayed task due by then, which includes the tooltip's own
        // timed hide.
        ShadowLooper.idleMainLooper(5000, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(TooltipState.HIDDEN, tooltip.state);
        assertNull(findText(activity.getWindow().getDecorView(), "Tap to reply"));
        // The listener's hide is a tap's: the time-out does not call it.
        assertEquals(List.of("show"), calls);
    }

    @Test
    public void tapDismissesForGood() {
        Tooltip<?> tooltip = show(anchor(40, 20));
        ShadowLooper.idleMainLooper();
        View bubble = findText(activity.getWindow().getDecorView(), "Tap to reply");
        long now = SystemClock.uptimeMillis();
        ((View) bubble.getParent()).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(TooltipState.DISMISSED, tooltip.state);
        // Idling past the time-out afterwards adds no hide call, so only show and dismiss are
        // recorded.
        ShadowLooper.idleMainLooper(5000, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(List.of("show", "dismiss"), calls);
    }

    @Test
    public void buildWithoutPositionerFails() {
        try {
            // No positioner is set, so build is expected to throw NullPointerException; any other
            // outcome reaches fail.
            new TooltipBuilder(activity, new TextTooltip("x")).build();
            fail("built without a positioner");
        } catch (NullPointerException expected) {
        }
    }

    @Test
    public void positionersGiveAnchorCenterOrRotatedBox() {
        View anchor = anchor(100, 20);
        int[] at = new int[2];
        anchor.getLocationInWindow(at);
        Rect rect = new Rect();
        new ViewPositioner(0, 8, anchor).updateRect(rect);
        // For the 100 by 20 anchor with offsets 0 and 8, the rect has zero size at x = 100 / 2 =
        // 50 and y = 20 / 2 + 8 = 18 from the anchor's window location.
        assertEquals(new Rect(at[0] + 50, at[1] + 18, at[0] + 50, at[1] + 18), rect);

        anchor.setRotation(90);
        // Turned 90 degrees, the 100 by 20 anchor gives a box 20 wide and 100 tall around the
        // unrotated center (at[0] + 50, at[1] + 10).
        new RotatedViewPositioner(anchor).updateRect(rect);
        assertEquals(20, rect.width());
        assertEquals(100, rect.height());
        assertEquals(at[0] + 50, rect.centerX());
        assertEquals(at[1] + 10, rect.centerY());
        // updateRect must leave the anchor's rotation as it found it.
        assertEquals(90f, anchor.getRotation(), 0f);
        // A view never added to a window is reported as not visible.
        assertFalse(new RotatedViewPositioner(new View(activity)).checkVisibility(rect));
    }
}
