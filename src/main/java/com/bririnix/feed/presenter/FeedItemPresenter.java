/*
 * Turns list visibility callbacks into impression logging, view timers, analytics media views and
 * ad perf markers, and keeps per-item UI flags in the adapter's view states. All timing and
 * impression state lives in the FeedCache it is given, or builds from the sponsored info and
 * tracker. Lifecycle calls are forwarded to that cache. The list and sticky header views that
 * collection-ad CTA checks need are found in onViewCreated with a bundle and cleared in
 * onDestroyView. Carousels are handled per child, using the view state's cached position as the
 * child index.
 */
package com.bririnix.feed.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.bririnix.android.R;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.analytics.AdPerfLogger;
import com.bririnix.feed.analytics.FeedAnalytics;
import com.bririnix.feed.logging.FeedCache;
import com.bririnix.feed.analytics.FeedEventBuilder;
import com.bririnix.feed.logging.ImpressionSource;
import com.bririnix.feed.logging.PendingSubImpression;
import com.bririnix.feed.logging.model.LoggableItem;
import com.bririnix.feed.mediaoptions.FeedItemCallback;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.feed.sponsored.util.SponsoredUtils;
import com.bririnix.feed.sponsored.tracking.SponsoredTracker;
import com.bririnix.feed.ui.util.ItemTypeChecker;
import com.bririnix.feed.ui.list.ManagedFeedAdapter;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.inappbrowser.c.CookieInjector;
import com.bririnix.video.player.tracking.VideoImpressionTracker;
import com.dalnera.analytics.session.AnalyticsSession;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsLogger;
import com.dalnera.common.analytics.perf.PerfLoggerHolder;
import com.dalnera.common.perf.PerfMarkers;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.model.media.MediaDimensions;
import com.dalnera.model.mediatype.MediaType;
import com.dalnera.prefs.user.AnalyticsPrefs;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.listview.StickyHeaderListView;
import com.dalnera.util.tracking.AnalyticsTracker;

public final class FeedItemPresenter implements FeedItemCallback {
    private final Context context;
    private final UserSession userSession;
    private final ManagedFeedAdapter adapter;
    /**
     * Sponsored info for the current module, used for ad eligibility, event module names and
     * loggability checks.
     */
    private final SponsoredInfo analyticsModule;
    /**
     * May be null; every start or end of a media view checks for null first.
     */
    private AnalyticsSession analyticsSession;
    /**
     * Set only by onViewCreated(View, Bundle) and cleared by onDestroyView; onMediaViewed reads
     * both fields for collection ads.
     */
    private ListView listView;
    private StickyHeaderListView stickyHeaderListView;
    private FeedCache feedCache;

    public FeedItemPresenter(Context context, UserSession userSession, SponsoredInfo sponsoredInfo, ManagedFeedAdapter managedFeedAdapter, AnalyticsSession analyticsSession, AnalyticsTracker analyticsTracker) {
        this(new FeedCache(sponsoredInfo, analyticsTracker), context, userSession, sponsoredInfo, managedFeedAdapter, analyticsSession);
    }

    /**
     * Takes an existing cache, which is how CompositeFeedPresenter shares its cache with this
     * presenter.
     */
    FeedItemPresenter(FeedCache feedCache, Context context, UserSession userSession, SponsoredInfo sponsoredInfo, ManagedFeedAdapter managedFeedAdapter, AnalyticsSession analyticsSession) {
        this.analyticsModule = sponsoredInfo;
        this.context = context;
        this.userSession = userSession;
        this.adapter = managedFeedAdapter;
        this.analyticsSession = analyticsSession;
        this.feedCache = feedCache;
    }

    @Override
    public final void onResume() {
        this.feedCache.onResume();
    }

