/*
 * Pushes the feed settings screen on tap. The host's feedSettingsConfig is passed into the
 * factory, so the new fragment is built from whatever config the host holds at click time.
 */
package com.bririnix.settings.menu;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.util.navigation.MediaNavigationFactory;

final class FeedSettingClickListener implements View.OnClickListener {
  final SettingsFragment host;

  FeedSettingClickListener(SettingsFragment settingsFragment) {
    this.host = settingsFragment;
  }

  @Override
  public final void onClick(View view) {
    // This call is paired with the closing Logger.a call through the int it returns.
    int handlerReference = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 205532994);
    BackStackRequest request = new BackStackRequest(host.getFragmentManager());
    request.fragment =
        MediaNavigationFactory.instance.createFeedSettingsFragment(host.feedSettingsConfig);
    request.commit(BackStackTransition.DEFAULT);
    Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1556342847, handlerReference);
  }
}
