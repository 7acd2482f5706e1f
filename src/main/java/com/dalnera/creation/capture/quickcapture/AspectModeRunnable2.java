package com.dalnera.creation.capture.quickcapture;

final class AspectModeRunnable2 implements Runnable {
    final boolean aspectFill;
    final VideoPreviewController2 previewController;

    AspectModeRunnable2(VideoPreviewController2 videoPreviewController2, boolean aspectFill) {
        this.previewController = videoPreviewController2;
        this.aspectFill = aspectFill;
    }

    @Override
    public final void run() {
        // Reports the chosen mode to sensorListener as the string "aspect_fill" or "aspect_fit".
        this.previewController.sensorListener.onModeChanged(this.aspectFill ? "aspect_fill" : "aspect_fit");
    }
}
