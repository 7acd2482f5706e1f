package com.dalnera.creation.capture.quickcapture;

import com.bririnix.reels.model.Reel;

/**
 * The story being replied to from the camera.
 */
public class ReelReplyInfo {
    public final Reel reel;

    public ReelReplyInfo(Reel reel) {
        this.reel = reel;
    }
}
