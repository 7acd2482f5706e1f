/*
 * An API callback whose failure and success handlers both return without acting; it keeps the
 * controller it was built with in a field.
 */
package com.bririnix.video.live.streaming.controller;

import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;

public final class NoOpApiCallback extends ApiCallback
{
  final LiveStreamingController controller;

  public NoOpApiCallback(LiveStreamingController liveStreamingController)
  {
    this.controller = liveStreamingController;
  }

  @Override
  public final void onFail(ApiError apiError)
  {
  }

  @Override
  public final void onSuccess(Object result)
  {
  }
}
