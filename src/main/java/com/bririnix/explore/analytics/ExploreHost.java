package com.bririnix.explore.analytics;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.bririnix.explore.launch.FragmentFactory;
import com.bririnix.feed.model.SponsoredItem;
import com.bririnix.feed.items.FeedItem;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.service.session.UserSession;
import com.dalnera.util.offline.PrefetchBatchTracker;

/**
 * Host hooks for explore screens. Callers reach them through the static instance, which stays null
 * until something assigns it.
 */
public abstract class ExploreHost {

    public abstract Runnable createPrefetchTask(UserSession userSession, PrefetchBatchTracker prefetchBatchTracker);

    public abstract FragmentFactory getChannel();

    /** The explore screens' factory; the same one as getChannel(). */
    public FragmentFactory getFragmentFactory() {
        return getChannel();
    }

    public static ExploreHost instance;

    public abstract void openMedia(AnalyticsSession analyticsSession, FeedItem feedItem, FragmentManager host, Context context, String moduleName, UserSession userSession);

    public abstract void reset();

    public abstract void setLoading(UserSession userSession, boolean loading);

    public abstract void showItem(FragmentManager host, SponsoredItem sponsoredItem);

    public abstract void showViewer(FragmentManager host, Context context, String moduleName, String mediaId, UserSession userSession);

    /**
     * A feed item's location line: opens the explore channel of the given id from that item, as
     * openMedia does (logged as an entry-point click).
     */
    public void showViewer(AnalyticsSession analyticsSession, FeedItem feedItem, FragmentManager host, Context context, String channelId, UserSession userSession) {
        openMedia(analyticsSession, feedItem, host, context, channelId, userSession);
    }
}
