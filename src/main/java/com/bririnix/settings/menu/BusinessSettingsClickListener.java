/*
 * Hands a tap straight to BusinessSettingsLauncher with the host's context, its user session, the
 * host fragment itself and the literal "setting". The surrounding Logger.a calls are paired
 * through the int the first one returns.
 */
package com.bririnix.settings.menu;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.dalnera.business.settings.BusinessSettingsLauncher;

final class BusinessSettingsClickListener implements View.OnClickListener {
  final SettingsFragment host;

  BusinessSettingsClickListener(SettingsFragment settingsFragment) {
    this.host = settingsFragment;
  }

  @Override
  public final void onClick(View view) {
    int handlerReference = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1857512058);
    BusinessSettingsLauncher.launch(host.getContext(), host.userSession, host, "setting");
    Logger.a(com.facebook.profilo.provider.a.a.b, 2, 282394149, handlerReference);
  }
}
