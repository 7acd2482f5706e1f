/*
 * Static helpers that build analytics events for the explore screens and pass them to the shared
 * ForwardingAnalyticsLogger. Most methods build an event with AnalyticsEvent.create and chained
 * put calls, adding session_id only when a session id is given. createEvent returns its event
 * without logging it. logExploreEvent uses the obtain/add style instead. For the see-less action
 * and its undo, it also sends a GET report to the server through AnalyticsPoster. The static
 * strings at the end are source labels and the two event names that trigger that report.
 */
package com.bririnix.explore.analytics;

import com.bririnix.discovery.channel.Channel;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.reels.model.CachedReel;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.common.task.AnalyticsPoster;
import com.dalnera.common.util.concurrent.BackgroundExecutors;
import com.dalnera.model.mediatype.MediaType;
import com.dalnera.service.session.UserSession;

import java.util.Map;

public final class ExploreAnalytics {

    /**
     * Sentinel index. When logExploreEvent receives this value it leaves out the "m_ix" key, so -1
     * can never be logged as a real position.
     */
    public static int unsetIndex = -1;

    // 记录item事件
    public static void logItemEvent(UserSession userSession, AnalyticsSession analyticsSession, String eventName, FeedItem feedItem, String source, String sessionId, int index) {
        // Reads the media id, media type, author id and source token from the item. Both feedItem
        // and feedItem.getUser() must be non-null here.
        logExploreEvent(userSession, analyticsSession, eventName, feedItem.id, feedItem.mediaType, feedItem.getUser().id, source, sessionId, feedItem.exploreSourceToken, index);
    }

    /**
     * Logs an explore event and, for the two see-less event names, also reports the action to the
     * server with the same media, author and token.
     */
    public static void logExploreEvent(UserSession userSession, AnalyticsSession analyticsSession, String eventName, String mediaId, MediaType mediaType, String authorId, String source, String sessionId, String sourceToken, int index) {
        // The four keys are always present. session_id, explore_source_token and m_ix are added
        // below only when their values are set.
        AnalyticsEvent event = AnalyticsEvent.obtain(eventName, analyticsSession).addString("m_pk", mediaId).addString("a_pk", authorId).addInt("m_t", mediaType.value).addString("sfplt_source", source);
        if (sessionId != null) {
            event.addString("session_id", sessionId);
        }
        if (sourceToken != null) {
            event.addString("explore_source_token", sourceToken);
        }
        // Example: index 3 adds m_ix=3, while index -1 (unsetIndex) adds nothing.
        if (index != unsetIndex) {
            event.addInt("m_ix", index);
        }
        // The event is logged before the report is considered, so a see-less action is logged even
        // when its report is never sent.
        ForwardingAnalyticsLogger.getInstance().log(event);
        // “看更少”及其撤销还要上报给服务端
        String path = null;
        // eventName must be non-null. It is compared with the static seeLessAction and
        // seeLessUndoAction fields, so "explore_see_less" maps to the report path and
        // "explore_see_less_undo" maps to the undo path.
        if (eventName.equals(seeLessAction)) {
            path = "discover/explore_report/";
        } else if (eventName.equals(seeLessUndoAction)) {
            path = "discover/explore_report_undo/";
        }
        // Any other event name leaves path null, and no request is made.
        if (path != null) {
            ApiRequest apiRequest = new ApiRequest(userSession);
            apiRequest.method = HttpMethod.GET;
            apiRequest.path = path;
            apiRequest.params.add("m_pk", mediaId);
            apiRequest.params.add("a_pk", authorId);
            // The report carries the analytics session's module name as container_module.
            apiRequest.params.add("container_module", analyticsSession.getModuleName());
            apiRequest.responseHandler = new JsonResponseHandler<>(JsonResponseParser.class);
            // source_token is sent only when a token exists, matching the event's optional
            // explore_source_token.
            if (sourceToken != null) {
                apiRequest.params.add("source_token", sourceToken);
            }
            // The built request and the shared background executor are handed to AnalyticsPoster,
            // so this method does not wait for the server's answer.
            AnalyticsPoster.schedule(apiRequest.build(), BackgroundExecutors.get());
        }
    }

    /**
     * A thumbnail event of an explore grid: the media, its row and column in the grid and the
     * position of its section, with the screen's extra parameters. The caller logs it.
     */
    public static AnalyticsEvent createEvent(AnalyticsSession module, String eventName, FeedItem feedItem, Map<String, String> extras, String sessionId, int row, int column, int position) {
        // Fixed keys come first. session_id and then the extras map are added after them.
        AnalyticsEvent event = AnalyticsEvent.create(eventName, module)
                .putString("m_pk", feedItem.id)
                .putInt("m_t", feedItem.mediaType.value)
                .putInt("row", row)
                .putInt("col", column)
                .putInt("position", position);
        if (sessionId != null) {
            event.putString("session_id", sessionId);
        }
        // A null extras map adds nothing, and the event keeps only its fixed keys.
        if (extras != null) {
            event.putAll(extras);
        }
        return event;
    }

