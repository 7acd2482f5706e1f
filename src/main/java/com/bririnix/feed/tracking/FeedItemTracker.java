package com.bririnix.feed.tracking;

import android.view.View;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.logging.FeedCache;
import com.bririnix.feed.logging.ImpressionSource;
import com.bririnix.feed.logging.model.LoggableItem;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.dalnera.util.tracking.AnalyticsTracker;

/**
 * Impression and view-time tracking of the pages of a media viewer, in the viewer's terms, on the
 * feed's impression logger (FeedCache) of the viewer's module.
 */
public final class FeedItemTracker {
    private final FeedCache cache;

    public FeedItemTracker(SponsoredInfo module, AnalyticsTracker tracker) {
        this.cache = new FeedCache(module, tracker);
    }

    public void onStart() {
        this.cache.onStart();
    }

    public void onStop() {
        this.cache.onStop();
    }

    public void onPause() {
        this.cache.onPause();
    }

    public void onResume() {
        this.cache.onResume();
    }

    /** The viewer's view is gone: the running timers log their time spent. */
    public void onDestroy() {
        this.cache.onDestroyView();
    }

    public void attachView(View view) {
        this.cache.onViewCreated(view);
    }

    /**
     * The page at position came on screen: its impression is logged; with ViewpointFlags.SECONDARY
     * (the pager settled on it) its view timer starts too.
     */
    public void startTracking(FeedItem item, int position, int viewpointFlag) {
        this.cache.logImpression(item, position, -1);
        if (viewpointFlag == ViewpointFlags.SECONDARY) {
            this.cache.startViewTimer(item, position, ImpressionSource.FEED);
        }
    }

    public void updateVisibility(FeedItem item, double visibleFraction) {
        this.cache.updateVisibility(item, visibleFraction);
    }

    /** The page left the screen: its impression ends. */
    public void endTracking(LoggableItem item, int carouselIndex) {
        this.cache.endImpression(item, carouselIndex);
    }

    /** The page left the screen: its view timer stops and logs the time spent. */
    public void endMediaTracking(LoggableItem item, int position) {
        if (item instanceof FeedItem) {
            this.cache.stopViewTimer((FeedItem) item, position);
        }
    }
}
