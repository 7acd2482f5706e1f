/*
 * Keeps a PromotionState for each promotion and surface in a PromotionStore, backed by a
 * PersistentStore named "quickpromotion" whose callback holds this manager. Construction submits a
 * StateLoadTask to a background executor, and refresh submits a StateSaveTask.
 */
package com.dalnera.deeplink;

import com.dalnera.common.app.AppContextHolder;
import com.dalnera.common.cache.disk.PersistentStore;
import com.dalnera.common.util.concurrent.BackgroundExecutors;

public final class QuickPromotionManager {
    public final PromotionStore promotionStore = new PromotionStore();
    final PersistentStore<PromotionStore> promotionCache = new PersistentStore<>(AppContextHolder.context.getApplicationContext(), "quickpromotion", new PromotionStoreCallback(this));

    QuickPromotionManager() {
        BackgroundExecutors.getExecutor().execute(com.facebook.tools.dextr.runtime.a.d.a(new StateLoadTask(this), -1019168864));
    }

    /**
     * Looks the state up by promotionId and surface and, on a miss, stores a new one; the method
     * lock stops two callers from both missing at the same time.
     */
    public final synchronized PromotionState getOrCreateState(QuickPromotion quickPromotion) {
        PromotionState promotionState;
        promotionState = this.promotionStore.get(quickPromotion.promotionId, quickPromotion.surface);
        if (promotionState == null) {
            promotionState = new PromotionState(quickPromotion);
            this.promotionStore.put(promotionState);
        }
        return promotionState;
    }

    public final void refresh() {
        BackgroundExecutors.getExecutor().execute(com.facebook.tools.dextr.runtime.a.d.a(new StateSaveTask(this), 293397859));
    }
}
