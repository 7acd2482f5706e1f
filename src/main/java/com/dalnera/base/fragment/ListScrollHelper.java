package com.dalnera.base.fragment;

import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.dalnera.base.scroll.OverscrollHelperProvider;
import com.dalnera.base.scroll.RefreshOverscrollHelper;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.analytics.intf.AnalyticsSession;

/**
 * Brings a list screen back to its top: the list to its first item, and the views that its
 * scrolling moved out of the way (action bar, header) back into place.
 */
public final class ListScrollHelper {
    /** Farther than this many rows, the list jumps near the top before it scrolls the rest. */
    private static final int SMOOTH_SCROLL_ROWS = 10;

    private ListScrollHelper() {
    }

    /**
     * Scrolls the list of {@code fragment} to the top and shows the views its scroll had hidden;
     * logs "scroll_to_top" for {@code session} when one is given.
     */
    public static void scrollToTop(Fragment fragment, ListView listView, AnalyticsSession session) {
        if (listView == null) {
            return;
        }
        if (listView.getFirstVisiblePosition() > SMOOTH_SCROLL_ROWS) {
            listView.setSelection(SMOOTH_SCROLL_ROWS);
        }
        listView.smoothScrollToPosition(0);
        if (RefreshOverscrollHelper.isRefreshFragment(fragment)) {
            Fragment top = fragment;
            while (top.getParentFragment() != null) {
                top = top.getParentFragment();
            }
            RefreshOverscrollHelper helper = ((OverscrollHelperProvider) top).getOverscrollHelper();
            if (helper != null) {
                RefreshOverscrollHelper.applyOffset(helper, -helper.currentOffset, true);
            }
        }
        if (session != null) {
            ForwardingAnalyticsLogger.getInstance().log(AnalyticsEvent.create("scroll_to_top", session));
        }
    }

    /** True when the list of the fragment shows its first row from its top edge. */
    public static boolean isScrolledToTop(BaseListFragment fragment) {
        ListView listView = fragment.getListViewSafe();
        if (listView == null || listView.getChildCount() == 0) {
            return true;
        }
        return listView.getFirstVisiblePosition() == 0
                && listView.getChildAt(0).getTop() >= listView.getListPaddingTop();
    }

    /** Scrolls so that {@code position} stands {@code offset} pixels below the top, in {@code durationMs}. */
    public static void smoothScrollTo(ListView listView, int position, int offset, int durationMs) {
        listView.smoothScrollToPositionFromTop(position, offset, durationMs);
    }
}
