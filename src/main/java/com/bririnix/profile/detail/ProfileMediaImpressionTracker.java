/*
 * Feeds profile grid rows to a PageCache that tracks media impressions and reports evictions back
 * here. The cache reads rows through the PageSource methods: the number of media in a row, the
 * item at a row and slot, an item's row from the adapter's position map, and the visible range
 * from the ListView. trackImpression records each media id once and marks it fetched, and
 * onEvicted ends the matching profile metric. adapter and listView must be set before the cache
 * queries them.
 */
package com.bririnix.profile.detail;

import android.widget.ListView;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.cache.CacheItem;
import com.bririnix.feed.cache.EvictionListener;
import com.bririnix.feed.cache.PageCache;
import com.bririnix.feed.cache.PageRange;
import com.bririnix.feed.cache.PageSource;
import com.bririnix.profile.analytics2.MetricsRegistry;
import com.bririnix.profile.analytics2.ProfileMetric;
import com.bririnix.profile.grid.ProfileListAdapter;
import com.dalnera.common.analytics.perf.PerformanceMarkers;
import com.dalnera.util.ListWindow;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ProfileMediaImpressionTracker implements EvictionListener, PageSource {
  /**
   * Keyed by media id, so media seen again at another position keeps its first position and is not
   * marked twice.
   */
  private final Map<String, IntPair> impressions = new HashMap();
  ProfileListAdapter adapter;
  ListView listView;
  public final PageCache impressionTracker = new PageCache(this, this);
  private final PageRange visibleRange = new PageRange();

  // Number of media in the grid row at the given adapter position.
  @Override
  public final int getItemCount(int position) {
    Object anObj = this.adapter.getItem(position);
    int count = 0;
    if (anObj instanceof ListWindow) {
      ListWindow window = (ListWindow) anObj;
      // end is inclusive; for example, a window from 3 to 5 gives 3 media. Rows that are not
      // windows count as 0.
      count = window.end - window.start + 1;
    }
    return count;
  }

  @Override
  public final int indexOf(FeedItem item) {
    ProfileListAdapter adapter = this.adapter;
    String itemId = item.id;
    Integer indexForItem = adapter.itemPositions.get(itemId);
    // -1 means the item has no row in the adapter's position map.
    return indexForItem != null ? indexForItem.intValue() : -1;
  }

  @Override
  public final FeedItem getItem(int position, int subPosition) {
    Object anObj = this.adapter.getItem(position);
    if (!(anObj instanceof ListWindow)) {
      throw new IllegalStateException("No Media at " + position + ", " + subPosition);
    } else {
      ListWindow window = (ListWindow) anObj;
      // subPosition counts from the window start; for example, start 3 and subPosition 1 reads
      // items index 4.
      return (FeedItem) window.items.get(window.start + subPosition);
    }
  }

  public final void trackImpression(FeedItem item, int position, int subPosition, boolean isFeed) {
    if (!this.impressions.containsKey(item.id)) {
      this.impressions.put(item.id, new IntPair(position, subPosition));
      this.impressionTracker.markFetched(item, isFeed);
    }
  }

  @Override
  public final PageRange getRange() {
    // The same PageRange object is reused and overwritten on each call.
    this.visibleRange.start = this.listView.getFirstVisiblePosition();
    this.visibleRange.end = this.listView.getLastVisiblePosition();
    return this.visibleRange;
  }

  @Override
  public final void onEvicted(int metricCategoryId, List<CacheItem> items) {
    MetricsRegistry instance = MetricsRegistry.getInstance();
    ProfileMetric profileMetric = instance.metrics.get(metricCategoryId);
    if (profileMetric != null) {
      PerformanceMarkers markers = PerformanceMarkers.instance;
      int metricId = profileMetric.metricId;
      markers.logger.markerNote(metricId, (short) 435);
      PerformanceMarkers markers2 = PerformanceMarkers.instance;
      int metricId1 = profileMetric.metricId;
      markers2.logger.markerEnd(metricId1, (short) 2);
      instance.metrics.remove(Integer.valueOf(profileMetric.metricId));
    }
  }
}
