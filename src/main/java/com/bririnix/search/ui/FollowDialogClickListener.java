/*
 * Applies a follow or unfollow to one user when a dialog button reaches this listener. The
 * direction is fixed at construction and the button index is ignored, so any attached button
 * performs the change.
 */
package com.bririnix.search.ui;

import android.content.DialogInterface;

import com.dalnera.user.account.User;

final class FollowDialogClickListener implements DialogInterface.OnClickListener {

    final FollowPeopleFragment fragment;

    final User user;

    final boolean shouldFollow;

    FollowDialogClickListener(FollowPeopleFragment followPeopleFragment, User user, boolean shouldFollow) {
        this.fragment = followPeopleFragment;
        this.user = user;
        this.shouldFollow = shouldFollow;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.fragment.followHelper.updateFollowStatus(this.user, this.shouldFollow);
    }
}
