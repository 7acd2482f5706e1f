package com.facebook.video.common.livestreaming;

/**
 * Stand-in for the live-streaming library's restart callback
 * (com.facebook.video.common.livestreaming.RestartCallback), outside code that no registry serves:
 * told when the stream's output restarts, so that what drew into it can be rebuilt.
 */
public interface RestartCallback {
    void onRestart();
}
