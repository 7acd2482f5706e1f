package com.dalnera.share.facebook;

import android.text.TextUtils;

/**
 * What the device knows of the linked Facebook account: its id (the connected fbid) and its
 * access token.
 */
public final class FacebookAccountHelper {
    private FacebookAccountHelper() {
    }

    public static boolean hasConnectedFbid() {
        return !TextUtils.isEmpty(FacebookSession.getUserId());
    }

    public static boolean hasAccessToken() {
        return !TextUtils.isEmpty(FacebookSession.getAccessToken());
    }
}
