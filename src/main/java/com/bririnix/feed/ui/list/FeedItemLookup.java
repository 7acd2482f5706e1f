package com.bririnix.feed.ui.list;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemViewState;

/**
 * Interface definition for optionally being able to fetch the view state for
 * a FeedItem and to invalidate the view without regard to the underlying model.
 */
public interface FeedItemLookup {
  /**
   * Get's the centralized view state for an item
   */
  FeedItemViewState createViewState(FeedItem item);

  /** The view state of an item (createViewState under the name its readers use). */
  default FeedItemViewState getViewState(FeedItem item) {
    return createViewState(item);
  }

  /**
   * Tells the view to run layout and rendering again without regard to changes in the model.
   */
  void notifyDataSetChanged();
}
