package com.bririnix.feed.analytics;

import com.bririnix.feed.items.SeenMediaTracker;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsListener;

/**
 * Listens to every logged analytics event and marks the media of each feed impression as seen
 * (SeenMediaTracker), so that feed cards can tell whether their media were seen already.
 */
public final class FeedEventListener implements AnalyticsListener {
    public static FeedEventListener instance;

    private FeedEventListener() {
    }

    public static synchronized void createInstance() {
        if (instance == null) {
            instance = new FeedEventListener();
        }
    }

    @Override
    public void onEvent(AnalyticsEvent event) {
        if ("impression".equals(event.eventName)) {
            Object mediaId = event.extras.values.get("media_id");
            if (mediaId != null) {
                SeenMediaTracker.getInstance().markSeen(mediaId.toString());
            }
        }
    }
}