    @Override
    public final void onPause() {
        this.feedCache.onPause();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        this.feedCache.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onViewCreated(View view) {
        // This overload only forwards to the cache and leaves the list fields unset.
        this.feedCache.onViewCreated(view);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        this.feedCache.onViewCreated(view, bundle);
        this.listView = (ListView) view.findViewById(android.R.id.list);
        this.stickyHeaderListView = (StickyHeaderListView) view.findViewById(R.id.sticky_header_list);
    }

    @Override
    public final void onMediaSelected(FeedItem feedItem) {
        int i;
        // Ends impressions for the item and, for a carousel, its shown child. It then resets the
        // view state's flags, leaving autoplay on and everything else off.
        FeedItemViewState viewState = this.adapter.createViewState(feedItem);
        int childIndex = viewState.cachedPosition;
        this.feedCache.endImpression((LoggableItem) feedItem, childIndex);
        if (feedItem.isCarousel()) {
            this.feedCache.endCarouselImpression(feedItem, feedItem.getCarouselChild(childIndex), childIndex);
            if (this.analyticsSession != null) {
                this.analyticsSession.endMediaView(this.context, feedItem.getCarouselChild(childIndex), true);
            }
        } else if (this.analyticsSession != null) {
            this.analyticsSession.endMediaView(this.context, feedItem, false);
        }
        viewState.isMuted = false;
        viewState.isDismissed = false;
        viewState.isAutoPlay = true;
        viewState.setHighlighted(false);
        viewState.isRead = false;
        viewState.isPinned = false;
        viewState.isSponsoredHidden = false;
        viewState.isPlaying = false;
        viewState.setFollowing(false);
        // The int flag is 1 exactly when the item carries sponsored info.
        if (feedItem.sponsoredInfo == null) {
            i = 0;
        } else {
            i = 1;
        }
        // For ads, the perf marker is ended under the id hash, the header is unpinned and the ad
        // label is cleared. The tracker releases the view state only at tracked positions.
        if (i != 0) {
            PerfLoggerHolder.getInstance().logger.markerEnd(PerfMarkers.FEED_AD, feedItem.id.hashCode());
            viewState = this.adapter.createViewState(feedItem);
            viewState.setHeaderPinned(false, true);
            viewState.adLabel = null;
            viewState.headerPinnedFlag = false;
            if (SponsoredUtils.isTrackedPosition(feedItem, viewState.cachedPosition)) {
                SponsoredTracker.getInstance().release(viewState);
            }
        }
    }

    @Override
    public final void onMediaSelectedAt(FeedItem feedItem, int i) {
        // A view timer starts for every item; a carousel also starts one for the child at the
        // cached position, with the same list position i.
        this.feedCache.startViewTimer(feedItem, i, ImpressionSource.FEED);
        FeedItemViewState viewState = this.adapter.createViewState(feedItem);
        viewState.setActive(true);
        if (feedItem.isCarousel()) {
            int childIndex = viewState.cachedPosition;
            this.feedCache.startCarouselViewTimer(feedItem, feedItem.getCarouselChild(childIndex), i, childIndex, ImpressionSource.FEED);
        }
        // The first selection of an ad annotates "media_viewed", using isRead as the guard, and
        // onMediaSelected clears it again.
        if (feedItem.sponsoredInfo != null && !viewState.isRead) {
            viewState.isRead = true;
            PerfLoggerHolder.getInstance().logger.markerAnnotate(PerfMarkers.FEED_AD, feedItem.id.hashCode(), "media_viewed");
        }
        // Items with an organic gate log a gate impression event carrying the module name, media
        // type, id, tracking token and gate type.
        if (feedItem.hasOrganicGate()) {
            SponsoredInfo sponsoredInfo = this.analyticsModule;
            FeedEventBuilder feedEventBuilder = new FeedEventBuilder("instagram_organic_gate_impression", sponsoredInfo);
            feedEventBuilder.moduleName = sponsoredInfo.getModuleName();
            feedEventBuilder.mediaType = feedItem.mediaType.value;
            feedEventBuilder.mediaId = feedItem.id;
            feedEventBuilder.trackingToken = feedItem.trackingToken;
            feedEventBuilder.gateType = feedItem.gatingInfo.gate.typeId;
            AnalyticsEvent event = feedEventBuilder.build();
            AnalyticsLogger.getInstance().log(event);
        }
    }

    @Override
    public final void onMediaPositionChanged(FeedItem feedItem, int position, int width, int height) {
        boolean isAd = true;
        FeedItemViewState viewState = this.adapter.createViewState(feedItem);
        int childIndex = viewState.cachedPosition;
        // Cookies are injected for the child at the cached position on every position change.
        CookieInjector.injectCookies(feedItem, childIndex, this.context);
        // The stored current ad id is marked viewed only when the module is sponsored-eligible and
        // this ad's id matches it. A missing stored id never matches.
        if (this.analyticsModule.isSponsoredEligible()) {
            if (feedItem.sponsoredInfo == null) {
                isAd = false;
            }
            if (isAd && feedItem.id.equals(AnalyticsPrefs.getInstance(this.userSession).prefs.getString("current_ad_id", null))) {
                AnalyticsPrefs.getInstance(this.userSession).setAdViewed(feedItem.id, true);
            }
        }
        // Impressions are logged for the item and, for a carousel, its shown child. The analytics
        // media view starts on that same child with the given width and height.
        this.feedCache.logImpression(feedItem, position, childIndex);
        if (feedItem.isCarousel()) {
            this.feedCache.logCarouselImpression(feedItem, feedItem.getCarouselChild(childIndex), position, childIndex);
            if (this.analyticsSession != null) {
                this.analyticsSession.startMediaView(feedItem.getCarouselChild(childIndex), width, height);
            }
        } else if (this.analyticsSession != null) {
            this.analyticsSession.startMediaView(feedItem, width, height);
        }
        // The video impression tracker is created on the first visible video.
        if (feedItem.mediaType == MediaType.VIDEO) {
            if (VideoImpressionTracker.instance == null) {
                VideoImpressionTracker.init();
            }
            VideoImpressionTracker.instance.onVideoVisible(feedItem, position, this.analyticsModule);
        }
        // From here on, isAd is true exactly when the item has sponsored info, whether or not the
        // eligibility branch ran. Ads start the perf marker that onMediaSelected ends.
        if (feedItem.sponsoredInfo == null) {
            isAd = false;
        }
        if (isAd) {
            PerfLoggerHolder.getInstance().logger.markerStart(PerfMarkers.FEED_AD, feedItem.id.hashCode());
            AdPerfLogger.annotateMedia(PerfMarkers.FEED_AD, feedItem.id.hashCode(), feedItem);
        }
        if (feedItem.isCarousel() && AccessExperiments.carouselShowProgressBar.get().booleanValue()) {
            viewState.startFade(this.context);
        }
    }

    @Override
    public final void onMediaViewed(FeedItem feedItem, View view, double d) {
        boolean sponsored = false;
        // The visible fraction d goes to the cache unless view tracking is disabled for the item.
        if (!feedItem.isViewTrackingDisabled()) {
            this.feedCache.updateVisibility(feedItem, d);
        }
        FeedItemViewState viewState = this.adapter.createViewState(feedItem);
        // A fraction of 0.99 or more counts as fully viewed: 0.995 marks the state completed and
        // 0.98 clears it. An ad annotates "media_fully_viewed" once, using isPinned as the guard.
        if (d >= 0.99d) {
            viewState.setCompleted(true);
            if ((feedItem.sponsoredInfo != null ? true : sponsored) && !viewState.isPinned) {
                viewState.isPinned = true;
                PerfLoggerHolder.getInstance().logger.markerAnnotate(PerfMarkers.FEED_AD, feedItem.id.hashCode(), "media_fully_viewed");
            }
        } else {
            viewState.setCompleted(false);
        }
        if (feedItem.isCollectionAd() && feedItem.hasCollectionCta()) {
            View findViewById = view.findViewById(R.id.collection_cta);
            AbsListView absListView = this.listView;
            FeedItemViewState ctaViewState = this.adapter.createViewState(feedItem);
            StickyHeaderListView stickyHeaderListView = this.stickyHeaderListView;
            boolean belowHeader;
            boolean aboveListBottom;
            // The CTA counts as visible when its top is below the sticky header and its bottom is above the list's bottom
            if (findViewById.getGlobalVisibleRect(ItemTypeChecker.ctaRect)) {
                absListView.getGlobalVisibleRect(ItemTypeChecker.listRect);
                // The top limit is the larger of the header's bottom and the list's top. Header
                // bottom 200 and list top 150 give 200, so a CTA from 250 to 900 in a list ending
                // at 1000 counts as visible.
                int max = Math.max(stickyHeaderListView.getTopChromeArea().bottom, ItemTypeChecker.listRect.top);
                belowHeader = ItemTypeChecker.ctaRect.top >= max;
                aboveListBottom = ItemTypeChecker.ctaRect.bottom < ItemTypeChecker.listRect.bottom;
            } else {
                aboveListBottom = false;
                belowHeader = false;
            }
            ctaViewState.setFollowing(belowHeader && aboveListBottom);
        }
    }

    @Override
    public final void onMediaGroupChanged(FeedItem feedItem, FeedItem oldChild, FeedItem newChild, int position, int oldIndex, int newIndex) {
        FeedCache feedCache = this.feedCache;
        ImpressionSource impressionSource = ImpressionSource.FEED;
        // A key already in viewTimers means the carousel was being timed. Only then is the old
        // child's timer stopped and a new one started, so a swipe never starts timing an untimed
        // carousel.
        String key = feedCache.getCarouselKey(feedItem, oldChild);
        boolean containsKey = feedCache.viewTimers.containsKey(key);
        if (containsKey) {
            feedCache.stopCarouselViewTimer(feedItem, oldChild, oldIndex);
        }
        // Impressions move from the old child to the new one on every change.
        feedCache.endCarouselImpression(feedItem, oldChild, oldIndex);
        feedCache.logCarouselImpression(feedItem, newChild, position, newIndex);
        if (containsKey) {
            feedCache.startCarouselViewTimer(feedItem, newChild, position, newIndex, impressionSource);
        }
        if (this.analyticsSession != null) {
            this.analyticsSession.endMediaView(this.context, oldChild, true);
        }
        // A media view starts for the new child only when it exists, has image versions and a
        // session is set; missing dimensions give 0 by 0.
        if (newChild != null && newChild.getImageVersions() != null) {
            MediaDimensions dimensions = newChild.getDimensions(this.context);
            if (this.analyticsSession != null) {
                this.analyticsSession.startMediaView(newChild, dimensions == null ? 0 : dimensions.width, dimensions != null ? dimensions.height : 0);
            }
        }
    }

    @Override
    public final void onMediaActionTriggered(FeedItem feedItem, String subItemId, double d) {
        // Sub-items at 0.99 or more are fully visible and anything less is partially visible. For
        // example, 0.7 is partially visible and, being at least 0.5, also queues a pending
        // sub-impression.
        if (d >= 0.99d) {
            this.feedCache.onSubItemFullyVisible(feedItem, subItemId);
        } else {
            this.feedCache.onSubItemPartiallyVisible(feedItem, subItemId);
        }
        if (d >= 0.5d) {
            FeedCache feedCache = this.feedCache;
            String key = feedCache.getSubItemKey(feedItem, subItemId);
            long currentTimeMillis = System.currentTimeMillis();
            // A pending sub-impression is added once per key, keeping the first timestamp, and
            // only for items the module may log. Below 0.5 the sub-item is reported hidden
            // instead.
            if (FeedAnalytics.isLoggable(feedItem, feedCache.module) && !feedCache.pendingSubImpressions.containsKey(key)) {
                feedCache.pendingSubImpressions.put(key, new PendingSubImpression(feedItem, currentTimeMillis, subItemId));
            }
        } else {
            this.feedCache.onSubItemHidden(feedItem, subItemId);
        }
    }

    @Override
    public final void onMediaRemoved(FeedItem feedItem) {
        // Deactivates the view state and stops the view timers started in onMediaSelectedAt, for
        // the item and its shown carousel child.
        FeedItemViewState viewState = this.adapter.createViewState(feedItem);
        viewState.setActive(false);
        int i = viewState.cachedPosition;
        this.feedCache.stopViewTimer(feedItem, i);
        if (feedItem.isCarousel()) {
            this.feedCache.stopCarouselViewTimer(feedItem, feedItem.getCarouselChild(i), i);
        }
    }

    @Override
    public final void onMediaRemovedAt(FeedItem feedItem, int i) {
        // Logs a "fullview" event with the cached position and the list index i, only for loggable
        // items.
        if (FeedAnalytics.isLoggable(feedItem, this.analyticsModule)) {
            FeedAnalytics.logEvent("fullview", feedItem, this.analyticsModule, this.adapter.createViewState(feedItem).cachedPosition, i);
        }
    }

    @Override
    public final void onStart() {
        this.feedCache.onStart();
    }

    @Override
    public final void onStop() {
        this.feedCache.onStop();
    }

    @Override
    public final void onDestroyView() {
        // The list references are dropped after the cache is told, so the presenter keeps no views
        // once the view is destroyed.
        this.feedCache.onDestroyView();
        this.listView = null;
        this.stickyHeaderListView = null;
    }
}
