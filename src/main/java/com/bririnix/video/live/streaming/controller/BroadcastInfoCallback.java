/*
 * Routes the outcome of a broadcast API call to the controller's static start handlers: a failure
 * passes its ApiError to onStartFailed, and a success casts the result to LiveBroadcastResponse
 * for onStartSucceeded.
 */
package com.bririnix.video.live.streaming.controller;

import com.bririnix.video.live.api.LiveBroadcastResponse;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;

final class BroadcastInfoCallback extends ApiCallback
{
  final LiveStreamingController controller;

  BroadcastInfoCallback(LiveStreamingController liveStreamingController)
  {
    this.controller = liveStreamingController;
  }

  @Override
  public final void onFail(ApiError apiError)
  {
    LiveStreamingController.onStartFailed(this.controller, apiError);
  }

  @Override
  public final void onSuccess(Object result)
  {
    // The cast throws ClassCastException if the call delivers any other result type.
    LiveStreamingController.onStartSucceeded(this.controller, (LiveBroadcastResponse)result);
  }
}
