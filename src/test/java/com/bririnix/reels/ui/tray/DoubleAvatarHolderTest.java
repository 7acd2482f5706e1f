/*
 * Builds the holder over a bare container holding only the badge, lays the badge out, and fires
 * pre-draw by hand twice. The shift is taken from the height at the first pre-draw, and the second
 * pass with a larger height leaves it alone.
 */
package com.bririnix.reels.ui.tray;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.bririnix.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The live tray item's badge slides down a quarter of its height once, before its first frame. */
@RunWith(RobolectricTestRunner.class)
public class DoubleAvatarHolderTest {

    @Test
    public void liveBadgeShiftsOnceOnFirstPreDraw() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout container = new FrameLayout(context);
        container.setId(R.id.avatar_container);
        View badge = new View(context);
        badge.setId(R.id.double_avatar_live_badge);
        container.addView(badge);
        DoubleAvatarHolder holder = new DoubleAvatarHolder(container);
        // A 40 px tall badge: a quarter is the 10 px expected below.
        badge.layout(0, 0, 40, 40);

        // dispatchOnPreDraw returns true when a listener cancels the current draw to reschedule
        // it, so the first frame is redrawn with the shift.
        assertTrue(holder.liveBadge.getViewTreeObserver().dispatchOnPreDraw());
        assertEquals(10f, badge.getTranslationY(), 0f);

        badge.layout(0, 0, 80, 80);
        // No listener cancels now, and the offset stays 10 instead of the 20 that a quarter of 80
        // would give.
        assertFalse(holder.liveBadge.getViewTreeObserver().dispatchOnPreDraw());
        assertEquals(10f, badge.getTranslationY(), 0f);
    }
}
