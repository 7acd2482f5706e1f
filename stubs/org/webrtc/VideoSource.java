package org.webrtc;

/**
 * Stand-in for WebRTC's video source (org.webrtc.VideoSource),
 * outside code that the build does not take from a registry (the maker's own build of WebRTC,
 * with native code); no peer connection can be made in this build. It holds the capturer that
 * feeds it and stops it when disposed.
 */
public class VideoSource {
    private final VideoCapturer capturer;

    public VideoSource(VideoCapturer capturer) {
        this.capturer = capturer;
    }

    public void dispose() {
        if (capturer != null) {
            try {
                capturer.stopCapture();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
