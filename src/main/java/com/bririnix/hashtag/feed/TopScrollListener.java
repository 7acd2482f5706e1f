package com.bririnix.hashtag.feed;

import android.widget.AbsListView;

import com.dalnera.actionbar.ActionBarActivity;

/**
 * Watches whether the hashtag list is scrolled to its top. When that changes while the screen is
 * resumed, the action bar is set up again, so that it follows the list's position.
 */
final class TopScrollListener implements AbsListView.OnScrollListener {
    final HashtagFeedFragment fragment;
    final StoryErrors adapter;
    final AdapterHolder holder;
    private boolean atTop = true;

    TopScrollListener(HashtagFeedFragment fragment, StoryErrors adapter, AdapterHolder holder) {
        this.fragment = fragment;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        boolean top = this.adapter.getCount() == 0 || (firstVisibleItem == 0 && (view.getChildCount() == 0 || view.getChildAt(0).getTop() >= view.getPaddingTop()));
        if (top != this.atTop) {
            this.atTop = top;
            if (this.holder.fragment.isResumed()) {
                ((ActionBarActivity) this.fragment.getActivity()).getActionBarService().refresh();
            }
        }
    }
}
