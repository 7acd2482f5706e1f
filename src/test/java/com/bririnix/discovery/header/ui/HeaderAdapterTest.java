/*
 * Calls HeaderAdapter.getView with the HeaderButton that marks the shown tab, then checks each
 * tab's selected state and clicks the tabs. The second call passes the first row back as the
 * convertView, so the same tab views are bound again. Callback order is recorded in the asked
 * list.
 */
package com.bririnix.discovery.header.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.bririnix.android.R;
import com.bririnix.discovery.header.model.HeaderButton;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The Top / Most recent tabs above a hashtag or place grid: the shown tab is selected, and each
 * tab asks for its section.
 */
@RunWith(RobolectricTestRunner.class)
public class HeaderAdapterTest {
    final Context context = RuntimeEnvironment.getApplication();
    final List<String> asked = new ArrayList<>();
    final HeaderAdapter adapter = new HeaderAdapter(context, new HeaderCallbacks() {
        public void showTop() { asked.add("top"); }
        public void showRecent() { asked.add("recent"); }
    });

    @Test
    public void theShownTabIsSelectedAndEachTabAsksForItsSection() {
        // A null convertView makes the adapter build a new row.
        View row = adapter.getView(0, null, new FrameLayout(context), null, HeaderButton.TOP);
        View top = row.findViewById(R.id.row_header_grid_button);
        View recent = row.findViewById(R.id.row_header_most_recent_button);
        assertTrue(top.isSelected());
        assertFalse(recent.isSelected());
        recent.performClick();
        // The existing row is passed back with a null parent, and the selection is checked after
        // this rebind with RECENT.
        adapter.getView(0, row, null, null, HeaderButton.RECENT);
        assertFalse(top.isSelected());
        assertTrue(recent.isSelected());
        top.performClick();
        // The order follows the clicks: recent first, then top.
        assertEquals(java.util.Arrays.asList("recent", "top"), asked);
    }
}
