/*
 * Pushes the factory's main fragment onto the host's back stack when tapped. Each click creates a
 * fresh BackStackRequest bound to the host's current fragment manager.
 */
package com.bririnix.settings.menu;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.util.navigation.MediaNavigationFactory;

final class MainFragmentClickListener implements View.OnClickListener {
  final SettingsFragment host;

  MainFragmentClickListener(SettingsFragment settingsFragment) {
    this.host = settingsFragment;
  }

  @Override
  public final void onClick(View view) {
    // This int links the opening Logger.a call to the closing one that runs after the commit.
    int handlerReference = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 782718151);
    BackStackRequest request = new BackStackRequest(host.getFragmentManager());
    request.fragment =
        MediaNavigationFactory.instance.createMainFragment();
    request.commit(BackStackTransition.DEFAULT);
    Logger.a(com.facebook.profilo.provider.a.a.b, 2, 2011724538, handlerReference);
  }
}
