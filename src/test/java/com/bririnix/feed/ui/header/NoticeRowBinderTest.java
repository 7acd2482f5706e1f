/*
 * Binds notice models with NoticeRowBinder.getView, first onto a new row and then onto that same
 * row passed back as the recycled view. Text, button and visibility are read through the row's
 * view ids. The button listener is a method reference that collects the clicked view, so the test
 * can see which view the click came from.
 */
package com.bririnix.feed.ui.header;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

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
 * The notice row above the feed: its message and its button, each hidden when the notice has
 * none, also on a recycled row.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeRowBinderTest {
    final Context context = RuntimeEnvironment.getApplication();
    final NoticeRowBinder binder = new NoticeRowBinder(context);

    @Test
    public void aNoticeShowsItsTextAndAButtonThatActs() {
        final List<View> taps = new ArrayList<>();
        NoticeRowModel notice = new NoticeRowModel();
        notice.text = "You are offline";
        notice.buttonText = "Retry";
        notice.buttonListener = taps::add;
        // With no recycled view a new row is created under the given parent. The later calls pass
        // this row back with a null parent.
        View row = binder.getView(0, null, new FrameLayout(context), notice, null);
        TextView text = row.findViewById(R.id.notice_text_view);
        TextView button = row.findViewById(R.id.notice_button_view);
        assertEquals("You are offline", text.getText().toString());
        assertEquals("Retry", button.getText().toString());
        button.performClick();
        assertSame(button, taps.get(0));

        NoticeRowModel bare = new NoticeRowModel();
        bare.text = "Hi";
        // The second notice has text but no button text, so the reused row keeps its text visible
        // and hides the button left from the first bind. An empty model then hides the text as
        // well.
        assertSame(row, binder.getView(0, row, null, bare, null));
        assertEquals(View.VISIBLE, text.getVisibility());
        assertEquals(View.GONE, button.getVisibility());
        assertEquals(View.GONE, binder.getView(0, row, null, new NoticeRowModel(), null)
                .findViewById(R.id.notice_text_view).getVisibility());
    }
}
