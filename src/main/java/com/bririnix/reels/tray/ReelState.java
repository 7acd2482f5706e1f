package com.bririnix.reels.tray;

public final class ReelState {
    /**
     * If never set, this is false, like the other flags.
     */
    public boolean isPlaying;
    public boolean isMuted = false;
    public boolean isLoaded = false;
    public boolean isSelected = false;
    public boolean isPaused = false;
    public boolean isDismissed = false;
}
