package com.bririnix.video.live.livewith.controller;

import com.bririnix.video.live.livewith.model.InviteResult;

/**
 * Hears the broadcaster's answers in the live-with panel: the action button (cancel or kick out),
 * a confirmed choice of the options dialog, and the end of a pending invite.
 */
public interface CobroadcastListener {
    void onActionClicked();

    /** The option of the given value was picked and confirmed in the dialog. */
    void onOptionConfirmed(String value);

    void onInviteEnded(InviteResult result);
}
