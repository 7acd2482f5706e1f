/*
 * Receives the result of the cache-only preload of a broadcast's new cover image. Once the image
 * is loaded, it queues the change for the presenter's apply loop. Either outcome clears the
 * broadcast's entry in loadTasks.
 */
package com.bririnix.ak.livestatus;

import android.graphics.Bitmap;

import com.dalnera.common.image.loader.ImageLoadListener;
import com.dalnera.common.image.loader.ImageRequest;

final class LiveImageLoadListener implements ImageLoadListener {
    final LiveStatusPresenter owner;
    final LiveStatusUpdate request;

    LiveImageLoadListener(final LiveStatusPresenter presenter, final LiveStatusUpdate liveStatusUpdate) {
        this.owner = presenter;
        this.request = liveStatusUpdate;
    }

    @Override
    public final void onProgress(ImageRequest imageTask, int i) {
    }

    @Override
    public final void onLoaded(ImageRequest imageTask, Bitmap bitmap) {
        // This drops the presenter's strong reference to the listener; the request itself held it
        // only weakly.
        this.owner.loadTasks.remove(this.request.broadcastId);
        boolean shouldSchedule = false;
        boolean isEmpty = this.owner.updates.isEmpty();
        this.owner.updates.add(this.request);
        // A message 1 is scheduled only when the queue was empty; a non-empty queue already has
        // one pending, or gets one from onResume.
        if (isEmpty) {
            shouldSchedule = this.owner.fragment.isResumed();
        }
        if (shouldSchedule) {
            this.owner.handler.sendEmptyMessageDelayed(1, 800);
        }
    }

    @Override
    public final void onFailed(ImageRequest imageTask) {
        this.owner.loadTasks.remove(this.request.broadcastId);
    }
}
