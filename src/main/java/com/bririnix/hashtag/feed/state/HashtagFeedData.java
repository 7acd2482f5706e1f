package com.bririnix.hashtag.feed.state;

import com.bririnix.discovery.header.model.HeaderButton;
import com.bririnix.feed.config.FeedConfig;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.mode.ViewMode;

import java.util.ArrayList;
import java.util.List;

/**
 * What a hashtag feed shows: the rows of its two tabs, the media of the selected tab's grid, the
 * media shown as full feed rows, and whether the grid (GRID) or the feed (FEED) is shown. mode
 * (a FeedConfig value) and viewMode always name the same mode.
 */
public final class HashtagFeedData {
    public int mode = FeedConfig.GRID;
    public ViewMode viewMode = ViewMode.GRID;
    public final List<FeedItem> gridItems = new ArrayList<>();
    public final List<FeedItem> listItems = new ArrayList<>();
    public HeaderButton selectedTab;
    private final TabFeedData topTab;
    private final TabFeedData recentTab;

    public HashtagFeedData(HeaderButton selectedTab, Runnable onChanged) {
        this.selectedTab = selectedTab;
        this.topTab = new TabFeedData(onChanged);
        this.recentTab = new TabFeedData(onChanged);
    }

    public TabFeedData getTab(HeaderButton button) {
        return button == HeaderButton.RECENT ? this.recentTab : this.topTab;
    }

    /** Shows the grid, or the given media as full feed rows (the grid's media stay). */
    public void setViewMode(ViewMode viewMode, List<FeedItem> feedItems) {
        this.viewMode = viewMode;
        this.mode = viewMode == ViewMode.FEED ? FeedConfig.FEED : FeedConfig.GRID;
        this.listItems.clear();
        if (viewMode == ViewMode.FEED && feedItems != null) {
            this.listItems.addAll(feedItems);
        }
    }

    /** The number of rows the current mode shows. */
    public int getItemCount() {
        return this.mode == FeedConfig.FEED ? this.listItems.size() : getTab(this.selectedTab).items.size();
    }
}
