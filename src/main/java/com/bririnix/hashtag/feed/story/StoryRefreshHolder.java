package com.bririnix.hashtag.feed.story;

import com.bririnix.discovery.tab.model.SortMode;
import com.bririnix.feed.prefetch.FeedLoadListener;
import com.bririnix.hashtag.feed.ControllerHolder;
import com.bririnix.hashtag.feed.story.model.StoryResponse;

/**
 * Holds the hashtag feed screen for the tab loads, and makes the listener of each load: the tab's
 * tags and cursor are cached in its StoryData, then the screen's list and sections are updated.
 */
public final class StoryRefreshHolder {
    public final ControllerHolder holder;

    public StoryRefreshHolder(ControllerHolder holder) {
        this.holder = holder;
    }

    /** The listener of one load of the given tab; refresh tells whether it replaces the tab. */
    @SuppressWarnings("unchecked")
    public FeedLoadListener<StoryResponse> createListener(StoryData data, SortMode sortMode, boolean refresh) {
        return new HashtagStoryCallback(data, new StoryRefreshCallback(this, sortMode, refresh));
    }
}
