package com.bririnix.video.live.model;

import com.dalnera.model.live.LiveWithEligibility;
import com.dalnera.user.account.User;

/** A row of the broadcast's viewer list: the viewer, whether they are picked, and whether they may be hidden. */
public final class ViewerRowModel implements com.bririnix.video.live.broadcast.BroadcastInfo {
    public final User user;
    public final boolean selected;
    private final boolean hideable;

    public ViewerRowModel(User user, boolean selected, boolean hideable) {
        this.user = user;
        this.selected = selected;
        this.hideable = hideable;
    }

    /** Whether the viewer may be invited to go live with the broadcaster. */
    public boolean canJoin() {
        return this.user.liveWithEligibility == LiveWithEligibility.ELIGIBLE_GUEST;
    }

    /** Whether the broadcaster may hide the broadcast from this viewer (not from themselves). */
    public boolean canHide() {
        return this.hideable;
    }

    /** The same as {@link #canJoin}. */
    @Override
    public boolean isCoBroadcastSupported() {
        return canJoin();
    }
}
