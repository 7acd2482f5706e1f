/*
 * Reports a missing playback URL to the controller as an InitFailure. Its error has source
 * "PlaybackUrlChecker", and both name and label are "PlaybackUrlNotFound", because the
 * two-argument constructor copies the name into the label.
 */
package com.bririnix.video.live.streaming.common;

final class PlaybackFailureReporter
implements Runnable {
    final PlaybackResponseHandler parent;

    PlaybackFailureReporter(PlaybackResponseHandler playbackResponseHandler) {
        this.parent = playbackResponseHandler;
    }

    @Override
    public final void run() {
        BroadcastFailureType broadcastFailureType = BroadcastFailureType.InitFailure;
        LiveStreamingFailure liveStreamingFailure = new LiveStreamingFailure("PlaybackUrlChecker", "PlaybackUrlNotFound");
        this.parent.streamCallback.controller.onFailure(broadcastFailureType, liveStreamingFailure);
    }
};
