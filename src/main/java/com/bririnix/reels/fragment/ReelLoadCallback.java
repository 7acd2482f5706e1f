package com.bririnix.reels.fragment;

import android.view.View;

import com.bririnix.reels.prefetch.FetchListener;
import com.bririnix.reels.prefetch.ReelsFetchTask;
import com.bririnix.reels.model.CachedReel;

import java.util.Map;

/**
 * Fetch listener for the viewer's reels. A plain fetch only shows the current reel. A fetch with
 * results stops the spinner and hides the loading view, then counts seen and unseen reels,
 * rebuilds the reels list, gives it to the adapter and shows the current reel.
 */
final class ReelLoadCallback extends FetchListener {
    final ReelViewerFragment fragment;

    ReelLoadCallback(ReelViewerFragment reelViewFragment) {
        super();
        fragment = reelViewFragment;
    }

    @Override
    public final void onFetched(ReelsFetchTask task) {
        ReelViewerFragment.showCurrentReel(fragment);
    }

    @Override
    public final void onFetchedWithMap(ReelsFetchTask task, Map<String, CachedReel> map) {
        fragment.loadingSpinner.stop();
        fragment.loadingView.setVisibility(View.GONE);
        // Each entry adds one to exactly one of the fragment's two counts. For example, three
        // reels with one seen add 1 to seenCount and 2 to unseenCount.
        for (Map.Entry<String, CachedReel> entry : map.entrySet()) {
            fragment.seenCount += entry.getValue().isSeen() ? 1 : 0;
            fragment.unseenCount += entry.getValue().isSeen() ? 0 : 1;
        }
        // The list is rebuilt before setEntries so the adapter receives the new reels.
        ReelViewerFragment.buildReelsList(fragment, false);
        fragment.viewerAdapter.setEntries(fragment.reels);
        ReelViewerFragment.showCurrentReel(fragment);
    }
}
