package com.dalnera.ui.listview;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;

/**
 * Measures how far a list has scrolled, in pixels, since it last came to rest. The list's owner
 * forwards its scroll state changes; while the list moves, this follows one visible row from
 * frame to frame and adds up how far it travelled.
 */
public class ListScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    private AbsListView listView;
    private int trackedPosition = AbsListView.INVALID_POSITION;
    private int trackedTop;
    private int scrollOffset;

    /** The pixels scrolled since the list was last idle. */
    public int getScrollOffset() {
        return scrollOffset;
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (view != listView) {
            detach();
            listView = view;
            if (view != null) {
                view.getViewTreeObserver().addOnScrollChangedListener(this);
            }
        }
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            scrollOffset = 0;
        }
        track();
    }

    @Override
    public void onScrollChanged() {
        AbsListView view = listView;
        if (view == null || trackedPosition == AbsListView.INVALID_POSITION) {
            track();
            return;
        }
        int index = trackedPosition - view.getFirstVisiblePosition();
        if (index >= 0 && index < view.getChildCount()) {
            scrollOffset += Math.abs(view.getChildAt(index).getTop() - trackedTop);
        }
        track();
    }

    /** Stops following the list. */
    public void destroy() {
        detach();
        listView = null;
        scrollOffset = 0;
        trackedPosition = AbsListView.INVALID_POSITION;
    }

    private void track() {
        AbsListView view = listView;
        View first = view != null && view.getChildCount() > 0 ? view.getChildAt(0) : null;
        trackedPosition = first != null ? view.getFirstVisiblePosition() : AbsListView.INVALID_POSITION;
        trackedTop = first != null ? first.getTop() : 0;
    }

    private void detach() {
        if (listView != null && listView.getViewTreeObserver().isAlive()) {
            listView.getViewTreeObserver().removeOnScrollChangedListener(this);
        }
    }
}
