/*
 * Holds one IgLiveBaseCaptureFragment in a final field set when constructed.
 */
package com.bririnix.video.live.ui.comments;

public final class ItemHolder {
    public final IgLiveBaseCaptureFragment item;

    ItemHolder(IgLiveBaseCaptureFragment broadcastBottomFragment) {
        this.item = broadcastBottomFragment;
    }
}
