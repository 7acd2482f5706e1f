package com.bririnix.feed.model;

import com.bririnix.feed.items.FeedItem;

/**
 * A row of the main feed that suggests a post the user does not follow (ExploreStoryItem): the
 * row's impressions and views are those of its media (SuggestionRowBinder). The feed's autoplay
 * reads the media of such a row as a feed entry's.
 */
public class SuggestionItem extends FeedEntry {
    public FeedItem media;
}
