/*
 * Loads the promotion state saved under "state-v1" and restores it into the holder's live
 * promotion store.
 */
package com.dalnera.deeplink;

final class StateLoadTask
implements Runnable {
    final QuickPromotionManager holder;

    StateLoadTask(QuickPromotionManager quickPromotionManager) {
        this.holder = quickPromotionManager;
    }

    @Override
    public final void run() {
        PromotionStore promotionStore;
        // Locks the same cache object that StateSaveTask locks, so a load and a save for one
        // holder never run at once.
        synchronized (this.holder.promotionCache) {
            promotionStore = this.holder.promotionCache.load("state-v1", false);
        }
        this.holder.promotionStore.restore(promotionStore);
    }
}
