/*
 * Flags the session's newsfeed for a refresh and pops the back stack, but only if the fragment is
 * resumed when this runs; otherwise it does nothing and the screen stays.
 */
package com.bririnix.profile.detail;

import com.bririnix.newsfeed.store.NewsfeedStore;

final class ResumeBackRunnable implements Runnable {
    final ProfileSaveCallback parent;

    ResumeBackRunnable(ProfileSaveCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        if (this.parent.fragment.isResumed()) {
            NewsfeedStore auto = NewsfeedStore.forSession(this.parent.fragment.userSession);
            auto.needsRefresh = true;
            this.parent.fragment.getFragmentManager().popBackStack();
        }
    }
}
