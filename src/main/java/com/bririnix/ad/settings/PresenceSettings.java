package com.bririnix.ad.settings;

import com.dalnera.experiments.AccessExperiments;
import com.dalnera.service.session.UserSession;
import com.dalnera.prefs.user.AnalyticsPrefs;

/**
 * Presence settings & experiments
 */
public final class PresenceSettings {

    /**
     * Whether presence is enabled by either experiment and by the user's preference.
     *
     * @param userSession UserSession
     * @return bool Whether presence is enabled
     */
    public static boolean isPresenceEnabled(UserSession userSession) {
        // Reads value() where the Currently variants read currentValue(); the user preference
        // counts as enabled when it was never set.
        return (AccessExperiments.presencePrimary.value().booleanValue()
                || AccessExperiments.presenceSecondary.value().booleanValue())
                && AnalyticsPrefs.getInstance(userSession).prefs.getBoolean("is_presence_enabled", true);
    }

    /** isPresenceEnabled under the names the direct inbox and thread lists call. */
    public static boolean isIrFlagEnabled(UserSession userSession) {
        return isPresenceEnabled(userSession);
    }

    public static boolean isItFlagEnabled(UserSession userSession) {
        return isPresenceEnabled(userSession);
    }

    /**
     * Same preference check as isPresenceEnabled, but only the primary experiment is consulted.
     */
    public static boolean isPrimaryPresenceCurrentlyEnabled(UserSession userSession) {
        return AccessExperiments.presencePrimary.peek().booleanValue()
                && AnalyticsPrefs.getInstance(userSession).prefs.getBoolean("is_presence_enabled", true);
    }

    public static boolean isSecondaryPresenceCurrentlyEnabled(UserSession userSession) {
        return AccessExperiments.presenceSecondary.peek().booleanValue()
                && AnalyticsPrefs.getInstance(userSession).prefs.getBoolean("is_presence_enabled", true);
    }

    /**
     * Only the secondary experiment is consulted here; the primary one is ignored.
     */
    public static boolean isSecondaryPresenceEnabled(UserSession userSession) {
        return AccessExperiments.presenceSecondary.value().booleanValue()
                && AnalyticsPrefs.getInstance(userSession).prefs.getBoolean("is_presence_enabled", true);

    }
}
