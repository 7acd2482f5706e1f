package com.dalnera.service.session;

import com.dalnera.user.account.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One logged-in user's session. Per-user objects (stores, caches, managers) live in its components
 * map under their own class, created on first use; when the session ends, every component that is
 * a UserSessionListener is told, and the map is emptied.
 */
public final class UserSession {
    public final String userId;
    /** The user's id under the names some callers read (the pk, the session's key). */
    public final String userPk;
    public final String token;
    public final User user;
    /** The session's user (the name some callers read). */
    public final User currentUser;
    /** Per-session singletons, keyed by their class. */
    public final Map<Class<?>, Object> components = new HashMap<>();
    public boolean isEnded;
    final UserSessionManager manager;

    UserSession(UserSessionManager manager, User user) {
        this.manager = manager;
        this.user = user;
        this.currentUser = user;
        this.userId = user.getPk();
        this.userPk = this.userId;
        this.token = this.userId;
    }

    public User getUser() {
        return this.user;
    }

    /** True until the session has ended (logout or account switch). */
    public boolean isLoggedIn() {
        return !this.isEnded && this.manager.findSession(this.userId) == this;
    }

    /**
     * Tells the session's listeners that it ends and drops its components. Listeners run once
     * each, in no fixed order; a listener that adds a component while ending is not told.
     */
    void end(boolean logout) {
        if (this.isEnded) {
            return;
        }
        this.isEnded = true;
        List<Object> values;
        synchronized (this.components) {
            values = new ArrayList<>(this.components.values());
        }
        for (Object value : values) {
            if (value instanceof UserSessionListener) {
                ((UserSessionListener) value).onUserSessionWillEnd(logout);
            }
        }
        synchronized (this.components) {
            this.components.clear();
        }
    }

    @Override
    public String toString() {
        return "UserSession{" + this.userId + (this.isEnded ? ", ended}" : "}");
    }
}
