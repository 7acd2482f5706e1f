/*
 * Relays list scroll callbacks, to scrollDetector only while followNewComments is set and to the
 * fragment's scrollListeners every time. When scrolling goes idle it stores the last visible
 * position for KeyboardLayoutListener.
 */
package com.bririnix.feed.comments.thread;

import android.widget.AbsListView;

final class ListScrollForwarder implements AbsListView.OnScrollListener
{
    final CommentThreadFragment fragment;

    ListScrollForwarder(CommentThreadFragment commentthreadfragment)
    {
        fragment = commentthreadfragment;
    }

    @Override
    public final void onScroll(AbsListView abslistview, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        // The scroll bar is enabled on every scroll callback.
        abslistview.setVerticalScrollBarEnabled(true);
        if (fragment.followNewComments)
        {
            fragment.scrollDetector.onScroll(abslistview, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        fragment.scrollListeners.onScroll(abslistview, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    @Override
    public final void onScrollStateChanged(AbsListView abslistview, int scrollState)
    {
        if (fragment.followNewComments)
        {
            fragment.scrollDetector.onScrollStateChanged(abslistview, scrollState);
        }
        fragment.scrollListeners.onScrollStateChanged(abslistview, scrollState);
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
        {
            // Recorded only at idle, so the value is where scrolling stopped rather than a
            // position passed during a fling.
            fragment.pendingScrollPosition = abslistview.getLastVisiblePosition();
        }
    }
}
