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

  @Override
  void unregisterDataSetObserver(DataSetObserver obj);

  @Override
  void registerDataSetObserver(DataSetObserver obj);
}
