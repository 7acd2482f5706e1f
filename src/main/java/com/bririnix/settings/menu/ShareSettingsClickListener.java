/*
 * Pushes the share settings fragment from the navigation factory onto the host's back stack when
 * tapped. It commits a BackStackRequest over the host's fragment manager with the default
 * transition.
 */
package com.bririnix.settings.menu;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.util.navigation.MediaNavigationFactory;

final class ShareSettingsClickListener implements View.OnClickListener {
  final SettingsFragment host;

  ShareSettingsClickListener(SettingsFragment settingsFragment) {
    this.host = settingsFragment;
  }

  @Override
  public final void onClick(View view) {
    // This int is kept so the closing Logger.a call can be matched to this one.
    int handlerReference = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 217780858);
    BackStackRequest request = new BackStackRequest(host.getFragmentManager());
    request.fragment =
        MediaNavigationFactory.instance.createShareSettingsFragment();
    request.commit(BackStackTransition.DEFAULT);
    Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1150068598, handlerReference);
  }
}
