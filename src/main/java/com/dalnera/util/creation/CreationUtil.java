package com.dalnera.util.creation;

import com.dalnera.service.session.UserSession;
import com.dalnera.share.facebook.FacebookSession;

/**
 * Cross-posting stories to Facebook: possible while a Facebook account is linked, and switched
 * on or off in the story settings.
 */
public final class CreationUtil {

    public static boolean isXpostEnabled(UserSession session) {
        return FacebookSession.isLinked();
    }

    /** Saves whether stories are shared to Facebook by default. */
    public static void setXpostEnabled(boolean enabled, Object settingsScreen) {
        FacebookSession.updateShareSettings(enabled, FacebookSession.isSharingAuthorized());
    }
}
