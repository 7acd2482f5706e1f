/*
 * On tap, logs a contacts-option event that records whether contacts permission is granted, then
 * starts the contacts sync flow from the host fragment.
 */
package com.bririnix.settings.menu;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.feed.analytics.SettingsOptionLogger;
import com.dalnera.contacts.sync.ContactsPermissions;
import com.dalnera.contacts.sync.ContactsSyncLauncher;

final class ContactsSyncClickListener2 implements View.OnClickListener {
  final SettingsFragment host;

  ContactsSyncClickListener2(SettingsFragment settingsFragment) {
    this.host = settingsFragment;
  }

  @Override
  public final void onClick(View view) {
    int handlerReference = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1008009581);
    // Logging runs before the launch, so the permission flag shows the state at the moment of the
    // tap and not after the launcher has run.
    SettingsOptionLogger.logContactsOptionTapped(
        host, ContactsPermissions.hasPermission(host.getContext(), host.userSession));
    ContactsSyncLauncher.launch(this.host.userSession, host);
    Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1148016891, handlerReference);
  }
}
