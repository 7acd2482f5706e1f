/*
 * Receives one reel fetch outcome, failure or readiness, keyed by reel id.
 */
package com.bririnix.reels.prefetch;

public interface ReelLoadListener {

  void onFailed(String reelId);

  void onReady(String reelId, boolean alreadyLoaded);
}
