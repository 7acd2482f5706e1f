/*
 * Handles a click on a feed row's action by forwarding the item, its view state and the holder's
 * sponsored label to the controller held by the composer dependencies.
 */
package com.bririnix.feed.carousel;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemViewState;

public final class ActionClickListener implements View.OnClickListener {
    final SponsoredHeaderHolder actionListener;
    final ComposerDependencies feedController;
    final FeedItem item;
    final FeedItemViewState viewModel;

    public ActionClickListener(ComposerDependencies feedController, FeedItem item, FeedItemViewState viewModel, SponsoredHeaderHolder actionListener) {
        this.feedController = feedController;
        this.item = item;
        this.viewModel = viewModel;
        this.actionListener = actionListener;
    }

    @Override
    public final void onClick(View view) {
        // Profilo trace markers around the click handling.
        int entryId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1005029982);
        // The label is read from the holder at click time, so it reflects whatever the holder
        // shows when the tap happens.
        this.feedController.controller.onActionClick(this.item, this.viewModel, this.actionListener.sponsoredLabel);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 738146223, entryId);
    }
}
