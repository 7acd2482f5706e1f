package com.bririnix.feed.carousel;

import android.view.View;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemViewState;

/**
 * Binds one feed item and its view state into an already inflated layout.
 */
public interface CarouselBinder {
    void bind(FeedItem item, FeedItemViewState state, View layout);

    /** The sponsored label's action tap (ActionClickListener): the same call as bind. */
    default void onActionClick(FeedItem item, FeedItemViewState state, View label) {
        bind(item, state, label);
    }
}
