package com.dalnera.creation.video.player;

/**
 * Told on the controller's handler each time the player's renderer starts drawing frames, so that
 * whoever reads the rendered frames can attach to it.
 */
public interface MediaSourceListener {
    void onRenderStarted();
}
