package com.bririnix.feed.ui.list;

import com.bririnix.feed.items.FeedItem;

/**
 * Notified the first time a FeedItem becomes visible.
 *
 */
public interface FeedItemViewListener {
  /**
   * ImpressionBinder calls this at most once per item id, passing the item's offset within its row
   * as indexInRow.
   */
  void onItemVisible(FeedItem item, int position, int indexInRow);
}
