package com.bririnix.feed.model.types;

/**
 * The kind of a row of a feed: a media, an ad for ads, a survey, the stories tray, a story shown
 * in explore, or one of the suggestion units.
 */
public enum FeedItemType {
    MEDIA,
    AD4AD,
    FEED_SURVEY,
    REEL_TRAY,
    EXPLORE_STORY,
    SUGGESTED_INTEREST_ACCOUNTS,
    SUGGESTED_HASHTAGS,
    FOLLOW_CHAIN_USERS,
    SUGGESTED_CLOSE_FRIENDS
}
