package com.bririnix.navigation.state;

import android.support.v4.app.Fragment;

import com.dalnera.service.session.UserSession;

import java.lang.ref.WeakReference;

/**
 * Per session: the fragment the user sees now (held weakly) and whether the Direct inbox has
 * been shown, so that code outside the screens can ask what is in front.
 */
public final class ForegroundFragmentTracker {
    public boolean isInboxVisible;
    private WeakReference<Fragment> currentFragment = new WeakReference<>(null);

    public static synchronized ForegroundFragmentTracker getInstance(UserSession session) {
        ForegroundFragmentTracker tracker = (ForegroundFragmentTracker) session.components.get(ForegroundFragmentTracker.class);
        if (tracker == null) {
            tracker = new ForegroundFragmentTracker();
            session.components.put(ForegroundFragmentTracker.class, tracker);
        }
        return tracker;
    }

    public void setCurrentFragment(Fragment fragment) {
        this.currentFragment = new WeakReference<>(fragment);
    }

    public Fragment getCurrentFragment() {
        return this.currentFragment.get();
    }
}
