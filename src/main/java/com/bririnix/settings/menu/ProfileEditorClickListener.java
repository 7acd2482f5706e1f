/*
 * On tap, asks the profile navigation singleton for an edit-profile fragment and pushes it onto
 * the host's back stack with the default transition.
 */
package com.bririnix.settings.menu;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.profile.intf.navigation.ProfileNavigation;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;

final class ProfileEditorClickListener implements View.OnClickListener {
  final SettingsFragment host;

  ProfileEditorClickListener(SettingsFragment settingsFragment) {
    this.host = settingsFragment;
  }

  @Override
  public final void onClick(View view) {
    int handlerReference = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1422360440);
    // The request exists before the fragment is created, and nothing reaches the back stack until
    // commit runs after the fragment field is set.
    BackStackRequest request = new BackStackRequest(host.getFragmentManager());
    request.fragment =
        ProfileNavigation.getInstance().createEditProfileFragment();
    request.commit(BackStackTransition.DEFAULT);
    Logger.a(com.facebook.profilo.provider.a.a.b, 2, 723798351, handlerReference);
  }
}
