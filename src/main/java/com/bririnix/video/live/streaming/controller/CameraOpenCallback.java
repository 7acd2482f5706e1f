/*
 * Handles the result of opening the camera. A failure is reported to ErrorLogger together with the
 * controller's paused flag. A success passes the opened frame's sizes to the renderer and the
 * video input and records which way the camera faces.
 */
package com.bririnix.video.live.streaming.controller;

import com.bririnix.video.live.analytics.CameraFacing;
import com.bririnix.video.live.camera.FrameSize;
import com.bririnix.video.live.streaming.common.BroadcastFailureType;
import com.bririnix.video.live.streaming.common.IgLiveCameraCapturer$CameraCloseRequestedException;
import com.dalnera.common.callback.ResultCallback;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.common.util.StringUtils;

public final class CameraOpenCallback extends ResultCallback {
    final GuestStreamingController controller;

    public CameraOpenCallback(GuestStreamingController controller) {
        this.controller = controller;
    }

    @Override
    public final void onFailure(Exception e) {
        String message = StringUtils.formatString("Exception in openCamera(paused=%b)", Boolean.valueOf(this.controller.paused));
        ErrorLogger.getInstance().report("IgLiveWithGuestStreamingController", message, e, false);
        // A camera-close-requested exception is only logged as a non-fatal reporter error, while
        // any other exception ends in a CameraFailure broadcast failure.
        if (e instanceof IgLiveCameraCapturer$CameraCloseRequestedException) {
            this.controller.reporter.logError("openCamera", message, e.getMessage(), false);
        } else {
            this.controller.onBroadcastFailure(BroadcastFailureType.CameraFailure, "openCamera", message);
        }
    }

    @Override
    public final void onSuccess(Object result) {
        FrameSize frame = (FrameSize) result;
        Integer.valueOf(frame.width);
        Integer.valueOf(frame.height);
        GuestStreamingController streamingController = this.controller;
        // The renderer takes the texture dimensions, while the video input takes the frame
        // dimensions.
        streamingController.renderer.setCameraSize(frame.textureWidth, frame.textureHeight);
        streamingController.videoInput.setCameraSize(frame.width, frame.height);
        boolean isFacingFront = frame.frontFacing;
        streamingController.reporter.cameraFacing = isFacingFront ? CameraFacing.FRONT : CameraFacing.BACK;
    }
}
