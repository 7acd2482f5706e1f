/*
 * Declares the controls a broadcast offers: start, stop, a quality level, and attaching a
 * LiveBroadcast with or without failure details.
 */
package com.bririnix.video.live.streaming.common;

public interface BroadcastControl {
    void start();

    void attach(LiveBroadcast liveBroadcast);

    void attachWithReason(LiveBroadcast liveBroadcast, String failureReason);

    void attachWithCallback(LiveBroadcast session, BroadcastException exception);

    void setQuality(int quality);

    void stop();
}
