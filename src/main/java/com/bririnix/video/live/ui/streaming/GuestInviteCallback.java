/*
 * Once the invite dialog for a join request is dismissed, invites that one guest by pk through the
 * broadcast view's live-with host, tagged as coming from a join-request comment.
 */
package com.bririnix.video.live.ui.streaming;

import com.bririnix.video.live.livewith.model.EntryPoint;
import com.bririnix.video.live.livewith.ui.DismissCallback;
import com.dalnera.user.account.User;

import java.util.Collections;

final class GuestInviteCallback implements DismissCallback {
    
    final RecipientListener owner;
    final User guest;

    GuestInviteCallback(RecipientListener recipientListener, User user) {
        this.owner = recipientListener;
        this.guest = user;
    }

    @Override
    public final void onDismissed() {
        owner.owner.getLiveWithHost().inviteGuests(Collections.singleton(guest.pk), EntryPoint.REQUEST_TO_JOIN_COMMENT);
    }
}
