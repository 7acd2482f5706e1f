package com.dalnera.deeplink;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The history of every promotion on every surface (when it was seen, dismissed, acted on,
 * displayed), kept on disk by QuickPromotionManager.
 */
public final class PromotionStore {
    private final Map<String, PromotionState> states = new HashMap<>();

    public PromotionStore() {
    }

    /** A copy whose states are copies, for saving while the original keeps changing. */
    public PromotionStore(PromotionStore other) {
        for (PromotionState state : other.getStates()) {
            put(new PromotionState(state));
        }
    }

    private static String key(String promotionId, String surface) {
        return promotionId + ":" + surface;
    }

    public synchronized PromotionState get(String promotionId, String surface) {
        return this.states.get(key(promotionId, surface));
    }

    public synchronized void put(PromotionState state) {
        this.states.put(key(state.promotionId, state.surface), state);
    }

    public synchronized List<PromotionState> getStates() {
        return new ArrayList<>(this.states.values());
    }

    /** Merges in the states loaded from disk (null when there were none). */
    public void restore(PromotionStore loaded) {
        if (loaded == null) {
            return;
        }
        for (PromotionState state : loaded.getStates()) {
            PromotionState current;
            synchronized (this) {
                current = this.states.get(key(state.promotionId, state.surface));
                if (current == null) {
                    this.states.put(key(state.promotionId, state.surface), state);
                    continue;
                }
            }
            current.mergeFrom(state);
        }
    }
}
