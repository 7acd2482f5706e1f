package com.dalnera.user.store;

import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.User;

/**
 * The process-wide store of known users, keyed by pk. Parsers hand every user they read to it, so
 * that one account is one User instance everywhere; the app sets {@link #instance} at start.
 */
public abstract class UserStore {
    public static UserStore instance;

    /**
     * The store that the session's screens read users from: the process-wide one.
     */
    public static UserStore getInstance(UserSession session) {
        return instance;
    }

    public static UserStore forSession(UserSession session) {
        return getInstance(session);
    }

    /** The user with the given pk, or null. */
    public abstract User get(String pk);

    /** The user whose username (userId) is the given one, or null. */
    public abstract User getByUsername(String username);

    /** Stores the user under its pk, replacing what was there. */
    protected abstract void store(User user);

    public User getUser(String pk) {
        return get(pk);
    }

    public User getUserByUsername(String username) {
        return getByUsername(username);
    }

    public boolean contains(User user) {
        return user != null && user.pk != null && get(user.pk) != null;
    }

    /**
     * Stores the user; with notify, a UserUpdateEvent tells the screens that show it.
     */
    public void put(User user, boolean notify) {
        if (user == null || user.pk == null) {
            return;
        }
        store(user);
        if (notify) {
            user.postUserUpdate(true);
        }
    }

    public void put(User user) {
        put(user, false);
    }

    /**
     * Merges a changed user into the stored one and tells the screens that show it.
     */
    public void update(User user) {
        User stored = copyAll(user, false);
        if (stored != null) {
            stored.postUserUpdate(true);
        }
    }

    public void cacheUser(User user) {
        update(user);
    }

    /**
     * Gives the one instance for the user's pk. A user not yet known is stored and returned. For a
     * known one, a user read from the disk cache (fromCache) leaves the stored, newer one as it is;
     * a user from the server is merged into it.
     */
    public User copyAll(User user, boolean fromCache) {
        if (user == null || user.pk == null) {
            return user;
        }
        User stored = get(user.pk);
        if (stored == null) {
            store(user);
            return user;
        }
        if (stored != user && !fromCache) {
            stored.mergeFrom(user);
        }
        return stored;
    }
}
