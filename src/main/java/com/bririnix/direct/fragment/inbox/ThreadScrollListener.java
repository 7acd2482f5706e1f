/*
 * Watches inbox scrolling for two things. It logs one impression event per thread id the first
 * time that thread appears among the visible rows. If a thread is being opened and its row is no
 * longer visible, it cancels that load when the experiment flag is on.
 */
package com.bririnix.direct.fragment.inbox;

import android.widget.AbsListView;

import com.bririnix.direct.model.DirectThread;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.experiments.AccessExperiments;

final class ThreadScrollListener implements AbsListView.OnScrollListener {
    final DirectInboxFragment fragment;

    ThreadScrollListener(DirectInboxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int i) {
    }

    @Override
    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // stays true until the thread being loaded shows up among the visible rows
        boolean offScreen = true;
        // The end is clamped to the adapter's count so getItem is never asked for a position past
        // its items; for example, first 8, 5 visible and 10 items scans rows 8 and 9.
        int min = Math.min(firstVisibleItem + visibleItemCount, this.fragment.adapter.getCount());
        for (int position = firstVisibleItem; position < min; position++) {
            Object item = this.fragment.adapter.getItem(position);
            if (item instanceof DirectThread) {
                DirectThread thread = (DirectThread) item;
                String threadId = thread.getThreadId();
                // add returns false for an id already in the set, so each thread is logged at most
                // once for as long as the set keeps it.
                if (threadId != null && this.fragment.impressedThreadIds.add(threadId)) {
                    boolean hasUnseen = thread.hasUnseenMessages();
                    AnalyticsEvent event = AnalyticsEvent.obtain("direct_inbox_thread_impression", this.fragment).addString("thread_id", threadId).addBoolean("has_unseen", hasUnseen);
                    ForwardingAnalyticsLogger.getInstance().log(event);
                }
                if (this.fragment.openingThread != null && threadId != null && threadId.equals(this.fragment.openingThread.first)) {
                    offScreen = false;
                }
            }
        }
        // The cancel needs all three conditions: a thread is being opened, its id matched none of
        // the scanned rows, and the experiment flag is enabled.
        if (this.fragment.openingThread != null && offScreen && AccessExperiments.directVisualMessageLoadingCancelFixEnabled.getValue().booleanValue()) {
            DirectInboxFragment.cancelThreadLoading(this.fragment);
        }
    }
}
