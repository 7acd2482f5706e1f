package com.dalnera.user.util;

import com.dalnera.user.account.User;
import com.dalnera.user.store.UserStore;

/**
 * The user store a profile hands to the screens it opens (followers, following, edit): it reads
 * and writes the process-wide store, and names the profile's user it was opened for.
 */
public final class UserStoreImpl extends UserStore {
    /** The user id of the profile that opened the screens. */
    public final String userId;

    public UserStoreImpl(String userId) {
        this.userId = userId;
    }

    @Override
    public User get(String pk) {
        return UserStore.instance != null ? UserStore.instance.get(pk) : null;
    }

    @Override
    public User getByUsername(String username) {
        return UserStore.instance != null ? UserStore.instance.getByUsername(username) : null;
    }

    @Override
    protected void store(User user) {
        if (UserStore.instance != null) {
            UserStore.instance.put(user);
        }
    }
}
