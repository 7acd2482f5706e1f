package com.bririnix.newsfeed.token;

import android.content.Context;
import android.text.TextUtils;

import com.dalnera.service.session.UserSession;
import com.dalnera.share.facebook.FacebookSession;
import com.dalnera.share.facebook.FacebookTokenSyncer;

/**
 * Ties the device's first-party Facebook token (FacebookTokenStore) to the signed-in user: when the
 * user has no Facebook login of their own yet, the device's token is kept as it, and the server is
 * asked which Facebook account is linked to the user, so the two are stored together.
 */
public final class FirstPartyTokenSync {
    /** Whether the feed syncs the device's token at start; a test may turn it off. */
    public static boolean enabled = true;

    private FirstPartyTokenSync() {
    }

    public static void sync(Context context, UserSession session, String token) {
        if (TextUtils.isEmpty(token) || session == null || !TextUtils.isEmpty(FacebookSession.getAccessToken())) {
            return;
        }
        FacebookSession.storeToken(token, null);
        FacebookTokenSyncer.get(session).sync();
    }
}
