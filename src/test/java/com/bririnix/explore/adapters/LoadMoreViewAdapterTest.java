package com.bririnix.explore.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bririnix.android.R;
import com.dalnera.ui.widget.loadmore.LoadMoreController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The immersive viewer's load-more row: an add button while more posts exist, which loads them
 * on a tap and shows a spinner meanwhile, a retry button after a failed load, nothing at the end.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadMoreViewAdapterTest {
    final Context context = RuntimeEnvironment.getApplication();

    /** The explore feed's paging state as the row reads it. */
    static final class Paging implements LoadMoreController {
        boolean loading;
        boolean failed;
        boolean more = true;
        int loads;

        public boolean isLoading() { return loading; }
        public boolean isFailed() { return failed; }
        public boolean hasMoreItems() { return more; }
        public void loadMore() { loads++; loading = true; failed = false; }
    }

    /** Index of the one visible state view: 0 empty, 1 spinner, 2 add, 3 retry. */
    static int shown(View row) {
        ViewGroup button = row.findViewById(R.id.load_more_button);
        int visible = -1;
        for (int i = 0; i < button.getChildCount(); i++) {
            if (button.getChildAt(i).getVisibility() == View.VISIBLE) {
                assertEquals(-1, visible);
                visible = i;
            }
        }
        return visible;
    }

    @Test
    public void theRowFollowsThePagingStateAndATapLoads() {
        LoadMoreViewAdapter adapter = new LoadMoreViewAdapter();
        Paging paging = new Paging();
        View row = adapter.getView(0, null, new FrameLayout(context), paging, null);
        assertEquals(2, shown(row));

        ((ViewGroup) row.findViewById(R.id.load_more_button)).getChildAt(2).performClick();
        assertEquals(1, paging.loads);
        assertEquals(1, shown(row));

        Paging other = new Paging();
        other.failed = true;
        assertSame(row, adapter.getView(0, row, null, other, null));
        assertEquals(3, shown(row));
        ((ViewGroup) row.findViewById(R.id.load_more_button)).getChildAt(3).performClick();
        assertEquals(1, other.loads);

        other.loading = false;
        other.more = false;
        adapter.getView(0, row, null, other, null);
        assertEquals(0, shown(row));
    }
}
