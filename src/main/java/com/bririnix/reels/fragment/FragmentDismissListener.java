/*
 * Listens for a dialog closing and then resumes the viewer fragment's progress, but only while
 * that fragment is resumed. Otherwise the dismissal does nothing.
 */
package com.bririnix.reels.fragment;

import android.content.DialogInterface;

final class FragmentDismissListener
    implements DialogInterface.OnDismissListener
{
  final ReelViewerFragment fragment;

  FragmentDismissListener(ReelViewerFragment reelViewerFragment)
  {
    this.fragment = reelViewerFragment;
  }

  @Override
  public final void onDismiss(DialogInterface dialogInterface)
  {
    if (fragment.isResumed())
    {
      ReelViewerFragment.resumeProgress(fragment);
    }
  }
}
