/*
 * Supplies AnalyticsTracker for the host fragment with a tracking token that is null on every
 * call.
 */
package com.bririnix.feed.comments.thread;

import com.dalnera.util.tracking.AnalyticsTracker;

final class NullStringProvider implements AnalyticsTracker {
    final LegacyCommentThreadFragment host;

    NullStringProvider(LegacyCommentThreadFragment commentThreadFragment) {
        this.host = commentThreadFragment;
    }

    @Override
    public final String getTrackingToken() {
        return null;
    }
}
