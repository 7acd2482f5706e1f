/*
 * Reads the session id from the fragment's argument Bundle under the key that ThreadFragmentArgs
 * writes. Bundle.getString returns null when that key is absent.
 */
package com.bririnix.feed.comments.thread;

import android.os.Bundle;

import com.dalnera.util.tracking.AnalyticsTracker;

final class BundleSessionInfo implements AnalyticsTracker {
    final Bundle args;
    final CommentThreadFragment fragment;

    BundleSessionInfo(CommentThreadFragment fragment, Bundle args) {
        this.fragment = fragment;
        this.args = args;
    }

    @Override
    public final String getSessionId() {
        return this.args.getString("CommentThreadFragment.SESSION_ID");
    }
}
