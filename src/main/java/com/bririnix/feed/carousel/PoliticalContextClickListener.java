/*
 * Handles a click on a feed item's political context label by passing its FeedItem and view state
 * to the owning MediaFeedbackBinder's listener through onActionRequested, inside a pair of Profilo
 * trace markers.
 */
package com.bririnix.feed.carousel;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemViewState;

final class PoliticalContextClickListener implements View.OnClickListener {
    final MediaFeedbackBinder owner;
    final FeedItem feedItem;
    final FeedItemViewState viewModel;

    PoliticalContextClickListener(MediaFeedbackBinder owner, FeedItem feedItem, FeedItemViewState viewModel) {
        this.owner = owner;
        this.feedItem = feedItem;
        this.viewModel = viewModel;
    }

    @Override
    public final void onClick(View view) {
        // The start marker returns an id, and the end marker takes that id back so the two bracket
        // the listener call.
        final int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1284605610);
        this.owner.listener.onActionRequested(this.feedItem, this.viewModel);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -4257616, traceId);
    }
}
