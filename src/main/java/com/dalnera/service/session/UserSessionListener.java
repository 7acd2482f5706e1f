package com.dalnera.service.session;

/**
 * A per-session component that must let go of its state when its session ends. Components kept
 * in UserSession.components that implement it are told once, before the map is emptied.
 */
public interface UserSessionListener {
    /** @param logout true when the account logs out, false when the session is only replaced. */
    void onUserSessionWillEnd(boolean logout);
}
