/*
 * Dismiss callback for the live-with invite dialog that asks GuestEligibility to collect the
 * chosen user as a guest, with the comment-menu entry point, when the dialog is dismissed.
 */
package com.bririnix.video.live.ui.streaming;

import com.bririnix.video.live.guest.GuestEligibility;
import com.bririnix.video.live.livewith.model.EntryPoint;
import com.bririnix.video.live.livewith.ui.DismissCallback;
import com.dalnera.user.account.User;

import java.util.Collections;

/**
 * Callback that invites the user as a guest from the comment menu.
 */
final class InviteCallback implements DismissCallback {
  final LiveBroadcasterController broadcaster;
  final GuestEligibility inviteSender;
  final User user;

  InviteCallback(LiveBroadcasterController broadcaster, GuestEligibility inviteSender, User user) {
    this.broadcaster = broadcaster;
    this.inviteSender = inviteSender;
    this.user = user;
  }

  @Override
  public void onDismissed() {
    // A one-element set holds only this user's id, so each callback invites exactly one guest.
    this.inviteSender.collectGuests(
        Collections.singleton(this.user.id),
        EntryPoint.COMMENT_MENU);
  }
}
