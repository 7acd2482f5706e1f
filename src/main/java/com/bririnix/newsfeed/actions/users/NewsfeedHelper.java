package com.bririnix.newsfeed.actions.users;

import com.bririnix.newsfeed.model.FeedItem;
import com.bririnix.newsfeed.store.NewsfeedStore;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.user.account.User;

import java.util.Iterator;
import java.util.List;

/** Changes of the activity feed that follow an action taken elsewhere. */
public final class NewsfeedHelper {
    private NewsfeedHelper() {
    }

    /**
     * Drops the stories about the user (an ignored follow request) from the signed-in user's
     * activity feed, which is then refetched the next time it shows.
     */
    public static void hideUser(User user) {
        UserSession session = UserSessionManager.instance.getSession();
        if (session == null || user == null) {
            return;
        }
        NewsfeedStore store = NewsfeedStore.getInstance(session);
        removeUser(store.todayItems, user.pk);
        removeUser(store.yesterdayItems, user.pk);
        removeUser(store.chronoFollows, user.pk);
        removeUser(store.chronoLikes, user.pk);
        removeUser(store.suggestions, user.pk);
        store.needsRefresh = true;
    }

    private static void removeUser(List<FeedItem> items, String userId) {
        if (items == null) {
            return;
        }
        for (Iterator<FeedItem> it = items.iterator(); it.hasNext();) {
            if (userId.equals(it.next().userId)) {
                it.remove();
            }
        }
    }
}
