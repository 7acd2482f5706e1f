/*
 * Approves the profile user's pending follow request when the button is clicked, through the
 * session's follow action manager. It then asks the fragment to refresh. The work sits between two
 * Logger calls, and the token returned by the first call is passed to the second.
 */
package com.bririnix.profile.detail;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.dalnera.user.account.UserAction;
import com.dalnera.user.follow.FollowActionManager;

final class ProfileApproveClickListener implements View.OnClickListener {
    final ProfileFragment fragment;

    ProfileApproveClickListener(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }

    @Override
    public final void onClick(View v) {
        int traceToken = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 151542035);
        // The approve action is issued before the refresh, so the refresh runs after the action
        // has been requested.
        FollowActionManager.getInstance(this.fragment.session).performAction(this.fragment.user, UserAction.UserActionApprove, false, null);
        ProfileFragment.refreshAfterAction(this.fragment);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1587020799, traceToken);
    }
}
