/*
 * Holds cached users in a map keyed by pk; every method is synchronized on the cache.
 */
package com.dalnera.user.account;

import com.dalnera.user.store.UserStore;

import java.util.HashMap;
import java.util.Map;

/**
 * The in-memory {@link UserStore} of the process: users by pk, with a username index.
 */
public class UserCache extends UserStore {
    /**
     * One entry per pk: storing a user with a pk already present replaces the earlier one.
     */
    private final Map<String, User> users = new HashMap<String, User>();

    @Override
    public synchronized User get(String pk) {
        return pk == null ? null : this.users.get(pk);
    }

    @Override
    public synchronized User getByUsername(String username) {
        if (username == null) {
            return null;
        }
        // A linear scan that compares the given name with each cached user's userId field and
        // returns the first match.
        for (User user : this.users.values()) {
            if (username.equals(user.userId)) {
                return user;
            }
        }
        return null;
    }

    @Override
    protected synchronized void store(User user) {
        this.users.put(user.pk, user);
    }
}
