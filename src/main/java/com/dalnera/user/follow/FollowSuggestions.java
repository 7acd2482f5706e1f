package com.dalnera.user.follow;

import com.bririnix.store.FollowStatusStore;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.FollowStatus;
import com.dalnera.user.account.User;

import java.util.ArrayList;
import java.util.List;

/**
 * The users of a suggestion list that a "Follow all" would follow.
 */
public final class FollowSuggestions {
    private FollowSuggestions() {
    }

    /** The users of the list that the viewer neither follows nor asked to follow, the viewer left out. */
    public static List<User> getFollowAllUsers(UserSession session, List<User> users) {
        List<User> result = new ArrayList<>();
        if (users == null) {
            return result;
        }
        FollowStatusStore store = FollowStatusStore.getInstance(session);
        for (User user : users) {
            if (user.pk != null && !user.pk.equals(session.user.pk) && store.getFollowStatus(user) == FollowStatus.FollowStatusNotFollowing) {
                result.add(user);
            }
        }
        return result;
    }
}
