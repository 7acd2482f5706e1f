/*
 * Holds one broadcast request and its eventual result, which LoadCallback stores here, so a
 * listener set late still hears of it.
 */
package com.bririnix.video.live.api;

import com.bririnix.video.live.broadcast.LiveResultListener;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.common.network.api.ApiRequest;

public final class LiveRequest {
    public ApiError<LiveBroadcastResponse> error;
    LiveResultListener listener;
    public ApiRequest<LiveBroadcastResponse> request;
    public LiveBroadcastResponse response;

    public final void setListener(LiveResultListener liveResultListener) {
        this.listener = liveResultListener;
        if (liveResultListener != null) {
            // A listener set after completion gets the stored response at once, or else the stored
            // error; with neither, it waits for LoadCallback.
            if (this.response != null) {
                liveResultListener.onResponse(this.response);
            } else if (this.error != null) {
                liveResultListener.onError(this.error);
            }
        }
    }
}
