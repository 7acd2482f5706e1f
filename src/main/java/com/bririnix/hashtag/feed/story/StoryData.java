/*
 * Holds a story feed's loader plus the tags and cursor that HashtagStoryCallback copies from each
 * successful response.
 */
package com.bririnix.hashtag.feed.story;

import com.bririnix.feed.prefetch.FeedLoader;

import java.util.List;

public final class StoryData {
    List<String> tags;
    String cursor;
    public final FeedLoader feedLoader;

    public StoryData(FeedLoader feedLoader) {
        this.feedLoader = feedLoader;
    }
}
