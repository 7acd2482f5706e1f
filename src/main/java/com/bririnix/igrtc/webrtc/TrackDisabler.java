/*
 * Disables every media track gathered from the session's streams, leaving the tracks in place so
 * TrackEnabledUpdater can enable them again.
 */
package com.bririnix.igrtc.webrtc;

import org.webrtc.MediaStreamTrack;

final class TrackDisabler implements Runnable {

    final RtcSession connection;

    TrackDisabler(RtcSession connection) {
        this.connection = connection;
    }

    @Override
    public final void run() {
        for (MediaStreamTrack track : RtcSession.collectTracks(this.connection.streams)) {
            track.setEnabled(false);
        }
    }
}
