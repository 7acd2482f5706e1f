/*
 * Records one showing of the reel viewer gestures tips when run. The controller goes back to IDLE,
 * and two values are updated in the user's AnalyticsPrefs: the stored impression count goes up by
 * one and the last-shown time becomes now. If a viewer fragment is attached, a "shown" event is
 * then logged. It carries the new count, the days since the previous showing and the viewer and
 * tray session ids, plus the current item's media when that item is of type MEDIA.
 */
package com.bririnix.reels.viewer;

import com.dalnera.prefs.user.AnalyticsPrefs;
import com.bririnix.feed.analytics.FeedEventBuilder;
import com.bririnix.feed.events.FeedEventLogger;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.bririnix.reels.fragment.ReelViewerFragment;
import com.bririnix.reels.logging.ReelViewerLogger;
import com.bririnix.reels.model.ItemType;
import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.model.ReelViewModel;
import com.dalnera.common.analytics.intf.EventPriority;

import java.util.concurrent.TimeUnit;

final class MarkNuxShownRunnable implements Runnable {
    final SlideSpringListener tipHolder;
    
    MarkNuxShownRunnable(SlideSpringListener tipHolder) {
        super();
        this.tipHolder = tipHolder;
    }
    
    @Override
    public final void run() {
        TipsOverlayController controller = this.tipHolder.controller;
        controller.state = ControllerState.IDLE;
        AnalyticsPrefs preferences = AnalyticsPrefs.getInstance(controller.userSession);
        // A missing key reads as 0, so the first showing stores 1.
        int impressionCount = preferences.prefs.getInt("reel_viewer_gestures_nux_impression_count", 0) + 1;
        preferences.prefs.edit().putInt("reel_viewer_gestures_nux_impression_count", impressionCount).apply();
        // The old timestamp is read before it is overwritten below, so the day count measures the
        // gap to the previous showing, not to this one.
        long lastShownSec = AnalyticsPrefs.getInstance(controller.userSession).prefs.getLong("reel_viewer_gestures_nux_last_shown_time_sec", 0);
        AnalyticsPrefs timePreferences = AnalyticsPrefs.getInstance(controller.userSession);
        long nowSec = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
        timePreferences.prefs.edit().putLong("reel_viewer_gestures_nux_last_shown_time_sec", nowSec).apply();
        if(controller.viewerFragment != null) {
            // This re-reads the count written just above; apply() updates the in-memory
            // preferences at once, so the value equals impressionCount.
            int totalImpressions = AnalyticsPrefs.getInstance(controller.userSession).prefs.getInt("reel_viewer_gestures_nux_impression_count", 0);
            // -1 means no earlier showing was stored (timestamp 0). Otherwise the gap in seconds
            // is divided by 86400, so for example 200000 s truncates to 2.
            int daysSinceLastShown = -1;
            if(lastShownSec != 0) {
                // whole days since the tips were last shown
                daysSinceLastShown = ((int)((TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) - lastShownSec) / 86400));
            }

            ReelViewerFragment fragment = controller.viewerFragment;
            ReelViewerLogger viewerLogger = fragment.viewerLogger;
            ReelViewModel currentItem = fragment.currentItem;
            AnalyticsSession analyticsModule = viewerLogger.analyticsModule;
            FeedEventBuilder event = new FeedEventBuilder("reel_viewer_gestures_nux", analyticsModule);
            ReelItem item = currentItem.getReelItem();
            // Media is attached only for MEDIA items; other item types log the event without it.
            if(item.itemType == ItemType.MEDIA) {
                event.setMedia(item.media);
            }
            event.viewerSessionId = viewerLogger.viewerSessionId;
            event.traySessionId = viewerLogger.traySessionId;
            event.action = "shown";
            event.impressionCount = totalImpressions;
            event.daysSinceLastShown = daysSinceLastShown;
            FeedEventLogger.log(event.build(), EventPriority.REGULAR);
        }
    }
}
