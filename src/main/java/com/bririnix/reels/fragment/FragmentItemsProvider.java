package com.bririnix.reels.fragment;

final class FragmentItemsProvider
    implements javax.a.a
{
  final ReelViewerFragment fragment;

  FragmentItemsProvider(ReelViewerFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final Object a()
  {
    // currentItem is read at each call, so later reassignments are seen.
    return fragment.currentItem;
  }
}
