package com.facebook.cameracore.mediapipeline.c;

import android.os.Handler;

import com.facebook.cameracore.c.m;

/**
 * Stand-in for the media pipeline's audio capture (com.facebook.cameracore.mediapipeline.c.p),
 * outside code that no registry serves. The microphone is a device that is not driven here:
 * preparing (a) and starting (b) fail with "Audio capture not available"; releasing (c) succeeds.
 * Each step runs on the audio handler and its callback is posted to the caller's handler.
 */
public class p {
    private final r config;
    private final Handler audioHandler;
    private final n listener;

    public p(r config, Handler audioHandler, n listener) {
        this.config = config;
        this.audioHandler = audioHandler;
        this.listener = listener;
    }

    /** Prepares the capture. */
    public void a(m callback, Handler callbackHandler) {
        fail(callback, callbackHandler);
    }

    /** Starts the capture. */
    public void b(m callback, Handler callbackHandler) {
        fail(callback, callbackHandler);
    }

    /** Releases the capture. */
    public void c(final m callback, final Handler callbackHandler) {
        audioHandler.post(new Runnable() {
            @Override
            public void run() {
                callbackHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.a();
                    }
                });
            }
        });
    }

    private void fail(final m callback, final Handler callbackHandler) {
        audioHandler.post(new Runnable() {
            @Override
            public void run() {
                final Throwable error = new IllegalStateException("Audio capture not available (" + config.a + " Hz, " + config.b + " channels)");
                callbackHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.a(error);
                    }
                });
            }
        });
    }
}
