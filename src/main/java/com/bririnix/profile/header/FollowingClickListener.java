/*
 * Logs a tap_following event and opens one of two destinations for the profile's following list.
 * When three experiment checks all pass, it opens a UserDetailFragment for the profile user;
 * otherwise it opens the standard following list from FollowListNavigator. Either way, the request
 * carries the presenter's user store and is pushed onto the back stack.
 */
package com.bririnix.profile.header;

import android.os.Bundle;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.profile.analytics2.ProfileAnalytics;
import com.bririnix.profile.detail.ProfilePresenter;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.experiments.QuickExperimentHoldouts;
import com.dalnera.user.detail.fragment.FollowListNavigator;
import com.dalnera.user.detail.fragment.UserDetailFragment;
import com.dalnera.user.recommended.FollowListData;
import com.dalnera.user.recommended.FollowListType;

final class FollowingClickListener implements View.OnClickListener {

    final ProfilePresenter presenter;

    FollowingClickListener(ProfilePresenter profilePresenter) {
        this.presenter = profilePresenter;
    }

    @Override
    public final void onClick(View view) {
        int traceToken = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 828060229);
        ProfilePresenter profilePresenter = this.presenter;
        ProfileAnalytics.logTapEvent(profilePresenter.fragment, "tap_following", ProfilePresenter.getFollowSource(profilePresenter), ProfilePresenter.getUserId(profilePresenter), null, null, "user_profile_header");
        FollowListData followListData = FollowListData.create(FollowListType.Following, profilePresenter.adapter.user.id);
        // True only when neither holdout group is "control" and hashtag following is on. Because
        // the check uses "control".equals, a null group counts as not control. Example: groups
        // test and test with the flag on give true, while either group being control gives false.
        boolean showUserDetail = !"control".equals(QuickExperimentHoldouts.interestsHoldout.getGroup()) && !"control".equals(QuickExperimentHoldouts.timestampPublicTest.getGroup()) && AccessExperiments.hashtagFollowingEnabled.get().booleanValue();
        BackStackRequest backStackRequest;
        if (showUserDetail) {
            new FollowListNavigator();
            android.support.v4.app.FragmentManager fragmentManager = profilePresenter.fragment.getFragmentManager();
            String userId = profilePresenter.adapter.user.id;
            String username = profilePresenter.adapter.user.username;
            Bundle bundle = new Bundle();
            // The user id and username go in under these two string keys as the fragment's
            // arguments.
            bundle.putString("UserDetailFragment.EXTRA_USER_ID", userId);
            bundle.putString("UserDetailFragment.EXTRA_USER_NAME", username);
            backStackRequest = new BackStackRequest(fragmentManager);
            backStackRequest.fragment = new UserDetailFragment();
            backStackRequest.arguments = bundle;
            // Both branches set the user store before commit, so neither push goes without it.
            backStackRequest.userStore = profilePresenter.userStore;
            backStackRequest.commit(BackStackTransition.PUSH);
        } else {
            new FollowListNavigator();
            backStackRequest = FollowListNavigator.createRequest(profilePresenter.fragment.getFragmentManager(), followListData);
            backStackRequest.userStore = profilePresenter.userStore;
            backStackRequest.commit(BackStackTransition.PUSH);
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1436799888, traceToken);
    }
}
