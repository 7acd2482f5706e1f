/*
 * Drives camera capture for a video call. startCapture sizes the capturer from the stored
 * resolution and feeds its surfaces to the frame sink, updateFrameSize scales the sink to fill the
 * preview, and stop tears the capture down. The public fields isStarted, resolution, frameSink and
 * previewSize are shared state that startCapture and updateFrameSize need set beforehand; stop and
 * releaseResources clear them.
 */
package com.bririnix.video.videocall.session;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.Surface;

import com.bririnix.camera.capture.CameraController;
import com.bririnix.camera.capture.CameraFactory;
import com.bririnix.igrtc.webrtc.SurfaceCapturer;
import com.bririnix.video.live.camera.FrameSize;
import com.bririnix.video.live.streaming.common.IgLiveCameraCapturer;
import com.bririnix.video.live.streaming.common.LiveStreamSurface;
import com.bririnix.video.videocall.controller.CallControllerRef;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public final class VideoCallCameraController {

    final Context appContext;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final CameraController cameraManager;

    /**
     * Bound to this controller and passed along on every camera switch.
     */
    public final com.dalnera.common.callback.ResultCallback<FrameSize> resolutionListener = new CameraSwitchCallback(this);

    /**
     * Volatile, so the started check in startCapture sees writes from other threads;
     * releaseResources always sets it false.
     */
    public volatile boolean isStarted;
    public boolean isSending;
    public CallControllerRef session;

    public IgLiveCameraCapturer cameraCapturer;
    public HandlerThread renderThread;
    public Handler renderHandler;
    public LiveStreamSurface frameSink;

    /**
     * Preview view size, with first as width and second as height, as updateFrameSize reads it.
     */
    public android.support.v4.util.Pair<Integer, Integer> previewSize;
    FrameSize resolution;
    private SurfaceCapturer capturer;

    public VideoCallCameraController(Context context) {
        appContext = context.getApplicationContext();
        cameraManager = CameraFactory.createCameraController();
    }

    public final void startCapture(SurfaceCapturer capturer) {
        // Does nothing until the controller is started. Only then is the capturer kept for stop,
        // and a missing resolution or frame sink throws.
        if (!isStarted) {
            return;
        } else {
            this.capturer = capturer;
        }

        if (this.resolution == null) {
            throw new NullPointerException();
        }

        if (this.frameSink == null) {
            throw new NullPointerException();
        }

        FrameSize resolution = this.resolution;

        // Width is fixed at 360 and height follows the resolution's aspect ratio. For 1280x720 the
        // scale is about 1.778, and 360 / 1.778 truncates to a height of 202.
        double scale = (double) resolution.width
                / (double) resolution.height;
        int height = (int) (360.0 / scale);
        int width = 360;
        capturer.startCapture(width, height, 30);

        java.util.List<com.facebook.video.common.livestreaming.e> surface = capturer.prepareSurface(
                this.resolution.width,
                this.resolution.height);

        frameSink.setSurfaceListeners(surface);
    }

    /** Turns the camera of the running capture; the switch button and the logged facing follow. */
    public final void switchCamera() {
        if (this.cameraCapturer != null) {
            this.cameraCapturer.switchCamera(this.appContext, this.resolutionListener);
        }
    }

    public final void stop() {
        // An interrupt while stopping is only printed, so the rest of the teardown still runs.
        if (capturer != null) {
            try {
                capturer.stopCapture();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        SurfaceCapturer capturer = this.capturer;

        if (frameSink != null) {
            // The teardown task is handed to the sink before releaseResources releases and clears
            // it.
            frameSink.setCallback(
                    new CameraTeardownTask(
                    /* controller */ this,
                    /* capturer   */ capturer));
        }

        releaseResources();

        this.resolution = null;
        this.previewSize = null;
    }

    final void releaseResources() {
        // Every release depends on isStarted, so a second call releases nothing; each reference is
        // cleared right after its release.
        if (this.isStarted) {
            this.isSending = false;

            if (this.frameSink != null) {
                this.frameSink.release();
                this.frameSink = null;
            }

            if (this.cameraCapturer != null) {
                this.cameraCapturer.stopCapture();
                this.cameraCapturer = null;
            }

            if (this.renderThread != null) {
                // quitSafely lets messages already due on the render thread finish before its
                // looper exits.
                this.renderThread.quitSafely();
                this.renderThread = null;
                this.renderHandler = null;
            }

            if (this.session != null) {
                this.session.controller.surfaceReady = false;
            }
        }

        this.isStarted = false;
    }

    public final void updateFrameSize() {
        if (this.frameSink == null) {
            return;
        } else if (this.resolution == null) {
            return;
        } else if (this.previewSize == null) {
            return;
        }

        int viewWidth = this.previewSize.first;
        int viewHeight = this.previewSize.second;

        // Each side is the larger of the view side and the side needed to keep the frame's aspect
        // ratio, so the sink covers the view. A 1080x1920 preview with 1280x720 frames gives
        // 3413x1920.
        int scaledWidth = (int) Math.max(
                (double) viewWidth,
                (double) viewHeight * ((double) this.resolution.width / (double) this.resolution.height));

        int scaledHeight = (int) Math.max(
                (double) viewHeight,
                (double) viewWidth / ((double) this.resolution.width / (double) this.resolution.height));

        this.frameSink.setSize(scaledWidth, scaledHeight);
    }
}
