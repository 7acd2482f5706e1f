/*
 * Receives the video cache result for one VideoPreloader request and passes success or failure to
 * the preloader's current callback, but only while it is still the preloader's active cache
 * listener.
 */
package com.bririnix.direct.messaging;

import com.dalnera.common.videocache.VideoCacheCallback;

/** Reports the result of caching a message's video to the preloader's callback. */
final class VideoCacheListener implements VideoCacheCallback {
  final VideoPreloader owner;

  VideoCacheListener(VideoPreloader preloader) {
    this.owner = preloader;
  }

  @Override
  public final void onCacheResult(boolean result) {
    // A newer preloadVideo replaces owner.cacheListener, so this identity check drops results from
    // older requests.
    if (this == this.owner.cacheListener) {
      this.owner.thumbnailRequest = null;
      if (result) {
        if (this.owner.callback != null) {
          this.owner.callback.onSuccess();
        }
      } else if (this.owner.callback != null) {
        this.owner.callback.onFailure();
      }
      // Cleared last, so any second result from this listener fails the check above and is
      // ignored.
      this.owner.cacheListener = null;
    }
  }

  @Override
  public final void onCacheProgress(boolean result) {}
}
