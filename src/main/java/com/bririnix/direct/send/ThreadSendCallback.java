/*
 * Adapts realtime delivery results for a thread send to a SendListener, computing elapsed time
 * since startTime on every outcome. A failure becomes a SendError tagged "mqtt" whose third
 * argument is the negation of isCanceled. A timeout is forwarded as is.
 */
package com.bririnix.direct.send;

import android.os.SystemClock;

import com.bririnix.direct.send.error.SendError;
import com.bririnix.realtimeclient.RealtimeClientManager;

public final class ThreadSendCallback extends com.bririnix.realtimeclient.RealtimeClientManager$MessageDeliveryCallback {
  final long startTime;
  final String threadId;
  final SendListener listener;

  public ThreadSendCallback(long startTime, String threadId, SendListener listener) {
    this.startTime = startTime;
    this.threadId = threadId;
    this.listener = listener;
  }

  @Override
  public final void onFailure(boolean isCanceled, Integer errorCode, String errorType) {
    long latency = SystemClock.elapsedRealtime() - startTime;
    Long.valueOf(latency);
    listener.onFailure(SendError.create(errorCode, "mqtt", !isCanceled, errorType));
  }

  @Override
  public final void onSuccess(String threadId, String itemId, long timestamp, Long retryCount) {
    long latency = SystemClock.elapsedRealtime() - startTime;
    Long.valueOf(latency);
    // The thread id from the response is forwarded, not the stored threadId, and the retry count
    // is dropped.
    listener.onSuccess(threadId, itemId, timestamp);
  }

  @Override
  public final void onTimeout() {
    long latency = SystemClock.elapsedRealtime() - startTime;
    Long.valueOf(latency);
    listener.onTimeout();
  }
}
