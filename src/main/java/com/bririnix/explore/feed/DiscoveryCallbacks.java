/*
 * Callbacks for a warning shown over the hashtag feed. Paging is switched off through the
 * load-more helper's enabled flag while it shows, and back on when it is dismissed.
 */
package com.bririnix.explore.feed;

import com.bririnix.discovery.tab.model.SortMode;
import com.bririnix.discovery.warning.WarningCallback;
import com.bririnix.explore.model2.ExploreHeaderSection;
import com.bririnix.hashtag.feed.HashtagFeedFragment;

public final class DiscoveryCallbacks implements WarningCallback {
    final HashtagFeedFragment fragment;
    final ExploreHeaderSection request;
    final SortMode resultMode;

    public DiscoveryCallbacks(HashtagFeedFragment parent, ExploreHeaderSection section, SortMode sortMode) {
        this.fragment = parent;
        this.request = section;
        this.resultMode = sortMode;
    }

    @Override
    public final void onShown() {
        this.fragment.hashtagFeedController.loadMoreHelper.enabled = false;
    }

    @Override
    public final void onConfirmed() {
        // Confirming reloads the header and feed with the section and sort mode captured at
        // construction, passing true for the flag.
        HashtagFeedFragment.loadHeaderAndFeed(this.fragment, this.request, true, this.resultMode);
    }

    @Override
    public final void onCancelled() {
        // Cancelling pops the back stack immediately, so the fragment leaves at once.
        this.fragment.getFragmentManager().popBackStackImmediate();
    }

    @Override
    public final void onDismissed() {
        this.fragment.hashtagFeedController.loadMoreHelper.enabled = true;
    }
}
