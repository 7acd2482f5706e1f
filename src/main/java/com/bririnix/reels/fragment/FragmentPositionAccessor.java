/*
 * Reads two live values from the viewer fragment on each call: the viewer adapter's item count and
 * the pager's current index.
 */
package com.bririnix.reels.fragment;

public final class FragmentPositionAccessor
        
{
  public final ReelViewerFragment fragment;

  FragmentPositionAccessor(ReelViewerFragment reelViewerFragment)
  {
    this.fragment = reelViewerFragment;
  }

  public final int getItemCount()
  {
    return fragment.viewerAdapter.getCount();
  }

  public final int getSelectionIndex()
  {
    return fragment.viewPager.currentIndex;
  }
}
