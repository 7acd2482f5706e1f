/*
 * Handles taps that either request a follow or expand and collapse the adapter's chaining section.
 * A tap_suggested_users event is logged first whenever the chaining mode is COLLAPSED.
 */
package com.bririnix.profile.header;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.profile.analytics2.ProfileAnalytics;
import com.bririnix.profile.detail.ProfilePresenter;
import com.bririnix.profile.grid.ProfileListAdapter;
import com.dalnera.user.follow.ChainingState;

final class FollowToggleClickListener implements View.OnClickListener {

    final ProfilePresenter presenter;

    FollowToggleClickListener(ProfilePresenter profilePresenter) {
        this.presenter = profilePresenter;
    }

    @Override
    public final void onClick(View view) {
        int traceToken = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1539677542);
        ProfilePresenter profilePresenter = this.presenter;
        // The log check reads the mode before any toggle. So a tap that expands the section is
        // logged, and one that collapses it is not.
        if (profilePresenter.adapter.mode == ChainingState.COLLAPSED) {
            ProfileAnalytics.logTapEvent(profilePresenter.fragment, "tap_suggested_users", ProfilePresenter.getFollowSource(profilePresenter), ProfilePresenter.getUserId(profilePresenter), null, null, "user_profile_header");
        }
        // requestFollow is chosen only when the presenter has no navigation items and the user has
        // chaining; otherwise the tap toggles the section.
        if (!ProfilePresenter.hasNavigationItems(profilePresenter) && profilePresenter.adapter.user.hasChaining()) {
            ProfilePresenter.requestFollow(profilePresenter);
        } else {
            ProfileListAdapter profileListAdapter = profilePresenter.adapter;
            if (profileListAdapter.mode == ChainingState.EXPANDED) {
                profileListAdapter.mode = ChainingState.COLLAPSED;
                ProfileListAdapter.rebuildList(profileListAdapter);
            } else if (profileListAdapter.mode == ChainingState.COLLAPSED) {
                profileListAdapter.mode = ChainingState.EXPANDED;
                ProfileListAdapter.rebuildList(profileListAdapter);
            }
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 447959954, traceToken);
    }
}
