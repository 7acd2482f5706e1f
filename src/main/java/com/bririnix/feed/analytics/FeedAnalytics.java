package com.bririnix.feed.analytics;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.reels.impression.ReelImpressionInfo;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsLogger;
import com.dalnera.common.analytics.intf.AnalyticsPriority;
import com.dalnera.common.cache.TimestampStore;

/**
 * Makes and logs the analytics events of feed media: taps, impressions, menu actions and the
 * clicks on ads. An event is made for a media under the module (screen) it is shown in, carries the
 * media's id, type, owner and tracking token, its position in the list and its carousel index, and
 * for a sponsored media its ad id; it is then handed to the app's analytics logger.
 */
public final class FeedAnalytics {
    private FeedAnalytics() {
    }

    // Making events.

    /** An event of the media under the module; the media's values are added by forMedia. */
    public static FeedEventBuilder createEvent(String eventName, FeedItem media, Object module) {
        return new FeedEventBuilder(eventName, module);
    }

    /** An event of the item under the module, with the item's values (a FeedItem or a position). */
    public static FeedEventBuilder createEvent(String eventName, Object module, Object item, Object info) {
        FeedEventBuilder builder = new FeedEventBuilder(eventName, module);
        addItem(builder, item);
        addItem(builder, info);
        return builder;
    }

    /** An event of a product shown on a media; subItem tells a carousel child's product. */
    public static FeedEventBuilder createEvent(String eventName, Object module, String productId, FeedItem media, boolean subItem) {
        FeedEventBuilder builder = new FeedEventBuilder(eventName, module).forMedia(media);
        builder.productId = productId;
        return builder.put("is_sub_item", subItem);
    }

    public static FeedEventBuilder createMediaEvent(String eventName, FeedItem media, Object module) {
        return createEvent(eventName, media, module);
    }

    public static FeedEventBuilder newMediaEvent(String eventName, FeedItem media, Object module) {
        return createEvent(eventName, media, module);
    }

    public static FeedEventBuilder newEvent(String eventName, FeedItem media, Object module) {
        return createEvent(eventName, media, module);
    }

    /** An event that belongs to no screen; the caller adds its values. */
    public static FeedEventBuilder newEvent(String eventName) {
        return new FeedEventBuilder(eventName, null);
    }

    public static FeedEventBuilder buildEvent(String eventName, FeedItem media, Object module) {
        return createEvent(eventName, media, module).forMedia(media);
    }

    public static FeedEventBuilder eventBuilder(String eventName, FeedItem media, Object module) {
        return createEvent(eventName, media, module);
    }

    public static FeedEventBuilder createForFeedItem(String eventName, FeedItem media, Object module) {
        return createEvent(eventName, media, module);
    }

    /** An event of a story tray entry or a reel; the caller adds the entry's values. */
    public static FeedEventBuilder createForTrayEntry(String eventName, Object trayEntry, Object module) {
        return new FeedEventBuilder(eventName, module);
    }

    public static FeedEventBuilder createForReel(String eventName, Object reel, Object module) {
        return new FeedEventBuilder(eventName, module);
    }

    /**
     * The impression event of a media, with the selected carousel child; null when there is no
     * media to log.
     */
    public static FeedEventBuilder createImpressionEvent(String eventName, Object module, FeedItem media, Object sponsoredInfo, int selectedIndex) {
        if (media == null) {
            return null;
        }
        FeedEventBuilder builder = withSponsoredInfo(new FeedEventBuilder(eventName, module), media, sponsoredInfo).forMedia(media);
        builder.selectedIndex = selectedIndex;
        return builder;
    }

    /** Adds whether the media is an ad, and its ad id when it is. */
    public static FeedEventBuilder withSponsoredInfo(FeedEventBuilder builder, FeedItem media, Object sponsoredInfo) {
        boolean sponsored = isSponsored(media, sponsoredInfo);
        builder.isSponsored = sponsored;
        if (sponsored) {
            builder.put("ad_id", media.getAdId());
        }
        return builder;
    }

    // Logging events.

    /**
     * Logs the event of the media at the given position in its list (-1 when it has none). The
     * event gets the media's values and, for an ad, its ad id.
     */
    public static void logEvent(FeedEventBuilder builder, FeedItem media, Object module, int position) {
        withSponsoredInfo(builder, media, module).forMedia(media);
        builder.put("position", position);
        log(builder.build(), AnalyticsPriority.LOW);
    }

    public static void logEvent(FeedEvent event, FeedItem media, Object module, int position) {
        if (event.position == -1) {
            event.position = position;
        }
        event.put("position", event.position);
        if (event.trackingToken != null) {
            event.put("tracking_token", event.trackingToken);
        }
        if (isSponsored(media, module)) {
            event.put("ad_id", media.getAdId());
        }
        log(event, AnalyticsPriority.LOW);
    }

