/*
 * A provider whose get returns the fragment's currentItem as it is at call time, so later
 * reassignments are seen.
 */
package com.bririnix.reels.fragment;

final class FragmentItemsProvider
    implements javax.inject.Provider
{
  final ReelViewerFragment fragment;

  FragmentItemsProvider(ReelViewerFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final Object get()
  {
    return fragment.currentItem;
  }
}
