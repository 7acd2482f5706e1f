package com.dalnera.creation.capture;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.bririnix.video.clip.Clip;
import com.dalnera.creation.video.ChangeListener;

/**
 * The video capture controller's recording timer on the main thread: message 1 updates the
 * recording clip's length, tells the clip stack's listeners and comes back every tick until the
 * timer is stopped.
 */
final class CaptureHandler extends Handler {
    static final int MSG_TICK = 1;
    static final long TICK_MS = 50L;
    private final VideoCaptureController controller;

    CaptureHandler(VideoCaptureController controller, Looper looper) {
        super(looper);
        this.controller = controller;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what != MSG_TICK || this.controller.captureState != CaptureState.RECORDING) {
            return;
        }
        Clip clip = this.controller.clipStackManager.currentClip;
        if (clip != null) {
            clip.duration = SystemClock.elapsedRealtime() - clip.startTime;
            for (ChangeListener listener : this.controller.clipStackManager.listeners) {
                listener.onItemUpdated(clip);
            }
        }
        sendEmptyMessageDelayed(MSG_TICK, TICK_MS);
    }
}
