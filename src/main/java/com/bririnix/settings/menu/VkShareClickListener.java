/*
 * On tap, logs an options event that records whether a Vkontakte access token is stored, then
 * opens the host's vkController.
 */
package com.bririnix.settings.menu;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.feed.analytics.SettingsOptionLogger;
import com.dalnera.share.vkontakte.VkontakteTokenStore;

final class VkShareClickListener implements View.OnClickListener {
  final SettingsFragment host;

  VkShareClickListener(SettingsFragment settingsFragment) {
    this.host = settingsFragment;
  }

  @Override
  public final void onClick(View view) {
    int handlerReference = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1190208445);
    // The token flag is computed and logged before open is called, so the logged value is the
    // token state at the tap, before the controller runs.
    boolean hasVkAccessToken = VkontakteTokenStore.getAccessToken() != null;
    SettingsOptionLogger.logOptionTapped("options_vk_tapped", host, hasVkAccessToken);
    SettingsFragment settingsFragment = this.host;
    settingsFragment.vkController.open();
    Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1380732875, handlerReference);
  }
}
