/*
 * Counts the image loads of a channel prefetch and mirrors them on the host's loading dialog. It
 * dismisses the host once the expected number of loads have reported. A companion
 * ExploreTimeoutTimer, started in the constructor, dismisses the host after 2000 ms if the loads
 * have not finished, and sets timedOut so the tracker does not dismiss again.
 */
package com.bririnix.explore.model2;

import android.graphics.Bitmap;
import android.os.CountDownTimer;

import com.bririnix.explore.viewer.AutoDismisser;
import com.dalnera.common.image.loader.ImageLoadListener;
import com.dalnera.common.image.loader.ImageRequest;

import java.lang.ref.WeakReference;

final class ExploreImageLoadTracker implements ImageLoadListener {
    /**
     * Set by the timer. Once true, reaching the expected count only updates progress and cancels
     * the timer.
     */
    boolean timedOut = false;
    private int loadedCount = 0;
    private final int expectedCount;
    final WeakReference<AutoDismisser> holderRef;
    private final CountDownTimer timeoutTimer;

    ExploreImageLoadTracker(WeakReference<AutoDismisser> holderRef, int expectedCount) {
        this.expectedCount = expectedCount;
        this.holderRef = holderRef;
        this.timeoutTimer = new ExploreTimeoutTimer(this).start();
    }

    private void updateProgress() {
        AutoDismisser autoDismisser = this.holderRef.get();
        if (autoDismisser != null) {
            // The percentage is loadedCount over expectedCount, so 1 of 2 loads gives 50.
            int progress = (int) ((((float) this.loadedCount) / ((float) this.expectedCount)) * 100.0f);
            autoDismisser.loadingDialog.progressBar.setProgress(progress);
            // Dismissal needs exact equality, and it also stops the pending timeout so the host is
            // not dismissed a second time.
            if (this.loadedCount == this.expectedCount) {
                this.timeoutTimer.cancel();
                if (!this.timedOut) {
                    autoDismisser.dismissIfActive();
                }
            }
        }
    }

    @Override
    public final void onComplete(ImageRequest imageRequest) {
        // onComplete and onLoaded both count one load toward expectedCount.
        this.loadedCount++;
        updateProgress();
    }

    @Override
    public final void onProgress(ImageRequest imageRequest, int progress) {
    }

    @Override
    public final void onLoaded(ImageRequest imageRequest, Bitmap bitmap) {
        this.loadedCount++;
        updateProgress();
    }
}
