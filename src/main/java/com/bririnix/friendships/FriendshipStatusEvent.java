package com.bririnix.friendships;

import com.dalnera.common.events.Event;
import com.dalnera.user.account.ProfileMeta;

/**
 * Posted when the viewer's relationship to a user is known or changes: the user's id and the
 * relationship (following, requested, private...).
 */
public final class FriendshipStatusEvent implements Event {
    public final String userId;
    public final ProfileMeta gating;

    public FriendshipStatusEvent(String userId, ProfileMeta gating) {
        this.userId = userId;
        this.gating = gating;
    }
}
