package com.bririnix.video.live.broadcast;

import com.bririnix.video.live.api.LiveBroadcastResponse;
import com.dalnera.common.api.base.ApiError;

/**
 * Gets the outcome of a live request (LiveRequest): the server's broadcast answer, or its error.
 * A listener set after the request finished gets the stored outcome at once.
 */
public interface LiveResultListener {
    void onResponse(LiveBroadcastResponse response);

    void onError(ApiError error);
}