    /** An event (impression, click) on a channel tile of the explore grid, at its row and column. */
    public static void logChannelEvent(AnalyticsSession module, String sessionId, String eventName, Channel channel, int row, int column) {
        AnalyticsEvent event = AnalyticsEvent.create(eventName, module)
                .putString("channel_id", channel.channelId)
                .putString("channel_type", channel.channelType)
                .putInt("row", row)
                .putInt("col", column);
        // m_pk is added only when the channel has a cover media. A channel without one is logged
        // by id and type alone.
        if (channel.media != null) {
            event.putString("m_pk", channel.media.id);
        }
        ForwardingAnalyticsLogger.getInstance().log(withSession(event, sessionId));
    }

    /** An event on a media tile of the explore grid; multiTile tells that it opens a chain of media. */
    public static void logMediaEvent(AnalyticsSession module, String sessionId, String eventName, FeedItem feedItem, boolean multiTile, int row, int column) {
        // withSession adds session_id to the chained event before it is logged.
        ForwardingAnalyticsLogger.getInstance().log(withSession(AnalyticsEvent.create(eventName, module)
                .putString("m_pk", feedItem.id)
                .putInt("m_t", feedItem.mediaType.value)
                .putBoolean("multi_tile", multiTile)
                .putInt("row", row)
                .putInt("col", column), sessionId));
    }

    /** A tap on the carousel's item at carouselIndex, shown in the grid's row and column. */
    public static void logCarouselClick(AnalyticsSession module, String sessionId, String sourceType, String mediaId, String sourceId, int row, int column, int carouselIndex) {
        // Adds col and carousel_index on top of carouselEvent's fields. Here the row key holds the
        // grid row.
        ForwardingAnalyticsLogger.getInstance().log(carouselEvent("explore_home_click", module, sessionId, sourceType, mediaId, sourceId, row)
                .putInt("col", column)
                .putInt("carousel_index", carouselIndex));
    }

    /** The carousel row at sectionPosition was shown, with its item at position. */
    public static void logCarouselImpression(AnalyticsSession module, String sessionId, String sourceType, String mediaId, String sourceId, int sectionPosition, int position) {
        // For impressions, the section position is stored under the "row" key.
        ForwardingAnalyticsLogger.getInstance().log(carouselEvent("explore_home_impression", module, sessionId, sourceType, mediaId, sourceId, sectionPosition)
                .putInt("position", position));
    }

    /** The carousel row at sectionPosition was scrolled to its item at currentIndex. */
    public static void logCarouselScroll(AnalyticsSession module, String sessionId, String sourceType, String mediaId, String sourceId, int sectionPosition, int currentIndex) {
        // Scroll events reuse the click's carousel_index key for the index the carousel now shows.
        ForwardingAnalyticsLogger.getInstance().log(carouselEvent("explore_carousel_scroll", module, sessionId, sourceType, mediaId, sourceId, sectionPosition)
                .putInt("carousel_index", currentIndex));
    }

    /** The grid was scrolled past its first row for the first time in this session. */
    public static void logScrollPastFirstRow(AnalyticsSession module, String sessionId) {
        ForwardingAnalyticsLogger.getInstance().log(withSession(AnalyticsEvent.create("explore_home_scroll_past_first_row", module), sessionId));
    }

    /**
     * Shared base for the three carousel events. Its row parameter is written under "row", whether
     * the caller passes a grid row or a section position.
     */
    private static AnalyticsEvent carouselEvent(String eventName, AnalyticsSession module, String sessionId, String sourceType, String mediaId, String sourceId, int row) {
        return withSession(AnalyticsEvent.create(eventName, module)
                .putString("m_pk", mediaId)
                .putString("source_type", sourceType)
                .putString("source_id", sourceId)
                .putInt("row", row), sessionId);
    }

    /**
     * Changes the given event in place and returns it, so it can wrap a chained builder. A null
     * sessionId leaves the event unchanged.
     */
    private static AnalyticsEvent withSession(AnalyticsEvent event, String sessionId) {
        if (sessionId != null) {
            event.putString("session_id", sessionId);
        }
        return event;
    }

    /** How long a page of the explore feed took to load, and whether it came back. */
    public static void logFeedLoad(AnalyticsSession module, long durationMs, boolean success) {
        ForwardingAnalyticsLogger.getInstance().log(AnalyticsEvent.create("explore_feed_load", module)
                .putLong("load_time_ms", durationMs)
                .putBoolean("success", success));
    }

    /** A tap on a story of the explore tray. */
    public static void logEvent(AnalyticsSession module, String rankToken, String eventName, CachedReel reel, int position) {
        // rank_token is optional and is omitted when null.
        AnalyticsEvent event = AnalyticsEvent.create(eventName, module)
                .putString("reel_id", reel.getId())
                .putInt("position", position);
        if (rankToken != null) {
            event.putString("rank_token", rankToken);
        }
        ForwardingAnalyticsLogger.getInstance().log(event);
    }

    /**
     * Source labels. logExploreEvent writes whatever source it receives under sfplt_source.
     */
    public static String menuSource = "sfplt_in_menu";
    public static String headerSource = "sfplt_in_header";
    public static String viewerSource = "sfplt_in_viewer";
    /**
     * logExploreEvent compares event names with these two values to choose the report or undo
     * path.
     */
    public static String seeLessAction = "explore_see_less";
    public static String seeLessUndoAction = "explore_see_less_undo";
}
