/*
 * Ignores the profile user's follow request when the button is clicked, through the session's
 * follow action manager. It then refreshes the fragment and hides the user through NewsfeedHelper.
 * The token returned by the first Logger call is passed to the closing one.
 */
package com.bririnix.profile.detail;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.newsfeed.actions.users.NewsfeedHelper;
import com.dalnera.user.account.UserAction;
import com.dalnera.user.follow.FollowActionManager;

final class ProfileIgnoreClickListener implements View.OnClickListener {
    final ProfileFragment fragment;

    ProfileIgnoreClickListener(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }

    @Override
    public final void onClick(View v) {
        int traceToken = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1676049622);
        // The ignore action is requested first; the refresh and the newsfeed hide follow in that
        // order.
        FollowActionManager.getInstance(this.fragment.session).performAction(this.fragment.user, UserAction.UserActionIgnore, false, null);
        ProfileFragment.refreshAfterAction(this.fragment);
        // Besides the follow action, the user is also hidden through the newsfeed helper.
        NewsfeedHelper.hideUser(this.fragment.user);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 825178520, traceToken);
    }
}
