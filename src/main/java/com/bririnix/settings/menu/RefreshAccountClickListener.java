/*
 * Sends a refresh-account API request on tap. The request is built by LoginApiRequests for the
 * host's session, given a RefreshAccountCallback bound to the host, and scheduled through the
 * host.
 */
package com.bririnix.settings.menu;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.login.api.LoginApiRequests;
import com.dalnera.common.network.api.ApiRequest;

final class RefreshAccountClickListener implements View.OnClickListener {
  final SettingsFragment host;

  RefreshAccountClickListener(SettingsFragment settingsFragment) {
    this.host = settingsFragment;
  }

  @Override
  public final void onClick(View view) {
    int handlerReference = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1024452985);
    SettingsFragment settingsFragment = host;
    ApiRequest request = LoginApiRequests.createRefreshAccountRequest(this.host.userSession);
    // The callback is attached before schedule, so it is in place when the host takes the request.
    request.callback = new RefreshAccountCallback(settingsFragment);
    this.host.schedule(request);
    Logger.a(com.facebook.profilo.provider.a.a.b, 2, 2080637110, handlerReference);
  }
}
