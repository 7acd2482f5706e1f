/*
 * Holds one fixed reference to a viewer fragment for code that needs it.
 */
package com.bririnix.reels.fragment;

public final class FragmentHolder2
        
{
  public final ReelViewerFragment fragment;

  FragmentHolder2(ReelViewerFragment fragment)
  {
    this.fragment = fragment;
  }
}
