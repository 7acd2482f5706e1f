package com.bririnix.feed.mediaoptions;

import com.bririnix.feed.ui.visibility.FeedItemFlags;
import com.dalnera.user.account.FollowStatusResponse;
import com.dalnera.user.follow.FollowButtonListener;

/**
 * Hears the follow change that the post's options menu asked for (the Unfollow item): the menu's
 * host is told that the author was unfollowed, so the post's row takes the unfollowed view mode.
 */
final class FollowCallback implements FollowButtonListener {
    final MediaOptionsMenu menu;

    FollowCallback(MediaOptionsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void onFollowStatusChanged(FollowStatusResponse response) {
        if (this.menu.menuAction != null) {
            this.menu.menuAction.onReportChosen(FeedItemFlags.UNFOLLOW);
        }
    }
}
