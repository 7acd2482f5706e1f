package com.dalnera.user.account;

/**
 * A user named by id and username alone, for requests and screens that need no more of it.
 */
public final class UserReference {
    public final String id;
    public final String username;

    public UserReference(String id, String username) {
        this.id = id;
        this.username = username;
    }

    public String getId() {
        return this.id;
    }
}
