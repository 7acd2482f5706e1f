/*
 * Drives the foreground explore feed load through FeedLoadCallback: it waits one second, is not a
 * prefetch, and caches the result. After a response it preloads bitmaps for up to twelve media
 * items. When the device is offline, it does this only for users the session recorder counts as
 * heavy explore users. createRequest builds the page request through FollowedByTextCache.fetch.
 */
package com.bririnix.explore.model2;

import com.bririnix.discovery.grid.model.GridItemType;
import com.bririnix.explore.model.ExploreItem;
import com.bririnix.feed.data.FeedLoadCallback;
import com.bririnix.feed.items.FeedItem;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.common.app.AppContextHolder;
import com.dalnera.common.image.cache.BitmapLoader;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.util.network.ConnectivityUtil;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.service.session.UserSession;
import com.dalnera.util.startup.session.SessionRecorder;

public final class ExploreFeedLoadCallback implements FeedLoadCallback {
    private final UserSession userSession;

    public ExploreFeedLoadCallback(UserSession userSession) {
        this.userSession = userSession;
    }

    @Override
    public final long getDelayMillis() {
        return 1000;
    }

    @Override
    public final boolean isPrefetch() {
        return false;
    }

    @Override
    public final boolean shouldCache() {
        return true;
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final boolean hasResults(ActivityFeedResponse activityFeedResponse) {
        ExploreItemsPage exploreItemsPage = (ExploreItemsPage) activityFeedResponse;
        // A null or empty item list counts as no results.
        return exploreItemsPage.items != null && exploreItemsPage.items.size() > 0;
    }

    @Override
    public final void handleResponse(ActivityFeedResponse activityFeedResponse) {
        ExploreItemsPage exploreItemsPage = (ExploreItemsPage) activityFeedResponse;
        // Online, preloading always runs. Offline, it runs only for heavy users.
        if (!ConnectivityUtil.isConnected(AppContextHolder.context)) {
            boolean isHeavyUser;
            SessionRecorder instance = SessionRecorder.getInstance(this.userSession);
            if (AccessExperiments.exploreHeavyEnabled.getValue().booleanValue()) {
                float parseFloat = Float.parseFloat(AccessExperiments.exploreHeavyRatio.getValue());
                // A user is heavy only with at least 5 total visits and an explore-to-total ratio
                // at or above the experiment value. For example, 4 explore visits out of 10 with a
                // ratio of 0.3 gives 0.4, which counts as heavy. With fewer than 5 visits, the
                // short-circuit skips the division, so a zero total never divides.
                if (instance.prefs.prefs.getInt("session_recorder_total_visit", 0) < 5 || ((float) instance.prefs.prefs.getInt("session_recorder_explore_visit", 0)) / (((float) instance.prefs.prefs.getInt("session_recorder_total_visit", 0)) * 1.0F) < parseFloat) {
                    isHeavyUser = false;
                } else {
                    isHeavyUser = true;
                }
            } else {
                isHeavyUser = false;
            }
            if (!isHeavyUser) {
                return;
            }
        }
        // Only MEDIA items count toward the limit of 12, so other item types between them do not
        // use it up.
        int remaining = 12;
        for (ExploreItem exploreItem : exploreItemsPage.items) {
            if (exploreItem.type == GridItemType.MEDIA) {
                BitmapLoader.instance.load(((FeedItem) exploreItem.payload).getImageInfo().url, true, false);
                remaining--;
                if (remaining == 0) {
                    return;
                }
            }
        }
    }

    @Override
    public final ApiRequest<ExploreItemsPage> createRequest(UserSession session, String maxId) {
        // Differs from the prefetch callback's request only in the fourth argument, which is true
        // here.
        return FollowedByTextCache.fetch(session, maxId, true, true, null, null);
    }
}
