package com.bririnix.reels.impression;

import android.support.v4.app.Fragment;

import com.bririnix.reels.model.Reel;
import com.bririnix.reels.model.ReelCountSource;
import com.bririnix.reels.model.ReelTraySnapshot;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.analytics.intf.AnalyticsSession;

import java.util.UUID;

/**
 * Logs the story tray's events: its load or failure to load, its impression once per tray session,
 * and the reel tapped. A tray session starts with the tracker and again each time the tray's
 * reels change; its id and the server's ranking token go with every event.
 */
public class ReelTrayTracker {
    public final AnalyticsSession analyticsModule;
    public final String rankingToken;
    public String traySessionId;
    /** The tray the last bound reel was shown in. */
    public String trayName;
    /** Set once the tray's "play all" event is logged, so that it goes out once per tracker. */
    public boolean playAllLogged;
    private boolean impressionLogged;

    public ReelTrayTracker(AnalyticsSession analyticsModule, String rankingToken) {
        this.analyticsModule = analyticsModule;
        this.rankingToken = rankingToken;
        reset();
    }

    /** Starts a new tray session: the next bound reel logs the tray's impression again. */
    public void reset() {
        traySessionId = UUID.randomUUID().toString();
        impressionLogged = false;
    }

    public void onTrayUpdated() {
        reset();
    }

    public void logTrayLoaded(long loadTimeMs, ReelTraySnapshot tray, boolean fromDisk) {
        AnalyticsEvent event = withCounts(AnalyticsEvent.obtain("reel_tray_refresh", analyticsModule), tray)
                .putLong("load_time_ms", loadTimeMs)
                .putBoolean("from_cache", fromDisk)
                .putInt("tray_size", tray.size);
        ForwardingAnalyticsLogger.getInstance().logEvent(event);
    }

    /** The event of a failed load; the caller adds the status code and logs it. */
    public AnalyticsEvent createLoadFailureEvent(long loadTimeMs, ReelTraySnapshot tray, boolean fromDisk,
            boolean isRefresh) {
        return withCounts(AnalyticsEvent.obtain("reel_tray_refresh_failed", analyticsModule), tray)
                .putLong("load_time_ms", loadTimeMs)
                .putBoolean("from_cache", fromDisk)
                .putBoolean("is_refresh", isRefresh);
    }

    /** Logs the tray's impression the first time a reel of this tray session is bound on screen. */
    public void logItemBound(ReelCountSource counts, String trayName, Fragment fragment) {
        this.trayName = trayName;
        if (impressionLogged || fragment == null || !fragment.isResumed()) {
            return;
        }
        impressionLogged = true;
        AnalyticsEvent event = withCounts(AnalyticsEvent.obtain("reel_tray_impression", analyticsModule), counts);
        if (trayName != null) {
            event.putString("tray_name", trayName);
        }
        ForwardingAnalyticsLogger.getInstance().logEvent(event);
    }

    public void trackReelBound(ReelCountSource counts, String trayName, Fragment fragment) {
        logItemBound(counts, trayName, fragment);
    }

    public void logReelSelected(Reel reel, int position, ReelCountSource counts) {
        AnalyticsEvent event = withCounts(AnalyticsEvent.obtain("reel_tray_item_tap", analyticsModule), counts)
                .putString("reel_id", reel.id)
                .putInt("tray_position", position)
                .putBoolean("is_seen", reel.isSeen());
        ForwardingAnalyticsLogger.getInstance().logEvent(event);
    }

    public void trackReelSelected(Reel reel, int position, ReelCountSource counts) {
        logReelSelected(reel, position, counts);
    }

    private AnalyticsEvent withCounts(AnalyticsEvent event, ReelCountSource counts) {
        event.putString("tray_session_id", traySessionId);
        if (rankingToken != null) {
            event.putString("story_ranking_token", rankingToken);
        }
        if (counts != null) {
            event.putInt("new_reel_count", counts.counts.get("new_reel_count"));
            event.putInt("viewed_reel_count", counts.counts.get("viewed_reel_count"));
            event.putBoolean("has_my_reel", counts.hasOwnReel);
        }
        return event;
    }
}
