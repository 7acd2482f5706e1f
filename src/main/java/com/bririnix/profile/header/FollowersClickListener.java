/*
 * Logs a tap_followers event and pushes the followers list for the profile's user onto the back
 * stack. Both steps use the presenter's fragment and adapter as they are at tap time.
 */
package com.bririnix.profile.header;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.profile.analytics2.ProfileAnalytics;
import com.bririnix.profile.detail.ProfilePresenter;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.user.detail.fragment.FollowListNavigator;
import com.dalnera.user.recommended.FollowListData;
import com.dalnera.user.recommended.FollowListType;

final class FollowersClickListener implements View.OnClickListener {

    final ProfilePresenter presenter;

    FollowersClickListener(ProfilePresenter profilePresenter) {
        this.presenter = profilePresenter;
    }

    @Override
    public final void onClick(View view) {
        int traceToken = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1811422411);
        ProfilePresenter profilePresenter = this.presenter;
        ProfileAnalytics.logTapEvent(profilePresenter.fragment, "tap_followers", ProfilePresenter.getFollowSource(profilePresenter), ProfilePresenter.getUserId(profilePresenter), null, null, "user_profile_header");
        // The list is keyed by the id of the profile user taken from the adapter.
        FollowListData followListData = FollowListData.create(FollowListType.Followers, profilePresenter.adapter.user.id);
        new FollowListNavigator();
        // createRequest builds the back-stack request from the fragment manager and the list data;
        // the caller finishes it.
        BackStackRequest backStackRequest = FollowListNavigator.createRequest(profilePresenter.fragment.getFragmentManager(), followListData);
        // Set before the PUSH commit, so it is part of the pushed request.
        backStackRequest.userStore = profilePresenter.userStore;
        backStackRequest.commit(BackStackTransition.PUSH);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1049962323, traceToken);
    }
}
