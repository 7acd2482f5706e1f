package com.bririnix.reels.fragment;

import android.content.DialogInterface;

/**
 * Resumes progress only when the fragment is still resumed, so a dismiss that happens while paused
 * leaves progress paused.
 */
final class FragmentDismissListener
    implements DialogInterface.OnDismissListener
{
  final ReelViewerFragment fragment;

  FragmentDismissListener(ReelViewerFragment paramReelViewerFragment)
  {
    this.fragment = paramReelViewerFragment;
  }

  @Override
  public final void onDismiss(DialogInterface paramDialogInterface)
  {
    if (fragment.isResumed())
    {
      ReelViewerFragment.resumeProgress(fragment);
    }
  }
}
