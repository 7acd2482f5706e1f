package com.dalnera.creation.capture.quickcapture;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import com.bririnix.camera.capture.CaptureController;
import com.bririnix.camera.mpfacade.CameraEffectFacade;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Records a boomerang through the effect camera: the camera's focus is locked first
 * (BoomerangCaptureCallback hears the result and starts the recording of the preview's frames into
 * outputFile), the frames are taken for {@link BoomerangCapturer#DURATION_MS}, and the effect
 * camera then writes them forward and back and tells the BoomerangRecordingListener that the clip
 * is there.
 */
public class BoomerangCaptureController {
    /** Told when a boomerang ends: whether it worked, its clip, and whether it ran at the low rate. */
    public interface CaptureListener {
        void onBoomerangFinished(boolean success, File clip, boolean lowFrameRate);
    }

    final CaptureController camera;
    final CameraEffectFacade cameraFacade;
    final CaptureListener captureListener;
    final Handler handler = new Handler(Looper.getMainLooper());
    /** Frames taken since the recording started. */
    final AtomicInteger frameCount = new AtomicInteger();
    /** Records at 10 frames a second instead of 20 (slower devices). */
    final boolean lowFrameRate;
    boolean isLockingCamera;
    String recordingId;
    BoomerangRecordingListener recordingListener;
    /** The display rotation in degrees: at 90 and 270 the preview's sides swap. */
    int orientation;
    Rect previewBounds;
    File outputFile;

    private final Runnable stopRunnable = new Runnable() {
        @Override
        public void run() {
            finishRecording(true);
        }
    };

    public BoomerangCaptureController(CaptureController camera, CameraEffectFacade cameraFacade, CaptureListener captureListener,
                                      boolean lowFrameRate) {
        this.camera = camera;
        this.cameraFacade = cameraFacade;
        this.captureListener = captureListener;
        this.lowFrameRate = lowFrameRate;
    }

    /** Starts a boomerang of the preview (its bounds and rotation) into the file; ignored while one runs. */
    public final void start(File outputFile, Rect previewBounds, int orientation) {
        if (this.isLockingCamera || this.recordingListener != null) {
            return;
        }
        this.outputFile = outputFile;
        this.previewBounds = previewBounds;
        this.orientation = orientation;
        this.isLockingCamera = true;
        this.camera.lockOrientation();
        this.camera.applyFocusMode("auto", new BoomerangCaptureCallback(this));
        this.handler.postDelayed(this.stopRunnable, BoomerangCapturer.DURATION_MS);
    }

    /**
     * Ends the recording. With success the frames taken are written out and the listener hears
     * of the clip when it is there; without, they are dropped and the listener hears of the failure.
     */
    final void finishRecording(boolean success) {
        this.handler.removeCallbacks(this.stopRunnable);
        this.isLockingCamera = false;
        this.cameraFacade.setCameraLocked(false);
        if (this.cameraFacade.controller != null) {
            this.cameraFacade.controller.finishRecording(!success);
        }
        if (!success) {
            this.recordingListener = null;
            this.captureListener.onBoomerangFinished(false, null, false);
        }
    }

    /** The clip of the recording that the listener was made for is written. */
    final void onClipRecorded(BoomerangRecordingListener listener, String clipPath) {
        if (listener != this.recordingListener) {
            return;
        }
        this.recordingListener = null;
        this.captureListener.onBoomerangFinished(true, new File(clipPath), this.lowFrameRate);
    }
}
