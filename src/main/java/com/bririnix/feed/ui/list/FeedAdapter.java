/*
 * Shows a paged media grid as a sectioned list. Each ListWindow from FeedGridAdapter becomes one
 * row bound by MediaSetRowBinder, followed by a load-more row while loading is possible. setItems
 * adds new items to feedManager; refreshRows then clears all rows, reapplies the MediaFilter, and
 * rebuilds the rows with per-row FeedItemInfo kept in stateByKey. reload resets feedManager before
 * rebuilding, and onReady rebuilds when the prefetch callback fires.
 */
package com.bririnix.feed.ui.list;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.bririnix.feed.config.FeedConfig;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.items.MediaFilter;
import com.bririnix.feed.prefetch.FeedGridAdapter;
import com.bririnix.feed.prefetch.MediaPrefetcher;
import com.bririnix.feed.prefetch.PrefetchCallback;
import com.bririnix.feed.ui.header.MediaOpenListener;
import com.bririnix.feed.ui.header.MediaSetRowBinder;
import com.bririnix.feed.ui.visibility.FeedItemInfo;
import com.dalnera.analytics.session.AnalyticsSession;
import com.dalnera.common.adapter.SectionedAdapter;
import com.dalnera.common.adapter.section.AdapterSection;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.widget.loadmore.LoadMoreAdapter;
import com.dalnera.ui.widget.loadmore.LoadMoreController;
import com.dalnera.ui.widget.preview.PreviewStyle;
import com.dalnera.user.account.User;
import com.dalnera.util.ListWindow;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adapter for a paged media grid with a load-more row.
 */
public final class FeedAdapter extends SectionedAdapter implements PrefetchCallback, FeedStateAdapter {

  private final MediaFilter feedStore;
  private final LoadMoreController loadMoreController;
  private final MediaSetRowBinder postAdapter;
  private final FeedGridAdapter feedManager;
  private final LoadMoreAdapter loadMoreAdapter;
  /**
   * Row state keyed by the ListWindow hash code as a string. Entries are created on demand and
   * never removed, so they persist across rebuilds for windows with the same hash.
   */
  private final Map<String, FeedItemInfo> stateByKey = new HashMap<>();

  public FeedAdapter(Context context,
      FragmentManager fragmentManager,
      MediaFilter feedStore,
      LoadMoreController loadMoreController,
      UserSession userSession,
      PreviewStyle previewStyle,
      com.dalnera.common.analytics.intf.AnalyticsSession analytics,
      AnalyticsSession analyticsSession) {
    this.feedStore = feedStore;
    this.loadMoreController = loadMoreController;

    User user = userSession.user;
    MediaOpenListener clickListener = new MediaOpenListener(fragmentManager);
    // Thumbnail clicks open the media page through MediaOpenListener; the third argument is left
    // null.
    this.postAdapter = new MediaSetRowBinder(
        context,
        clickListener,
        null,
        analyticsSession,
        user,
        previewStyle,
        analytics
    );

    this.loadMoreAdapter = new LoadMoreAdapter(context);
    // Section order sets row order: media rows first, then the load-more row.
    setSections(new AdapterSection[] {postAdapter, loadMoreAdapter});

    feedManager = new FeedGridAdapter(
        FeedConfig.DEFAULT,
        new MediaPrefetcher(context, analytics, userSession),
        previewStyle);
  }

  public void setItems(List<FeedItem> newItems) {
    feedManager.addItems(newItems);
    // hasMoreItems is copied on each setItems call, so it is only as current as the last call.
    feedManager.hasMoreItems = loadMoreController.hasMoreItems();
    refreshRows();
  }

  @Override
  public boolean shouldPrefetch(FeedItem item) {
    return feedManager.shouldPrefetch(item);
  }

  /**
   * Never returns null: a missing key gets a fresh FeedItemInfo, which is stored for later
   * lookups.
   */
  @Override
  public FeedItemInfo getItemState(String key) {
    FeedItemInfo itemInfo = stateByKey.get(key);
    if (itemInfo == null) {
      itemInfo = new FeedItemInfo();
      stateByKey.put(key, itemInfo);
    }
    return itemInfo;
  }

  public void reload() {
    feedManager.reset();
    refreshRows();
  }

  @Override
  public void onReady() {
    refreshRows();
  }

  public boolean hasItems() {
    // True once filtering has produced at least one media row.
    return !isEmpty();
  }

  public void refreshRows() {
    // Rows are rebuilt from scratch each time, so the filter is reapplied before counting.
    clear();
    feedManager.applyFilter(feedStore);
    final int count = feedManager.getRowCount();
    for (int i = 0; i < count; i++) {
      ListWindow window = feedManager.getRow(i);
      FeedItemInfo state = getItemState(String.valueOf(window.hashCode()));

      // A row is only the last one once nothing more can be loaded
      boolean isLast = !loadMoreController.hasMoreItems() && i == count - 1;

      // count holds the row index, which ImpressionBinder passes on as the row's position. dirty
      // holds whether this is the final row: with three rows and nothing more to load, only row 2
      // is marked, and while more can load, none is.
      state.count = i;
      state.dirty = isLast;

      addRow(window, state, postAdapter);
    }

    // Show the load more row while more data can be loaded or is loading
    if (loadMoreController.hasMoreItems() || loadMoreController.isLoading()) {
      // The load-more row's item is the controller itself.
      addRow(loadMoreController, loadMoreAdapter);
    }

    // Called last, so the list sees the full set of rows, including the load-more row.
    updateListView();
  }

  @Override
  public boolean isEmpty() {
    // Empty means no media rows; the load-more row is not counted.
    return feedManager.getRowCount() == 0;
  }
}
