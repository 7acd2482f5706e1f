/*
 * Handles the result of opening the camera: success passes the FrameSize to the controller,
 * failure is reported as a soft error and then routed by exception type.
 */
package com.bririnix.video.live.streaming.controller;

import com.facebook.video.common.livestreaming.LiveStreamingError;
import com.bririnix.video.live.camera.FrameSize;
import com.bririnix.video.live.streaming.common.BroadcastFailureType;
import com.bririnix.video.live.streaming.common.IgLiveCameraCapturer$CameraCloseRequestedException;
import com.bririnix.video.live.streaming.common.LiveStreamingFailure;
import com.dalnera.common.callback.ResultCallback;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.common.util.StringUtils;

public final class OpenCameraCallback extends ResultCallback {
    final ShowLocationEvent controller;

    public OpenCameraCallback(ShowLocationEvent controller) {
        this.controller = controller;
    }

    @Override
    public final void onSuccess(Object response) {
        FrameSize frameSize = (FrameSize) response;
        Integer.valueOf(frameSize.width);
        Integer.valueOf(frameSize.height);
        // The controller learns of the opened camera before the frame's orientation is applied.
        this.controller.onCameraOpened(frameSize);
        this.controller.updateOrientation(frameSize.orientation);
    }

    @Override
    public final void onFailure(Exception exception) {
        // The message records the controller's paused flag, e.g. "Exception in
        // openCamera(paused=true)".
        String message = StringUtils.format("Exception in openCamera(paused=%b)", Boolean.valueOf(this.controller.paused));
        ErrorLogger.getInstance().reportSoftError("IgLiveStreamingController", message, exception, false);
        // A camera close request is wrapped in a LiveStreamingError and passed to
        // streamingListener instead of being handled as a broadcast failure.
        if (exception instanceof IgLiveCameraCapturer$CameraCloseRequestedException) {
            this.controller.streamingListener.b(new LiveStreamingError("openCamera", exception));
        } else {
            // Any other exception becomes a CameraFailure whose LiveStreamingFailure reuses the
            // same message.
            this.controller.onBroadcastFailure(BroadcastFailureType.CameraFailure,
                    new LiveStreamingFailure("openCamera", message, exception));
        }
    }
}
