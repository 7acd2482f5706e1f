/*
 * A surface output that, after each drawn frame, tries to fulfil a pending screenshot request by
 * reading the frame with FrameCapturer.
 */
package com.bririnix.video.live.streaming.common;

import android.graphics.Bitmap;
import android.view.Surface;

import com.facebook.cameracore.mediapipeline.outputs.SurfaceOutput;
import com.dalnera.common.async.Callback;

final class ScreenshotFrameRenderer extends SurfaceOutput {
    Callback<Bitmap> pendingScreenshot;
    int frameCount = 0;

    public ScreenshotFrameRenderer(Surface surface, int width, int height) {
        super(surface, width, height);
    }

    @Override
    public final void onFrameDrawn() {
        super.onFrameDrawn();
        if(this.pendingScreenshot != null) {
            // Give up on the screenshot after a few frames that could not be read
            int maxAttempts = 3;
            // Example: three failed reads in a row raise frameCount to 3 and drop the request; a
            // success at any point clears it at once.
            if(FrameCapturer.captureFrame(this.width, this.height, this.pendingScreenshot)) {
                this.pendingScreenshot = null;
            }
            else {
                ++this.frameCount;
                if(this.frameCount >= maxAttempts) {
                    this.pendingScreenshot = null;
                }
            }
        }
    }
}
