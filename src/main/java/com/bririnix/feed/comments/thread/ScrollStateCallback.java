package com.bririnix.feed.comments.thread;

import android.os.Parcelable;
import android.widget.ListView;

import com.bririnix.feed.listener.ScrollStateTracker;

/**
 * The comment list's scroll position for the thread's ScrollStateTracker: the list's own saved
 * state, restored when the thread comes back.
 */
final class ScrollStateCallback implements ScrollStateTracker.Callback {
    private final CommentThreadFragment fragment;

    ScrollStateCallback(CommentThreadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Parcelable saveScrollState() {
        ListView list = this.fragment.getListViewSafe();
        return list != null ? list.onSaveInstanceState() : null;
    }

    @Override
    public void restoreScrollState(Parcelable state) {
        ListView list = this.fragment.getListViewSafe();
        if (list != null) {
            list.onRestoreInstanceState(state);
        }
    }
}
