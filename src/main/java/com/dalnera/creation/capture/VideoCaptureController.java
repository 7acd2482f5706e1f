/*
 * Tracks video recording. It owns a ClipStackManager whose listeners are the given ChangeListener
 * and the CamcorderBlinker, a main-looper CaptureHandler whose MSG_TICK messages form the
 * recording timer, and the current PendingMedia. Context, media callback and capture callback are
 * held only through weak references, so each use must cope with a cleared reference.
 * prepareNewMedia starts a new pending media. stopRecordingTimer closes the clip being recorded
 * and ends through finishRecording, which returns captureState to IDLE.
 */
package com.dalnera.creation.capture;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.facebook.tools.dextr.runtime.a.e;
import com.bririnix.direct.model.DirectThread;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.service.callbacks.MediaCallback;
import com.bririnix.video.clip.ClipState;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.creation.video.ChangeListener;
import com.dalnera.creation.video.ClipStackManager;
import com.dalnera.creation.video.ui.CamcorderBlinker;
import com.dalnera.util.video.VideoFileUtil;

import java.lang.ref.WeakReference;

public final class VideoCaptureController {
    /**
     * Output path copied into the recorded clip when stopRecordingTimer closes it.
     */
    String filePath;

    long captureTime;
    long recordStartTime;
    public final ClipStackManager clipStackManager = new ClipStackManager();
    int captureState = CaptureState.IDLE;
    public final Handler handler;
    public WeakReference<Context> contextRef;
    public PendingMedia pendingMedia;
    WeakReference<MediaCallback> mediaCallbackRef;
    WeakReference<CaptureCallback> captureCallbackRef;
    DirectThread directThread;
    CamcorderBlinker blinker;

    public VideoCaptureController(Context context, ChangeListener changeListener, CamcorderBlinker camcorderBlinker, CaptureCallback captureCallback, DirectThread directThread) {
        this.handler = new CaptureHandler(this, Looper.getMainLooper());
        this.contextRef = new WeakReference(context);
        this.captureCallbackRef = new WeakReference(captureCallback);
        // The context is cast to MediaCallback here, so a context that does not implement it
        // throws ClassCastException at construction.
        this.mediaCallbackRef = new WeakReference((MediaCallback) context);
        this.clipStackManager.listeners.add(changeListener);
        this.blinker = camcorderBlinker;
        // The blinker is registered after changeListener and is handed the same ClipStackManager.
        this.clipStackManager.listeners.add(this.blinker);
        this.blinker.setClipStackManager(this.clipStackManager);
        this.directThread = directThread;
        // With no external files directory there is nowhere for video output, so the failure goes
        // to logSampled and a StorageUnavailableRunnable is handed to e.a together with a new
        // Handler on the calling thread's looper.
        if (context.getExternalFilesDir(null) == null) {
            ErrorLogger.getInstance().logSampled("camcorder_fragment", "external_dir_unavailable_and_failed_to_start_camera", false, 1000);
            e.a(new Handler(), new StorageUnavailableRunnable(this), 24860948);
        }
    }

    /** Stops the recording timer and ends the clip being recorded at its current length. */
    public final void stopRecordingTimer() {
        // Pending ticks are removed first so the timer cannot fire after the clip is closed.
        this.handler.removeMessages(CaptureHandler.MSG_TICK);
        com.bririnix.video.clip.Clip clip = this.clipStackManager.currentClip;
        if (clip != null && clip.state == ClipState.RECORDING) {
            // The duration is the elapsed time since the clip started: a startTime of 10000 and a
            // current time of 13500 give 3500 ms.
            clip.duration = SystemClock.elapsedRealtime() - clip.startTime;
            clip.filePath = this.filePath;
            clip.setState(ClipState.RECORDED);
        }
        // Runs even when no clip was recording, so captureState always ends IDLE.
        finishRecording();
    }

    public final void finishRecording() {
        Integer.valueOf((int) (SystemClock.elapsedRealtime() - this.recordStartTime));
        this.captureState = CaptureState.IDLE;
    }

    // Starts a fresh pending media; without one yet, storage has to be usable first.
    static void prepareNewMedia(VideoCaptureController controller) {
        Context context = controller.contextRef.get();
        MediaCallback mediaCallback = controller.mediaCallbackRef.get();
        // If the context or the callback has been collected, nothing is created and the controller
        // is left unchanged.
        if (context == null || mediaCallback == null) {
            return;
        }
        // Storage is checked only when no pending media exists yet. Otherwise the existing pending
        // media is replaced without a check.
        if (controller.pendingMedia == null && context != null) {
            boolean storageReady = false;
            if (context != null) {
                try {
                    VideoFileUtil.checkExternalStorage(context);
                    storageReady = true;
                } catch (IllegalStateException exception) {
                    // storage is not usable, nothing gets created
                }
            }
            if (!storageReady) {
                return;
            }
        }
        controller.clipStackManager.finished = false;
        // The current nanoTime, as a decimal string, is passed to PendingMedia.create, and the
        // result replaces any earlier pendingMedia.
        controller.pendingMedia = PendingMedia.create(String.valueOf(System.nanoTime()));
        controller.pendingMedia.videoOutput = VideoFileUtil.prepareOutput(controller.pendingMedia.videoOutput, 0, context);
        // The callback hears about the media only after its output has been prepared.
        mediaCallback.onPendingMediaCreated(controller.pendingMedia);
        controller.blinker.reset();
    }

    public final boolean isLastClipVideo() {
        ClipStackManager clipStackManager = this.clipStackManager;
        // True only when a last clip exists and is in the VIDEO state.
        return clipStackManager.clips.getLast() != null && clipStackManager.clips.getLast().state == ClipState.VIDEO;
    }
}
