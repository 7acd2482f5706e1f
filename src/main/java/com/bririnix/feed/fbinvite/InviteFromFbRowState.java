package com.bririnix.feed.fbinvite;

/**
 * State of an invite-from-Facebook row of the main feed: the position it was first shown at,
 * which its logging reports.
 */
public final class InviteFromFbRowState {
    public final int position;

    public InviteFromFbRowState(int position) {
        this.position = position;
    }
}
