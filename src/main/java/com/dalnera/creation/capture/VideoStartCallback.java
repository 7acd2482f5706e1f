/*
 * Handles the camera's report that recording has started. It moves the video capture controller
 * from IDLE to RECORDING, starts a new clip in the clip stack with the width and height from the
 * result, and sets the view's capture mode to VIDEO. Errors are ignored.
 */
package com.dalnera.creation.capture;

import android.content.Context;
import android.os.SystemClock;

import com.facebook.optic.dg;
import com.bririnix.camera.capture.ResultCallback;
import com.bririnix.video.clip.Clip;
import com.bririnix.video.clip.ClipState;
import com.dalnera.creation.video.ClipStackManager;

final class VideoStartCallback implements ResultCallback {
    final InAppCaptureView captureView;

    VideoStartCallback(InAppCaptureView collapsingTabCapture) {
        this.captureView = collapsingTabCapture;
    }

    @Override // com.bririnix.camera.capture.ResultCallback
    public final void onError(Exception e) {
    }

    @Override // com.bririnix.camera.capture.ResultCallback
    public final void onResult(Object result) {
        dg startRecordingResult = (dg) result;
        VideoCaptureController cc = this.captureView.captureController;
        Context context = cc.contextRef.get();
        // The clip setup is skipped if the context has been released or the controller is not
        // IDLE, but the capture mode still becomes VIDEO.
        if (context != null && cc.captureState == CaptureState.IDLE) {
            Integer num = (int) (SystemClock.elapsedRealtime() - cc.recordStartTime);
            cc.captureState = CaptureState.RECORDING;
            ClipStackManager clipStackManager = cc.clipStackManager;
            // The new clip links back to this clip stack, starts at the current elapsed time and
            // is marked RECORDING with index 0 before it is appended to the clip list.
            clipStackManager.currentClip = new Clip();
            clipStackManager.currentClip.clipStacks.add(clipStackManager);
            clipStackManager.currentClip.startTime = 0 + SystemClock.elapsedRealtime();
            clipStackManager.currentClip.setState(ClipState.RECORDING);
            clipStackManager.currentClip.index = 0;
            clipStackManager.clipList.addClip(clipStackManager.currentClip);
            cc.clipStackManager.currentClip.width = startRecordingResult.a;
            cc.clipStackManager.currentClip.height = startRecordingResult.b;
            cc.handler.sendEmptyMessage(1);
        }
        this.captureView.captureMode = CaptureMode.VIDEO;
    }
}
