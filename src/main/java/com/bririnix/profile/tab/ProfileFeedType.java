/*
 * Pairs each feed layout from FeedConfig with the tab that shows it. MAIN has grid and list
 * variants, while FAVORITES and PHOTOS_OF_YOU have only a grid.
 */
package com.bririnix.profile.tab;

import com.bririnix.feed.config.FeedConfig;

/**
 * Each {@link ProfileTab} can show different type of feed.
 */
public enum ProfileFeedType {

    FULL_AUDIENCE_MEDIA_GRID(FeedConfig.GRID, ProfileTab.MAIN),
    FULL_AUDIENCE_MEDIA_LIST(FeedConfig.LIST, ProfileTab.MAIN),
    FAVORITES_MEDIA_GRID(FeedConfig.GRID, ProfileTab.FAVORITES),
    PHOTOS_OF_YOU_MEDIA_GRID(FeedConfig.GRID, ProfileTab.PHOTOS_OF_YOU);

    /**
     * Holds either FeedConfig.GRID or FeedConfig.LIST.
     */
    public final int viewType;
    public final ProfileTab tab;

    ProfileFeedType(int viewType, ProfileTab tab) {
        this.viewType = viewType;
        this.tab = tab;
    }
}
