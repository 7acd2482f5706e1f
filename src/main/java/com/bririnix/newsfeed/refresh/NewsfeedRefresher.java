package com.bririnix.newsfeed.refresh;

import com.bririnix.newsfeed.events.BadgeRefreshEvent;
import com.bririnix.newsfeed.store.NewsfeedBadgeState;
import com.dalnera.common.events.EventBus;
import com.dalnera.service.session.UserSession;

/**
 * Brings a session's news tab up to date when a push says that there is new activity: the badge
 * may show again, and the tab bar works out its dot anew.
 */
public final class NewsfeedRefresher {

    final UserSession session;

    NewsfeedRefresher(UserSession session) {
        this.session = session;
    }

    public static NewsfeedRefresher forSession(UserSession session) {
        NewsfeedRefresher refresher = (NewsfeedRefresher) session.components.get(NewsfeedRefresher.class);
        if (refresher == null) {
            refresher = new NewsfeedRefresher(session);
            session.components.put(NewsfeedRefresher.class, refresher);
        }
        return refresher;
    }

    public final void refresh() {
        NewsfeedBadgeState.forSession(session).badgeShown = false;
        EventBus.instance.post(new BadgeRefreshEvent());
    }
}
