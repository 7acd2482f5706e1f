/*
 * Receives the outcome of starting the camera preview for IgLiveCameraCapturer. On failure it
 * logs, detaches and forgets the capturer's surface texture, and passes the error on. On success
 * it clears the camera listener and continues through callStartCamera with the reported preview
 * size.
 */
package com.bririnix.video.live.streaming.common;

import android.hardware.Camera;

import com.facebook.debug.log.Logger;
import com.bririnix.camera.capture.CameraOpenResultCallback;
import com.dalnera.common.async.Callback;

final class CameraStartCallback implements CameraOpenResultCallback {
    final IgLiveCameraCapturer capturer;
    final Callback callback;

    CameraStartCallback(IgLiveCameraCapturer capturer, Callback callback) {
        super();
        this.capturer = capturer;
        this.callback = callback;
    }

    @Override
    public final void onError(Exception e) {
        Logger.error("IgLiveCameraCapturer", "Error starting camera preview", e);
        // Because the field is reset after detaching, a second error finds null and does not
        // detach again.
        if(this.capturer.surfaceTexture != null) {
            this.capturer.camera.detach(this.capturer.surfaceTexture);
            this.capturer.surfaceTexture = null;
        }

        Callback callback = this.callback;
        // If the capturer is no longer running, the error is wrapped in
        // CameraCloseRequestedException so the caller can tell it apart from a plain start
        // failure.
        if(!this.capturer.running) {
            e = new IgLiveCameraCapturer$CameraCloseRequestedException(e);
        }

        callback.onFailure(e);
    }

    @Override
    public final void onSuccess(Object result) {
        Camera.Size size = (Camera.Size)result;
        this.capturer.camera.setListener(null);
        Integer.valueOf(size.width);
        Integer.valueOf(size.height);
        this.capturer.callStartCamera(size, this.callback);
    }
}
