package com.bririnix.igrtc.codec;

import com.bririnix.video.common.SessionEventForwarder;

/**
 * Tells the session, from the background executor, that the local audio track was removed.
 */
public final class AudioTrackRemovedTask implements Runnable {
    final SessionEventForwarder session;

    public AudioTrackRemovedTask(SessionEventForwarder session) {
        this.session = session;
    }

    @Override
    public final void run() {
        this.session.onTextEvent("local_audio_track_removed");
    }
}
