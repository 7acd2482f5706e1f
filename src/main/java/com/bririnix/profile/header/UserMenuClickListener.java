/*
 * Forwards a tap on a profile header view to the presenter's getDirections, passing the profile
 * user and the tapped view's context, between two Logger calls.
 */
package com.bririnix.profile.header;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.profile.detail.ProfilePresenter;
import com.dalnera.user.account.User;

final class UserMenuClickListener implements View.OnClickListener {
    final ProfilePresenter presenter;
    final User user;

    UserMenuClickListener(ProfilePresenter profilePresenter, User user) {
        this.presenter = profilePresenter;
        this.user = user;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1056030905);
        this.presenter.getDirections(this.user, view.getContext());
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1246662063, traceId);
    }
}
