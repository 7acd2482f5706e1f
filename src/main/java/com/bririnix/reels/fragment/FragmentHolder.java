/*
 * Holds one fixed reference to a viewer fragment for code that needs it.
 */
package com.bririnix.reels.fragment;

public final class FragmentHolder
{
  public final ReelViewerFragment fragment;

  FragmentHolder(ReelViewerFragment fragment)
  {
    this.fragment = fragment;
  }
}
