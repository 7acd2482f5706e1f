/*
 * Opens the audience screen on tap. It builds an AudienceController from the host's activity and
 * user session and opens it at the members section, with self-profile as the entry point.
 */
package com.bririnix.settings.menu;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.audience.AudienceController;
import com.bririnix.audience.AudienceEntryPoint;
import com.bririnix.audience.AudienceSection;

final class AudienceClickListener implements View.OnClickListener {
  final SettingsFragment host;

  AudienceClickListener(SettingsFragment settingsFragment) {
    this.host = settingsFragment;
  }

  @Override
  public final void onClick(View view) {
    // This handle is kept for the closing Logger.a call so that both calls are paired.
    int handlerReference = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 669973911);
    new AudienceController(host.getActivity(), host.userSession)
        .open(AudienceEntryPoint.SELF_PROFILE, AudienceSection.MEMBERS);
    Logger.a(com.facebook.profilo.provider.a.a.b, 2, -2019169780, handlerReference);
  }
}
