package org.webrtc;

import android.content.Context;

/**
 * Stand-in for WebRTC's video capturer (org.webrtc.VideoCapturer),
 * outside code that the build does not take from a registry (the maker's own build of WebRTC,
 * with native code); no peer connection can be made in this build.
 */
public interface VideoCapturer {
    void initialize(SurfaceTextureHelper textureHelper, Context context, AndroidVideoTrackSourceObserver sourceObserver);

    void startCapture(int width, int height, int frameRate);

    void stopCapture() throws InterruptedException;

    void changeCaptureFormat(int width, int height, int frameRate);

    void dispose();

    boolean isScreencast();
}
