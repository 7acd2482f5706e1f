/*
 * Handles the end of a reels fetch started by ReelPrefetchManager outside the queued mode. For
 * each requested id it clears the in-flight mark and tells each still-reachable registered
 * listener the outcome: a fetch without a map arrives as onFailed, and one with a map as onReady
 * with false.
 */
package com.bririnix.reels.prefetch;

import com.bririnix.reels.model.CachedReel;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

final class CacheEvictionListener extends FetchListener {
  final ReelPrefetchManager manager;
  final WeakReference callback;

  CacheEvictionListener(ReelPrefetchManager inManager, WeakReference inCallback) {
    this.manager = inManager;
    this.callback = inCallback;
  }

  @Override
  public final void onFetched(ReelsFetchTask task) {
    for (String userId : task.userIds) {
      // The in-flight mark is cleared before listeners run, so a listener that asks for the same
      // id again is not dropped by fetchIds as a duplicate.
      manager.fetchingIds.remove(userId);
      List<WeakReference<ReelLoadListener>> listeners = manager.listeners.get(userId);
      if (listeners != null) {
        for (WeakReference<ReelLoadListener> listenerRef : listeners) {
          ReelLoadListener listener = listenerRef.get();
          if (listener != null) {
            listener.onFailed(userId);
          }
        }
      }
      // The whole list is removed after notifying, so a listener added for this id during the
      // callbacks is dropped without being told.
      manager.listeners.remove(userId);
    }
    if (callback != null) {
      callback.get();
    }
  }

  @Override
  public final void onFetchedWithMap(ReelsFetchTask task, Map<String, CachedReel> items) {
    for (String userId : task.userIds) {
      manager.fetchingIds.remove(userId);
      List<WeakReference<ReelLoadListener>> listeners = manager.listeners.get(userId);
      if (listeners != null) {
        for (WeakReference<ReelLoadListener> listenerRef : listeners) {
          ReelLoadListener listener = listenerRef.get();
          if (listener != null) {
            listener.onReady(userId, false);
          }
        }
      }
      manager.listeners.remove(userId);
    }
    if (callback != null) {
      callback.get();
    }
  }
}
