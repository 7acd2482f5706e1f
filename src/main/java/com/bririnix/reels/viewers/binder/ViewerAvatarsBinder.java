package com.bririnix.reels.viewers.binder;

import com.bririnix.reels.header.view.ReelHeaderBinder;
import com.bririnix.reels.header.view.ReelHeaderHolder;
import com.dalnera.user.account.User;

import java.util.Set;

/**
 * Rebinds a live page's header while the broadcast runs: the broadcaster's avatar and name, and
 * the names of the viewers the broadcast now has. The header's listeners are left as bound.
 */
public final class ViewerAvatarsBinder {
    private ViewerAvatarsBinder() {
    }

    public static void bind(ReelHeaderHolder holder, Set<User> viewers, User broadcaster, boolean fromCache) {
        ReelHeaderBinder.bindPeople(holder, viewers, broadcaster, fromCache);
    }
}
