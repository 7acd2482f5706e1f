package com.bririnix.store;

import com.dalnera.api.e.ActivityFeedResponse;
import com.dalnera.common.p.a.ApiCallback;
import com.dalnera.common.p.a.ApiError;

final class SeenStateFailCallback extends ApiCallback<ActivityFeedResponse> {
    final SeenStateStore store;
    final ReelSeenState item;

    SeenStateFailCallback(SeenStateStore seenStateStore, ReelSeenState reelSeenState) {
        this.store = seenStateStore;
        this.item = reelSeenState;
    }

    /**
     * A failed request puts the item back into the store under its own appContext, so the seen
     * state stays stored.
     */
    @Override
    public final void onFail(ApiError<ActivityFeedResponse> apiError) {
        this.store.put(this.item.appContext, this.item);
    }
}
