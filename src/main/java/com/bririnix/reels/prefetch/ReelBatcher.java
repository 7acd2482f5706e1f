/*
 * Collects ids of reels that still need loading and hands them to the session's ReelMediaPreloader
 * in batches through flushBatch. Ids wait in a stack, and the ids of the newest batch are kept in
 * sentIds so repeats are skipped. The loading flag stops flushBatch from starting another batch
 * while it is set, and subclasses decide through isReady when a partial batch may go.
 */
package com.bririnix.reels.prefetch;

import com.bririnix.reels.model.CachedReel;
import com.bririnix.reels.model.ReelPositionProvider;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.service.session.UserSession;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Stack;

public abstract class ReelBatcher {
  private final int batchSize;
  private final Set<String> queuedIds;
  final Set<PreloadDoneCallback> pendingTasks;
  private final AnalyticsSession analytics;
  private final UserSession session;
  private final Stack<String> idStack;
  private final int minCount;
  boolean loading;
  final HashSet<String> sentIds;

  public ReelBatcher(UserSession userSession, int inBatchSize, int inMinCount, AnalyticsSession inModuleName) {
    this.session = userSession;
    this.pendingTasks = new HashSet<>();
    this.batchSize = inBatchSize;
    this.minCount = 0;
    this.queuedIds = new HashSet<>();
    this.sentIds = new HashSet<>();
    this.idStack = new Stack<>();
    this.analytics = inModuleName;
  }

  // Sends up to batchSize of the most recently queued ids once enough are waiting or the subclass is ready.
  final void flushBatch(ListCallback readyCallback) {
    // Example with batchSize 3: two waiting ids and isReady false send nothing; a third id sends
    // all three; with isReady true, even one waiting id is sent.
    boolean shouldFlush = (this.isReady() && !this.queuedIds.isEmpty()) || (this.queuedIds.size() >= this.batchSize);
    if (!shouldFlush || loading || loading) {
      return;
    }
    loading = true;
    // Only the newest batch is remembered, so an id from an earlier batch may be queued again.
    this.sentIds.clear();
    List<String> batchIds = new ArrayList<>();
    while (!this.idStack.isEmpty() && this.sentIds.size() < this.batchSize) {
      String popped = idStack.pop();
      queuedIds.remove(popped);
      this.sentIds.add(popped);
      batchIds.add(popped);
    }
    // The callback is kept in pendingTasks and passed to preloadReels along with these ids.
    PreloadBatchCallback batchCallback = new PreloadBatchCallback(this, readyCallback, batchIds);
    pendingTasks.add(batchCallback);
    ReelMediaPreloader.forSession(session)
        .preloadReels(batchIds, minCount, batchCallback, analytics.getModuleName());
  }

  public final void enqueueReels(List<CachedReel> inReels, ListCallback readyCallback) {
    if (inReels.isEmpty()) return;

    for (CachedReel item : inReels) {
      // Loaded and sponsored reels, ids already waiting and ids in the last sent batch are
      // skipped; flushBatch still runs even when nothing new was added.
      if (item.isLoaded() || item.sponsored) continue;

      String id = item.id;
      if (queuedIds.contains(id) || sentIds.contains(id)) continue;

      this.queuedIds.add(id);
      idStack.push(id);
    }
    this.flushBatch(readyCallback);
  }

  protected abstract boolean isReady();

  protected final void enqueueRange(ReelPositionProvider provider, int start, int end, ListCallback readyCallback) {
    // The range is inclusive: start 2 and end 4 read positions 2, 3 and 4. A negative start, or an
    // end before the start, adds nothing, and items that are not CachedReel are left out.
    if (start < 0 || end < start) {
      return;
    }
    List<CachedReel> items = new ArrayList<>();
    for (int pos = start; pos <= end; ++pos) {
      Object item = provider.getItem(pos);
      if (item instanceof CachedReel) {
        items.add((CachedReel) item);
      }
    }
    enqueueReels(items, readyCallback);
  }
}
