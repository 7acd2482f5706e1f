/*
 * When done, flags the session's NewsfeedStore for a refresh and then navigates back, so the flag
 * is set before the edit screen leaves.
 */
package com.bririnix.profile.detail;

import com.bririnix.callbacks.BackCallback;
import com.bririnix.newsfeed.store.NewsfeedStore;

final class NewsfeedBackCallback implements BackCallback {
    final EditProfileFragment fragment;

    NewsfeedBackCallback(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDone() {
        NewsfeedStore auto = NewsfeedStore.forSession(this.fragment.userSession);
        auto.needsRefresh = true;
        this.fragment.getActivity().onBackPressed();
    }
}
