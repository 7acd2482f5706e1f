package com.bririnix.video.live.analytics;

import com.dalnera.common.analytics.intf.AnalyticsEvent;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The broadcaster's analytics for one broadcast: the events it builds carry the broadcast, and it
 * counts the live-with invites sent and the guests who joined.
 */
public final class LiveAnalytics {
    /** Which camera the broadcast uses ("front" or "back"). */
    public static final class CameraSettings {
        public String facing = "front";
    }

    /** Whether the face effect button was shown during the broadcast. */
    public static final class EffectTracker {
        public boolean recorded;
    }

    public final Object module;
    public final String mediaPk;
    public final CameraSettings cameraSettings = new CameraSettings();
    public EffectTracker effectTracker = new EffectTracker();
    /** When each invited guest was invited, by user id. */
    public final Map<String, Long> inviteSentTimes = new ConcurrentHashMap<>();
    public final AtomicInteger invitesSent = new AtomicInteger();
    /** The ids of the guests live now. */
    public final Set<String> activeGuests = ConcurrentHashMap.newKeySet();
    public final AtomicInteger guestJoinCounter = new AtomicInteger();
    /** Whether viewers may comment on the broadcast; each event carries it. */
    public boolean commentsEnabled = true;

    public LiveAnalytics(Object module, String mediaPk) {
        this.module = module;
        this.mediaPk = mediaPk;
    }

    public AnalyticsEvent newEvent(LiveEvent type) {
        return AnalyticsEvent.obtain(type.eventName, this.module).addBoolean("comments_enabled", this.commentsEnabled);
    }
}
