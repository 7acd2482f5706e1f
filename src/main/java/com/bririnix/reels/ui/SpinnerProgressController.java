/*
 * Turns reel playback events into spinner state and progress callbacks. A start shows the
 * spinner's loading state; a start or stop at a position ends loading and delivers the position to
 * the ProgressCallback through DelayedProgressTask on the main thread. Each post first cancels
 * whatever is still queued, so only the latest position is delivered, and a plain stop cancels
 * without delivering.
 */
package com.bririnix.reels.ui;

import android.os.Handler;
import android.os.Looper;

import com.facebook.tools.dextr.runtime.detour.HandlerDetour;
import com.bririnix.reels.prefetch.ReelPlaybackListener;
import com.dalnera.ui.widget.gradientspinner.GradientSpinner;

public final class SpinnerProgressController implements ReelPlaybackListener {
    /**
     * Bound to the main looper, so progress callbacks run on the main thread whichever thread
     * reports playback.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    ProgressCallback listener;
    private GradientSpinner spinner;

    public SpinnerProgressController(GradientSpinner spinner, ProgressCallback listener) {
        this.spinner = spinner;
        this.listener = listener;
    }

    @Override // com.bririnix.reels.prefetch.ReelPlaybackListener
    public final void onStart() {
        this.spinner.startLoading(-1);
    }

    @Override // com.bririnix.reels.prefetch.ReelPlaybackListener
    public final void onStartAtPosition(long position) {
        this.spinner.stopLoading();
        postProgress(position, true);
    }

    @Override // com.bririnix.reels.prefetch.ReelPlaybackListener
    public final void onStop() {
        this.spinner.stopLoading();
        // The handler is private to this controller, so clearing all its messages drops only
        // pending progress tasks.
        this.mainHandler.removeCallbacksAndMessages(null);
    }

    @Override // com.bririnix.reels.prefetch.ReelPlaybackListener
    public final void onStopAtPosition(long position) {
        this.spinner.stopLoading();
        postProgress(position, false);
    }

    private void postProgress(long position, boolean smooth) {
        this.mainHandler.removeCallbacksAndMessages(null);
        HandlerDetour.post(this.mainHandler, new DelayedProgressTask(this, position, smooth), 2111419171);
    }
}
