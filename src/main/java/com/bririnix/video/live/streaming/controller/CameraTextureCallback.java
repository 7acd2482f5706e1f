/*
 * Once the camera's SurfaceTexture is ready, starts the capturer on it with the controller's
 * preview size and rotation, with a CameraOpenCallback to receive the open result, then resumes
 * streaming.
 */
package com.bririnix.video.live.streaming.controller;

import android.graphics.SurfaceTexture;

import com.dalnera.common.callback.ResultCallback;
import com.dalnera.common.executor.BackgroundExecutor;

final class CameraTextureCallback extends ResultCallback {
    final GuestStreamingController controller;
    final boolean previewPaused;

    CameraTextureCallback(GuestStreamingController controller, boolean previewPaused) {
        this.controller = controller;
        this.previewPaused = previewPaused;
    }

    @Override
    public final void onSuccess(Object result) {
        SurfaceTexture texture = (SurfaceTexture) result;
        GuestStreamingController streamingController = this.controller;
        streamingController.capturer.start(streamingController.context, texture, streamingController.previewWidth, streamingController.previewHeight, streamingController.cameraRotation, new CameraOpenCallback(streamingController));
        // When built with previewPaused true, the fragment's preview is also restarted by posting
        // a PreviewStartRunnable; both branches resume streaming afterwards.
        if (this.previewPaused) {
            BackgroundExecutor.post(new PreviewStartRunnable(this.controller));
            this.controller.resumeStreaming();
        } else {
            this.controller.resumeStreaming();
        }

    }
}
