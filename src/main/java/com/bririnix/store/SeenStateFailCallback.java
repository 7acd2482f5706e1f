/*
 * API callback for an activity feed request. When the call fails, it puts the seen state it
 * captured back into the store, keyed by that state's own appContext.
 */
package com.bririnix.store;

import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;

final class SeenStateFailCallback extends ApiCallback<ActivityFeedResponse> {
    final SeenStateStore store;
    final ReelSeenState item;

    SeenStateFailCallback(SeenStateStore seenStateStore, ReelSeenState reelSeenState) {
        this.store = seenStateStore;
        this.item = reelSeenState;
    }

    @Override
    public final void onFail(ApiError<ActivityFeedResponse> apiError) {
        this.store.put(this.item.appContext, this.item);
    }
}
