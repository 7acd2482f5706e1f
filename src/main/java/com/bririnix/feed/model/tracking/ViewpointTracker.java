package com.bririnix.feed.model.tracking;

import android.os.SystemClock;

import com.bririnix.feed.analytics.FeedAnalytics;
import com.bririnix.feed.comments.thread.CommentThreadFragment;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.dalnera.service.session.UserSession;
import com.dalnera.util.tracking.AnalyticsTracker;

/**
 * Measures how long the comment thread of a media stays on screen: start() as it shows, stop()
 * as it goes, which logs the time spent with the media and the screen's session.
 */
public final class ViewpointTracker {
    private final CommentThreadFragment fragment;
    private final SponsoredInfo module;
    private final UserSession userSession;
    /** The screen's session and tokens, attached to the event. */
    public AnalyticsTracker moduleInfo;
    private long startedAt = -1;

    public ViewpointTracker(CommentThreadFragment fragment, SponsoredInfo module, UserSession userSession) {
        this.fragment = fragment;
        this.module = module;
        this.userSession = userSession;
    }

    public void start() {
        this.startedAt = SystemClock.elapsedRealtime();
    }

    public void stop() {
        if (this.startedAt < 0) {
            return;
        }
        long timeSpent = SystemClock.elapsedRealtime() - this.startedAt;
        this.startedAt = -1;
        FeedItem media = this.fragment.media;
        if (media == null) {
            return;
        }
        FeedAnalytics.logEvent(FeedAnalytics.createEvent("comment_thread_time_spent", media, this.module)
                .put("time_spent_ms", timeSpent)
                .put("viewer_id", this.userSession != null ? this.userSession.userId : null)
                .put("session_id", this.moduleInfo != null ? this.moduleInfo.getSessionId() : null),
                media, this.module, this.fragment.feedPosition);
    }
}
