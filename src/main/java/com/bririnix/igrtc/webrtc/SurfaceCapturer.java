/*
 * VideoCapturer that takes frames drawn into a SurfaceTexture. prepareSurface hands out a
 * Surface-backed frame source on the texture helper's SurfaceTexture. startCapture makes the
 * helper deliver each texture to a TextureFrameListener, which scales it to the requested format
 * and passes it to the source observer. When startCapture comes before initialize, startPending
 * records the start and CaptureStartTask replays it once the helper arrives. frameAvailable tells
 * the listener to rebuild its transform after the capture size or the output format changes.
 */
package com.bririnix.igrtc.webrtc;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.facebook.video.common.livestreaming.ae;
import com.facebook.video.common.livestreaming.e;
import com.dalnera.common.executor.BackgroundExecutor;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.webrtc.AndroidVideoTrackSourceObserver;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.VideoCapturer;

public final class SurfaceCapturer implements VideoCapturer {
    /**
     * Set when startCapture ran without a texture helper; initialize and stopCapture clear it.
     */
    private final AtomicBoolean startPending;
    public SurfaceTextureHelper textureHelper;
    public ae frameSource;
    public AndroidVideoTrackSourceObserver sourceObserver;
    /**
     * Requested output format, written by the capture calls and read by TextureFrameListener on
     * the texture thread.
     */
    public volatile int formatWidth;
    public volatile int formatHeight;
    /**
     * Size of the SurfaceTexture buffer set by the last prepareSurface.
     */
    public int captureWidth;
    public int captureHeight;
    public volatile int formatFps;
    public final AtomicBoolean frameAvailable;

    public SurfaceCapturer() {
        super();
        this.startPending = new AtomicBoolean();
        this.frameAvailable = new AtomicBoolean();
    }

    public final List<e> prepareSurface(int width, int height) {
        // A new source is built only on the first call or when the size changes; repeated calls
        // with the same size return the same object. initialize must have run first, or
        // IllegalStateException is thrown.
        if(this.frameSource == null || this.captureWidth != width || this.captureHeight != height) {
            if(this.textureHelper == null) {
                throw new IllegalStateException();
            }

            this.captureWidth = width;
            this.captureHeight = height;
            this.frameAvailable.set(true);
            SurfaceTexture sTexture = this.textureHelper.f;
            sTexture.setDefaultBufferSize(this.captureWidth, this.captureHeight);
            // The previous source is disposed before it is replaced.
            if(this.frameSource != null) {
                this.frameSource.dispose();
            }
            this.frameSource = new ae(new Surface(sTexture), this.captureWidth, this.captureHeight);
        }

        return Collections.singletonList(this.frameSource);
    }

    @Override
    public final void dispose() {
        if(this.frameSource != null) {
            this.frameSource.dispose();
        }
        if(this.textureHelper != null) {
            this.textureHelper.dispose();
        }
    }

    @Override
    public final void changeCaptureFormat(int width, int height, int frameRate) {
        Integer.valueOf(width);
        Integer.valueOf(height);
        Integer.valueOf(frameRate);
        // Only records the new format; the listener applies it on the next frame.
        this.setCaptureFormat(width, height, frameRate);
    }

    @Override
    public final void initialize(SurfaceTextureHelper textureHelper, Context context, AndroidVideoTrackSourceObserver sourceObserver) {
        this.sourceObserver = sourceObserver;
        this.textureHelper = textureHelper;
        // getAndSet makes a pending start fire at most once.
        if(this.startPending.getAndSet(false)) {
            BackgroundExecutor.execute(new CaptureStartTask(this));
        }
    }

    @Override
    public final boolean isScreencast() {
        return false;
    }

    private void setCaptureFormat(int width, int height, int frameRate) {
        this.formatWidth = width;
        this.formatHeight = height;
        this.formatFps = frameRate;
        this.frameAvailable.set(true);
    }

    @Override
    public final void startCapture(int width, int height, int frameRate) {
        Integer.valueOf(width);
        Integer.valueOf(height);
        Integer.valueOf(frameRate);
        this.setCaptureFormat(width, height, frameRate);
        if(this.textureHelper == null) {
            this.startPending.set(true);
        }
        else {
            this.textureHelper.startListening(new TextureFrameListener(this));
        }
    }

    @Override
    public final void stopCapture() throws InterruptedException {
        if(this.textureHelper == null) {
            this.startPending.set(false);
        }
        else if(this.textureHelper.d.getLooper().getThread().isAlive()) {
            this.textureHelper.stopListening();
        }
    }
}
