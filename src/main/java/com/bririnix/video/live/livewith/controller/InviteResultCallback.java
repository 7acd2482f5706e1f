package com.bririnix.video.live.livewith.controller;

import com.bririnix.video.live.guest.Participant;
import com.dalnera.common.callback.ResultCallback;
import com.dalnera.user.account.User;

import java.util.Set;

/**
 * Hears whether the host's side of a live-with invite is ready (the RTC leg that the guest joins
 * is open, the host is its participant). On failure the invite is withdrawn: the invitees leave
 * the pending set and the server is told.
 */
public final class InviteResultCallback extends ResultCallback<Participant> {
    final LiveWithHostController host;
    final Set<String> invitees;
    final User guest;

    public InviteResultCallback(LiveWithHostController host, Set<String> invitees, User guest) {
        this.host = host;
        this.invitees = invitees;
        this.guest = guest;
    }

    @Override
    public void onSuccess(Participant participant) {
        if (participant == null || !participant.isHost) {
            onFailure(new IllegalStateException("The host's live-with session did not open"));
        }
    }

    @Override
    public void onFailure(Exception exception) {
        this.host.pendingInvites.removeAll(this.invitees);
        this.host.inviteSender.cancelInvite(this.guest.userId);
    }
}
