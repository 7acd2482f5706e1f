package com.bririnix.facebook;

import android.content.Context;

import com.dalnera.common.app.AppContextHolder;
import com.dalnera.share.facebook.FacebookSession;

/**
 * The Facebook account linked on this device, as the sign-up screens read it: its token and
 * user id (FacebookSession's), and the name stored beside them.
 */
public final class FacebookAccount {
    private static final FacebookAccount INSTANCE = new FacebookAccount();

    private FacebookAccount() {
    }

    public static FacebookAccount getInstance() {
        return INSTANCE;
    }

    public String getAccessToken() {
        return FacebookSession.getAccessToken();
    }

    public String getUserId() {
        return FacebookSession.getUserId();
    }

    public String getUserName() {
        return AppContextHolder.context.getSharedPreferences("facebookPreferences", Context.MODE_PRIVATE)
                .getString("user_name", null);
    }
}
