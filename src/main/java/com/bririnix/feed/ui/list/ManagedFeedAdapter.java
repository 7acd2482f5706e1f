package com.bririnix.feed.ui.list;

import android.database.DataSetObserver;
import android.widget.Adapter;

/**
 * Adapter that can also look up the view states of its feed items.
 *
 */
public interface ManagedFeedAdapter extends Adapter, FeedItemLookup {

  void rebuildRows();

  void refreshRows();

  @Override
  int getCount();

  /**
   * @return true if any data exists to render
   */
  boolean hasItems();

  /**
   * Whether the feed is still loading: by default, while it has nothing to render yet. An adapter
   * that knows its loader's state answers from it.
   */
  default boolean isLoading() {
    return !hasItems();
  }

  @Override
  void unregisterDataSetObserver(DataSetObserver observer);

  @Override
  void registerDataSetObserver(DataSetObserver observer);
}
