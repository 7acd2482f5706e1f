/*
 * Wraps the item listener for the explore grid thumbnails. A tap first records on the adapter
 * whether the item lies outside feedGrid, which refreshAdapter uses to pick the grid for
 * contextual mode, and then logs an analytics event before forwarding to the wrapped listener.
 * Touches are forwarded unchanged.
 */
package com.bririnix.explore.adapters;

import android.view.MotionEvent;
import android.view.View;

import com.bririnix.explore.analytics.ExploreAnalytics;
import com.bririnix.explore.logging.ExploreSectionData;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.header.ItemActionListener;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;

final class ExploreThumbnailClickListener implements ItemActionListener {
    final ExploreFeedAdapter adapter;

    final ExploreSectionData topSection;

    final ExploreSectionData recentSection;

    final ItemActionListener delegate;

    ExploreThumbnailClickListener(ExploreFeedAdapter adapter, ExploreSectionData topSection,
            ExploreSectionData recentSection, ItemActionListener listener) {
        this.adapter = adapter;
        this.topSection = topSection;
        this.recentSection = recentSection;
        this.delegate = listener;
    }

    @Override
    public final void onItemClick(FeedItem feedItem, int position) {
        // Items in feedGrid are logged against topSection, and all other items against
        // recentSection.
        boolean inFeedGrid = this.adapter.feedGrid.contains(feedItem);
        this.adapter.isTopRefreshing = !inFeedGrid;
        ExploreSectionData section = inFeedGrid ? this.topSection : this.recentSection;
        boolean isTopPost = this.adapter.isTopPost(feedItem);
        // The grid row and column come from the flat position: with 3 columns, position 7 is
        // logged as row 2, column 1. columnCount must be non-zero.
        AnalyticsEvent analyticsEvent = ExploreAnalytics.createEvent(section.fragment, "instagram_thumbnail_click",
                feedItem, section.analyticsParams, section.moduleName, position / section.layoutConfig.columnCount,
                position % section.layoutConfig.columnCount, section.channelPosition);
        analyticsEvent.put("is_top_post", isTopPost ? "true" : "false");
        ForwardingAnalyticsLogger.getInstance().logEvent(analyticsEvent);
        // The wrapped listener runs only after the event is logged.
        this.delegate.onItemClick(feedItem, position);
    }

    @Override
    public final boolean onItemTouch(View view, MotionEvent event, FeedItem feedItem, int position) {
        return this.delegate.onItemTouch(view, event, feedItem, position);
    }
}
