/*
 * Applies friendship status changes for the user being shown. The event's gating value replaces
 * the user's relationship, and hasProfileMeta then selects the private or public view.
 */
package com.bririnix.profile.detail;

import com.bririnix.friendships.FriendshipStatusEvent;
import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventSubscriber;

final class UserInfoEventHandler implements EventSubscriber {
  final ProfileFragment host;

  UserInfoEventHandler(final ProfileFragment profileFragment) {
    host = profileFragment;
  }

  @Override
  public final boolean shouldHandle(final Event event) {
    // User ids are compared ignoring case.
    return ((FriendshipStatusEvent) event).userId.equalsIgnoreCase(this.host.getUserId());
  }

  @Override
  public final void onEvent(final Event event) {
    final FriendshipStatusEvent statusEvent = (FriendshipStatusEvent) event;
    // host.user must already be loaded when a matching event arrives, since it is written without
    // a null check.
    this.host.user.relationship = statusEvent.gating;
    if (this.host.user.hasProfileMeta()) {
      this.host.showPrivateView();
    } else {
      this.host.showPublicView();
    }
  }
}
