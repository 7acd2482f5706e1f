/*
 * Binds a TitleRow through TitleRowAdapter, then feeds the returned TextView back as the recycled
 * view. The adapter must reuse the view, replace its text and clear the previous background when
 * the new row has none.
 */
package com.bririnix.video.live.ui.streaming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A live broadcast's list section title shows its text and header background; a recycled title
 * drops the previous background.
 */
@RunWith(RobolectricTestRunner.class)
public class TitleRowAdapterTest {
    @Test
    public void bindsAndRebindsTheTitle() {
        Context context = RuntimeEnvironment.getApplication();
        TitleRowAdapter adapter = new TitleRowAdapter(context);
        FrameLayout parent = new FrameLayout(context);
        // A header given as a drawable becomes the row's background as the same instance, which is
        // what assertSame checks.
        ColorDrawable header = new ColorDrawable(0xff3897f0);
        TextView row = (TextView) adapter.getView(0, null, parent, new TitleRow("Viewers", header), null);
        assertEquals("Viewers", row.getText().toString());
        assertSame(header, row.getBackground());
        // The recycled view is returned as is. Its null header must leave no background, rather
        // than the first row's drawable.
        assertSame(row, adapter.getView(1, row, parent, new TitleRow("Comments", null), null));
        assertEquals("Comments", row.getText().toString());
        assertNull(row.getBackground());
    }
}
