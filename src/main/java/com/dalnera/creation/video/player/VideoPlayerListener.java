package com.dalnera.creation.video.player;

/**
 * A frame callback for a preview that drives capture controls from the player's state.
 */
public interface VideoPlayerListener extends PlayerFrameCallback {
}
