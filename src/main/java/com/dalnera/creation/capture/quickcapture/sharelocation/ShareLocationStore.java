/*
 * Keeps a user's current ShareLocationSession in the session's components map, keyed by the
 * ShareLocationSession class, so each put replaces the previous one and get returns null before
 * any put.
 */
package com.dalnera.creation.capture.quickcapture.sharelocation;

import com.dalnera.service.session.UserSession;

/**
 * Keeps each user's current {@link ShareLocationSession} among the session's components.
 */
public final class ShareLocationStore {

    private ShareLocationStore() {
    }

    public static ShareLocationSession get(UserSession userSession) {
        // get and put lock the same map, so a read never sees a put that is only half done.
        synchronized (userSession.components) {
            return (ShareLocationSession) userSession.components.get(ShareLocationSession.class);
        }
    }

    public static void put(UserSession userSession, ShareLocationSession session) {
        synchronized (userSession.components) {
            userSession.components.put(ShareLocationSession.class, session);
        }
    }
}
