package com.dalnera.api.response;

import com.dalnera.service.persistentcookiestore.PersistentCookieStore;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;

import java.net.CookieHandler;

/**
 * Acts on what an API reply says about the session: when the server answers that the session has
 * ended (a login is required), the account whose cookies the request carried is logged out.
 */
public final class ApiResponseProcessor {
    private ApiResponseProcessor() {
    }

    public static void process(CookieHandler cookieHandler, ActivityFeedResponse response) {
        if (response == null || response.isOk() || !response.requiresLogout()) {
            return;
        }
        UserSessionManager sessionManager = PersistentCookieStore.fromCookieHandler(cookieHandler);
        UserSession session = sessionManager != null ? sessionManager.getSession() : null;
        if (session != null) {
            sessionManager.logout(session.userId);
        }
    }
}
