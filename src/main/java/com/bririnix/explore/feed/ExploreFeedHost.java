package com.bririnix.explore.feed;

import com.dalnera.base.fragment.BaseListFragment;

/**
 * A screen of explore that shows its media as a feed (ExploreChainingFeedFragment): its prefetch
 * callback (DelegatingVisibilityCallback) asks feedAdapter at call time.
 */
public abstract class ExploreFeedHost extends BaseListFragment {
    public ExploreFeedAdapter feedAdapter;
}
