package com.bririnix.feed.reel;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * The row holders of the main feed whose rows left the screen (ReelRowBinder.onViewEnd). A holder
 * that is made active again leaves the pool.
 */
public final class ReelHolderPool {
    private static final ReelHolderPool INSTANCE = new ReelHolderPool();

    private final Set<ReelRowHolder> released = Collections.newSetFromMap(new IdentityHashMap<ReelRowHolder, Boolean>());

    public static ReelHolderPool getInstance() {
        return INSTANCE;
    }

    public synchronized void release(ReelRowHolder holder) {
        this.released.removeIf(ReelRowHolder::isActive);
        if (!holder.isActive()) {
            this.released.add(holder);
        }
    }
}
