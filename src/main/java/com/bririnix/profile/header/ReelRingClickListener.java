/*
 * Click handler for the reel ring around the single avatar. Like the badge handler, it passes the
 * holder, user and reel selector to the presenter's profile-picture handler, between an opening
 * and a closing profiling Logger call.
 */
package com.bririnix.profile.header;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.profile.detail.ProfilePresenter;
import com.bririnix.reels.ui.ReelSelector;
import com.dalnera.user.account.User;

final class ReelRingClickListener implements View.OnClickListener {
    final User user;
    final ProfilePresenter presenter;
    final ReelSelector reelModel;
    final SingleAvatarViewHolder viewHolder;

    ReelRingClickListener(ProfilePresenter profilePresenter, SingleAvatarViewHolder singleAvatarViewHolder, User user, ReelSelector reelSelector) {
        presenter = profilePresenter;
        viewHolder = singleAvatarViewHolder;
        this.user = user;
        reelModel = reelSelector;
    }

    @Override
    public final void onClick(View view) {
        // The closing Logger call below reuses this token to pair the two.
        int traceToken = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1813878313);
        presenter.onProfilePictureTapped(viewHolder, user, reelModel);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1601985900, traceToken);
    }
}
