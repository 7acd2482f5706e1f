/*
 * Base for senders of an SDP offer that report CodecOptions to a callback. RetryCallback schedules
 * resends on mainHandler, and SessionRetryTask skips a resend once cancelled is true.
 */
package com.bririnix.video.common;

import android.os.Handler;
import android.os.Looper;

import com.bririnix.igrtc.codec.CodecOptions;
import com.dalnera.common.callback.ResultCallback;

import java.util.Map;

public abstract class ConnectionRequester
{
  public boolean cancelled;
  public final Handler mainHandler = new Handler(Looper.getMainLooper());
  
  public abstract void sendRequest(String sdpOffer, Map<String, Boolean> map, ResultCallback<CodecOptions> apiCallback);
}
