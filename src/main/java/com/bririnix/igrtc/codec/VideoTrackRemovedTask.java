package com.bririnix.igrtc.codec;

import com.bririnix.video.common.SessionEventForwarder;

/**
 * Tells the session, from the background executor, that the local video track was removed.
 */
public final class VideoTrackRemovedTask implements Runnable {
    final SessionEventForwarder session;

    public VideoTrackRemovedTask(SessionEventForwarder session) {
        this.session = session;
    }

    @Override
    public final void run() {
        this.session.onTextEvent("local_video_track_removed");
    }
}
