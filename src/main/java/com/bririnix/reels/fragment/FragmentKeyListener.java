/*
 * Forwards every key event from a view to the viewer fragment's onKey and returns its answer, so
 * the fragment decides whether the key is consumed.
 */
package com.bririnix.reels.fragment;

import android.view.KeyEvent;
import android.view.View;

final class FragmentKeyListener
        implements View.OnKeyListener
{
  final ReelViewerFragment fragment;

  FragmentKeyListener(ReelViewerFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final boolean onKey(View view, int i, KeyEvent keyEvent)
  {
    return fragment.onKey(view, i, keyEvent);
  }
}
