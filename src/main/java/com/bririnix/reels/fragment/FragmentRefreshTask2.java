/*
 * A Runnable that calls the fragment's static refresh when it runs, so a refresh can be posted or
 * deferred.
 */
package com.bririnix.reels.fragment;

final class FragmentRefreshTask2 implements Runnable {
    final ReelViewerFragment fragment;

    FragmentRefreshTask2(ReelViewerFragment reelViewFragment) {
        fragment = reelViewFragment;
    }

    @Override
    public final void run() {
        ReelViewerFragment.refresh(fragment);
    }
}
