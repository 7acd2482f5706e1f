/*
 * Click listener that forwards its feed item, hashtag, view state and position to the header
 * binder's onHashtagClicked callback when the view is tapped.
 */
package com.bririnix.feed.ui.header;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.dalnera.model.hashtag.Hashtag;

final class HashtagTapListener implements View.OnClickListener {
    final FeedProfileHeaderBinder binder;
    final FeedItem item;
    final Hashtag hashtag;
    final FeedItemViewState info;
    final int position;

    HashtagTapListener(FeedProfileHeaderBinder binder, FeedItem item, Hashtag hashtag, FeedItemViewState info, int position) {
        this.binder = binder;
        this.item = item;
        this.hashtag = hashtag;
        this.info = info;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 2079996490);
        // callbacks is read from the binder when tapped rather than captured here, so replacing it
        // on the binder affects attached listeners.
        this.binder.callbacks.onHashtagClicked(this.item, this.hashtag, this.info, this.position);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 13140883, traceId);
    }
}
