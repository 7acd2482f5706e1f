/*
 * Click handler for the sponsored icon. It records the click with the SponsoredTracker singleton
 * using the captured view state, then hands the item, state and clicked view to a
 * SponsoredActionListener.
 */
package com.bririnix.feed.ui.header;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.sponsored.tracking.SponsoredTracker;
import com.bririnix.feed.ui.visibility.FeedItemViewState;

final class SponsoredClickListener implements View.OnClickListener {
    final FeedItemViewState viewState;
    final SponsoredActionListener actionListener;
    final FeedItem feedItem;

    SponsoredClickListener(FeedItemViewState viewState, SponsoredActionListener actionListener, FeedItem feedItem) {
        this.viewState = viewState;
        this.actionListener = actionListener;
        this.feedItem = feedItem;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 722074724);
        // The click is tracked before the action is delegated; the value from the first Logger
        // call is passed to the final one.
        SponsoredTracker.getInstance().trackClick(this.viewState);
        this.actionListener.onSponsoredAction(this.feedItem, this.viewState, view);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1208330119, traceId);
    }
}
