package com.bririnix.video.live.streaming.controller;

import com.bririnix.video.live.api.LiveBroadcastResponse;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;

/**
 * Sends the start-broadcast API result to the controller's static start handlers.
 */
final class BroadcastInfoCallback extends ApiCallback
{
  final LiveStreamingController controller;

  BroadcastInfoCallback(LiveStreamingController paramLiveStreamingController)
  {
    this.controller = paramLiveStreamingController;
  }

  @Override
  public final void onFail(ApiError paramApiError)
  {
    LiveStreamingController.onStartFailed(this.controller, paramApiError);
  }

  @Override
  public final void onSuccess(Object paramObject)
  {
    // Assumes the success payload is a LiveBroadcastResponse. Any other type throws
    // ClassCastException.
    LiveStreamingController.onStartSucceeded(this.controller, (LiveBroadcastResponse)paramObject);
  }
}
