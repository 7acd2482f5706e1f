/*
 * Drives TitleViewAdapter with a TitleRowState that carries showDivider and sectionCount, first on
 * a new row and then on that row recycled. The recycled pass uses a default state, so fields left
 * unset must turn the divider and count off again. This keeps the previous section's state from
 * showing on the next one.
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

/**
 * The title row of an explore section: its title, the divider above it, and the section's post
 * count, which a recycled row hides again when the next section has none.
 */
@RunWith(RobolectricTestRunner.class)
public class TitleViewAdapterTest {
    final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aTitleRowShowsTheCountOnlyWhenThereIsOne() {
        TitleViewAdapter adapter = new TitleViewAdapter(context);
        TitleRowState counted = new TitleRowState();
        counted.showDivider = true;
        // The adapter groups 1234 as "1,234" under the test's default locale before putting it
        // into the plural string.
        counted.sectionCount = 1234;
        View row = adapter.getView(0, null, new FrameLayout(context), "Top posts", counted);
        assertEquals("Top posts", ((TextView) row.findViewById(R.id.title_text_view)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.top_divider).getVisibility());
        TextView count = row.findViewById(R.id.paged_section_count);
        // The count TextView is kept in a variable so the recycled pass below checks the very view
        // that showed "1,234".
        assertEquals(context.getString(R.string.posts_plural, "1,234"), count.getText().toString());

        // A new TitleRowState sets neither a divider nor a count, so both views that the first
        // call showed must now be hidden.
        assertSame(row, adapter.getView(0, row, null, "Recent", new TitleRowState()));
        assertEquals(View.GONE, count.getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.top_divider).getVisibility());
    }
}
