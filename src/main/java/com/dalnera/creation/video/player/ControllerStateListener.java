package com.dalnera.creation.video.player;

/**
 * Told on the controller's handler once its player is prepared on a new surface.
 */
public interface ControllerStateListener {
    void onPrepared();
}
