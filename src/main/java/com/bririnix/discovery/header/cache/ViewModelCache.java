package com.bririnix.discovery.header.cache;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.feed.ui.visibility.ViewStateFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * Cache in charge of creating and storing view models tied to a feed item
 */
public final class ViewModelCache implements ViewStateFactory {

    /**
     * Keyed by FeedItem equality. Entries are never removed, so the map grows with each distinct
     * item.
     */
    private final Map<FeedItem, FeedItemViewState> viewModels = new HashMap<>();

    @Override
    public FeedItemViewState createViewState(FeedItem feedItem) {
        // Repeated calls with an equal item return the same view state instance.
        FeedItemViewState viewModel = viewModels.get(feedItem);
        if (viewModel == null) {
            viewModel = new FeedItemViewState(feedItem);
            viewModels.put(feedItem, viewModel);
        }
        return viewModel;
    }

    /** The same as createViewState, under the explore adapter's name. */
    public FeedItemViewState getOrCreate(FeedItem feedItem) {
        return createViewState(feedItem);
    }
}
