package com.bririnix.search.common.hidden;

import com.dalnera.service.session.UserSessionManager;
import com.dalnera.user.account.User;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

/**
 * The accounts on this device that the user removed from the search suggestions (their pks stand
 * in the HiddenEntityStore): user autocomplete leaves them out.
 */
public final class HiddenUserStore {
    public static final HiddenUserStore instance = new HiddenUserStore();

    private HiddenUserStore() {
    }

    /** The logged-in users whose pk is hidden. */
    public Collection<User> getExcludedUsers() {
        List<User> excluded = new ArrayList<>();
        if (UserSessionManager.instance == null) {
            return excluded;
        }
        Set<String> hiddenIds = HiddenEntityStore.getInstance().hiddenIds;
        for (User user : UserSessionManager.instance.getLoggedInUsers()) {
            if (user.pk != null && hiddenIds.contains(user.pk)) {
                excluded.add(user);
            }
        }
        return excluded;
    }
}
