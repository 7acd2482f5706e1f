/*
 * Connects feed prefetching to the profile adapter. Each prefetch decision is delegated to the
 * feed loader of the adapter's current source, and onReady asks the adapter to load its next page.
 */
package com.bririnix.profile.detail;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.prefetch.PrefetchCallback;

final class ProfileFeedCallbacks implements PrefetchCallback {
    final ProfileFragment fragment;

    ProfileFeedCallbacks(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }

    @Override
    public final boolean shouldPrefetch(FeedItem feedItem) {
        // The current source is looked up on every call, so switching sources changes the answer
        // for items checked afterwards.
        return this.fragment.adapter.sourceRegistry.getCurrentSource().feedLoader.shouldPrefetch(feedItem);
    }

    @Override
    public final void onReady() {
        this.fragment.adapter.loadNextPage();
    }
}
