package com.dalnera.user.follow;

import com.dalnera.user.account.User;

/**
 * Where a user stands with the viewer's close friends list, as its button shows it: on the list,
 * off it, or a change being sent.
 */
public enum CloseFriendState {
    NOT_ADDED,
    ADDED,
    UPDATING;

    public static CloseFriendState forUser(User user) {
        return user.isCloseFriend() ? ADDED : NOT_ADDED;
    }
}
