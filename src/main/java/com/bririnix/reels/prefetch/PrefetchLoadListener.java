/*
 * Waits for one reel's fetch on behalf of a preload batch and notifies the preloader's listeners
 * with the outcome. On failure it closes the item in the batch; on success it goes on to preload
 * the reel's media or closes the item. Once the preloader is released, both callbacks do nothing.
 */
package com.bririnix.reels.prefetch;

import com.bririnix.reels.model.ReelCache;
import com.bririnix.reels.model.CachedReel;

public final class PrefetchLoadListener implements ReelLoadListener {
  final ReelMediaPreloader manager;
  final ReelConfig config;
  final PreloadBatch batch;
  final String reelId;

  public PrefetchLoadListener(ReelMediaPreloader inManager, ReelConfig inConfig, PreloadBatch inBatch, String inReelId) {
    manager = inManager;
    config = inConfig;
    batch = inBatch;
    reelId = inReelId;
  }

  @Override
  public final void onFailed(String reelId) {
    if (!manager.released) {
      // Deregistering from the preloader's task set and the fetch manager first keeps this
      // listener from being held or called again for the id.
      manager.preloadTasks.remove(this);
      ReelPrefetchManager.getInstance().removeListener(reelId, this);
      batch.onItemDone(reelId);
      manager.notifyListeners(new ReelDoneNotifier(this, reelId));
    }
  }

  @Override
  public final void onReady(String reelId, boolean sponsored) {
    if (!manager.released) {
      manager.preloadTasks.remove(this);
      ReelPrefetchManager.getInstance().removeListener(reelId, this);
      CachedReel reelItem = ReelCache.forSession(manager.session).reels.get(reelId);
      int count = config.count;
      int limit = config.limit;
      if (reelItem != null && count > 0) {
        // Media preloading needs the reel in the session cache and a positive count; with a count
        // of 0 or a missing reel, only the batch item is closed. This call passes the listener's
        // own reelId field, while the cache lookup uses the parameter.
        ReelMediaPreloader.processReel(manager, reelItem, count, limit, batch, this.reelId);
      } else {
        batch.onItemDone(reelId);
      }
      manager.notifyListeners(new SponsoredNotifier(this, reelId, sponsored));
    }
  }
}
