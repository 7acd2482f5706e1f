package com.dalnera.share.facebook;

import com.dalnera.service.session.UserSession;

/**
 * Whether a story can also go to Facebook: the account is linked and publishing is granted.
 */
public final class FacebookStorySharing {
    private FacebookStorySharing() {
    }

    public static boolean canShareToFacebookStory(UserSession session) {
        return session != null && FacebookSession.isLinked() && FacebookSession.isSharingAuthorized();
    }
}
