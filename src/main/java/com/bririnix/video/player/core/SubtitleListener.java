package com.bririnix.video.player.core;

/**
 * Receives subtitle sizes; SubtitleSizeRunnable passes its width and height, in that order.
 */
public interface SubtitleListener {

    default void onSizeChanged(int subtitleView, int subtitleLook) { setVideoSize(subtitleView, subtitleLook); }

    /** The video's size, as the engine reports it. */
    void setVideoSize(int width, int height);
}
