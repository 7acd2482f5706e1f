/*
 * Outcome hooks that ItemSendCallback and ThreadSendCallback feed for realtime sends.
 */
package com.bririnix.direct.send;

import com.bririnix.direct.send.error.SendError;

public interface SendListener {
  void onSuccess(String threadId, String itemId, long ttl);
  void onFailure(SendError error);
  void onTimeout();
  void onComplete();
}
