/*
 * Counts down a set of reel preloads keyed by reel id and reports once all of them are done.
 * onItemDone removes one reel per call, and when none remain it calls the done callback if that
 * callback has not been collected.
 */
package com.bririnix.reels.prefetch;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class PreloadBatch {
    private static int nextBatchId = 0;
    private final Map<String, ReelConfig> pendingItems = new HashMap<>();
    private final int batchId;
    /**
     * Held weakly, so a pending batch does not keep its callback alive; null when no callback was
     * given.
     */
    private final WeakReference<PreloadDoneCallback> listener;
    private int totalCount;
    private int totalSize;

    public PreloadBatch(List<ReelConfig> configs, PreloadDoneCallback callback) {
        batchId = nextBatchId++;
        
        for (ReelConfig config : configs) {
            // A repeated reel id overwrites its entry, so one onItemDone clears it even though
            // totalCount counted it twice.
            pendingItems.put(config.reelId, config);
            ++totalCount;
            totalSize += config.count;
        }
        
        if (callback != null) {
            listener = new WeakReference<>(callback);
        } else {
            listener = null;
        }
        
        Integer.valueOf(batchId);
    }

    public final void onItemDone(String reelId) {
        ReelConfig item = this.pendingItems.remove(reelId);
        Integer.valueOf(this.batchId);
        Integer.valueOf(item.count);
        if (this.pendingItems.isEmpty()) {
            Integer.valueOf(this.batchId);
            Integer.valueOf(this.totalCount);
            Integer.valueOf(this.totalSize);
            
            if (this.listener != null) {
                PreloadDoneCallback callback = this.listener.get();
                if (callback != null) {
                    callback.onComplete();
                }
            }
        }
    }
}
