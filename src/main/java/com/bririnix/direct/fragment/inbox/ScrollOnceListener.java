package com.bririnix.direct.fragment.inbox;

import android.widget.AbsListView;

import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;

/**
 * Logs the first time the user scrolls the inbox list while the inbox is showing; later scrolls
 * are not logged again.
 */
final class ScrollOnceListener implements AbsListView.OnScrollListener {
    final DirectInboxFragment fragment;
    private boolean logged;

    ScrollOnceListener(DirectInboxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        if (!this.logged && scrollState == SCROLL_STATE_TOUCH_SCROLL) {
            this.logged = true;
            ForwardingAnalyticsLogger.getInstance().log(AnalyticsEvent.obtain("direct_inbox_scroll", this.fragment));
        }
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
