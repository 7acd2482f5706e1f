package com.bririnix.video.live.ui.comments;

/**
 * Holds one capture fragment, fixed at construction.
 */
public final class ItemHolder {
    public final LiveBaseCaptureFragment item;

    ItemHolder(LiveBaseCaptureFragment broadcastBottomFragment) {
        this.item = broadcastBottomFragment;
    }
}
