package com.bririnix.mainfeed.feedloader;

import android.os.SystemClock;
import android.widget.AbsListView;

import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsLogger;

/**
 * Logs each scroll of the home feed once the list rests: the rows it started and ended at, how
 * long it took, under the feed session's id (the one its pause and content-check events carry).
 */
final class FeedScrollLogger implements AbsListView.OnScrollListener {
    final MainFeedFragment fragment;
    private boolean scrolling;
    private int startPosition;
    private int currentPosition;
    private long startTimeMs;

    FeedScrollLogger(MainFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState != SCROLL_STATE_IDLE) {
            if (!this.scrolling) {
                this.scrolling = true;
                this.startPosition = view.getFirstVisiblePosition();
                this.currentPosition = this.startPosition;
                this.startTimeMs = SystemClock.elapsedRealtime();
            }
            return;
        }
        if (!this.scrolling) {
            return;
        }
        this.scrolling = false;
        AnalyticsEvent event = AnalyticsEvent.obtain("ig_main_feed_scroll", this.fragment);
        event.putString("session_id", this.fragment.sessionId);
        event.putInt("start_position", this.startPosition);
        event.putInt("end_position", this.currentPosition);
        event.putLong("duration_ms", SystemClock.elapsedRealtime() - this.startTimeMs);
        AnalyticsLogger.getInstance().logEvent(event);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.currentPosition = firstVisibleItem;
    }
}
