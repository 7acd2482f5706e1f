/*
 * A Runnable that calls the fragment's static openStoryMenu when run, so opening the menu can be
 * deferred or posted.
 */
package com.bririnix.reels.fragment;

final class FragmentSyncTask
    implements Runnable
{
  final ReelViewerFragment fragment;

  FragmentSyncTask(ReelViewerFragment reelViewFragment)
  {
    this.fragment = reelViewFragment;
  }

  @Override
  public final void run()
  {
    ReelViewerFragment.openStoryMenu(fragment);
  }
}
