package com.bririnix.shopping.destination;

import android.view.View;

import com.facebook.profilo.logger.Logger;

/**
 * Starts a reload, then updates the owner's loading state at once, without waiting for the
 * response.
 */
final class ReloadRefreshClickListener implements View.OnClickListener {
    final FeedErrorState owner;

    ReloadRefreshClickListener(FeedErrorState fragment) {
        owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        int token = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1830115145);
        owner.feedController.loadFeed(true, true);
        FeedErrorState.updateLoadingState(owner);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 587282686, token);
    }
}
