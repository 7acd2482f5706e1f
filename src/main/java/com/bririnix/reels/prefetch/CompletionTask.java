/*
 * Finishes one media load. It drops the request from the active set and its entry from the reel's
 * set, then lets completeRequest settle the batch. For a cache-sourced load it records the
 * timestamp on success and notifies listeners either way.
 */
package com.bririnix.reels.prefetch;

final class CompletionTask implements Runnable {
  final FetchCompletionCallback owner;
  final boolean success;

  CompletionTask(FetchCompletionCallback inOwner, boolean inSuccess) {
    owner = inOwner;
    success = inSuccess;
  }

  @Override
  public final void run() {
    owner.manager.activeRequests.remove(owner);
    owner.reelIds.remove(owner.listener);
    ReelMediaPreloader.completeRequest(owner.manager, owner.batch, owner.userId, owner.reelIds, owner.pending);
    if (owner.fromCache) {
      if (success) {
        // Keep the newer of the stored and the new timestamp.
        Long newTimestamp = owner.timestamp;
        // Example: a stored 1000 and a new 900 keep 1000; with nothing stored, the new value is
        // used.
        Long oldTimestamp = owner.manager.preloadedTimestamps.remove(owner.userId);
        Long merged = oldTimestamp != null
            ? Long.valueOf(Math.max(newTimestamp.longValue(), oldTimestamp.longValue()))
            : newTimestamp;
        owner.manager.preloadedTimestamps.put(owner.userId, merged);
      }
      owner.manager.notifyListeners(new ReelSuccessNotifier(this));
    }
  }
}
