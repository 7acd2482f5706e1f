/*
 * Allows an impression to end as shown only with at least one impression, nothing pending, fewer
 * than three dismissals, no earlier showing, and both preloading and the refresh experiment
 * enabled.
 */
package com.bririnix.explore.adapters;

import com.bririnix.explore.preload.FeedVideoPreloader;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.service.session.UserSession;

public final class ImpressionChecker {
    public static boolean isEligibleForImpression(UserSession userSession, ImpressionState state) {
        return state.impressionCount > 0 && state.pendingCount == 0 && state.dismissCount < 3 && !state.wasShown && FeedVideoPreloader.isPreloadEnabled(userSession) && AccessExperiments.exploreChannelRefreshEnabled.getValue().booleanValue();
    }
}
