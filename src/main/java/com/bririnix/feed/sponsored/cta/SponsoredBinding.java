package com.bririnix.feed.sponsored.cta;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.dalnera.common.events.Event;

/**
 * Event carrying an ad item together with its view state; both fields are fixed at construction.
 */
public class SponsoredBinding implements Event {
    public final FeedItem item;
    public final FeedItemViewState viewModel;

    public SponsoredBinding(FeedItem item, FeedItemViewState viewModel) {
        this.item = item;
        this.viewModel = viewModel;
    }
}
