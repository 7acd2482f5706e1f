/*
 * Handles the network request of a feed load: it marks the FeedLoader LOADING on start, stores the
 * next cursor and load-more flag on success, and forwards each callback to the FeedLoadListener.
 * When built with a DeferredFeedCallback, a success cancels that callback's pending delayed
 * delivery, and a failure with no server response hands delivery to it instead.
 */
package com.bririnix.feed.prefetch;

import com.bririnix.account.AccountValidator;
import com.bririnix.feed.response.PagedResponse;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;

public final class FeedRequestCallback<FeedResponseType extends ActivityFeedResponse & PagedResponse> extends ApiCallback {
    final FeedLoader controller;
    private final FeedLoadListener listener;
    private final DeferredFeedCallback<FeedResponseType> pendingLoad;

    public FeedRequestCallback(FeedLoader controller, FeedLoadListener listener) {
        this(controller, listener, null);
    }

    public FeedRequestCallback(FeedLoader controller, FeedLoadListener listener, DeferredFeedCallback<FeedResponseType> deferredFeedCallback) {
        super();
        this.controller = controller;
        this.listener = listener;
        this.pendingLoad = deferredFeedCallback;
    }

    @Override
    public final void onFail(ApiError apiError) {
        // without a server response, fall back to the deferred cached result if there is one
        if (apiError.response == null && pendingLoad != null) {
            // Returns before setting FAILED, so the deferred callback sets the state and notifies
            // the listener, or waits until the cached result arrives.
            pendingLoad.deliverResult();
            return;
        }
        this.controller.state = LoadState.FAILED;
        if (apiError.response != null) {
            // Only failures with a server response are checked against the loader's key.
            AccountValidator.validate(this.controller.key, (ActivityFeedResponse) apiError.response);
        }
        this.listener.onFailure(apiError);
    }

    @Override
    public final void onFailInBackground(ApiError failure) {
        this.listener.onBackgroundFailure(failure);
    }

    @Override
    public final void onFinish() {
        this.listener.onFinish();
    }

    @Override
    public final void onStart() {
        this.controller.state = LoadState.LOADING;
        this.listener.onStart();
    }

    @Override
    public final void onSuccess(Object result) {
        FeedResponseType response = (FeedResponseType) result;
        if (this.pendingLoad != null) {
            // Clears all callbacks and messages on the loader's main handler, which drops the
            // queued ScheduleRunnable before it can deliver the cached page.
            pendingLoad.controller.mainHandler.removeCallbacksAndMessages(null);
        }
        this.controller.state = LoadState.LOADED;
        this.controller.cachedUrl = response.getNextMaxId();
        this.controller.cacheEnabled = response.isAutoLoadMoreEnabled();
        this.listener.onSuccess(response);
    }

    @Override
    public final void onSuccessInBackground(Object result) {
        this.listener.onBackgroundSuccess((ActivityFeedResponse) result);
    }
}
