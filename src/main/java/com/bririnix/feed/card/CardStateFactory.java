package com.bririnix.feed.card;

import android.support.v4.app.Fragment;

import com.bririnix.feed.prefetch.CompositeScrollListener;
import com.bririnix.feed.peek.CommentAdapterCallback;
import com.dalnera.base.scroll.RefreshOverscrollHelper;

/**
 * The list state that a feed screen hands its row host (FeedComponentFactory, FeedItemHost): the
 * screen, its pull-to-refresh helper, its feed adapter and the scroll listeners of its list.
 */
public class CardStateFactory extends com.bririnix.feed.actions.FeedState {
    public final Fragment fragment;
    public final RefreshOverscrollHelper overscrollHelper;
    public final CommentAdapterCallback adapter;
    public final CompositeScrollListener scrollListeners;

    public CardStateFactory(Fragment fragment, RefreshOverscrollHelper overscrollHelper,
                            CommentAdapterCallback adapter, CompositeScrollListener scrollListeners) {
        this.fragment = fragment;
        this.overscrollHelper = overscrollHelper;
        this.adapter = adapter;
        this.scrollListeners = scrollListeners;
    }
}
