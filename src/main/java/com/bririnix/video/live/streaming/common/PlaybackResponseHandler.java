/*
 * Receives the response to the playback URL check and turns a 404 status into a
 * PlaybackFailureReporter, which reports through the held ControllerHolder. The IOException, body
 * and e_() callbacks do nothing, so a network error or any other status reports nothing.
 */
package com.bririnix.video.live.streaming.common;

import android.os.Handler;

import com.bririnix.video.live.streaming.controller.ControllerHolder;

import java.io.IOException;
import java.nio.ByteBuffer;

final class PlaybackResponseHandler
implements com.dalnera.common.p.a.c {
    final Handler handler;
    final ControllerHolder streamCallback;

    PlaybackResponseHandler(Handler handler, ControllerHolder controllerHolder) {
        this.handler = handler;
        this.streamCallback = controllerHolder;
    }

    @Override
    public final void a(com.dalnera.common.p.a.e response) {
        Integer.valueOf(response.a);
        if (response.a == 404) {
            Handler handler = this.handler;
            PlaybackFailureReporter playbackFailureReporter = new PlaybackFailureReporter(this);
            // The reporter is passed to a.e.a together with this.handler rather than being run
            // inside this callback.
            com.facebook.tools.dextr.runtime.a.e.a(handler, (Runnable)playbackFailureReporter, 150381405);
        }
    }

    @Override
    public final void a(IOException iOException) {
    }

    @Override
    public final void a(ByteBuffer byteBuffer) {
    }
    @Override
    public final void e_() {
    }
};
