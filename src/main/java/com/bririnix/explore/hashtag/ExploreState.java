package com.bririnix.explore.hashtag;

import android.support.v7.widget.LinearLayoutManager;

import com.bririnix.explore.adapters.ExploreGridAdapter;
import com.bririnix.explore.adapters.TopicClusterAdapter;
import com.bririnix.explore.feed.TopicalExploreFragment;
import com.dalnera.base.scroll.RefreshOverscrollHelper;

/**
 * Shared holder for the topical explore header: the topic strip's adapter, the fragment, the grid
 * adapter that draws the header row and the overscroll helper. headerHeight starts at 0.
 */
public final class ExploreState {
    public final TopicalExploreFragment fragment;
    public final TopicClusterAdapter adapter;
    public final ExploreGridAdapter header;
    public final RefreshOverscrollHelper overscrollHelper;
    public LinearLayoutManager layoutManager;
    public int headerHeight;

    public ExploreState(TopicClusterAdapter adapter, TopicalExploreFragment fragment,
            ExploreGridAdapter header, RefreshOverscrollHelper overscrollHelper) {
        this.fragment = fragment;
        this.adapter = adapter;
        this.header = header;
        this.overscrollHelper = overscrollHelper;
        this.headerHeight = 0;
    }
}
