package com.bririnix.direct.model;

/**
 * A user in the list of who reacted to a message.
 */
public final class ReactionUser {
    public final String displayName;
    public final String userId;
    public final String username;

    public ReactionUser(String displayName, String userId, String username) {
        this.displayName = displayName;
        this.userId = userId;
        this.username = username;
    }
}
