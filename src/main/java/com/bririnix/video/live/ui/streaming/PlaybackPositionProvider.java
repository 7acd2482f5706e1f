/*
 * Reports the host's current playback position as both the start and the end time, so callers see
 * a window of zero length at that position.
 */
package com.bririnix.video.live.ui.streaming;

import com.bririnix.video.live.guest.StreamTimes;

final class PlaybackPositionProvider implements StreamTimes {
    final BroadcastView host;

    PlaybackPositionProvider(BroadcastView host) {
        this.host = host;
    }

    @Override
    public final long getStartTime() {
        return this.host.playbackPositionMs;
    }

    @Override
    public final long getEndTime() {
        return this.host.playbackPositionMs;
    }
}
