/*
 * Checks HiddenPostsRowAdapter only through getView. The first call passes a null convertView and
 * a parent, so the adapter builds a new row. The second call passes that row back with a null
 * parent, and the test expects the same row returned with its text rewritten.
 */
package com.bririnix.explore.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bririnix.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The explore feed's "posts hidden" row: it names the hidden key and rejects other view types. */
@RunWith(RobolectricTestRunner.class)
public class HiddenPostsRowAdapterTest {
    /**
     * The Robolectric application supplies resources both for inflating the row and for formatting
     * the expected message.
     */
    final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void showsTheHiddenKeyAndRebindsARecycledRow() {
        HiddenPostsRowAdapter adapter = new HiddenPostsRowAdapter(context, null);
        // View type 0 is the hidden-posts row, and the fourth argument is the key formatted into
        // the message.
        View row = adapter.getView(0, null, new FrameLayout(context), "#sea", null);
        TextView text = row.findViewById(R.id.most_recent_posts_hidden_text);
        assertEquals(context.getString(R.string.most_recent_posts_hidden, "#sea"), text.getText().toString());

        // A recycled row needs no parent. The TextView found on the first pass must now show
        // "#sky", which proves getView rebinds the old row rather than inflating a new one.
        assertSame(row, adapter.getView(0, row, null, "#sky", null));
        assertEquals(context.getString(R.string.most_recent_posts_hidden, "#sky"), text.getText().toString());
    }

    @Test(expected = UnsupportedOperationException.class)
    public void otherViewTypeFails() {
        // Only the thrown exception type is checked here; nothing is asserted about a row.
        new HiddenPostsRowAdapter(context, null).getView(1, null, new FrameLayout(context), "#sea", null);
    }
}
