/*
 * Builds one header row with getView from a null convertView, then passes that row back as
 * convertView for a second item. The adapter must return the very same view object and take both
 * text and background from the new SectionTitleItem. The trailing getView argument is null in both
 * calls.
 */
package com.bririnix.reels.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The story dashboard's section header rows show their title and background, and a recycled row
 * takes the new ones without keeping the old background.
 */
@RunWith(RobolectricTestRunner.class)
public class SectionTitleAdapterTest {
    @Test
    public void bindsAndRebindsTheTitleRow() {
        Context context = RuntimeEnvironment.getApplication();
        SectionTitleAdapter adapter = new SectionTitleAdapter(context);
        FrameLayout parent = new FrameLayout(context);
        ColorDrawable grey = new ColorDrawable(0xff888888);
        // Position 0 with no view to reuse creates the row; the row itself must be the TextView
        // and hold the exact grey drawable instance.
        View row = adapter.getView(0, null, parent, new SectionTitleItem("Viewers", grey), null);
        assertEquals("Viewers", ((TextView) row).getText().toString());
        assertSame(grey, row.getBackground());

        View recycled = adapter.getView(1, row, parent, new SectionTitleItem("Replies", null), null);
        assertSame(row, recycled);
        assertEquals("Replies", ((TextView) recycled).getText().toString());
        // The second item has a null drawable, so a null background here proves the grey one from
        // the first bind was replaced, not kept.
        assertNull(recycled.getBackground());
    }
}
