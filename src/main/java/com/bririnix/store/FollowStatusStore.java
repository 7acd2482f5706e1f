package com.bririnix.store;

import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.FollowStatus;
import com.dalnera.user.account.FollowStatusResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * The session's latest known follow status of each user, by pk: a status learnt from one answer
 * (a follow, an unfollow, a profile load) wins over the stale copies other screens hold.
 */
public final class FollowStatusStore {
    private final Map<String, FollowStatus> statuses = new HashMap<>();

    public static FollowStatusStore getInstance(UserSession session) {
        synchronized (session.components) {
            FollowStatusStore store = (FollowStatusStore) session.components.get(FollowStatusStore.class);
            if (store == null) {
                store = new FollowStatusStore();
                session.components.put(FollowStatusStore.class, store);
            }
            return store;
        }
    }

    public static FollowStatusStore forSession(UserSession session) {
        return getInstance(session);
    }

    /** The stored status of the user, or the user's own when none is stored. */
    public synchronized FollowStatus getFollowStatus(FollowStatusResponse user) {
        FollowStatus status = this.statuses.get(user.getPk());
        return status != null ? status : user.getFollowStatus();
    }

    public FollowStatus getStatus(FollowStatusResponse user) {
        return getFollowStatus(user);
    }

    /**
     * Stores the status that the answer carries (an unknown one keeps the stored status) and
     * returns the status now known.
     */
    public synchronized FollowStatus update(FollowStatusResponse response) {
        FollowStatus status = response.getFollowStatus();
        if (status != null && status != FollowStatus.FollowStatusUnknown) {
            this.statuses.put(response.getPk(), status);
        }
        return getFollowStatus(response);
    }

    /** Whether an answer has told the store this user's status. */
    public synchronized boolean isKnown(FollowStatusResponse user) {
        return this.statuses.containsKey(user.getPk());
    }

    public boolean isFollowing(FollowStatusResponse user) {
        return getFollowStatus(user) == FollowStatus.FollowStatusFollowing;
    }
}
