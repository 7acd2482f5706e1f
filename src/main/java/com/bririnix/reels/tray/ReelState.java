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
    /** What ReelSelector.computeState finds in a tray group: every viewer list empty, or one
     * entry with a reel attached, or else whether any active entry is decorated, unviewed (and
     * decorated), or live. */
    public boolean allEmpty;
    public boolean singleDecorated;
    public boolean hasDecorated;
    public boolean hasUnviewedDecorated;
    public boolean hasUnviewed;
    public boolean hasLive;
}
