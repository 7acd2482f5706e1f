/*
 * Handles a tap on the archive button in the profile header. It logs a tap_archive event, then
 * opens the archive by one of two routes, chosen by a flag read at tap time: a transparent modal,
 * or a fragment pushed on the back stack. Everything it uses is reached through the presenter of
 * the controller it was built with.
 */
package com.bririnix.profile.detail;

import android.os.Bundle;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.archive.entry.ArchiveManager;
import com.bririnix.modal.ModalActivity;
import com.bririnix.modal.TransparentModalRequest;
import com.bririnix.profile.analytics2.FollowStatus;
import com.bririnix.profile.analytics2.ProfileAnalytics;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.user.navigation.ProfileNavigationArgs;

final class ArchiveClickListener implements View.OnClickListener {
    final ProfileActionBarController controller;

    ArchiveClickListener(ProfileActionBarController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        int controllerFragment = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 122041445);
        ProfilePresenter profilePresenter = this.controller.presenter;
        // The tap is logged with the presenter's user id, FollowStatus.SELF and the
        // user_profile_header source before either route is taken.
        ProfileAnalytics.logTapEvent(profilePresenter.fragment, "tap_archive", FollowStatus.SELF, ProfilePresenter.getUserId(profilePresenter), null, null, "user_profile_header");
        // Built before the branch but read only on the back-stack route, where its bundle becomes
        // the new fragment's arguments.
        ProfileNavigationArgs archiveArgs = new ProfileNavigationArgs(ProfilePresenter.getUserId(profilePresenter));
        // The flag is read on every click, so a change takes effect on the next tap without
        // building a new listener.
        if (AccessExperiments.storiesArchiveEnabled.get().booleanValue()) {
            // The modal gets an empty Bundle; the only user id handed to it is the session's
            // userId argument.
            TransparentModalRequest transparentModalRequest = new TransparentModalRequest(ModalActivity.class, "archive_home", new Bundle(), profilePresenter.activity, profilePresenter.userSession.userId);
            transparentModalRequest.start(profilePresenter.fragment.getContext());
        } else {
            BackStackRequest backStackRequest = new BackStackRequest(profilePresenter.fragment.getFragmentManager());
            // The fragment is created for the profile's user id; its arguments are set before
            // commit pushes it with the default transition.
            backStackRequest.fragment = ArchiveManager.instance.getController().createArchiveFragment(ProfilePresenter.getUserId(profilePresenter));
            backStackRequest.arguments = archiveArgs.toBundle();
            backStackRequest.commit(BackStackTransition.DEFAULT);
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 237434172, controllerFragment);
    }
}
