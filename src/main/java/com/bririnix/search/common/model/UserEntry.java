package com.bririnix.search.common.model;

import com.dalnera.user.account.User;

/**
 * A user among the recent or suggested searches, with the time it was last picked.
 */
public class UserEntry {
    public final User user;
    public long timestamp;

    public UserEntry(User user) {
        this.user = user;
    }
}
