/*
 * Base for reels fetch outcomes with empty hooks; subclasses override only the events they handle.
 */
package com.bririnix.reels.prefetch;

import com.bririnix.reels.model.CachedReel;

import java.util.Map;

public abstract class FetchListener {
  public void onFetched(ReelsFetchTask task) {}
  public void onFetchedWithMap(ReelsFetchTask task, Map<String, CachedReel> items) {}
  public void onComplete() {}
}
