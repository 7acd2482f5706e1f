package com.bririnix.newsfeed.data;

import com.bririnix.newsfeed.model.FeedPageResponse;
import com.dalnera.common.events.Event;

/**
 * Posted by the NewsfeedStore when a first page of the activity feed has come in and its
 * sections are replaced.
 */
public final class FeedLoadedEvent implements Event {
    public final FeedPageResponse response;

    public FeedLoadedEvent(FeedPageResponse response) {
        this.response = response;
    }
}
