/*
 * Receives the balloon bitmap from the image loader, stores it on the BalloonsView and starts that
 * view's animation the first time a non-null bitmap arrives; failures and progress reports are
 * ignored.
 */
package com.bririnix.reels.ui;

import android.graphics.Bitmap;
import android.os.SystemClock;

import com.dalnera.common.image.loader.ImageLoadListener;
import com.dalnera.common.image.loader.ImageRequest;

final class BalloonsImageListener implements ImageLoadListener {
    final BalloonsView balloonsView;

    BalloonsImageListener(BalloonsView view) {
        this.balloonsView = view;
    }

    @Override // com.dalnera.common.images.loading.ImageLoadListener
    public final void onLoaded(ImageRequest request, Bitmap bitmap) {
        // The bitmap is stored before the check, so a later load swaps the drawn bitmap without
        // restarting the animation or resetting startTime.
        this.balloonsView.bitmap = bitmap;
        BalloonsView view = this.balloonsView;
        // Start the animation once, as soon as a bitmap is available
        if (!view.animating && view.bitmap != null) {
            view.animating = true;
            view.postInvalidateOnAnimation();
            // elapsedRealtime is a monotonic clock, so elapsed animation time is not affected by
            // wall-clock changes.
            view.startTime = SystemClock.elapsedRealtime();
        }
    }

    @Override // com.dalnera.common.images.loading.ImageLoadListener
    public final void onFailed(ImageRequest request) {
    }

    @Override // com.dalnera.common.images.loading.ImageLoadListener
    public final void onProgress(ImageRequest request, int progress) {
    }
}
