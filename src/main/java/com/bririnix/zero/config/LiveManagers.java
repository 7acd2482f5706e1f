package com.bririnix.zero.config;

import com.dalnera.service.session.UserSession;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The session's free-data (zero-rating) token: the features that the carrier's plan covers and
 * the carrier's name, as the banners, dialogs and gates read them. A device on no such plan has
 * the empty token (no feature covered), which is where every session starts.
 */
public final class LiveManagers implements com.facebook.x.a.a.b.e {
    private com.facebook.x.a.a.b.a token = new com.facebook.x.a.a.b.a(Collections.<String>emptySet(), null);
    /** The screens told when the token changes (the home feed rebinds its free-data banner). */
    final java.util.List<com.facebook.x.a.a.b.d> listeners = new java.util.concurrent.CopyOnWriteArrayList<>();

    public static LiveManagers getInstance(UserSession session) {
        synchronized (session.components) {
            LiveManagers managers = (LiveManagers) session.components.get(LiveManagers.class);
            if (managers == null) {
                managers = new LiveManagers();
                session.components.put(LiveManagers.class, managers);
            }
            return managers;
        }
    }

    public static LiveManagers forUser(UserSession session) {
        return getInstance(session);
    }

    public static LiveManagers forSession(UserSession session) {
        return getInstance(session);
    }

    public static LiveManagers get(UserSession session) {
        return getInstance(session);
    }

    public static LiveManagers of(UserSession session) {
        return getInstance(session);
    }

    public synchronized com.facebook.x.a.a.b.a getConfig() {
        return this.token;
    }

    public com.facebook.x.a.a.b.a getDialogConfig() {
        return getConfig();
    }

    public com.facebook.x.a.a.b.a getState() {
        return getConfig();
    }

    public com.facebook.x.a.a.b.a getToken() {
        return getConfig();
    }

    /** Whether the carrier's plan covers the feature. */
    public boolean hasFeature(String feature) {
        return getConfig().d.contains(feature);
    }

    /** Whether the session is on a free-data plan at all. */
    public boolean isZeroRated() {
        return !getConfig().d.isEmpty();
    }

    @Override
    public void a(com.facebook.x.a.a.b.d listener) {
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    @Override
    public void b(com.facebook.x.a.a.b.d listener) {
        this.listeners.remove(listener);
    }
}
