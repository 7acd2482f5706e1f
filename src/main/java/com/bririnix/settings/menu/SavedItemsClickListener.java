/*
 * On tap, opens the saved items screen by handing the host's fragment manager to SaveLauncher.
 * Paired Logger.a calls, linked by the returned int, wrap the launch.
 */
package com.bririnix.settings.menu;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.save.prefs.SaveLauncher;

final class SavedItemsClickListener implements View.OnClickListener {
  final SettingsFragment host;

  SavedItemsClickListener(SettingsFragment settingsFragment) {
    this.host = settingsFragment;
  }

  @Override
  public final void onClick(View view) {
    int handlerReference = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 2097242898);
    SaveLauncher.launch(host.getFragmentManager());
    Logger.a(com.facebook.profilo.provider.a.a.b, 2, -2059872011, handlerReference);
  }
}
