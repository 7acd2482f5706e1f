/*
 * The screens a feed item's view state can come from, held in FeedItemViewState.source.
 */
package com.bririnix.feed.ui.visibility;

public enum FeedSource {
    NOT_SET,
    AD_BAKEOFF,
    NEW_AD_BAKEOFF,
    AD_RATING,
    EXPLORE_FEED,
    EXPLORE_EVENT_VIEWER,
    MAIN_FEED,
    PROMOTION_TOGGLED_PAGE,
    PROMOTION_PREVIEW,
    SAVE_HOME,
    SINGLE_MEDIA_FEED,
    COMMENTS_VIEW;
}
