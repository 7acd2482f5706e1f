package org.webrtc;

import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.HandlerThread;

/**
 * Stand-in for WebRTC's capture texture helper (org.webrtc.SurfaceTextureHelper),
 * outside code that the build does not take from a registry (the maker's own build of WebRTC,
 * with native code); no peer connection can be made in this build. It owns a SurfaceTexture
 * (f) and the thread (d) its frames arrive on, and tells a listener of each frame; texture
 * buffers it makes carry the size and transform, with no GL texture behind them.
 */
public class SurfaceTextureHelper {
    public final Handler d;
    public final SurfaceTexture f;
    private final HandlerThread thread;
    private final int textureId;
    private ap listener;

    public SurfaceTextureHelper(String threadName, int textureId) {
        this.thread = new HandlerThread(threadName);
        thread.start();
        this.d = new Handler(thread.getLooper());
        this.textureId = textureId;
        this.f = new SurfaceTexture(textureId);
    }

    public void startListening(final ap listener) {
        this.listener = listener;
        f.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
            @Override
            public void onFrameAvailable(SurfaceTexture surfaceTexture) {
                float[] transform = new float[16];
                surfaceTexture.updateTexImage();
                surfaceTexture.getTransformMatrix(transform);
                ap current = SurfaceTextureHelper.this.listener;
                if (current != null) {
                    current.onTextureFrameAvailable(textureId, transform, surfaceTexture.getTimestamp());
                }
            }
        }, d);
    }

    public void stopListening() {
        listener = null;
        f.setOnFrameAvailableListener(null);
    }

    /** The listener is done with the current frame. */
    public void returnTextureFrame() {
    }

    public VideoFrame.TextureBuffer createTextureBuffer(final int width, final int height, final Matrix transform) {
        return new VideoFrame.TextureBuffer() {
            @Override
            public int getTextureId() {
                return textureId;
            }

            @Override
            public Matrix getTransformMatrix() {
                return transform;
            }

            @Override
            public int getWidth() {
                return width;
            }

            @Override
            public int getHeight() {
                return height;
            }

            @Override
            public void release() {
                returnTextureFrame();
            }
        };
    }

    public void dispose() {
        stopListening();
        f.release();
        thread.quitSafely();
    }
}
