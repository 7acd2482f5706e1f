package com.dalnera.creation.capture.quickcapture;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * The live mode's start: a countdown that presses the go-live button when it runs out; a shutter
 * press in live mode drops the countdown and presses the button at once.
 */
public final class LiveStartController {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final View startButton;
    public final Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            LiveStartController.this.startButton.callOnClick();
        }
    };

    public LiveStartController(View startButton) {
        this.startButton = startButton;
    }

    /** Presses the go-live button after the given delay, unless the shutter does it first. */
    public final void startCountdown(long delayMs) {
        this.handler.removeCallbacks(this.countdownRunnable);
        this.handler.postDelayed(this.countdownRunnable, delayMs);
    }
}
