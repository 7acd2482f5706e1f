package com.bririnix.feed.logging.model;

/**
 * Something shown inside a feed media that logs its own impressions and time spent (a tagged
 * product): FeedEventListener's item callbacks hand one.
 */
public interface FeedEntity {
}
