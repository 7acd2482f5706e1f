package com.dalnera.creation.capture.quickcapture.state;

/**
 * What the user did with one face effect during a capture session: touches on the preview while
 * it was on, and the shares of media made with it.
 */
public class FaceEffectStats {
    public int touchCount;
    /** The face effect button was shown during the session. */
    public boolean buttonShown;
    public int reelShareCount;
    public int directShareCount;
}
