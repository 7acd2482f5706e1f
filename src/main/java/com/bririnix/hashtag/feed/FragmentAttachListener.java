package com.bririnix.hashtag.feed;

import com.dalnera.common.lifecycle.base.LifecycleListener;

/**
 * Registers itself on the hashtag feed fragment when made. Once the fragment's view is gone it
 * drops the list's scroll listeners, so that no stale list reaches them.
 */
final class FragmentAttachListener implements LifecycleListener {
    final HashtagFeedFragment fragment;

    FragmentAttachListener(HashtagFeedFragment hashtagFeedFragment) {
        this.fragment = hashtagFeedFragment;
        hashtagFeedFragment.registerLifecycleListener(this);
    }

    @Override
    public void onDestroyView() {
        if (this.fragment.getView() != null && HashtagFeedFragment.getRefreshableListView(this.fragment) != null) {
            HashtagFeedFragment.getRefreshableListView(this.fragment).setOnScrollListener(null);
        }
    }
}
