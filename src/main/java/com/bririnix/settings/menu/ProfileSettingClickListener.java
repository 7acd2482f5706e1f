/*
 * Pushes the profile settings fragment onto the host's back stack on tap. The fragment comes from
 * the profile navigation singleton, which gets the literal "setting", and the commit uses the
 * default transition.
 */
package com.bririnix.settings.menu;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.bririnix.profile.intf.navigation.ProfileNavigation;

final class ProfileSettingClickListener implements View.OnClickListener {
  final SettingsFragment host;

  ProfileSettingClickListener(SettingsFragment settingsFragment) {
    this.host = settingsFragment;
  }

  @Override
  public final void onClick(View view) {
    // The handle returned here is what the closing Logger.a call receives.
    int handlerReference = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 731861463);
    BackStackRequest request = new BackStackRequest(host.getFragmentManager());
    request.fragment = ProfileNavigation.getInstance().createProfileSettingsFragment("setting");
    request.commit(BackStackTransition.DEFAULT);
    Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1226877221, handlerReference);
  }
}
