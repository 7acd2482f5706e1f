package com.bririnix.facebook.gating;

import android.text.TextUtils;

import com.bririnix.facebook.FacebookAccount;

/**
 * Whether sign-up starts on the Facebook landing screen: only when a Facebook account with a
 * token is on this device, so the screen can offer to continue with it.
 */
public final class FacebookLandingGate {
    private FacebookLandingGate() {
    }

    public static boolean isEnabled() {
        return !TextUtils.isEmpty(FacebookAccount.getInstance().getAccessToken());
    }
}
