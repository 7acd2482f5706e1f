/*
 * Per-frame callback that wraps each SurfaceTexture texture in a VideoFrame sized to
 * SurfaceCapturer's format and hands it to the capturer's source observer.
 */
package com.bririnix.igrtc.webrtc;

import org.webrtc.VideoFrame;

final class TextureFrameListener implements org.webrtc.ap {
    private float[] transformMatrix;
    final SurfaceCapturer capturer;
    private int frameWidth;
    private int frameHeight;

    public TextureFrameListener(SurfaceCapturer surfaceCapturer) {
        this.capturer = surfaceCapturer;
    }

    @Override
    public final void onTextureFrameAvailable(int textureId, float[] matrix, long timestampNs) {
        if(this.capturer.textureHelper == null) {
            throw new IllegalStateException();
        }

        // The outer finally returns the texture frame on every path, including when no observer is
        // set and the frame is dropped, so the helper can deliver the next one.
        try {
            if(this.capturer.sourceObserver != null) {
                // Rebuild the transform only when the capture or output size changed.
                if(this.capturer.frameAvailable.getAndSet(false)) {
                    // Example: a 1280x720 capture with a 640x640 format gives a capture aspect of
                    // 1.78 and an output aspect of 1.0.
                    float outputAspect = this.capturer.formatWidth * 1f / this.capturer.formatHeight;
                    this.transformMatrix = org.webrtc.v.a(matrix, org.webrtc.v.a(this.capturer.captureWidth * 1f / this.capturer.captureHeight, outputAspect));
                    Float.valueOf(this.capturer.captureWidth * 1f / this.capturer.captureHeight);
                    Float.valueOf(outputAspect);
                    // startCapture sets the flag before listening starts, so this block runs on
                    // the first frame and transformMatrix is set before it is used below.
                    this.frameWidth = this.capturer.formatWidth;
                    this.frameHeight = this.capturer.formatHeight;
                }

                VideoFrame.TextureBuffer buffer = this.capturer.textureHelper.createTextureBuffer(this.frameWidth, this.frameHeight, org.webrtc.v.a(this.transformMatrix));
                // Frames go out with rotation 0 and the texture's timestamp; release runs even if
                // the observer throws.
                VideoFrame frame = new VideoFrame(buffer, 0, timestampNs);
                try {
                    this.capturer.sourceObserver.a(frame);
                }
                finally {
                    frame.release();
                }
            }
        }
        finally {
            this.capturer.textureHelper.returnTextureFrame();
        }
    }
}
