package com.bririnix.feed.ui.header;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemViewState;

/**
 * Zero-rating fallback of a media row: once the play-button flow ends, the row's media is tapped
 * for the binder's media listener, with the item, state, position and holder of the bind.
 */
final class MediaStateCallback implements ZeroRatingFallbackAction {
    final MediaGroupViewBinder binder;
    final FeedItem item;
    final FeedItemViewState state;
    final int position;
    final CaptionTextLayout holder;

    MediaStateCallback(MediaGroupViewBinder binder, FeedItem item, FeedItemViewState state, int position, CaptionTextLayout holder) {
        this.binder = binder;
        this.item = item;
        this.state = state;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onFallback() {
        this.binder.mediaBinder.onItemTapped(this.item, this.state, this.position, this.holder);
    }
}
