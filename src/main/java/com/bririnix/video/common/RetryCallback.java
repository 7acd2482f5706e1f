/*
 * Wraps the callback of a connection request so that failures that can be retried send the same
 * request again instead of failing at once.
 */
package com.bririnix.video.common;

import com.bririnix.igrtc.codec.CodecOptions;
import com.dalnera.common.callback.ResultCallback;

import java.util.Map;

public final class RetryCallback
  extends ResultCallback
{
  final ConnectionRequester owner;
  final ResultCallback<CodecOptions> delegate;
  final String requestName;
  final Map<String, Boolean> params;
  
  public RetryCallback(ConnectionRequester connectionRequester, ResultCallback<CodecOptions> apiCallback, String requestName, Map<String, Boolean> map)
  {
    this.owner = connectionRequester;
    this.delegate = apiCallback;
    this.requestName = requestName;
    this.params = map;
  }
  
  @Override
  public final void onFailure(Exception exception)
  {
    if ((exception instanceof ApiException))
    {
      ApiException apiException = (ApiException)exception;
      // Unknown status or a temporarily unavailable server: try again after two seconds.
      if ((apiException.statusCode == -1) || (apiException.statusCode == 502) || (apiException.statusCode == 503))
      {
        // Posts a SessionRetryTask to the owner's main handler to run 2000 ms later. Because this
        // same callback is passed again, each resend keeps the retry behavior. Retries go on until
        // a success, an error that cannot be retried, or cancellation.
        com.facebook.tools.dextr.runtime.a.e.b(this.owner.mainHandler, new SessionRetryTask(this, this), 2000L, 1412244004);
        return;
      }
    }
    // Failures that are not ApiException go straight to the delegate, and so do other statuses
    // such as 404 or 500.
    ResultCallback.deliverFailure(this.delegate, exception);
  }
  
  @Override
  public final void onSuccess(Object result)
  {
    ResultCallback.deliverSuccess(this.delegate, (CodecOptions)result);
  }
}
