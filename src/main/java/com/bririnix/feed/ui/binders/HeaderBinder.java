package com.bririnix.feed.ui.binders;

import com.bririnix.feed.peek.CommentAdapterCallback;
import com.dalnera.base.fragment.BaseListFragment;

/**
 * What a feed screen's row headers are bound with, as FeedComponentFactory and ExploreFeedFactory
 * hand it to the row listener (FeedItemHost): the adapter that holds the rows' view states and
 * the fragment from which the header's taps open their screens.
 */
public final class HeaderBinder {
    public final CommentAdapterCallback adapter;
    public final BaseListFragment fragment;

    public HeaderBinder(CommentAdapterCallback adapter, BaseListFragment fragment) {
        this.adapter = adapter;
        this.fragment = fragment;
    }
}
