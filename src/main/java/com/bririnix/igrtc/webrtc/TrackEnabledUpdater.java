/*
 * Brings each track gathered from the session's streams in line with the session's enabled setting
 * for that track's id, enabling or disabling it to match.
 */
package com.bririnix.igrtc.webrtc;

import org.webrtc.MediaStreamTrack;

public final class TrackEnabledUpdater implements Runnable {

    final RtcSession connection;

    public TrackEnabledUpdater(RtcSession connection) {
        this.connection = connection;
    }

    @Override
    public final void run() {
        for (MediaStreamTrack track : RtcSession.collectTracks(this.connection.streams)) {
            track.setEnabled(this.connection.isTrackEnabled(track.id()));
        }
    }
}
