/*
 * On tap, asks the navigation factory for a fragment built from the whole user session. It pushes
 * that fragment onto the host's back stack through a BackStackRequest committed with the default
 * transition.
 */
package com.bririnix.settings.menu;

import android.support.v4.app.Fragment;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.util.navigation.MediaNavigationFactory;

final class FragmentLaunchClickListener implements View.OnClickListener {
  final SettingsFragment host;

  FragmentLaunchClickListener(SettingsFragment settingsFragment) {
    this.host = settingsFragment;
  }

  @Override
  public final void onClick(View view) {
    int handlerReference = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 362789443);
    // The full session object is passed, not just an id, so the factory works from the session the
    // host holds at click time.
    Fragment fragment = MediaNavigationFactory.instance.createSessionFragment(host.userSession);
    BackStackRequest request = new BackStackRequest(host.getFragmentManager());
    request.fragment = fragment;
    request.commit(BackStackTransition.DEFAULT);
    Logger.a(com.facebook.profilo.provider.a.a.b, 2, -35117428, handlerReference);
  }
}
