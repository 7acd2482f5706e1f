package com.bririnix.reels.ads;

/**
 * Which way a held edge press steps through the reels (ReelProgressController.state): NONE when no
 * edge is held, FORWARD to the next reel; any other value steps back.
 */
public final class TapState {
    public static final int NONE = 0;
    public static final int FORWARD = 1;
    /** Held at the left edge: back to the previous reel. */
    public static final int BACK = 2;

    private TapState() {
    }
}
