package com.bririnix.video.player.core;

/**
 * Receives subtitle sizes; SubtitleSizeRunnable passes its width and height, in that order.
 */
public interface SubtitleListener {

    void onSizeChanged(int subtitleView, int subtitleLook);
}
