/*
 * Adapts PlayerListener so that subclasses see only two hooks. onPlaybackResumed and
 * onPlaybackEnded pass their third argument to the overridable onPositionChanged and
 * onSeekPosition. Every other callback is a final no-op and cannot be overridden. The interface is
 * implemented raw, so each media parameter is Object and T and H are never used in the body.
 */
package com.bririnix.video.player.playback2;

public class BasePlayerListener<T extends MediaSource, H extends PlayerView> implements PlayerListener {

    @Override
    public final void onVolumeChanged(int volume, int maxVolume) {
    }

    @Override
    public final void onRendered(Object media) {

    }

    @Override
    public final void onSourceChanged(Object media) {

    }

    @Override
    public final void onBufferUpdate(Object media, int progress) {

    }

    @Override
    public final void onPlaybackStarted(Object media, int duration, int currentPosition, int percentagePlayed, int remainingTime, String sourceToken) {

    }

    @Override
    public void onPlaybackResumed(Object media, int duration, int currentPosition, int percentagePlayed, int remainingTime, String sourceToken, String action) {
        // VideoPlayer.pause puts the position read just before pausing the engine in this third
        // slot, so onPositionChanged receives where playback stopped.
        onPositionChanged(currentPosition);
    }

    @Override
    public final void onPlaybackProgress(Object media, int currentPosition, int duration, int currentDecisecond, int oldDecisecond, String mediaId, String action, String sourceToken) {

    }

    @Override
    public final void onPlaybackPaused(Object media, int duration, int currentPosition, int percentagePlayed, String sourceToken) {

    }

    @Override
    public final void onPlaybackBound(Object media, Object presenter, int duration, String sourceToken, long delay, boolean layoutBound) {

    }

    @Override
    public final void onPlaybackError(Object media, String errorType, int duration, int percentagePlayed, float delay, String sourceToken, int currentPosition) {

    }

    @Override
    public final void onAudioModeChanged(boolean silent, Object media, int duration, int percentagePlayed) {
    }

    @Override
    public final void onProgressUpdate(Object media, float progress) {
    }

    @Override
    public void onPlaybackEnded(Object media, int duration, int currentPosition, int percentagePlayed, String sourceToken) {
        // VideoPlayer.onPlayerReleased fills this third slot with its duration field, and only for
        // a non-looping engine, so onSeekPosition receives that value when a non-looping run
        // finishes.
        onSeekPosition(currentPosition);
    }

    public void onPositionChanged(int position) {
    }

    public void onSeekPosition(int position) {
    }

    @Override
    public final void onPlaybackCompleted(Object media) {
    }

    @Override
    public final void onBind(Object media) {
    }

    @Override
    public final void onResume(Object media) {
    }
}
