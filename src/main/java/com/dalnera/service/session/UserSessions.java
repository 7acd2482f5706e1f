package com.dalnera.service.session;

/**
 * Short way to the current session of a session manager.
 */
public final class UserSessions {
    private UserSessions() {
    }

    /** The manager's current session; the manager must be logged in. */
    public static UserSession getCurrent(UserSessionManager manager) {
        UserSession session = manager.getSession();
        if (session == null) {
            throw new IllegalStateException("Not logged in");
        }
        return session;
    }
}
