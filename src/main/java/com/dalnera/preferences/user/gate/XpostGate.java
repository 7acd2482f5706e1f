package com.dalnera.preferences.user.gate;

import com.dalnera.service.session.UserSession;
import com.dalnera.share.facebook.FacebookSession;

/**
 * Whether the user's stories go to Facebook as well by default: a linked Facebook account whose
 * share setting is on.
 */
public final class XpostGate {
    private XpostGate() {
    }

    public static boolean isEnabled(UserSession session) {
        return FacebookSession.isLinked() && FacebookSession.isShareStoriesByDefault();
    }
}
