/*
 * Links list rows to impression tracking. bindItem looks up the ListWindow at a list position and
 * binds the holder, keyed by the window's hash code, with the position stored in the row's
 * FeedItemInfo. onImpression logs each FeedItem's size and calls the listener once per item id for
 * the binder's lifetime. onImpressionEnd logs a media view for each FeedItem in the row.
 */
package com.bririnix.feed.ui.list;

import com.bririnix.feed.impression.BindableHolder;
import com.bririnix.feed.impression.EndlessAdapter;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemInfo;
import com.dalnera.analytics.session.AnalyticsSession;
import com.dalnera.base.fragment.BaseListFragment;
import com.dalnera.model.media.MediaDimensions;
import com.dalnera.util.ListWindow;

import java.util.HashSet;
import java.util.Set;

/**
 * Reports the media items of grid rows to analytics and notifies the listener the first time
 * each item is seen.
 *
 */
public final class ImpressionBinder extends EndlessAdapter {

  private final FeedStateAdapter adapter;
  private final AnalyticsSession analytics;
  private final FeedItemViewListener listener;
  private final BaseListFragment fragment;
  /**
   * Ids already passed to the listener. The set is never cleared, so an item reported once is not
   * reported again, even if it scrolls back into view or its row is rebuilt.
   */
  private final Set<String> trackedIds = new HashSet<>();

  public ImpressionBinder(BaseListFragment fragment, FeedStateAdapter adapter,
      FeedItemViewListener listener, AnalyticsSession analytics) {
    this.fragment = fragment;
    this.adapter = adapter;
    this.listener = listener;
    this.analytics = analytics;
  }

  @Override
  public Class<ListWindow> getItemClass() {
    return ListWindow.class;
  }

  @Override
  public void bindItem(BindableHolder itemHolder, int count) {
    ListWindow window = (ListWindow) adapter.getItem(count);
    // Uses the same key format as FeedAdapter, so this finds the state refreshRows wrote, or
    // creates an empty one if none exists.
    FeedItemInfo state = adapter.getItemState(String.valueOf(window.hashCode()));

    itemHolder.bind(String.valueOf(window.hashCode()), window, state.count);
  }

  @Override
  public void onImpressionEnd(Object itemRow) {
    ListWindow window = (ListWindow) itemRow;
    // window.end is inclusive: start 3 and end 5 visit items 3, 4 and 5.
    for (int i = 0; i < (window.end - window.start + 1); i++) {
      Object item = window.items.get(window.start + i);
      // Entries that are not FeedItems are skipped, and nothing is logged without an analytics
      // session.
      if (item instanceof FeedItem && analytics != null) {
        analytics.logMediaView(fragment.getContext(), (FeedItem) item, false);
      }
    }
  }

  @Override
  public void onImpression(Object itemRow, int section) {
    ListWindow window = (ListWindow) itemRow;
    for (int i = 0; i < (window.end - window.start + 1); i++) {
      final int index = window.start + i;
      Object item = window.items.get(index);
      if (item instanceof FeedItem) {
        FeedItem feedItem = (FeedItem) item;
        // Size logging needs analytics, but the first-sighting notification below runs either way.
        if (analytics != null) {
          MediaDimensions dimensions = feedItem.getDimensions(fragment.getContext());
          analytics.logMediaSize(feedItem, dimensions.width, dimensions.height);
        }

        String id = feedItem.id;
        if (!trackedIds.contains(id)) {
          trackedIds.add(id);
          // i is the item's index within the row, and section is passed as the position.
          listener.onItemVisible(feedItem, section, i);
        }

      }
    }
  }
}
