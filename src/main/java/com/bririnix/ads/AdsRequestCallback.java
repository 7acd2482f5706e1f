package com.bririnix.ads;

import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.debug.log.DLog;
import com.dalnera.debug.log.tags.DLogTag;

/**
 * Puts the ads of a feed/get_ads/ reply in the session's ad queue, and clears the manager's
 * running request when the request ends.
 */
public final class AdsRequestCallback extends ApiCallback<AdsResponse> {
    private final AdsRequestManager manager;

    public AdsRequestCallback(AdsRequestManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(AdsResponse response) {
        AdPrefetchStore store = AdPrefetchStore.forSession(this.manager.userSession);
        if (response != null && response.items != null) {
            store.adQueue.addAll(response.items);
        }
        DLog.d(DLogTag.ASYNC_ADS, "[AA] Request done, %d ads queued", store.adQueue.size());
    }

    @Override
    public void onFail(ApiError<AdsResponse> error) {
        DLog.d(DLogTag.ASYNC_ADS, "[AA] Request failed");
    }

    @Override
    public void onFinish() {
        this.manager.task = null;
    }
}
