/*
 * Click listener that forwards its feed item, hashtag, view state and position to the header
 * binder's onHashtagClicked callback when tapped. It makes the same callback call as
 * HashtagTapListener; only the Logger arguments differ.
 */
package com.bririnix.feed.ui.header;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.dalnera.model.hashtag.Hashtag;

final class HashtagLongTapListener implements View.OnClickListener {
    final FeedProfileHeaderBinder binder;
    final FeedItem item;
    final Hashtag hashtag;
    final FeedItemViewState info;
    final int position;

    HashtagLongTapListener(FeedProfileHeaderBinder binder, FeedItem item, Hashtag hashtag, FeedItemViewState info, int position) {
        this.binder = binder;
        this.item = item;
        this.hashtag = hashtag;
        this.info = info;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 180053194);
        // The binder's callbacks are looked up on each tap, so whatever object the binder holds at
        // that moment receives the hashtag.
        this.binder.callbacks.onHashtagClicked(this.item, this.hashtag, this.info, this.position);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1669399426, traceId);
    }
}
