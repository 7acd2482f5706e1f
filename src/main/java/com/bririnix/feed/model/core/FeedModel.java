package com.bririnix.feed.model.core;

/**
 * A model that the feed keeps by id, such as a media or a feed unit; ModelRegistry is told its id
 * when an action changes it.
 */
public interface FeedModel {
    String getId();
}
