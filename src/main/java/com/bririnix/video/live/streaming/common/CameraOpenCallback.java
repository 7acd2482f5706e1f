/*
 * Bridges a camera-capture ResultCallback to a generic async Callback. An error goes straight to
 * the callback's onFailure, and a result is treated as the chosen Camera.Size and handed to the
 * capturer's callStartCamera along with the same callback.
 */
package com.bririnix.video.live.streaming.common;

import android.hardware.Camera;

import com.bririnix.camera.capture.ResultCallback;
import com.dalnera.common.async.Callback;

final class CameraOpenCallback implements ResultCallback {
    final IgLiveCameraCapturer capturer;
    final Callback callback;

    CameraOpenCallback(IgLiveCameraCapturer capturer, Callback callback) {
        super();
        this.capturer = capturer;
        this.callback = callback;
    }

    @Override
    public final void onError(Exception e) {
        this.callback.onFailure(e);
    }

    @Override
    public final void onResult(Object result) {
        // A result of any other type fails here with a ClassCastException.
        this.capturer.callStartCamera(((Camera.Size)result), this.callback);
    }
}
