package com.bririnix.feed.logging;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bririnix.feed.analytics.FeedAnalytics;
import com.bririnix.feed.analytics.FeedEventBuilder;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.logging.model.LoggableItem;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.dalnera.analytics.config.ImpressionConfig;
import com.dalnera.util.tracking.AnalyticsTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Impression and view-time logger of one feed screen. An impression of a media (or of a carousel
 * child, or of a sub-item such as a tagged product) is logged once while it stays on screen and
 * may be logged again after it ended; a view timer counts the time a media is on screen, pauses
 * while the screen is paused and logs the time spent when it stops. Only media the module tracks
 * are logged: ads when it is sponsored-eligible, other media when it is organic-eligible.
 */
public final class FeedCache {
    public final SponsoredInfo module;
    private final AnalyticsTracker tracker;
    /** Running view timers by media key (getCarouselKey for carousel children). */
    public final Map<String, ViewTimeInfo> viewTimers = new HashMap<>();
    /** Sub-items seen at half or more, by getSubItemKey, until they are hidden. */
    public final Map<String, PendingSubImpression> pendingSubImpressions = new HashMap<>();
    private final Set<String> impressions = new HashSet<>();
    private final Set<String> subItemsViewed = new HashSet<>();

    public FeedCache(SponsoredInfo module, AnalyticsTracker tracker) {
        this(module, tracker, null);
    }

    /** The impression settings of the screen are those of its module here. */
    public FeedCache(SponsoredInfo module, AnalyticsTracker tracker, ImpressionConfig config) {
        this.module = module;
        this.tracker = tracker;
    }

    // Lifecycle: timers pause with the screen and go on when it shows again.

    public void onResume() {
        resumeTimers();
    }

    public void onPause() {
        pauseTimers();
    }

    public void onStart() {
        resumeTimers();
    }

    public void onStop() {
        pauseTimers();
    }

    /** A result from another screen changes nothing that is logged here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** A new view shows its media anew: impressions already logged for the old one end. */
    public void onViewCreated(View view) {
        this.impressions.clear();
        this.subItemsViewed.clear();
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        onViewCreated(view);
    }

    /** Logs the time spent of every running timer and forgets the view's state. */
    public void onDestroyView() {
        for (String key : new ArrayList<>(this.viewTimers.keySet())) {
            ViewTimeInfo info = this.viewTimers.remove(key);
            if (info.media != null) {
                logTimeSpent(info.media, info);
            }
        }
        this.impressions.clear();
        this.subItemsViewed.clear();
        this.pendingSubImpressions.clear();
    }

    // Keys.

    public String getCarouselKey(FeedItem media, FeedItem child) {
        return media.getId() + ":" + (child != null ? child.getId() : "");
    }

    public String getSubItemKey(FeedItem media, String subItemId) {
        return media.getId() + "|" + subItemId;
    }

    // Impressions.

    public void logImpression(FeedItem media, int position, int carouselIndex) {
        if (isTracked(media) && this.impressions.add(media.getId())) {
            FeedAnalytics.logEvent("impression", media, this.module, position, carouselIndex);
        }
    }

    public void logCarouselImpression(FeedItem media, FeedItem child, int position, int carouselIndex) {
        if (child != null && isTracked(media) && this.impressions.add(getCarouselKey(media, child))) {
            FeedEventBuilder event = FeedAnalytics.createEvent("sub_impression", media, this.module);
            event.itemId = child.getId();
            event.itemIndex = carouselIndex;
            FeedAnalytics.logEvent(event, media, this.module, position);
        }
    }

    public void endImpression(LoggableItem item, int carouselIndex) {
        this.impressions.remove(item.getId());
    }

    public void endCarouselImpression(FeedItem media, FeedItem child, int carouselIndex) {
        this.impressions.remove(getCarouselKey(media, child));
    }

    /** A row was bound at position showing the given child: its impression starts. */
    public void onItemBound(FeedItem media, FeedItem child, int position, int carouselIndex) {
        if (media.isCarousel()) {
            logCarouselImpression(media, child, position, carouselIndex);
        } else {
            logImpression(media, position, carouselIndex);
        }
    }

    // View timers.

    public void startViewTimer(FeedItem media, int position, ImpressionSource source) {
        startTimer(media.getId(), media, position, -1, source);
    }

