/*
 * Forwards encoder callbacks to a RecordingOutput: an encoding error is logged under the tag
 * "BoomerangFramesHandler" and reported as a failed capture, while completion reports success only
 * when the output's paused flag is false.
 */
package com.bririnix.camera.effect.encoding;

import com.bririnix.camera.pipeline.EncoderListener;

final class BoomerangFramesListener implements EncoderListener {
    final RecordingOutput handler;

    BoomerangFramesListener(final RecordingOutput handler) {
        this.handler = handler;
    }

    @Override
    public final void onEncodingError(final String message, final Exception ex) {
        com.facebook.c.a.a.b("BoomerangFramesHandler", message, ex);
        this.handler.onCaptureDone(false);
    }

    @Override
    public final void onEncodingComplete() {
        this.handler.onCaptureDone(!this.handler.paused);
    }
}
