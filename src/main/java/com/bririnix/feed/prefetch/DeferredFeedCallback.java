/*
 * Receives the cached page of a feed load and releases it to the listener only after a delay,
 * updating the shared FeedLoader's state and cursor when it delivers. onSuccess passes a
 * ScheduleRunnable, the loader's main handler and delayMs to a helper; that runnable later reaches
 * deliverResult through FinishCallback. FeedRequestCallback shares this object: it cancels the
 * delay on success, or calls deliverResult itself when the network fails without a response.
 */
package com.bririnix.feed.prefetch;

import com.bririnix.feed.response.PagedResponse;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;

// Holds the cached response back for a delay; the network request cancels the delivery when it succeeds first.
final class DeferredFeedCallback<FeedResponseType extends ActivityFeedResponse & PagedResponse>
        extends ApiCallback {
    private final FeedLoadListener listener;
    private final long delayMs;
    final FeedLoader controller;
    private FeedResponseType response;
    private ApiError<FeedResponseType> error;
    private boolean finished = false;
    private boolean deliveryDeferred = false;

    public DeferredFeedCallback(FeedLoader controller, FeedLoadListener listener, long delayMs) {
        super();
        this.controller = controller;
        this.listener = listener;
        this.delayMs = delayMs;
    }

    /**
     * Delivers whichever result is held, response before error, and clears it so it is not
     * delivered twice; if neither has arrived and the request has not finished, it sets
     * deliveryDeferred so the next onSuccess or onFail delivers at once.
     */
    final void deliverResult() {
        if (response != null) {
            controller.state = LoadState.LOADED;
            controller.cachedUrl = ((PagedResponse) response).getNextMaxId();
            controller.cacheEnabled = ((PagedResponse) response).isAutoLoadMoreEnabled();
            listener.onFinish();
            listener.onSuccess(response);
            response = null;
        } else if (error != null) {
            controller.state = LoadState.FAILED;
            listener.onFinish();
            listener.onFailure(error);
            error = null;
        } else if (!finished) {
            deliveryDeferred = true;
        }
    }

    @Override
    public final void onFail(ApiError result) {
        error = result;
        if (deliveryDeferred) {
            deliverResult();
        }
    }

    @Override
    public final void onFinish() {
        finished = true;
    }

    @Override
    public final void onSuccess(Object result) {
        response = (FeedResponseType) result;
        if (deliveryDeferred) {
            deliverResult();
        } else {
            com.facebook.tools.dextr.runtime.a.e.b(this.controller.mainHandler
                    , new ScheduleRunnable(this)
                    , this.delayMs,
                    1196833935);
        }
    }
}
