package com.bririnix.session.id;

import java.util.UUID;

/**
 * The id of this run of the app: made the first time it is asked for and kept until the process
 * ends, so every step of a flow (such as sign-up and its recovery) reports the same id.
 */
public final class SessionIdProvider {
    private static String sessionId;

    private SessionIdProvider() {
    }

    public static synchronized String get() {
        if (sessionId == null) {
            sessionId = UUID.randomUUID().toString();
        }
        return sessionId;
    }
}
