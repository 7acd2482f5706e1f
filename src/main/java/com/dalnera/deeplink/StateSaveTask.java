/*
 * Builds a new PromotionStore from the holder's store and saves it in the cache under "state-v1",
 * the key that StateLoadTask reads.
 */
package com.dalnera.deeplink;

final class StateSaveTask
implements Runnable {
    final QuickPromotionManager holder;

    StateSaveTask(QuickPromotionManager quickPromotionManager) {
        this.holder = quickPromotionManager;
    }

    @Override
    public final void run() {
        // The new store is built before the cache lock is taken, so the lock is held only for the
        // save.
        PromotionStore promotionStore = new PromotionStore(this.holder.promotionStore);
        synchronized (this.holder.promotionCache) {
            this.holder.promotionCache.save("state-v1", promotionStore);
            return;
        }
    }
}