    public static void logEvent(AnalyticsEvent event, AnalyticsPriority priority) {
        log(event, priority);
    }

    public static void logEvent(Object module, FeedItem media, AnalyticsEvent event, AnalyticsPriority priority) {
        log(event, priority);
    }

    /** Logs a named event of the media at its position in the list. */
    public static void logEvent(String eventName, FeedItem media, Object module, int position) {
        logEvent(createEvent(eventName, media, module), media, module, position);
    }

    /** Logs a named event of the media at its position, for its carousel child at carouselIndex. */
    public static void logEvent(String eventName, FeedItem media, Object module, int position, int carouselIndex) {
        logEvent(createEvent(eventName, media, module).put("carousel_index", carouselIndex), media, module, position);
    }

    public static void logEvent(String eventName, Object module, FeedItem media, FeedMediaPosition where) {
        FeedEventBuilder builder = createEvent(eventName, media, module);
        addItem(builder, where);
        logEvent(builder, media, module, -1);
    }

    public static void log(AnalyticsEvent event, AnalyticsPriority priority) {
        // The logger uploads its events in batches; LOW and REGULAR events both go with them.
        AnalyticsLogger.getInstance().log(event);
    }

    public static void log(FeedEventBuilder builder, FeedItem media, Object module, int position) {
        logEvent(builder, media, module, position);
    }

    public static void log(Object module, FeedItem media, AnalyticsEvent event, AnalyticsPriority priority) {
        log(event, priority);
    }

    public static void logForItem(Object module, Object item, AnalyticsEvent event, AnalyticsPriority priority) {
        log(event, priority);
    }

    public static void logItemEvent(Object module, FeedItem media, AnalyticsEvent event, AnalyticsPriority priority) {
        log(event, priority);
    }

    public static void logImpressionEvent(Object module, Object item, AnalyticsEvent event, AnalyticsPriority priority) {
        log(event, priority);
    }

    public static void logMediaEvent(Object module, FeedItem media, AnalyticsEvent event, AnalyticsPriority priority) {
        log(event, priority);
    }

    public static void sendEvent(FeedEventBuilder builder, FeedItem media, Object module, int position) {
        logEvent(builder, media, module, position);
    }

    public static void logTap(String eventName, FeedItem media, Object module, int position) {
        logEvent(eventName, media, module, position);
    }

    /** Logs a tap on the media's carousel child; scans is how far its image had loaded. */
    public static void logTap(String eventName, FeedItem media, Object module, int carouselIndex, int position, Object scans) {
        logEvent(createEvent(eventName, media, module).put("carousel_index", carouselIndex).put("image_scans", scans),
                media, module, position);
    }

    public static void logShareTap(String eventName, FeedItem media, Object module, int position) {
        logEvent(eventName, media, module, position);
    }

    /** Logs an action of the media's options menu, from the list the menu was opened in. */
    public static void logMediaAction(String eventName, FeedItem media, Object module, int position, int sourceIndex) {
        FeedEventBuilder builder = createEvent(eventName, media, module);
        builder.sourceIndex = sourceIndex;
        logEvent(builder, media, module, position);
    }

    public static void logBrandedContentClick(String eventName, Object module, FeedItem media, FeedMediaPosition where, int sourceIndex, String source) {
        FeedEventBuilder builder = createEvent(eventName, media, module);
        addItem(builder, where);
        builder.sourceIndex = sourceIndex;
        builder.source = source;
        logEvent(builder, media, module, -1);
    }

    /** Logs a tap on a media owner's name; owner tells whether it is the viewer's own media. */
    public static void logMediaTap(Object module, FeedItem media, FeedMediaPosition where, String username, boolean owner, String source, Object tracker) {
        logUserTap("username", module, media, where, username, owner, source);
    }

    /** Logs a tap on a profile from a media's comments, with the viewer's follow status of it. */
    public static void logProfileClick(Object module, FeedItem media, FeedMediaPosition where, Object followStatus, boolean owner, String username, String source) {
        FeedEventBuilder builder = createEvent("profile_click", media, module);
        builder.followStatus = followStatus;
        addItem(builder, where);
        logUserTap(builder, module, media, username, owner, source);
    }

    private static void logUserTap(String eventName, Object module, FeedItem media, FeedMediaPosition where, String username, boolean owner, String source) {
        FeedEventBuilder builder = createEvent(eventName, media, module);
        addItem(builder, where);
        logUserTap(builder, module, media, username, owner, source);
    }

    private static void logUserTap(FeedEventBuilder builder, Object module, FeedItem media, String username, boolean owner, String source) {
        builder.targetUsername = username;
        builder.source = source;
        builder.put("is_own_media", owner);
        logEvent(builder, media, module, -1);
    }

