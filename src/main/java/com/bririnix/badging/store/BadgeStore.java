package com.bririnix.badging.store;

import android.support.v4.app.Fragment;

import com.dalnera.service.session.UserSession;

import java.lang.ref.WeakReference;

/**
 * The feed badging state of one session: the feed screen that shows (held weakly, so that the
 * store does not keep it alive) and whether it is active (resumed). One per session, kept in the
 * session's scoped objects.
 */
public final class BadgeStore {
    public boolean active;
    private WeakReference<Fragment> fragmentRef = new WeakReference<>(null);

    private BadgeStore() {
    }

    public static BadgeStore get(UserSession userSession) {
        BadgeStore store = (BadgeStore) userSession.components.get(BadgeStore.class);
        if (store == null) {
            store = new BadgeStore();
            userSession.components.put(BadgeStore.class, store);
        }
        return store;
    }

    public void setFragment(Fragment fragment) {
        this.fragmentRef = new WeakReference<>(fragment);
    }
}
