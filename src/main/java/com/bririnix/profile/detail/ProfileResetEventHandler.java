/*
 * On any event it receives, clears the biography on the profile's grid adapter by setting it to
 * null; the event itself is ignored.
 */
package com.bririnix.profile.detail;

import com.dalnera.common.events.Event;
import com.dalnera.common.eventbus.EventListener;

final class ProfileResetEventHandler implements EventListener {
  final ProfileFragment host;

  ProfileResetEventHandler(final ProfileFragment profileFragment) {
    host = profileFragment;
  }

  @Override
  public final void onEvent(final Event unused) {
    this.host.gridAdapter.setBiography((String) null);
  }
}
