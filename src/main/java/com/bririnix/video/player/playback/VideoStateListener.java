package com.bririnix.video.player.playback;

/**
 * Receives every event of a {@link VideoPlayer}. The player hands each event to each listener set on
 * it; a listener overrides the events it cares about, the others do nothing. The tag is the one
 * given with the played item.
 */
public interface VideoStateListener {
    default void onPreparing(Object tag) {}
    default void onPrepared(Object tag) {}
    default void onVideoReady(Object tag) {}
    default void onStart(Object tag) {}
    default void onPlaying(Object tag, long startDelayMs) {}
    default void onPlaybackStarted(Object tag, long startDelayMs) {}
    default void onFirstFrameRendered(Object tag, long startDelayMs) {}
    default void onPaused(Object tag) {}
    default void onResumed(Object tag) {}
    default void onResumed() {}
    default void onSeeked(Object tag, int position) {}
    default void onPositionChanged(Object tag, long position) {}
    default void onProgress(int position, int duration) {}
    default void onProgressUpdate(int position, int duration, Object tag) {}
    default void onBufferingStarted(Object tag) {}
    default void onBufferingStart(Object tag) {}
    default void onBufferingEnded(Object tag) {}
    default void onBufferingEnded(Object tag, int bufferedMs) {}
    default void onBufferingEnd(Object tag) {}
    default void onBufferingUpdate(Object tag, int percent) {}
    default void onLoadingChanged(boolean loading) {}
    default void onVideoSizeChanged(int width, int height, Object tag) {}
    default void onFormatChanged(Object tag, String format, int width, int height, float frameRate, String codec) {}
    default void onVideoInfo(Object tag, String format, int bitrate, int width, float height, String codec) {}
    default void onPlaybackEvent(Object tag, String event, int position, int duration, float volume, String sessionId) {}
    default void onLogEvent(String event, String detail, Object tag) {}
    default void onLooped(Object tag) {}
    default void onLooped(Object tag, int loopCount) {}
    default void onLoopCompleted(Object tag, int loopCount) {}
    default void onCompleted(Object tag) {}
    default void onVideoCompleted() {}
    default void onError(int what, int extra, Object tag) {}
    default void onError(String type, String detail, Object tag) {}
    default void onErrorMessage(String type, String detail, Object tag) {}
    default void onStopped(boolean clearSurface, boolean wasPlaying) {}
    default void onPlaybackStopped(boolean clearSurface, boolean wasPlaying) {}
    default void onIdle(Object tag) {}
    default void onPlayerIdle(Object tag) {}
    default void onPlayerReset() {}
    default void onReleased() {}
    default void onVideoStarted(Object tag, long startDelayMs) {}
    default void onStartTimeout(Object tag) {}
    default void onVideoStopped() {}
    default void onVideoError(int what, int extra, Object tag) {}
    /** A play request was handed to the engine. */
    default void onPrepareRequested(Object tag) {}
    /** The engine prepared the video, prepareMs after it was requested. */
    default void onPrepared(Object tag, long prepareMs) {}
    /** The prepared video could not be started. */
    default void onStartFailed(Object tag) {}
    /** The player moved on to another media (null once it was cleared). */
    default void onMediaChanged(Object media) {}
    /** A video was asked to play for this tag. */
    default void onPayload(Object tag) {}
    /** The request for this tag went to the engine on its source. */
    default void onPlaybackRequested(Object tag) {}
    /** The engine is buffering the video of this tag. */
    default void onBufferUpdate(Object tag) {}
    /** The player dropped its video; tag is the one it was last played with. */
    default void onTagChanged(Object tag) {}
    /** Whether the playback position stopped moving since the last check. */
    default void onStalled(boolean stalled) {}
}
