/*
 * Logs an impression event when a feed thumbnail becomes visible and marks whether it counts as a
 * top or a recent post. When contextual mode and the mode toggle are both on, the adapter's header
 * button decides this for every item. Otherwise the item's grid decides, and an item in neither
 * grid is not logged. The event carries the session, extras, session id, row, column and a recent
 * flag, plus is_top_post.
 */
package com.bririnix.explore.feed;

import com.bririnix.explore.adapters.ExploreFeedAdapter;
import com.bririnix.explore.adapter.PostSection;
import com.bririnix.explore.analytics.ExploreAnalytics;
import com.bririnix.explore.config.ExploreGating;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.list.FeedItemViewListener;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsLogger;
import com.dalnera.common.analytics.intf.AnalyticsSession;

import java.util.Map;

public final class ThumbnailImpressionLogger implements FeedItemViewListener {
    private final AnalyticsSession analyticsSession;
    private final ExploreFeedAdapter feedAdapter;
    private final Map<String, String> extras;
    private final String sessionId;

    public ThumbnailImpressionLogger(AnalyticsSession analyticsSession, ExploreFeedAdapter exploreFeedAdapter, Map<String, String> map, String sessionId) {
        this.analyticsSession = analyticsSession;
        this.feedAdapter = exploreFeedAdapter;
        this.extras = map;
        this.sessionId = sessionId;
    }

    @Override
    public final void onItemVisible(FeedItem feedItem, int row, int column) {
        // Stays 1 unless the item is classed as top.
        int recent = 1;
        ExploreFeedAdapter feedAdapter = this.feedAdapter;
        int section;
        // In this mode the button alone decides, whichever grid holds the item.
        if (feedAdapter.contextualEnabled && ExploreGating.isModeToggleEnabled()) {
            switch (feedAdapter.headerButton) {
                case TOP:
                    section = PostSection.TOP;
                    break;
                case RECENT:
                    section = PostSection.RECENT;
                    break;
                default:
                    // Any header button value other than TOP or RECENT throws.
                    throw new IllegalArgumentException("Invalid button mode.");
            }
        } else if (feedAdapter.topGrid.containsItem(feedItem)) {
            section = PostSection.TOP;
        } else if (feedAdapter.recentGrid.containsItem(feedItem)) {
            section = PostSection.RECENT;
        } else {
            // An item in neither grid keeps 0, and only a non-zero section is logged below.
            section = 0;
        }
        if (section != 0) {
            boolean isTopPost;
            // RECENT gives recent 1 and is_top_post false; TOP gives recent 0 and is_top_post
            // true.
            if (section == PostSection.RECENT) {
                isTopPost = false;
            } else if (section == PostSection.TOP) {
                isTopPost = true;
                recent = 0;
            } else {
                throw new UnsupportedOperationException();
            }
            AnalyticsEvent event = ExploreAnalytics.createEvent(this.analyticsSession, "instagram_thumbnail_impression", feedItem, this.extras, this.sessionId, row, column, recent);
            event.putBoolean("is_top_post", isTopPost);
            AnalyticsLogger.getInstance().log(event);
        }
    }
}
