/*
 * On tap, pushes a newly constructed NewProfileFragment onto the host's back stack with the
 * default transition. The fragment is built directly rather than through a factory.
 */
package com.bririnix.settings.menu;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.profile.detail.NewProfileFragment;
import com.bririnix.profile.intf.navigation.ProfileNavigation;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;

final class NewProfileClickListener implements View.OnClickListener {
  final SettingsFragment host;

  NewProfileClickListener(SettingsFragment settingsFragment) {
    this.host = settingsFragment;
  }

  @Override
  public final void onClick(View view) {
    int handlerReference = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -839113315);
    BackStackRequest request = new BackStackRequest(host.getFragmentManager());
    ProfileNavigation.getInstance();
    // A new fragment instance is made on every click, and no arguments are set on it before the
    // commit.
    request.fragment = new NewProfileFragment();
    request.commit(BackStackTransition.DEFAULT);
    Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1862398483, handlerReference);
  }
}
