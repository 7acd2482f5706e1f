/*
 * Delayed Runnable posted by RetryCallback. It resends the request with the stored name, params
 * and callback, unless the requester has been cancelled in the meantime.
 */
package com.bririnix.video.common;

import com.dalnera.common.callback.ResultCallback;

final class SessionRetryTask
  implements Runnable
{
  final ResultCallback callback;
  final RetryCallback owner;
  
  SessionRetryTask(RetryCallback retryCallback, ResultCallback apiCallback)
  {
    this.owner = retryCallback;
    this.callback = apiCallback;
  }
  
  public final void run()
  {
    if (!this.owner.owner.cancelled) {
      this.owner.owner.sendRequest(this.owner.requestName, this.owner.params, this.callback);
    }
  }
}
