/*
 * Passes an API callback's outcome to a LiveRequest. The result is stored on the request first and
 * then given to its listener if one is set, so setListener can replay it later.
 */
package com.bririnix.video.live.api;

import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;

public final class LoadCallback extends ApiCallback {
    final LiveRequest owner;

    public LoadCallback(LiveRequest liveRequest) {
        this.owner = liveRequest;
    }

    @Override
    public final void onSuccess(Object response) {
        // A body of any other type throws ClassCastException here.
        LiveBroadcastResponse liveBroadcastResponse = (LiveBroadcastResponse) response;
        this.owner.response = liveBroadcastResponse;
        if (this.owner.listener != null) {
            this.owner.listener.onResponse(liveBroadcastResponse);
        }
    }

    @Override
    public final void onFail(ApiError apiError) {
        this.owner.error = apiError;
        if (this.owner.listener != null) {
            this.owner.listener.onError(apiError);
        }
    }
}
