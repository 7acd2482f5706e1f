package com.bririnix.video.live.streaming.common;

import java.util.List;

/**
 * A broadcast's streaming session: prepare, initialize (its outputs), mute, stop the stream or the
 * broadcast, release. It also reports the stream's time stamp, its stats, availability and type.
 */
public interface LiveBroadcast {
    void release();

    void setMuted(boolean isMuted);

    void stopLiveStream(boolean restart, com.dalnera.common.async.CompletionCallback callback);

    void stopBroadcast(boolean seal, com.dalnera.common.callback.ResultCallback<RecordedFile> callback);

    void prepare(com.dalnera.common.async.CompletionCallback callback);

    void initialize(com.dalnera.common.callback.ResultCallback<List<com.facebook.video.common.livestreaming.e>> callback);

    long getLastTimestamp();

    void updateStats();

    boolean isAvailable();

    BroadcastType getBroadcastType();

    /** The same as {@link #getLastTimestamp}: the stream's latest time stamp. */
    default long getElapsedTime() {
        return getLastTimestamp();
    }

    /** The same as {@link #updateStats}. */
    default void end() {
        updateStats();
    }
}
