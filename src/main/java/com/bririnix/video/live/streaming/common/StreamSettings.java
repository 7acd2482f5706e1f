package com.bririnix.video.live.streaming.common;

/**
 * Immutable set of stream settings passed together.
 */
public final class StreamSettings {
    public final boolean autoFocus;
    public final int bitrate;
    public final float volume;
    public final boolean mirror;
    public final boolean stabilize;

    public StreamSettings(boolean autoFocus, int bitrate, float volume, boolean mirror, boolean stabilize) {
        this.autoFocus = autoFocus;
        this.bitrate = bitrate;
        this.volume = volume;
        this.mirror = mirror;
        this.stabilize = stabilize;
    }

    /** Whether the broadcast is also recorded to the device, to be saved to the camera roll. */
    public boolean shouldSaveToCameraRoll;
}
