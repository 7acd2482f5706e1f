/*
 * On every scroll of the message list, drops the fragment's expanded media once access$2300 no
 * longer passes for it; nothing happens while no media is expanded.
 */
package com.bririnix.direct.fragment.thread;

import android.support.v7.widget.RecyclerView;

final class ThreadLoadMoreScrollListener extends RecyclerView.OnScrollListener
{
    final ThreadFragment fragment;

    ThreadLoadMoreScrollListener(ThreadFragment threadFragment)
    {
        this.fragment = threadFragment;
    }

    @Override
    public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy)
    {
        if (this.fragment.expandedMedia != null && !ThreadFragment.access$2300(this.fragment, this.fragment.expandedMedia))
        {
            ThreadFragment.clearExpandedMedia(this.fragment);
        }
    }
}
