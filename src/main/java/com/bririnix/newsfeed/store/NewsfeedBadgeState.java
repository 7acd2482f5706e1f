package com.bririnix.newsfeed.store;

import com.dalnera.service.session.UserSession;

/**
 * Per-session state of the news tab's badge: whether its dot has been shown since the user last
 * looked at the tab.
 */
public final class NewsfeedBadgeState {

    public boolean badgeShown;

    public static NewsfeedBadgeState forSession(UserSession session) {
        NewsfeedBadgeState state = (NewsfeedBadgeState) session.components.get(NewsfeedBadgeState.class);
        if (state == null) {
            state = new NewsfeedBadgeState();
            session.components.put(NewsfeedBadgeState.class, state);
        }
        return state;
    }
}
