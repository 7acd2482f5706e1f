/*
 * Withdraws one request from the receiver's pending map and, only if it was still pending, reports
 * it complete as not prefetched.
 */
package com.bririnix.video.player.hero;

import com.dalnera.common.video.VideoPlaybackRequest;

/**
 * Drops a pending prefetch request and reports it as not prefetched.
 */
public final class PrefetchCancelTask implements Runnable {
  final VideoPlaybackRequest adRequest;
  final IgServiceResultReceiver receiver;

  public PrefetchCancelTask(IgServiceResultReceiver receiver, VideoPlaybackRequest adRequest) {
    this.receiver = receiver;
    this.adRequest = adRequest;
  }

  @Override
    public final void run() {
        // A request that was already notified or removed is skipped, so its listener is not called
        // twice.
        if (IgServiceResultReceiver.removeListener(receiver, adRequest)) {
          IgServiceResultReceiver.notifyAd(adRequest, false);
        }
    }
}
