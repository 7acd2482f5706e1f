package com.bririnix.feed.fbinvite;

import com.bririnix.feed.reel.ReelRowHolder;

/**
 * State of an invite-from-Facebook row of the main feed: the position it was first shown at,
 * which its logging reports, and whether its view is on screen (ReelRowHolder).
 */
public final class InviteFromFbRowState extends ReelRowHolder {
    public InviteFromFbRowState(int position) {
        super(position);
    }
}
