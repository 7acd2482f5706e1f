package com.bririnix.zerorating.nux;

import com.bririnix.zero.config.LiveManagers;
import com.dalnera.prefs.user.AnalyticsPrefs;
import com.dalnera.service.session.UserSession;

/**
 * Whether the free-data video notice (NuxLauncher) is due on a surface: the carrier's plan asks
 * for it ("ig_video_nux") and the user has gone on past it fewer than MAX_NUX_COUNT times there.
 */
public final class SurfaceEligibility {
    /** After this many acknowledgements on a surface the notice is no longer shown there. */
    public static final int MAX_NUX_COUNT = 3;

    private SurfaceEligibility() {
    }

    public static boolean isEligible(UserSession session, ZeroRatingSurface surface) {
        if (!LiveManagers.getInstance(session).hasFeature("ig_video_nux")) {
            return false;
        }
        return AnalyticsPrefs.getInstance(session).prefs.getInt(surface.countKey, 0) < MAX_NUX_COUNT;
    }

    public static boolean isEnabled(UserSession session, ZeroRatingSurface surface) {
        return isEligible(session, surface);
    }
}
