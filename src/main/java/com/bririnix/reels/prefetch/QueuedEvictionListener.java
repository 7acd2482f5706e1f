/*
 * Handles one single-id fetch in ReelPrefetchManager's queued mode. The outcome reaches registered
 * listeners the same way as in the non-queued listener. On completion it starts the next task from
 * a queue shared by every listener of the same fetchIds call, so each completion starts at most
 * one more request.
 */
package com.bririnix.reels.prefetch;

import com.bririnix.reels.model.CachedReel;
import com.dalnera.common.task.AnalyticsPoster;
import com.dalnera.common.util.concurrent.BackgroundExecutors;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

final class QueuedEvictionListener extends FetchListener {
  final ReelPrefetchManager manager;
  final LinkedList queue;
  final WeakReference callback;

  QueuedEvictionListener(ReelPrefetchManager inManager, LinkedList inQueue, WeakReference inCallback) {
    this.manager = inManager;
    this.queue = inQueue;
    this.callback = inCallback;
  }

  @Override
  public final void onComplete() {
    // Example: five ids give five tasks; three start at once, the first two completions start the
    // fourth and fifth, and later completions find the queue empty and do nothing.
    if (!this.queue.isEmpty()) {
      ReelsFetchTask next = (ReelsFetchTask) this.queue.poll();
      AnalyticsPoster.schedule(next.fetchTask, BackgroundExecutors.getDefault());
    }
  }

  @Override
  public final void onFetched(ReelsFetchTask task) {
    for (String userId : task.userIds) {
      // Clearing the in-flight mark first lets a listener ask for the same id again without
      // fetchIds dropping it.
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
      // Removing the list after notifying also drops any listener added for this id during the
      // callbacks.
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
