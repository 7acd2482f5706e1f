/*
 * Gives an ExploreImageLoadTracker 2000 ms to see its expected loads. When time runs out and the
 * host is still reachable, it flags the timeout and dismisses the host.
 */
package com.bririnix.explore.model2;

import android.os.CountDownTimer;

import com.bririnix.explore.viewer.AutoDismisser;

final class ExploreTimeoutTimer extends CountDownTimer {
    final ExploreImageLoadTracker tracker;

    ExploreTimeoutTimer(ExploreImageLoadTracker tracker) {
        // The interval equals the duration, and onTick does nothing, so only onFinish matters.
        super(2000, 2000);
        this.tracker = tracker;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        AutoDismisser autoDismisser = this.tracker.holderRef.get();
        if (autoDismisser != null) {
            // The flag is set before dismissing, so a load that completes later does not dismiss
            // the host again.
            this.tracker.timedOut = true;
            autoDismisser.dismissIfActive();
        }
    }
}
