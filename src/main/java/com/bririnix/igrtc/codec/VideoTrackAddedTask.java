package com.bririnix.igrtc.codec;

import com.bririnix.video.common.SessionEventForwarder;

/**
 * Tells the session, from the background executor, that the local video track was added.
 */
public final class VideoTrackAddedTask implements Runnable {
    final SessionEventForwarder session;

    public VideoTrackAddedTask(SessionEventForwarder session) {
        this.session = session;
    }

    @Override
    public final void run() {
        this.session.onTextEvent("local_video_track_added");
    }
}
