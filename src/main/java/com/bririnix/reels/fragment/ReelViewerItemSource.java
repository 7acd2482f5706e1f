/*
 * Adapts a ReelAdapter to ItemAccessor so callers can read viewer entries by position.
 */
package com.bririnix.reels.fragment;

import com.bririnix.feed.impression.ItemAccessor;
import com.bririnix.reels.viewer.ReelAdapter;

public final class ReelViewerItemSource implements ItemAccessor
{
  private final ReelAdapter viewerAdapter;

  public ReelViewerItemSource(ReelAdapter adapter)
  {
    this.viewerAdapter = adapter;
  }

  @Override
  public final Class getItemClass(Object item)
  {
    // Returns the item's runtime class; item must not be null, since getClass is called on it.
    return item.getClass();
  }

  @Override
  public final Object getItem(int position)
  {
    // Returns the payload of the entry at the position, not the entry itself.
    return viewerAdapter.getEntryAt(position).getPayload();
  }
}
