package com.bririnix.video.live.analytics;

import com.bririnix.feed.items.Comment;
import com.dalnera.base.fragment.BaseFragment;

/** Logs that a live comment was seen, at the broadcast position where the viewer saw it. */
public final class LiveCommentLogger {
    private LiveCommentLogger() {
    }

    public static void logCommentSeen(BaseFragment fragment, String broadcastId, String authorId, Comment comment,
                                      long livePosition) {
        LiveCommentAnalytics.logCommentImpression(fragment, broadcastId, authorId, comment, livePosition);
    }
}
