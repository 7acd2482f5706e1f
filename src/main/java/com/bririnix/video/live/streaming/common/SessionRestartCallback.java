/*
 * Rebuilds the encoder input surface of an IgLiveStreamOutputSurface when the stream restarts,
 * using the EglCore it was given and the session's output sink.
 */
package com.bririnix.video.live.streaming.common;

import com.facebook.media.gles.core.EglCore;
import com.facebook.media.gles.core.WindowSurface;
import com.facebook.video.common.livestreaming.RestartCallback;

public final class SessionRestartCallback implements RestartCallback {
    final IgLiveStreamOutputSurface session;
    final EglCore sessionFactory;

    public SessionRestartCallback(IgLiveStreamOutputSurface session, EglCore sessionFactory) {
        super();
        this.session = session;
        this.sessionFactory = sessionFactory;
    }

    @Override
    public final void onRestart() {
        // Recreate the encoder input surface, keeping the ready flag
        boolean ready = this.session.ready;
        this.session.release();
        this.session.encoderInputSurface = new WindowSurface(this.sessionFactory, this.session.outputSink.c);
        this.session.ready = ready;
    }
}
