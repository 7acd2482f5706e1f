/*
 * Renders section headers through MetadataHeaderAdapter.getView with a HeaderState built by
 * state(). The same row is passed back as convertView, so one button can be checked across
 * rebinds. Each click reaches the listener, which appends the requested expansion to asked.
 */
package com.bririnix.direct.inbox2;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bririnix.android.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A section header of the direct share list: "See all" on a collapsed section asks for the whole
 * list, "Hide" on an open one for the short list, and a section that cannot change shows neither.
 */
@RunWith(RobolectricTestRunner.class)
public class MetadataHeaderAdapterTest {
    final Context context = RuntimeEnvironment.getApplication();
    final List<Boolean> asked = new ArrayList<>();
    /**
     * asked gets true for a "See all" request and false for "Hide", in click order.
     */
    final MetadataHeaderAdapter adapter = new MetadataHeaderAdapter(context, asked::add);

    static HeaderState state(boolean actionable, boolean collapsed) {
        HeaderState state = new HeaderState();
        state.isActionable = actionable;
        state.collapsed = collapsed;
        return state;
    }

    @Test
    public void theButtonTogglesBetweenSeeAllAndHide() {
        // No convertView is given here, so a row is inflated, with a FrameLayout as the parent.
        View row = adapter.getView(0, null, new FrameLayout(context), "Suggested", state(true, true));
        TextView button = row.findViewById(R.id.header_action_button);
        assertEquals("Suggested", ((TextView) row.findViewById(R.id.header_text)).getText().toString());
        assertEquals(context.getString(R.string.see_all), button.getText().toString());
        button.performClick();
        // Passing row back in rebinds the same views, so button still refers to the shown button.
        // The parent is null because nothing is inflated.
        adapter.getView(0, row, null, "Suggested", state(true, false));
        assertEquals(context.getString(R.string.directshare_hide), button.getText().toString());
        button.performClick();
        // The click on the collapsed state asked for the whole list (true). The click after
        // rebinding as open asked for the short list (false).
        assertEquals(java.util.Arrays.asList(true, false), asked);

        // A section that is not actionable hides the button entirely, even while collapsed.
        adapter.getView(0, row, null, "Groups", state(false, true));
        assertEquals(View.GONE, button.getVisibility());
    }
}
