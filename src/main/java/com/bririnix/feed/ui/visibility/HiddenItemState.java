package com.bririnix.feed.ui.visibility;

/**
 * Active whenever a hide reason other than NONE has been set; NONE is the initial value.
 */
public final class HiddenItemState implements HideReasonListener, Activatable {

    public final String id;
    public final int position;
    public HideReason hideReason = HideReason.NONE;
    /** The hidden view mode (a FeedItemFlags value) that the report menu chose for the unit. */
    public int viewMode = FeedItemFlags.NONE;

    @Override
    public final void setHideReason(HideReason hideReason) {
        this.hideReason = hideReason;
    }

    @Override
    public final boolean isActive() {
        return hideReason != HideReason.NONE;
    }

    public HiddenItemState(int position, String id) {
        this.position = position;
        this.id = id;
    }
}
