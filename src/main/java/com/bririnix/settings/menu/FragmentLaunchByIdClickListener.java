/*
 * On tap, builds a user fragment for the signed-in user's id through the navigation factory. It
 * then pushes that fragment onto the host's back stack with the default transition.
 */
package com.bririnix.settings.menu;

import android.support.v4.app.Fragment;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.util.navigation.MediaNavigationFactory;

final class FragmentLaunchByIdClickListener implements View.OnClickListener {
  final SettingsFragment host;

  FragmentLaunchByIdClickListener(SettingsFragment settingsFragment) {
    this.host = settingsFragment;
  }

  @Override
  public final void onClick(View view) {
    int handlerReference = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1063712164);
    // Only the user id is taken from the session. The fragment is created before the
    // BackStackRequest, so if the factory throws, nothing is committed.
    Fragment fragment = MediaNavigationFactory.instance.createUserFragment(host.userSession.userId);
    BackStackRequest request = new BackStackRequest(host.getFragmentManager());
    request.fragment = fragment;
    request.commit(BackStackTransition.DEFAULT);
    Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1780106506, handlerReference);
  }
}
