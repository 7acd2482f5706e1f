/*
 * Click listener holding a feed item, its view state and its position. When the view is tapped, it
 * passes them to the header binder's onMoreClicked callback.
 */
package com.bririnix.feed.ui.header;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemViewState;

final class LikeTapListener implements View.OnClickListener {
    final FeedProfileHeaderBinder binder;
    final FeedItem item;
    final FeedItemViewState info;
    final int position;

    LikeTapListener(FeedProfileHeaderBinder binder, FeedItem item, FeedItemViewState info, int position) {
        this.binder = binder;
        this.item = item;
        this.info = info;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 417338380);
        // The binder's callbacks field is read at tap time, so whichever callbacks object the
        // binder holds then gets the event.
        this.binder.callbacks.onMoreClicked(this.item, this.info, this.position);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1139058352, traceId);
    }
}
