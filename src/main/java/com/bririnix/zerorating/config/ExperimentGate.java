package com.bririnix.zerorating.config;

import com.bririnix.zero.config.LiveManagers;
import com.dalnera.service.session.UserSession;

/**
 * The free-data gates: whether the session is on a free-data plan, and whether the plan covers a
 * given feature (a banner, a video dialog, autoplay switched off).
 */
public final class ExperimentGate {
    private ExperimentGate() {
    }

    public static boolean isEnabled(UserSession session) {
        return LiveManagers.getInstance(session).isZeroRated();
    }

    public static boolean isEnabled(UserSession session, String feature) {
        return LiveManagers.getInstance(session).hasFeature(feature);
    }

    public static boolean hasFeature(UserSession session, String feature) {
        return isEnabled(session, feature);
    }

    public static boolean isGateEnabled(UserSession session, String feature) {
        return isEnabled(session, feature);
    }

    /** Video previews play for free-data sessions whose plan covers them. */
    public static boolean isPreviewEnabled(UserSession session) {
        return isEnabled(session, "ig_video_preview");
    }
}
