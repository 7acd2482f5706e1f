/*
 * Reloads the saved feed from its first page, with errors shown, when pulled; the reload sits
 * between two profiler calls, the second given the first's token.
 */
package com.bririnix.save.collectionfeed;

import android.view.View;

import com.facebook.profilo.logger.Logger;

final class FeedPullToRefreshListener implements View.OnClickListener {
    final CollectionFeedFragment fragment;

    FeedPullToRefreshListener(CollectionFeedFragment collectionFeedFragment) {
        this.fragment = collectionFeedFragment;
    }

    @Override
    public final void onClick(View view) {
        int traceToken = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1282634054);
        this.fragment.refresh(true);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1818268381, traceToken);
    }
}
