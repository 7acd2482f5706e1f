/*
 * A Runnable that calls the fragment's static dismissAnimator when run, so dismissing can be
 * deferred or posted.
 */
package com.bririnix.reels.fragment;

final class FragmentUpdateTask
  implements Runnable
{
  FragmentUpdateTask(ReelViewerFragment reelViewFragment)
  {
    fragment = reelViewFragment;
  }

  final ReelViewerFragment fragment;

  @Override
  public final void run()
  {
    ReelViewerFragment.dismissAnimator(fragment);
  }
}
