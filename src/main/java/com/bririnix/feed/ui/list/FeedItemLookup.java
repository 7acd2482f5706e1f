package com.bririnix.feed.ui.list;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.feed.ui.visibility.ViewStateFactory;

/**
 * Interface definition for optionally being able to fetch the view state for
 * a FeedItem and to invalidate the view without regard to the underlying model.
 */
public interface FeedItemLookup extends ViewStateFactory {
  /**
   * Get's the centralized view state for an item
   */
  FeedItemViewState createViewState(FeedItem item);

  /**
   * Tells the view to run layout and rendering again without regard to changes in the model.
   */
  void notifyDataSetChanged();
}
