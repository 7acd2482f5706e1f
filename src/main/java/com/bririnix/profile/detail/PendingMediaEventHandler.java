/*
 * Reloads the profile whenever a pending media event arrives whose configured item belongs to the
 * user being shown.
 */
package com.bririnix.profile.detail;

import com.bririnix.pendingmedia.service.PendingMediaEvent;
import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventSubscriber;

final class PendingMediaEventHandler implements EventSubscriber {
  final ProfileFragment host;

  PendingMediaEventHandler(final ProfileFragment profileFragment) {
    host = profileFragment;
  }

  @Override
  public final boolean shouldHandle(final Event event) {
    // Follows media, configured item and user without null checks, so each must be set on every
    // event delivered here.
    return ((PendingMediaEvent) event).media.configuredItem.getUser().pk.equals(this.host.getUserId());
  }

  @Override
  public final void onEvent(final Event event) {
    ProfileFragment.reloadProfile(this.host);
  }
}
