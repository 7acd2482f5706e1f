/*
 * Task for one query of a MediatedPage. run fetches through the adapter and merges the result with
 * the wrapped source's current value. onFinish applies both to the owner, but only if the owner
 * still wants the same query.
 */
package com.bririnix.cache.store;

import com.dalnera.common.task.BackgroundTask;

final class PageLoadTask implements BackgroundTask {
    Object loaded;
    final MediatedPage owner;
    final String key;
    Object result;

    PageLoadTask(MediatedPage owner, String query) {
        this.owner = owner;
        this.key = query;
        // The result starts as the adapter's empty value, which is what the owner receives if run
        // sets nothing.
        this.result = owner.adapter.empty();

    }

    @Override
    public final void onFinish() {
        // Only apply the result if the owner still wants this query
        if (this.key.equals(this.owner.key)) {
            this.owner.loading = false;
            this.owner.value = this.loaded;
            this.owner.data = this.result;
            // Reload the source while detached, then attach the owner again
            this.owner.source.setObserver(null);
            this.owner.source.load(this.key);
            // Attaching a different observer makes the source notify once, so the owner merges
            // again after the load.
            this.owner.source.setObserver(this.owner);
        }
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void run() {
        this.loaded = this.owner.adapter.fetch(this.key);
        this.result = this.owner.adapter.merge(this.loaded, this.owner.source.getValue());
    }
}
