/*
 * Reports a comment_impression once per id for each NORMAL comment visible in a ListView. onScroll
 * logs only while scrollEnabled is true. The flag starts false, is cleared again by
 * scheduleScrollCheck and is set true only by DelayedScrollCheckTask, so scrolls that callers
 * announce pause scroll-driven logging until the delayed check runs. Layout changes and
 * ScrollCheckTask run the same visible-range check through logImpressions, and deduplication uses
 * the seenCommentIds set in the shared CommentAnalytics.
 */
package com.bririnix.feed.comments.scroll;

import android.os.Handler;
import android.widget.AbsListView;
import android.widget.ListView;

import com.bririnix.feed.items.Comment;
import com.bririnix.feed.items.CommentKind;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;

public final class CommentScrollListener implements AbsListView.OnScrollListener {
    /**
     * False until DelayedScrollCheckTask first runs, so no onScroll logging happens before then.
     */
    public boolean scrollEnabled;
    private final Runnable delayedScrollCheck = new DelayedScrollCheckTask(this);
    /**
     * The no-argument Handler binds to the looper of the constructing thread, so this listener
     * must be created on a thread that has one, normally the main thread.
     */
    public final Handler handler = new Handler();
    public final Runnable scrollCheck = new ScrollCheckTask(this);
    final ListView listView;
    private final CommentAnalytics analytics;

    public CommentScrollListener(ListView listView, CommentAnalytics analytics) {
        this.listView = listView;
        this.analytics = analytics;
        // Registered once in the constructor; the layout listener keeps a reference to this object
        // for as long as the list keeps the listener.
        this.listView.addOnLayoutChangeListener(new CommentLayoutListener(this));
    }

    /** The same as scheduleScrollCheck: told just before a programmatic scroll. */
    public final void onScrollReady() {
        scheduleScrollCheck();
    }

    public final void scheduleScrollCheck() {
        // Pause scroll-driven logging and check the visible comments again after a second.
        this.scrollEnabled = false;
        com.facebook.tools.dextr.runtime.a.e.a(this.handler, this.delayedScrollCheck);
        com.facebook.tools.dextr.runtime.a.e.b(this.handler, this.delayedScrollCheck, 1000L, 34081758);
    }

    /**
     * The range is half-open: first 3 and last 7 check adapter positions 3, 4, 5 and 6. Header
     * rows, null items and non-NORMAL comments are skipped.
     */
    final void logImpressions(int firstVisibleIndex, int lastVisibleIndex) {
        for (int i = firstVisibleIndex; i < lastVisibleIndex; i++) {
            Object item = this.listView.getAdapter().getItem(i);
            if (item != null && (item instanceof Comment)) {
                Comment comment = (Comment) item;
                if (comment.kind == CommentKind.NORMAL) {
                    CommentAnalytics commentAnalytics = this.analytics;
                    // A false result from add means this id was reported earlier, so nothing is
                    // sent.
                    if (commentAnalytics.seenCommentIds.add(comment.id)) {
                        ForwardingAnalyticsLogger.getInstance().reportEvent(CommentAnalytics.buildCommentEvent(comment, AnalyticsEvent.obtain("comment_impression", commentAnalytics.sponsoredInfo), commentAnalytics.sponsoredInfo, commentAnalytics.sessionInfo));
                    }
                }
            }
        }
    }

    @Override
    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (this.scrollEnabled) {
            logImpressions(firstVisibleItem, firstVisibleItem + visibleItemCount);
        }
    }

    /**
     * Scroll state changes do not affect logging; only onScroll and the scheduled checks do.
     */
    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
