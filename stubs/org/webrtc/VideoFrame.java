package org.webrtc;

/**
 * Stand-in for WebRTC's video frame (org.webrtc.VideoFrame),
 * outside code that the build does not take from a registry (the maker's own build of WebRTC,
 * with native code); no peer connection can be made in this build. A frame is its buffer,
 * rotation and time; release() gives the buffer back.
 */
public class VideoFrame {
    /** A frame's pixels. */
    public interface Buffer {
        int getWidth();

        int getHeight();

        void release();
    }

    /** A frame's pixels in an OpenGL texture. */
    public interface TextureBuffer extends Buffer {
        int getTextureId();

        android.graphics.Matrix getTransformMatrix();
    }

    public final Buffer buffer;
    public final int rotation;
    public final long timestampNs;

    public VideoFrame(Buffer buffer, int rotation, long timestampNs) {
        this.buffer = buffer;
        this.rotation = rotation;
        this.timestampNs = timestampNs;
    }

    public void release() {
        buffer.release();
    }
}
