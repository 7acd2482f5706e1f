package com.bririnix.canvas.playback;

/**
 * Holds the canvas's audio flag: the header's audio button turns it, and its icon shows it.
 */
public final class PlaybackFlags {
    public boolean audioEnabled;
}
