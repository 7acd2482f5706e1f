/*
 * Tracks one media load for a reel inside a preload batch and takes both load-callback and
 * prefetch-listener events. A finished load is handed to postToHandler as a CompletionTask. A
 * cancellation does the same bookkeeping at once on the calling thread and notifies listeners
 * through ReelCancelNotifier.
 */
package com.bririnix.reels.prefetch;

import com.dalnera.common.ad.MediaAdInfo;
import com.dalnera.common.ad.MediaLoadCallback;
import com.dalnera.common.prefetch.PrefetchListener;

import java.util.Set;

final class FetchCompletionCallback implements MediaLoadCallback, PrefetchListener {
  final ReelMediaPreloader manager;
  final String userId;
  final Set reelIds;
  final MediaAdInfo listener;
  final PreloadBatch batch;
  final Set pending;
  final boolean fromCache;
  final long timestamp;
  final String reelId;

  FetchCompletionCallback(ReelMediaPreloader inManager, String inUserId, Set inReelIds,
                          MediaAdInfo inListener, PreloadBatch inBatch, Set inPending,
                          boolean inFromCache, long inTimestamp, String inReelId) {
    manager = inManager;
    userId = inUserId;
    reelIds = inReelIds;
    listener = inListener;
    batch = inBatch;
    pending = inPending;
    fromCache = inFromCache;
    timestamp = inTimestamp;
    reelId = inReelId;
  }

  @Override
  public final void onLoadFinished(boolean success) {
    // The bookkeeping is deferred through postToHandler, and the success flag travels inside the
    // task.
    ReelMediaPreloader.postToHandler(manager, new CompletionTask(this, success));
  }

  @Override
  public final void onLoadCancelled(boolean cancelled) {
    // A false argument does nothing: the request stays in activeRequests and the batch is not
    // told.
    if (cancelled) {
      manager.activeRequests.remove(this);
      reelIds.remove(listener);
      ReelMediaPreloader.completeRequest(manager, batch, userId, reelIds, pending);
      manager.notifyListeners(new ReelCancelNotifier(this));
    }
  }

  /** The video player's prefetch ended: the same as a finished load. */
  @Override
  public final void onPrefetchComplete(boolean wasPrefetched) {
    onLoadFinished(true);
  }

  /** The video player dropped the prefetch: the same as a cancelled load. */
  @Override
  public final void onPrefetchCanceled(boolean wasPrefetched) {
    onLoadCancelled(true);
  }
}
