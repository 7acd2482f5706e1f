/*
 * Identifies one search session for analytics: a fixed view initialization id, a session id and
 * the owning user session.
 */
package com.bririnix.search.session;

import com.dalnera.service.session.UserSession;

import java.util.UUID;

/**
 * A search session
 */
public final class SearchSession {
    /**
     * Not final, so callers can replace it, for example with a fresh value from generateSessionId.
     */
    public String sessionId;
    public final String viewInitializationId;
    public final UserSession userSession;

    public SearchSession(String viewInitializationId, UserSession userSession) {
        this.userSession = userSession;
        this.viewInitializationId = viewInitializationId;
        this.sessionId = generateSessionId();
    }

    public SearchSession(String viewInitializationId, String sessionId, UserSession userSession) {
        this.userSession = userSession;
        this.viewInitializationId = viewInitializationId;
        this.sessionId = sessionId;
    }

    public final String generateSessionId() {
        // Prefixes a random UUID with the user id, so user 42 gets "42_" followed by the UUID
        // string, and every call gives a new value.
        return this.userSession.userId + "_" + UUID.randomUUID().toString();
    }
}
