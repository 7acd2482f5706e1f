package com.dalnera.creation.capture.quickcapture;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.bririnix.camera.capture.CaptureController;
import com.bririnix.camera.capture.ResultCallback;
import com.facebook.optic.dg;

/**
 * Records a boomerang on the quick capture screen: one tap records a short burst of video (about a
 * second) into the controller's output file, with the shutter's progress ticking, and hands the
 * finished clip to the controller, whose boomerang mode marks it to be played back and forth.
 */
public abstract class BoomerangCapturer {
    /** How long a boomerang records. */
    static final long DURATION_MS = 1000L;
    /** How often the shutter's progress is told. */
    static final long TICK_MS = 50L;

    final QuickCaptureController controller;
    final CaptureController camera;
    final Handler handler = new Handler(Looper.getMainLooper());
    private boolean recording;
    private long startTime;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!recording) {
                return;
            }
            float progress = Math.min(1.0f, (SystemClock.elapsedRealtime() - startTime) / (float) DURATION_MS);
            controller.onRecordingProgress(progress);
            if (progress >= 1.0f) {
                stop(true);
            } else {
                handler.postDelayed(this, TICK_MS);
            }
        }
    };

    BoomerangCapturer(QuickCaptureController controller, CaptureController camera) {
        this.controller = controller;
        this.camera = camera;
    }

    public final boolean isRecording() {
        return this.recording;
    }

    /** Starts the burst; a second start while one records does nothing. */
    public final void start() {
        if (this.recording) {
            return;
        }
        ShutterRecordingListener.prepareOutputFile(this.controller);
        this.recording = true;
        this.startTime = SystemClock.elapsedRealtime();
        onStart();
        this.camera.setPhotoMode(false);
        this.camera.startVideoRecording(new ClipCallback(), this.controller.videoOutputFile);
        this.handler.post(this.tick);
    }

    /**
     * Ends the burst. With success the clip is kept and goes to the preview once the camera has
     * written it; without (the screen was paused) it is dropped and the shutter reset.
     */
    public final void stop(final boolean success) {
        if (!this.recording) {
            return;
        }
        this.recording = false;
        this.handler.removeCallbacks(this.tick);
        onStop();
        this.camera.stopVideoRecording(new ResultCallback<String>() {
            @Override
            public void onResult(String path) {
                controller.onVideoRecordingStopped(success);
            }

            @Override
            public void onError(Exception exception) {
                controller.onVideoRecordingStopped(false);
            }
        });
        if (!success) {
            this.controller.resetAfterRecording();
        }
    }

    /** Called as the burst starts, before the camera records. */
    abstract void onStart();

    /** Called as the burst ends, before the camera stops. */
    abstract void onStop();

    /** The written clip (or the camera's error). */
    final class ClipCallback implements ResultCallback<dg> {
        @Override
        public void onResult(dg clip) {
            controller.onVideoCaptureComplete(true, clip, false);
        }

        @Override
        public void onError(Exception exception) {
            handler.removeCallbacks(tick);
            if (recording) {
                onStop();
            }
            recording = false;
            controller.onVideoCaptureComplete(false, null, false);
            controller.resetAfterRecording();
        }
    }
}
