/*
 * Handles a tap on the edit-profile control. It logs an edit_profile tap with follow status SELF,
 * then logs a business entry-point event when an entry point was supplied, then pushes the
 * edit-profile fragment onto the back stack. The whole handler runs between two Logger.a calls,
 * and the first call's result is passed to the last.
 */
package com.bririnix.profile.header;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.profile.analytics2.FollowStatus;
import com.bririnix.profile.analytics2.ProfileAnalytics;
import com.bririnix.profile.detail.ProfilePresenter;
import com.bririnix.profile.intf.navigation.ProfileNavigation;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.business.analytics.events.BusinessEvent;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.share.facebook.FacebookSession;

final class EditProfileClickListener implements View.OnClickListener {

    /**
     * May be null; a null entry point skips the business event but not the navigation.
     */
    final String entryPoint;
    final ProfilePresenter presenter;

    EditProfileClickListener(ProfilePresenter profilePresenter, String entryPoint) {
        this.presenter = profilePresenter;
        this.entryPoint = entryPoint;
    }

    @Override
    public final void onClick(View view) {
        int traceToken = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 190727016);
        ProfilePresenter profilePresenter = this.presenter;
        String entryPoint = this.entryPoint;
        ProfileAnalytics.logTapEvent(profilePresenter.fragment, "edit_profile", FollowStatus.SELF, ProfilePresenter.getUserId(profilePresenter), null, null, "user_profile_header");
        if (entryPoint != null) {
            // The step is fixed to edit_profile, and the user id comes from
            // FacebookSession.getUserId() at tap time.
            AnalyticsEvent event = BusinessEvent.EDIT_PROFILE_TAP_ENTRY_POINT.createEvent().put("entry_point", entryPoint).put("fb_user_id", FacebookSession.getUserId()).put("step", "edit_profile");
            ForwardingAnalyticsLogger logger = ForwardingAnalyticsLogger.getInstance();
            logger.report(event);
        }
        BackStackRequest backStackRequest = new BackStackRequest(profilePresenter.fragment.getFragmentManager());
        backStackRequest.fragment = ProfileNavigation.getInstance().createEditProfileFragment();
        backStackRequest.backStackName = "EditProfileFragment.BACK_STACK_NAME";
        // The presenter's user store is set before commit, so it is part of the pushed request.
        backStackRequest.userStore = profilePresenter.userStore;
        backStackRequest.commit(BackStackTransition.PUSH);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 556138450, traceToken);
    }
}
