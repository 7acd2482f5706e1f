/*
 * Done callback for a ReelBatcher batch. It clears the batcher's loading flag, its pending entry
 * and its sent ids, hands the items to the list callback when there is one, and only then asks the
 * batcher to flush its next batch.
 */
package com.bririnix.reels.prefetch;

import java.util.List;

final class PreloadBatchCallback implements PreloadDoneCallback {
    final ReelBatcher controller;
    final ListCallback callback;
    final List items;

    PreloadBatchCallback(ReelBatcher controller, ListCallback callback, List items) {
        this.controller = controller;
        this.callback = callback;
        this.items = items;
    }

    @Override
    public final void onComplete() {
        controller.loading = false;
        controller.pendingTasks.remove(this);
        controller.sentIds.clear();
        if (callback != null) {
            callback.onLoaded(items);
        }
        controller.flushBatch(callback);
    }
}
