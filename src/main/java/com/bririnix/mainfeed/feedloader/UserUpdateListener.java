package com.bririnix.mainfeed.feedloader;

import com.dalnera.common.eventbus.EventListener;
import com.dalnera.user.account.UserUpdateEvent;

/** Rebinds the feed rows when a user changes (name, picture, follow state), once the list exists. */
final class UserUpdateListener implements EventListener<UserUpdateEvent> {
    final MainFeedFragment fragment;

    UserUpdateListener(MainFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(UserUpdateEvent event) {
        if (this.fragment.feedAdapter != null) {
            this.fragment.feedAdapter.notifyDataSetChanged();
        }
    }
}
