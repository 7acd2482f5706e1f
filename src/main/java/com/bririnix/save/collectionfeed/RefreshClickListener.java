package com.bririnix.save.collectionfeed;

import android.view.View;

import com.facebook.profilo.logger.Logger;

final class RefreshClickListener implements View.OnClickListener {
    final CollectionFeedFragment fragment;

    RefreshClickListener(CollectionFeedFragment collectionFeedFragment) {
        this.fragment = collectionFeedFragment;
    }

    @Override
    public final void onClick(View view) {
        int traceToken = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 731126818);
        // Passes true, the same call FeedPullToRefreshListener makes, so both buttons refresh the same
        // way.
        this.fragment.refresh(true);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 2105892352, traceToken);
    }
}
