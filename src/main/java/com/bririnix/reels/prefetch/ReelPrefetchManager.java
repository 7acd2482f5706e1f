/*
 * Process-wide registry that starts reels fetches for ids and tells weakly held listeners when
 * each id's fetch ends. Ids in flight stay in fetchingIds, so a second request for the same id is
 * skipped until CacheEvictionListener or QueuedEvictionListener clears it and notifies and drops
 * that id's listeners. A listener for a reel already loaded in the session cache is answered at
 * once instead of being stored.
 */
package com.bririnix.reels.prefetch;

import com.bririnix.reels.model.ReelCache;
import com.bririnix.reels.model.CachedReel;
import com.dalnera.common.task.AnalyticsPoster;
import com.dalnera.common.util.concurrent.BackgroundExecutors;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.service.session.UserSession;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ReelPrefetchManager {

  private static ReelPrefetchManager instance;
  /**
   * Lists hold weak references, so a listener nothing else references can be collected and is then
   * skipped; CopyOnWriteArrayList lets a list change while it is being iterated.
   */
  public final Map<String, List<WeakReference<ReelLoadListener>>> listeners;
  public final Set<String> fetchingIds;

  private ReelPrefetchManager() {
    this.listeners = new HashMap<>();
    this.fetchingIds = new HashSet<>();
  }

  public final PrefetchToken prefetch(String reelId, UserSession userSession) {
    HashSet<String> ids = new HashSet<>();
    ids.add(reelId);
    // Each path of fetchIds returns null, so the token returned here is null.
    return this.fetchIds(ids, userSession, null);
  }

  private PrefetchToken fetchIds(Set<String> idSet, UserSession userSession, PrefetchToken token) {
    // The given set is changed in place, because ids already being fetched are removed from it;
    // prefetchAll therefore alters the caller's set.
    Iterator iter = idSet.iterator();
    while (iter.hasNext()) {
      if (this.fetchingIds.contains((String) iter.next())) {
        iter.remove();
      }
    }
    // Example: with a in flight and the set {a, b}, a is removed and only b is marked and fetched;
    // if every id was in flight, nothing is scheduled.
    this.fetchingIds.addAll(idSet);
    if (idSet.isEmpty()) return null;
    if (AccessExperiments.offlineReelFeedEnabled.get()) {
      // One request per id; three start now, each finished request starts the next queued one.
      LinkedList fetchQueue = new LinkedList();
      Iterator idIter = idSet.iterator();
      while (idIter.hasNext()) {
        HashSet<String> single = new HashSet<String>();
        single.add((String) idIter.next());
        fetchQueue.add(new ReelsFetchTask(single, new QueuedEvictionListener(this, fetchQueue, null), null, userSession));
      }
      for (int i = 0; i < 3 && !fetchQueue.isEmpty(); ++i) {
        AnalyticsPoster.schedule(((ReelsFetchTask) fetchQueue.poll()).fetchTask, BackgroundExecutors.getDefault());
      }
      return null;
    }
    // Without the queued mode, all ids go in one request.
    ReelsFetchTask task = new ReelsFetchTask(idSet, new CacheEvictionListener(this, null), null, userSession);
    AnalyticsPoster.schedule(task.fetchTask, BackgroundExecutors.getDefault());
    return null;
  }

  public final ReelLoadListener addListener(String reelId, UserSession userSession, ReelLoadListener listener) {
    CachedReel reel = ReelCache.forSession(userSession).reels.get(reelId);
    // An already-loaded reel gets onReady with true immediately and the listener is not stored, so
    // no later fetch result for this id reaches it.
    if (reel != null && reel.isLoaded()) {
      listener.onReady(reel.id, true);
    } else {
      List<WeakReference<ReelLoadListener>> list = this.listeners.get(reelId);
      if (list == null) {
        list = new CopyOnWriteArrayList<>();
        this.listeners.put(reelId, list);
      }
      // Only a weak reference is kept, so the caller must hold the returned listener for it to be
      // notified.
      list.add(new WeakReference(listener));
    }
    return listener;
  }

  public static ReelPrefetchManager getInstance() {
    if (instance == null) {
      instance = new ReelPrefetchManager();
    }
    return instance;
  }

  public final ReelPrefetchManager removeListener(String io, ReelLoadListener reelLoadListener2) {
    List<WeakReference<ReelLoadListener>> list = this.listeners.get(io);
    if (list != null) {
      for (WeakReference<ReelLoadListener> listenerRef : list) {
        ReelLoadListener listener = listenerRef.get();
        // An entry is removed when it refers to the given listener or its referent has been
        // collected.
        if (listener != reelLoadListener2 && listener != null) continue;
        list.remove(listenerRef);
      }
    }
    return this;
  }

  public final ReelPrefetchManager prefetchAll(Set<String> ids, UserSession userSession) {
    this.fetchIds(ids, userSession, null);
    return this;
  }

  public final void removeListenerFromAll(ReelLoadListener reelLoadListener) {
    // Works on a copy of the keys; lists left empty stay in the map.
    ArrayList<String> reelIds = new ArrayList(this.listeners.keySet());
    int i = 0;
    while (i < reelIds.size()) {
      String reelId = reelIds.get(i);
      this.removeListener(reelId, reelLoadListener);
      ++i;
    }
  }

  public final void removeListeners(Collection<ReelLoadListener> collection) {
    Iterator<ReelLoadListener> iter = collection.iterator();
    while (iter.hasNext()) {
      ReelLoadListener listener = iter.next();
      this.removeListenerFromAll(listener);
    }
  }
}
