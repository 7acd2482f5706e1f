/*
 * Pushes the archive screen onto the host's back stack on tap. onClick wraps the host's fragment
 * manager in a BackStackRequest, sets a factory-made fragment on it and commits it with the
 * default transition.
 */
package com.bririnix.settings.menu;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.util.navigation.MediaNavigationFactory;

final class ArchiveClickListener implements View.OnClickListener {
  final SettingsFragment host;

  ArchiveClickListener(SettingsFragment settingsFragment) {
    this.host = settingsFragment;
  }

  @Override
  public final void onClick(View view) {
    // The returned int goes to the closing Logger.a call, which pairs the two calls.
    int handlerReference = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -357268690);
    BackStackRequest request = new BackStackRequest(host.getFragmentManager());
    request.fragment =
        MediaNavigationFactory.instance.createArchiveFragment();
    request.commit(BackStackTransition.DEFAULT);
    Logger.a(com.facebook.profilo.provider.a.a.b, 2, 875044535, handlerReference);
  }
}
