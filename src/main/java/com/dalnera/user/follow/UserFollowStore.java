package com.dalnera.user.follow;

import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.User;
import com.dalnera.user.store.UserStore;

/**
 * Where the follow buttons of a session look users up (the session's UserStore is it): a user
 * built on the spot (a direct thread's recipient that no reply has brought yet) is added here so
 * that its row and follow button find it.
 */
public interface UserFollowStore {
    static UserFollowStore getInstance(UserSession session) {
        return UserStore.getInstance(session);
    }

    /** Keeps the user under its pk, unless that pk already has a user. */
    void addUser(User user);
}
