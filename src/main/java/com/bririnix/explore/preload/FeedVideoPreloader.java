/*
 * Decides whether feed videos should be preloaded for a session. The answer is false whenever
 * autoplay is enabled. With autoplay disabled, the answer is true when the
 * feed_video_preload_always preference is set, and that preference defaults to true. When the
 * preference is off, the answer is true only if the less-data autoplay experiment is off.
 */
package com.bririnix.explore.preload;

import com.bririnix.video.common.AutoplayPolicy;
import com.dalnera.prefs.user.AnalyticsPrefs;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.service.session.UserSession;

public final class FeedVideoPreloader {

    public static boolean isPreloadEnabled(UserSession session) {
        boolean shouldPreload = false;
        if (AutoplayPolicy.isAutoplayDisabled(session)) {
            // A missing preference is treated as true, so preloading is on unless the preference
            // was stored as false.
            if (AnalyticsPrefs.getInstance(session).prefs.getBoolean("feed_video_preload_always", true)) {
                shouldPreload = true;
            } else if (!AccessExperiments.exploreAutoplayUseLessDataEnabled.get().booleanValue()) {
                shouldPreload = true;
            }
        }
        return shouldPreload;
    }
}
