package com.bririnix.profilephoto;

import com.dalnera.share.facebook.FacebookSession;

/** Whether a Facebook account is linked on this device (its token stored). */
public final class AuthStatus {
    private AuthStatus() {
    }

    public static Boolean getStatus() {
        return Boolean.valueOf(FacebookSession.isLinked());
    }
}
