/*
 * Subscribes the profile to direct message events. Only events for the user whose profile is shown
 * pass the check, and those carrying a message show it as a toast.
 */
package com.bririnix.profile.detail;

import com.dalnera.business.fragment.DirectMessageEvent;
import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventSubscriber;
import com.dalnera.util.Toasts;

final class DirectMessageEventHandler implements EventSubscriber {
  final ProfileFragment host;

  DirectMessageEventHandler(final ProfileFragment profileFragment) {
    host = profileFragment;
  }

  @Override
  public final boolean shouldHandle(final Event event) {
    // The cast is unchecked, so this subscriber must receive only DirectMessageEvent.
    return ((DirectMessageEvent) event).userId.equals(this.host.getUserId());
  }

  @Override
  public final void onEvent(final Event event) {
    final DirectMessageEvent directMessageEvent = (DirectMessageEvent) event;
    if (directMessageEvent.message != null) {
      Toasts.showToastText(this.host.getContext(), directMessageEvent.message);
    }
  }
}
