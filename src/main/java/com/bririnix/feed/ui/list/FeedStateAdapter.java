package com.bririnix.feed.ui.list;

import android.widget.ListAdapter;

import com.bririnix.feed.ui.visibility.FeedItemInfo;

/**
 * Extended ListAdapter that provides access to feed item view states.
 *
 */
public interface FeedStateAdapter extends ListAdapter {

  /**
   * Get an FeedItemInfo instance by key.
   */
  FeedItemInfo getItemState(String key);
}
