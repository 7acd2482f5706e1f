package com.dalnera.service.quarantine;

import android.content.Context;

import com.dalnera.service.persistentcookiestore.CookieStore;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;

import java.net.HttpCookie;

/**
 * Whether the server has quarantined the current account (its "quarantined" cookie says "yes").
 * The answer is read once and cached in quarantined; clearing it makes the next call read again.
 */
public final class QuarantineState {
    public static Boolean quarantined;

    private QuarantineState() {
    }

    public static boolean isQuarantined() {
        if (quarantined == null) {
            UserSessionManager manager = UserSessionManager.instance;
            UserSession session = manager == null ? null : manager.getSession();
            HttpCookie cookie = CookieStore.getCookie(session == null ? null : session.userId, "quarantined");
            quarantined = cookie != null && "yes".equals(cookie.getValue());
        }
        return quarantined;
    }

    public static boolean isQuarantined(Context context) {
        return isQuarantined();
    }
}
