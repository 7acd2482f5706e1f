/*
 * A Runnable that calls the fragment's static refresh when it runs, so a refresh can be posted or
 * deferred.
 */
package com.bririnix.reels.fragment;

final class FragmentRefreshTask implements Runnable {
    final ReelViewerFragment fragment;

    FragmentRefreshTask(ReelViewerFragment reelViewFragment) {
        fragment = reelViewFragment;
    }

    @Override
    public final void run() {
        ReelViewerFragment.refresh(fragment);
    }
}
