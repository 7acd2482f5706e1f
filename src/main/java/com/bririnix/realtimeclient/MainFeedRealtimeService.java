/*
 * One instance per session, kept in the session's components, tracks which feed items are on
 * screen and takes the events of the async ads realtime subscription. Feed views report items as
 * they appear and disappear; when an ad payload arrives the visible set is copied, so
 * lastAdPayload and itemsVisibleAtLastAd describe the same moment. A paused event only sets the
 * session's async ads flag and leaves the ad state as it was.
 */
package com.bririnix.realtimeclient;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.realtimefeatures.config.RealtimeFeatureConfig;
import com.dalnera.common.json.JsonFactories;
import com.dalnera.debug.log.DLog;
import com.dalnera.debug.log.tags.DLogTag;
import com.dalnera.service.session.UserSession;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The main feed's side of realtime: it knows which feed items are on screen (and at which carousel
 * position) and takes the events of the async ads subscription. An event {"paused": true|false}
 * pauses or resumes async ads for the session; any other event is an ad payload, kept with the
 * items that were on screen when it came.
 */
public final class MainFeedRealtimeService extends RealtimeEventHandler {
    private final UserSession session;
    /**
     * Item id to carousel position, in the order the items became visible; the LinkedHashMap keeps
     * that order in getVisibleItemIds and in the ad snapshot. Read and changed only under this
     * object's lock.
     */
    private final Map<String, Integer> visibleItems = new LinkedHashMap<>();
    public String lastAdPayload;
    public List<String> itemsVisibleAtLastAd = new ArrayList<>();

    private MainFeedRealtimeService(UserSession session) {
        this.session = session;
    }

    public static MainFeedRealtimeService getInstance(UserSession session) {
        // Locking the session's components makes two threads asking at once get the same instance
        // instead of each creating one.
        synchronized (session.components) {
            MainFeedRealtimeService service = (MainFeedRealtimeService) session.components.get(MainFeedRealtimeService.class);
            if (service == null) {
                service = new MainFeedRealtimeService(session);
                session.components.put(MainFeedRealtimeService.class, service);
            }
            return service;
        }
    }

    public synchronized void onFeedItemVisible(FeedItem feedItem, FeedItemViewState viewState) {
        // A missing view state records position 0; an item reported again only updates its
        // position and keeps its place in the order.
        this.visibleItems.put(feedItem.id, viewState == null ? 0 : viewState.cachedPosition);
    }

    public synchronized void onFeedItemNoLongerVisible(FeedItem feedItem) {
        this.visibleItems.remove(feedItem.id);
    }

    public synchronized List<String> getVisibleItemIds() {
        // A copy, so callers can iterate it while the feed keeps changing the set.
        return new ArrayList<>(this.visibleItems.keySet());
    }

    @Override
    public boolean canHandleRealtimeEvent(String topic, String subTopic) {
        return "/ig_realtime_sub".equals(topic) && RealtimeSubscription.ASYNC_AD_QUERY_ID.equals(subTopic);
    }

    @Override
    public void onRealtimeEventPayload(String topic, String subTopic, String payload) {
        try {
            JsonParser parser = JsonFactories.factory.createParser(payload);
            if (parser.nextToken() == JsonToken.START_OBJECT) {
                while (parser.nextToken() != JsonToken.END_OBJECT) {
                    String field = parser.getCurrentName();
                    parser.nextToken();
                    if ("paused".equals(field)) {
                        // On a paused field the method returns at once, e.g. {"paused": true} sets
                        // the flag to true, reads no later fields and is not kept as an ad.
                        RealtimeFeatureConfig.forSession(this.session).asyncAdsPaused = parser.getValueAsBoolean();
                        return;
                    }
                    parser.skipChildren();
                }
            }
        } catch (IOException e) {
            // An unreadable payload is not kept as an ad.
            DLog.e(DLogTag.ASYNC_ADS, "[AA] Unreadable realtime payload: %s", payload);
            return;
        }
        // Reached by a payload that is not an object or an object without paused; both fields are
        // set under the lock so a reader holding it sees them together.
        synchronized (this) {
            this.lastAdPayload = payload;
            this.itemsVisibleAtLastAd = new ArrayList<>(this.visibleItems.keySet());
        }
        DLog.d(DLogTag.ASYNC_ADS, "[AA] Realtime ad with %d items on screen", this.itemsVisibleAtLastAd.size());
    }
}
