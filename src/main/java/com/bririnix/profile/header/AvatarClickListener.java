package com.bririnix.profile.header;

import android.view.View;

import com.bririnix.profile.detail.ProfilePresenter;
import com.bririnix.reels.ui.ReelSelector;
import com.dalnera.user.account.User;

/**
 * Passes a tap on the profile's single avatar to the presenter, with this holder as the reel host
 * to animate from (the story opens, or the picture options when there is none).
 */
final class AvatarClickListener implements View.OnClickListener {
    final ProfilePresenter presenter;
    final SingleAvatarViewHolder viewHolder;
    final User user;
    final ReelSelector reelModel;

    AvatarClickListener(ProfilePresenter presenter, SingleAvatarViewHolder viewHolder, User user, ReelSelector reelSelector) {
        this.presenter = presenter;
        this.viewHolder = viewHolder;
        this.user = user;
        this.reelModel = reelSelector;
    }

    @Override
    public final void onClick(View view) {
        this.presenter.onProfilePictureTapped(this.viewHolder, this.user, this.reelModel);
    }
}
