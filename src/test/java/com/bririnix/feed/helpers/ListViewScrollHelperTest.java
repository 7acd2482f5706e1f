/*
 * Builds a 30-row list of 100-pixel rows in a 480 by 500 window, asks ListViewScrollHelper to move
 * row 10, and lays the list out again to read where that row's top ended up. The instant scroll is
 * checked at once. The smooth scroll keeps its target in the helper's pendingPosition until an
 * idle scroll state is reported to the helper. After that the helper clears the target and the row
 * sits wholly inside the list.
 */
package com.bririnix.feed.helpers;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Scrolling a comment list to a comment at a given distance from the top: at once, or smoothly
 * and then snapped so that the comment stays wholly inside the list.
 */
@RunWith(RobolectricTestRunner.class)
public class ListViewScrollHelperTest {
    /**
     * Every row is fixed at 100 pixels and dividers are set to zero, so row tops are plain
     * multiples of 100 and the expected values are exact.
     */
    ListView list() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListView list = new ListView(activity);
        String[] rows = new String[30];
        java.util.Arrays.fill(rows, "comment");
        list.setAdapter(new ArrayAdapter<String>(activity, 0, rows) {
            @Override
            public View getView(int position, View convert, ViewGroup parent) {
                TextView row = new TextView(getContext());
                row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                row.setMinHeight(100);
                return row;
            }
        });
        list.setDividerHeight(0);
        activity.setContentView(list, new ViewGroup.LayoutParams(480, 500));
        layOut(list);
        return list;
    }

    static void layOut(ListView list) {
        // The main looper is idled first so work posted to the main thread runs before the forced
        // measure and layout at exactly 480 by 500.
        ShadowLooper.idleMainLooper();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 500);
    }

    @Test
    public void aCommentIsBroughtToTheGivenDistanceFromTheTop() {
        ListView list = list();
        new ListViewScrollHelper(list).scrollToPositionFromTop(10, 150, false);
        layOut(list);
        // The child index is offset by the first visible position because a ListView keeps only
        // its on-screen rows as children.
        assertEquals(150, list.getChildAt(10 - list.getFirstVisiblePosition()).getTop());
    }

    @Test
    public void afterASmoothScrollTheCommentIsSnappedInsideTheList() {
        ListView list = list();
        ListViewScrollHelper helper = new ListViewScrollHelper(list);
        // Asking for 480 from the top would leave the 100-pixel row running to 580, past the
        // 500-pixel bottom, so the snap later has something to correct.
        helper.scrollToPositionFromTop(10, 480, true);
        ShadowLooper.idleMainLooper();
        assertEquals(10, helper.pendingPosition);
        helper.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        layOut(list);
        assertEquals(-1, helper.pendingPosition);
        // The snapped top is the list height minus the row height: 500 - 100 = 400, which puts the
        // row's bottom edge on the list's bottom edge.
        assertEquals(400, list.getChildAt(10 - list.getFirstVisiblePosition()).getTop());
    }
}
