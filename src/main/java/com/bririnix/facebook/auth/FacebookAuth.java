package com.bririnix.facebook.auth;

import android.content.Context;

import com.dalnera.share.facebook.FacebookSession;

/**
 * Whether a Facebook token is at hand on this device.
 */
public final class FacebookAuth {
    private FacebookAuth() {
    }

    public static boolean hasToken(Context context) {
        return FacebookSession.isLinked();
    }
}
