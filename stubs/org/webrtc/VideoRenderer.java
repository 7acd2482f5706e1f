package org.webrtc;

/**
 * Stand-in for WebRTC's frame renderer (org.webrtc.VideoRenderer),
 * outside code that the build does not take from a registry (the maker's own build of WebRTC,
 * with native code); no peer connection can be made in this build. It hands each frame of
 * a track to its callbacks.
 */
public class VideoRenderer {
    /** Draws frames. */
    public interface Callbacks {
        void renderFrame(I420Frame frame);
    }

    /** A frame of video in planar YUV, or in a texture. */
    public static class I420Frame {
        public final int width;
        public final int height;
        public final int rotationDegree;

        public I420Frame(int width, int height, int rotationDegree) {
            this.width = width;
            this.height = height;
            this.rotationDegree = rotationDegree;
        }
    }

    final Callbacks callbacks;

    public VideoRenderer(Callbacks callbacks) {
        this.callbacks = callbacks;
    }
}
