/*
 * Holds two static flags for the rageshake bug reporter and keeps them current. Loading the class
 * computes both flags and registers listeners for session and Facebook link events, and each of
 * those listeners calls refresh. refresh recomputes both flags and posts a RageshakeStateEvent
 * only when enabled actually flips, so subscribers see changes rather than every recheck.
 */
package com.bririnix.bugreporter;

import com.dalnera.prefs.user.AnalyticsPrefs;
import com.dalnera.common.build.DebugUtil;
import com.dalnera.common.events.EventBus;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.service.session.UserSessionEvent;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.share.facebook.FacebookLinkEvent;
import com.dalnera.share.facebook.FacebookSession;

public final class BugReporterConfig {
    public static boolean enabled = computeEnabled();
    public static boolean linkedOrReleaseBuild = (FacebookSession.isLinked() || !DebugUtil.isDebuggable());

    static {
        EventBus.instance.register(UserSessionEvent.class, new UserSessionListener());
        EventBus.instance.register(FacebookLinkEvent.class, new FacebookLinkListener());
    }

    private static boolean computeEnabled() {
        // A logged-in user is required. After that, any one of these turns the reporter on: a
        // linked Facebook session, a non-debuggable build, the stored rageshake_enabled
        // preference, or the whitelist experiment.
        return UserSessionManager.instance.isLoggedIn() && (FacebookSession.isLinked() || !DebugUtil.isDebuggable() || AnalyticsPrefs.getInstance().prefs.getBoolean("rageshake_enabled", false) || AccessExperiments.rageShakeWhitelistEnabled.get().booleanValue());
    }

    public static void refresh() {
        boolean wasEnabled = enabled;
        enabled = computeEnabled();
        linkedOrReleaseBuild = FacebookSession.isLinked() || !DebugUtil.isDebuggable();
        if (enabled != wasEnabled) {
            EventBus.instance.post(new RageshakeStateEvent(enabled));
        }
    }
}
