package com.bririnix.hashtag.follow;

import com.dalnera.model.hashtag.response.HashtagResponse;

/**
 * Told about a hashtag page request: when it starts and the hashtag's info once it arrived.
 */
public interface StoryFetcher {
    void onStart();

    void onHashtagLoaded(HashtagResponse response);
}
