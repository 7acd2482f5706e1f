/*
 * Readies the video preview for a chosen gallery video and switches the composer view into send
 * mode.
 */
package com.bririnix.direct.share.ui.mediacomposer;

import com.dalnera.ui.widget.camerabutton.CameraButtonCallback;

final class PreviewAnimator implements Runnable {
    final DirectMediaComposerView composerView;
    final String videoPath;
    final CameraButtonCallback callback;

    PreviewAnimator(final DirectMediaComposerView composerView, final String videoPath, final CameraButtonCallback callback) {
        this.composerView = composerView;
        this.videoPath = videoPath;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // The pivot sits at the centre (integer halves of width and height), so scaling grows or
        // shrinks about the middle; scaleX goes back to 1 so the preview starts unscaled
        // horizontally.
        this.composerView.videoPreview.setPivotX((float) (this.composerView.videoPreview.getWidth() / 2));
        this.composerView.videoPreview.setPivotY((float) (this.composerView.videoPreview.getHeight() / 2));
        this.composerView.videoPreview.setScaleX(1.0f);
        this.composerView.videoPreview.setVideoPath(this.videoPath, new PreviewSizeListener(this));
        this.composerView.showSendMode();
        // After this assignment, a press on the camera button runs the given callback, which sends
        // this video.
        this.composerView.cameraButton.pressCallback = this.callback;
    }
}
