/*
 * Turns the outcome of a frame-size task into one onFrameSizeLoaded call on the host fragment. On
 * success it passes the frame size with a null error; on failure it passes null with the
 * exception.
 */
package com.bririnix.video.live.ui.comments;

import com.bririnix.video.live.camera.FrameSize;
import com.dalnera.common.task.TaskCallback;

public final class ViewersLoadCallback extends TaskCallback {
    final IgLiveBaseCaptureFragment host;

    public ViewersLoadCallback(IgLiveBaseCaptureFragment igLiveBaseCaptureFragment) {
        this.host = igLiveBaseCaptureFragment;
    }

    @Override
    public final void onSuccess(Object response) {
        // The cast assumes the task's result is a FrameSize.
        this.host.onFrameSizeLoaded((FrameSize) response, null);
    }

    @Override
    public final void onFail(Exception exception) {
        this.host.onFrameSizeLoaded(null, exception);
    }
}