    /** Logs a tap on a story's menu button; item is the story item the menu is for. */
    public static void logButtonClick(String eventName, Object module, String trackingToken, Object item) {
        FeedEventBuilder builder = new FeedEventBuilder(eventName, module);
        addItem(builder, item);
        builder.trackingToken = trackingToken;
        log(builder.build(), AnalyticsPriority.LOW);
    }

    // Ads.

    /**
     * Logs a tap on an ad's call to action: which label was tapped, the action it led to (web
     * click, app install, deep link...), the source and report flag, and the address it opened.
     */
    public static void logCtaTap(FeedItem media, Object module, int carouselIndex, int position, String tapLabel, String action,
                                 String sourceTag, Boolean reportFlag, String url) {
        logCtaTapWithExtra(media, module, carouselIndex, position, tapLabel, action, sourceTag, reportFlag, url, null);
    }

    public static void logCtaTapWithExtra(FeedItem media, Object module, int carouselIndex, int position, String tapLabel, String action,
                                          String sourceTag, Boolean reportFlag, String url, String extra) {
        FeedEventBuilder builder = createEvent("instagram_ad_cta_tap", media, module).put("carousel_index", carouselIndex);
        builder.tapLabel = tapLabel;
        builder.action = action;
        builder.sourceTag = sourceTag;
        builder.reportFlag = reportFlag;
        builder.linkUrl = url;
        builder.extra = extra;
        logEvent(builder, media, module, position);
    }

    /** Logs a click on an ad's button from the watch-and-install screen, with the video's state. */
    public static void logCtaClick(FeedItem media, Object module, int position, int carouselIndex, String tapLabel, Object playbackState,
                                   String sourceTag, Boolean reportFlag, String url) {
        FeedEventBuilder builder = createEvent("instagram_ad_cta_tap", media, module).put("carousel_index", carouselIndex);
        builder.tapLabel = tapLabel;
        builder.playbackState = playbackState;
        builder.sourceTag = sourceTag;
        builder.reportFlag = reportFlag;
        builder.linkUrl = url;
        logEvent(builder, media, module, position);
    }

    /** Logs a click on a lead ad's form or link. */
    public static void logClick(FeedItem media, Object module, int position, int carouselIndex, String adId, String action,
                                String sourceTag, Boolean reportFlag, String url) {
        logCtaTap(media, module, carouselIndex, position, adId, action, sourceTag, reportFlag, url);
    }

    /** Logs an event of an ad's watch-and-more screen, with the video's position and state. */
    public static void logSponsoredEvent(String eventName, FeedItem media, Object module, int position, int carouselIndex,
                                         Object playbackPosition, Object playbackState) {
        FeedEventBuilder builder = createEvent(eventName, media, module).put("carousel_index", carouselIndex);
        builder.playbackPosition = playbackPosition;
        builder.playbackState = playbackState;
        logEvent(builder, media, module, position);
    }

    public static void logSponsoredEvent(String eventName, Object module, FeedItem media, FeedMediaPosition where) {
        logEvent(eventName, module, media, where);
    }

    // Rules.

    public static boolean isSponsored(FeedItem media, Object module) {
        return media != null && media.isSponsored();
    }

    /** Only ads log these events. */
    public static boolean isLoggable(FeedItem media, Object module) {
        return isSponsored(media, module);
    }

    public static boolean shouldLog(FeedItem media, Object module) {
        return isSponsored(media, module);
    }

    /** An ad's events carry no activity. */
    public static boolean shouldOmitActivity(FeedItem media, Object module) {
        return isSponsored(media, module);
    }

    public static boolean isEligibleForImpression(FeedItem media, Object module) {
        return isSponsored(media, module);
    }

    /** An ad's carousel logs an impression for each child. */
    public static boolean isEligibleForSubImpressions(FeedItem media, Object module) {
        return isSponsored(media, module) && media.isAlbum();
    }

    /** The screen whose ads a pending video logs under. */
    public static SponsoredInfo resolveSponsoredInfo(SponsoredInfo sponsoredInfo) {
        return sponsoredInfo;
    }

    public static SponsoredInfo wrap(SponsoredInfo sponsoredInfo) {
        return sponsoredInfo;
    }

    /** The name of a store kept for one user. */
    public static String userScopedName(String name, String userId) {
        return name + "_" + userId;
    }

    /** Keeps the newest entries of the store, count of them. */
    public static void trim(TimestampStore store, int count) {
        store.trimTo(count);
    }

    private static void addItem(FeedEventBuilder builder, Object item) {
        if (item instanceof FeedItem) {
            builder.forMedia((FeedItem) item);
        } else if (item instanceof FeedMediaPosition) {
            FeedMediaPosition where = (FeedMediaPosition) item;
            builder.forMedia(where.media).put("carousel_index", where.carouselIndex);
        } else if (item instanceof ReelImpressionInfo) {
            ((ReelImpressionInfo) item).applyTo(builder);
        }
    }
}
