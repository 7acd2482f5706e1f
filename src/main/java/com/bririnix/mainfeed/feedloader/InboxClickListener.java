/*
 * Handles a tap on the feed's inbox button by having the fragment's root activity navigate to
 * position 1 under the source name main_feed_inbox_button; that activity must be a
 * SwipeNavigationHost, or the cast throws.
 */
package com.bririnix.mainfeed.feedloader;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.dalnera.ui.swipenavigation.SwipeNavigationHost;

/**
 * The feed's inbox button: swipes over to the Direct inbox page (position 1).
 */
final class InboxClickListener implements View.OnClickListener {
    final MainFeedFragment fragment;

    InboxClickListener(MainFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The returned id goes to the closing Logger call, so the pair brackets the navigation.
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1184020557);
        ((SwipeNavigationHost) this.fragment.getRootActivity()).navigateTo(1.0f, true, "main_feed_inbox_button", null, null);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -905318660, traceId);
    }
}
