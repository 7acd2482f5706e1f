package com.bririnix.igrtc.codec;

import com.bririnix.video.common.SessionEventForwarder;

/**
 * Tells the session, from the background executor, that the local audio track was added.
 */
public final class AudioTrackAddedTask implements Runnable {
    final SessionEventForwarder session;

    public AudioTrackAddedTask(SessionEventForwarder session) {
        this.session = session;
    }

    @Override
    public final void run() {
        this.session.onTextEvent("local_audio_track_added");
    }
}
