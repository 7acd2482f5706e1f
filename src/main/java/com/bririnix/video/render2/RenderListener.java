package com.bririnix.video.render2;

/**
 * What a video preview's player tells the screen that shows it: the clip is prepared, playback
 * started, paused, stopped or looped back to its start, or failed. isSuspended lets the screen
 * hold playback back while it is not shown.
 */
public interface RenderListener {
    void onPlaybackPrepared();

    void onPlaybackStarted();

    void onPlaybackPaused();

    void onPlaybackStopped();

    void onPlaybackLooped();

    void onPlaybackError();

    boolean isSuspended();
}