    /** The same as startViewTimer: the media is seen from the given source (the peek card). */
    public void logViewSource(FeedItem media, int position, ImpressionSource source) {
        startViewTimer(media, position, source);
    }

    public void startCarouselViewTimer(FeedItem media, FeedItem child, int position, int carouselIndex, ImpressionSource source) {
        startTimer(getCarouselKey(media, child), child != null ? child : media, position, carouselIndex, source);
    }

    public void stopViewTimer(FeedItem media, int position) {
        stopTimer(media.getId());
    }

    public void stopCarouselViewTimer(FeedItem media, FeedItem child, int carouselIndex) {
        stopTimer(getCarouselKey(media, child));
    }

    /** Keeps the largest visible share of the media for its running timer. */
    public void updateVisibility(FeedItem media, double visibleFraction) {
        ViewTimeInfo info = this.viewTimers.get(media.getId());
        if (info != null && visibleFraction > info.maxVisibleFraction) {
            info.maxVisibleFraction = visibleFraction;
        }
    }

    // Sub-items.

    public void onSubItemPartiallyVisible(FeedItem media, String subItemId) {
        String key = getSubItemKey(media, subItemId);
        if (isTracked(media) && this.impressions.add(key)) {
            logSubItemEvent("sub_item_impression", media, subItemId);
        }
    }

    public void onSubItemFullyVisible(FeedItem media, String subItemId) {
        onSubItemPartiallyVisible(media, subItemId);
        if (isTracked(media) && this.subItemsViewed.add(getSubItemKey(media, subItemId))) {
            logSubItemEvent("sub_item_viewed", media, subItemId);
        }
    }

    /** The sub-item left the screen: its time spent since it was first seen is logged. */
    public void onSubItemHidden(FeedItem media, String subItemId) {
        String key = getSubItemKey(media, subItemId);
        this.impressions.remove(key);
        this.subItemsViewed.remove(key);
        PendingSubImpression pending = this.pendingSubImpressions.remove(key);
        if (pending != null) {
            FeedEventBuilder event = FeedAnalytics.createEvent("sub_item_time_spent", media, this.module);
            event.itemId = subItemId;
            event.timeSpent = System.currentTimeMillis() - pending.firstSeenMs;
            FeedAnalytics.logEvent(event, media, this.module, -1);
        }
    }

    private boolean isTracked(FeedItem media) {
        return media.isSponsored() ? this.module.isSponsoredEligible() : this.module.isOrganicEligible();
    }

    private void logSubItemEvent(String eventName, FeedItem media, String subItemId) {
        FeedEventBuilder event = FeedAnalytics.createEvent(eventName, media, this.module);
        event.itemId = subItemId;
        FeedAnalytics.logEvent(event, media, this.module, -1);
    }

    private void startTimer(String key, FeedItem media, int position, int carouselIndex, ImpressionSource source) {
        if (!this.viewTimers.containsKey(key) && isTracked(media)) {
            ViewTimeInfo info = new ViewTimeInfo(position, carouselIndex, source);
            info.media = media;
            info.start(System.currentTimeMillis());
            this.viewTimers.put(key, info);
        }
    }

    private void stopTimer(String key) {
        ViewTimeInfo info = this.viewTimers.remove(key);
        if (info != null) {
            logTimeSpent(info.media, info);
        }
    }

    private void logTimeSpent(FeedItem media, ViewTimeInfo info) {
        FeedEventBuilder event = FeedAnalytics.createEvent("time_spent", media, this.module);
        event.timeSpent = info.getTimeSpentMs(System.currentTimeMillis());
        event.viewTimeInfo = info;
        event.itemIndex = info.carouselIndex;
        if (this.tracker != null) {
            event.sessionId = this.tracker.getSessionId();
        }
        FeedAnalytics.logEvent(event, media, this.module, info.position);
    }

    private void pauseTimers() {
        long now = System.currentTimeMillis();
        for (ViewTimeInfo info : this.viewTimers.values()) {
            info.pause(now);
        }
    }

    private void resumeTimers() {
        long now = System.currentTimeMillis();
        for (ViewTimeInfo info : this.viewTimers.values()) {
            info.start(now);
        }
    }
}
