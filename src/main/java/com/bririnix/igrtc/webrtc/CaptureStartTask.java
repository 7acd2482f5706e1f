/*
 * Replays SurfaceCapturer.startCapture with its stored format, for a start that was requested
 * before initialize supplied a texture helper.
 */
package com.bririnix.igrtc.webrtc;

final class CaptureStartTask implements Runnable {
    final SurfaceCapturer capturer;

    CaptureStartTask(com.bririnix.igrtc.webrtc.SurfaceCapturer surfaceCapturer) {
        this.capturer = surfaceCapturer;
    }

    @Override
    public final void run() {
        this.capturer.startCapture(this.capturer.formatWidth, this.capturer.formatHeight, this.capturer.formatFps);
    }
}
