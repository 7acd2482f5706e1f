package com.bririnix.video.player.playback2;

import com.dalnera.util.listener.MediaListener;

/**
 * Callbacks from VideoPlayer about the one media it has bound. T is the media type and H the view
 * that hosts it.
 */
public interface PlayerListener<T,H> extends MediaListener<T> {

    /**
     * Fired when the media is rendered.
     *
     * @param media The rendered media.
     */
    void onRendered(T media);

    /**
     * Fired when the stream volume is changed with the hardware volume keys.
     */
    void onVolumeChanged(int volume, int maxVolume);

    /**
     * Fired with the buffered percentage reported by the engine.
     *
     * @param media     The media being updated.
     * @param precentageBuffered The buffered percentage.
     */
    void onBufferUpdate(T media, int precentageBuffered);

    void onPlaybackStarted(T media, int subIndex, int duration, int currentPlaybackPosition, int percentagePlayed, String sourceToken);

    void onPlaybackResumed(T media, int subIndex, int duration, int currentPlaybackPosition, int percentagePlayed, String sourceToken, String action);
    void onPlaybackProgress(T media, int subindex, int consumed, int remaining, int percentagePlayed, String sourceToken, String action, String event);
    void onPlaybackPaused(T mdeia, int subIndex, int duration, int percentagePlayed, String sourceToken);
    /**
     * VideoPlayer passes the measured load time in ms as the long argument, or 0 when starting
     * from resume(). The last argument is true only on that resume path.
     */
    void onPlaybackBound(T media, H host, int duration, String sourceToken, long startPosition, boolean resetView);
    void onPlaybackError(T media, String infoType, int width, int height, float code, String detail, int position);
    void onAudioModeChanged(boolean silent, T media, int duration, int percentagePlayed);
    /**
     * Fired only when a non-looping engine is released.
     */
    void onPlaybackEnded(T media, int subIndex, int duration, int percentagePlayed, String sourceToken);
    void onResume(T media);
    void onBind(T media);
}
