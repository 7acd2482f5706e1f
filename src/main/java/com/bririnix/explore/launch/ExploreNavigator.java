/*
 * Implements ExploreHost for the explore module: it opens the event viewer through
 * ExploreLauncher, pushes an explore fragment for a sponsored item, logs and opens media from the
 * feed, and drives ExploreCache's prefetch and reset. One FragmentFactory is created lazily and
 * shared by these paths. ExploreCache.instance is their shared state: showItem writes
 * responsesByKey and reset clears it.
 */
package com.bririnix.explore.launch;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.bririnix.explore.analytics.ExploreHost;
import com.bririnix.explore.model2.ExploreCache;
import com.bririnix.explore.model2.ExploreFeedLoadCallback;
import com.bririnix.explore.model2.ExploreItemsPage;
import com.bririnix.explore.model2.ExplorePrefetchTask;
import com.bririnix.feed.data.FeedCache;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.model.SponsoredItem;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.service.session.UserSession;
import com.dalnera.util.offline.PrefetchBatchTracker;

public final class ExploreNavigator extends ExploreHost {
    /**
     * Created on the first getChannel call and reused after that; read it through getChannel,
     * since it may still be null.
     */
    private FragmentFactory factory;

    @Override
    public final FragmentFactory getChannel() {
        if (this.factory == null) {
            this.factory = new FragmentFactory();
        }
        return this.factory;
    }

    @Override
    public final Runnable createPrefetchTask(UserSession userSession, PrefetchBatchTracker prefetchBatchTracker) {
        return new ExplorePrefetchTask(ExploreCache.instance, userSession, prefetchBatchTracker);
    }

    @Override
    public final void showViewer(FragmentManager fragmentManager, Context context, String eventId, String channelType, UserSession userSession) {
        // Notification opens pass the caller's channelType with the fixed entry point
        // "notification".
        ExploreLauncher.launchExploreEvent(getChannel(), fragmentManager, context, eventId, channelType, "notification", userSession);
    }

    @Override
    public final void showItem(FragmentManager fragmentManager, SponsoredItem sponsoredItem) {
        ExploreCache exploreCache = ExploreCache.instance;
        String responseKey = sponsoredItem.id;
        ExploreItemsPage exploreItemsPage = sponsoredItem.page;
        // The page goes into responsesByKey under the item's id, and only that key travels in the
        // bundle below; the put happens even for a null id, while the bundle then gets no key.
        exploreCache.responsesByKey.put(responseKey, exploreItemsPage);
        BackStackRequest backStackRequest = new BackStackRequest(fragmentManager);
        FragmentFactory channel = getChannel();
        Bundle bundle = new Bundle();
        // The search bar is always hidden for fragments opened this way.
        bundle.putBoolean("hide_search_bar", true);
        if (responseKey != null) {
            bundle.putString("stored_explore_response_key", responseKey);
        }
        Fragment newExploreFragment = channel.createExploreFragment();
        newExploreFragment.setArguments(bundle);
        backStackRequest.fragment = newExploreFragment;
        backStackRequest.commit(BackStackTransition.STANDARD);
    }

    @Override
    public final void openMedia(AnalyticsSession analyticsSession, FeedItem feedItem, FragmentManager fragmentManager, Context context, String eventId, UserSession userSession) {
        FragmentFactory channel = getChannel();
        // The event always carries event_id and endpoint_type; media fields are added only when a
        // feed item is given, so a null item still logs the event and opens the viewer.
        AnalyticsEvent event = AnalyticsEvent.create("event_entry_point_click", analyticsSession).param("event_id", eventId).param("endpoint_type", "feed_channel");
        if (feedItem != null) {
            event.param("media_id", feedItem.id).param("media_owner_id", feedItem.getOwner().id).addParam("media_type", feedItem.media.mediaType);
        }
        ForwardingAnalyticsLogger.get().log(event);
        // Media opens always use channel type "feed_channel" and entry point "external_url".
        ExploreLauncher.launchExploreEvent(channel, fragmentManager, context, eventId, "feed_channel", "external_url", userSession);
    }

    @Override
    public final void setLoading(UserSession userSession, boolean loading) {
        ExploreCache exploreCache = ExploreCache.instance;
        // When disableExplorePrefetchEnabled is true, nothing happens; otherwise the flag goes to
        // the feed cache with a new ExploreFeedLoadCallback for this session.
        if (!AccessExperiments.disableExplorePrefetchEnabled.get().booleanValue()) {
            exploreCache.feedCache.setLoading(userSession, loading, new ExploreFeedLoadCallback(userSession));
        }
    }

    @Override
    public final void reset() {
        ExploreCache exploreCache = ExploreCache.instance;
        FeedCache feedCache = exploreCache.feedCache;
        // Nulling response and key and zeroing the timestamp empties the feed cache; clearing
        // responsesByKey then drops every page stored by showItem.
        feedCache.cachedResponse = null;
        feedCache.cachedAtMs = 0L;
        feedCache.cachedKey = null;
        exploreCache.responsesByKey.clear();
    }
}
