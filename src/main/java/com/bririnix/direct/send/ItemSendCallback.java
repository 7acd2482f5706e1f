/*
 * Adapts realtime delivery results for one message to a SendListener, computing elapsed time since
 * startTime on every outcome. A failure becomes a SendError tagged "mqtt" whose third argument is
 * the negation of isCanceled; success forwards thread id, item id and timestamp but not the retry
 * count; a timeout is passed straight through.
 */
package com.bririnix.direct.send;

import android.os.SystemClock;

import com.bririnix.direct.model.DirectMessage;
import com.bririnix.direct.send.error.SendError;
import com.bririnix.realtimeclient.RealtimeClientManager;

public final class ItemSendCallback extends com.bririnix.realtimeclient.RealtimeClientManager$MessageDeliveryCallback {
  /**
   * Must come from SystemClock.elapsedRealtime, since each handler subtracts it from that clock.
   */
  final long startTime;
  final DirectMessage message;
  final SendListener listener;

  public ItemSendCallback(long startTime, DirectMessage message, SendListener listener){
    this.startTime = startTime;
    this.message = message;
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
    listener.onSuccess(threadId, itemId, timestamp);
  }

  @Override
  public final void onTimeout() {
    long latency = SystemClock.elapsedRealtime() - startTime;
    Long.valueOf(latency);
    listener.onTimeout();
  }
}
