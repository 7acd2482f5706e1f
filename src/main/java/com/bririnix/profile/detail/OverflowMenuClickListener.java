/*
 * Handles the overflow button by branching on whose profile is shown. On the viewer's own profile
 * it logs tap_settings and pushes the user options screen under a named back-stack entry. On
 * another user's profile it builds a ProfileMenuBuilder from the presenter's parts. It then shows
 * that builder's items in a dialog and logs that the user dialog was opened.
 */
package com.bririnix.profile.detail;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.profile.analytics2.FollowStatus;
import com.bririnix.profile.analytics2.ProfileAnalytics;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.ui.dialog.DialogBuilder;
import com.dalnera.util.navigation.MediaNavigationFactory;
import com.dalnera.util.report.ReportAction;
import com.dalnera.util.report.ReportLogger;

final class OverflowMenuClickListener implements View.OnClickListener {
    final ProfileActionBarController controller;

    OverflowMenuClickListener(ProfileActionBarController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1511291776);
        ProfilePresenter presenter = this.controller.presenter;
        if (presenter.fragment.isOwnProfile()) {
            ProfileAnalytics.logMediaAttributionEvent(presenter.fragment, "tap_settings", null, FollowStatus.SELF,
                    ProfilePresenter.getUserId(presenter));
            BackStackRequest backStackRequest = new BackStackRequest(presenter.fragment.getFragmentManager());
            backStackRequest.fragment = MediaNavigationFactory.instance.createUserOptionsFragment();
            // A fixed name gives this back-stack entry a string that other code can use to find or
            // pop it.
            backStackRequest.backStackName = "UserOptionsFragment.USER_OPTIONS_FRAGMENT_BACKSTATE_NAME";
            backStackRequest.commit(BackStackTransition.DEFAULT);
        } else {
            // The fragment is passed more than once because the builder takes it in several roles;
            // its menu items and click listener are then used for the dialog.
            ProfileMenuBuilder builder = new ProfileMenuBuilder(presenter.fragment.getContext(), presenter.fragment, presenter.userSession, presenter.fragment.user, presenter.adapter, presenter.fragment, presenter.fragment, presenter, presenter.audienceHelper, presenter.fragment.getLoaderManager());
            DialogBuilder baseDialogBuilder = new DialogBuilder(builder.context).setItems(builder.getMenuItems(), builder.dialogClickListener);
            // Tapping outside the dialog dismisses it without picking an item.
            baseDialogBuilder.dialog.setCanceledOnTouchOutside(true);
            baseDialogBuilder.create().show();
            // Logged after the dialog is shown, using the builder's own fragment, logger, profile
            // user and session user.
            ReportLogger.log(builder.baseFragment.getActivity(), builder.analyticsLogger, builder.user, builder.session.user, ReportAction.ACTION_OPEN_USER_DIALOG);
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 358053720, traceId);
    }
}
