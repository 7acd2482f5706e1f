package com.bririnix.canvas.playback;

/**
 * Holds a single mutable visible flag. Nothing in this class acts on it.
 */
public final class PlaybackFlags {
    public boolean visible;
}
