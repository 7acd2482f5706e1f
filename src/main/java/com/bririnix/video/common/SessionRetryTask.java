package com.bririnix.video.common;

import com.dalnera.common.callback.ApiCallback;

final class SessionRetryTask
  implements Runnable
{
  final ApiCallback callback;
  final RetryCallback owner;
  
  SessionRetryTask(RetryCallback paramRetryCallback, ApiCallback paramApiCallback)
  {
    this.owner = paramRetryCallback;
    this.callback = paramApiCallback;
  }
  
  public final void run()
  {
    // A cancelled requester drops the retry. Otherwise the same request is resent with the
    // retrying callback.
    if (!this.owner.owner.cancelled) {
      this.owner.owner.sendRequest(this.owner.requestName, this.owner.params, this.callback);
    }
  }
}
