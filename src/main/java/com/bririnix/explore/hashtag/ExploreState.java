package com.bririnix.explore.hashtag;

import android.support.v7.widget.LinearLayoutManager;

import com.bririnix.explore.adapters.TopicClusterAdapter;
import com.dalnera.base.fragment.BaseFragment2;
import com.dalnera.base.scroll.RefreshOverscrollHelper;
import com.dalnera.common.events.EventBus;

/**
 * Shared holder for the explore list's adapter, fragment, event bus and touch helper.
 * layoutManager stays null until assigned, and position starts at 0.
 */
public final class ExploreState {
    public final BaseFragment2 fragment;
    public final TopicClusterAdapter adapter;
    public final EventBus eventBus;
    public final RefreshOverscrollHelper touchHelper;
    public LinearLayoutManager layoutManager;
    public int position;

    public ExploreState(TopicClusterAdapter adapter, BaseFragment2 fragment,
            EventBus eventBus, RefreshOverscrollHelper touchHelper) {
        this.fragment = fragment;
        this.adapter = adapter;
        this.eventBus = eventBus;
        this.touchHelper = touchHelper;
        this.position = 0;
    }
}
