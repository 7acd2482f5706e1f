/*
 * A single no-argument callback, onRebuffer, for rebuffer notices.
 */
package com.bririnix.video.player.core;

public interface PlaybackListener {

    void onRebuffer();
}
