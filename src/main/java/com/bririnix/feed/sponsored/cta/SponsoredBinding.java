package com.bririnix.feed.sponsored.cta;

import android.view.View;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.dalnera.common.events.Event;

/**
 * Event carrying an ad item together with its view state, and the view that a NUX about it can
 * point at (the watch-and-more icon); all are fixed at construction. state is the view state.
 */
public class SponsoredBinding implements Event {
    public final FeedItem item;
    public final FeedItemViewState viewModel;
    public final FeedItemViewState state;
    public final View anchorView;

    public SponsoredBinding(FeedItem item, FeedItemViewState viewModel) {
        this(item, viewModel, null);
    }

    public SponsoredBinding(FeedItem item, FeedItemViewState viewModel, View anchorView) {
        this.item = item;
        this.viewModel = viewModel;
        this.state = viewModel;
        this.anchorView = anchorView;
    }
}
