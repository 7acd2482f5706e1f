package com.bririnix.search.model;

import com.dalnera.user.account.User;

/**
 * A user as a cached search or commenter result; two entries are the same when their users have
 * the same id.
 */
public class UserCacheEntry {
    public final User user;

    public UserCacheEntry(User user) {
        this.user = user;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UserCacheEntry)) {
            return false;
        }
        String id = ((UserCacheEntry) other).user.id;
        return this.user.id == null ? id == null : this.user.id.equals(id);
    }

    @Override
    public int hashCode() {
        return this.user.id == null ? 0 : this.user.id.hashCode();
    }
}
