/*
 * Starts the payments flow on tap through PaymentsLauncher, passing the host's context, the
 * literal "Settings" and the session's current user. Paired Logger.a calls wrap the launch, linked
 * by the int the first one returns.
 */
package com.bririnix.settings.menu;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.dalnera.business.payments.PaymentsLauncher;

final class PaymentsClickListener implements View.OnClickListener {
  final SettingsFragment host;

  PaymentsClickListener(SettingsFragment settingsFragment) {
    this.host = settingsFragment;
  }

  @Override
  public final void onClick(View view) {
    int handlerReference = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 399778903);
    PaymentsLauncher.launch(host.getContext(), "Settings", host.userSession.currentUser);
    Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1945376694, handlerReference);
  }
}
