/*
 * Tracks which list rows are on screen across scroll events and resume. Each row view that was
 * visible on the previous pass and is not visible now goes to the callback. visibleViews is filled
 * and cleared within one pass, and previouslyVisible carries the result to the next pass.
 */
package com.bririnix.explore.viewer;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.dalnera.base.fragment.BaseListFragment;
import com.dalnera.common.lifecycle.base.ViewModelBase;

import java.util.ArrayList;
import java.util.List;

public final class ViewRecyclingScrollListener extends ViewModelBase implements AbsListView.OnScrollListener {
    private final ViewRecycleListener callback;
    private final BaseListFragment fragment;
    /**
     * Views seen on the last pass. Views are compared by reference through contains.
     */
    private final List<View> previouslyVisible = new ArrayList<>();
    private final List<View> visibleViews = new ArrayList<>();

    public ViewRecyclingScrollListener(BaseListFragment fragment, ViewRecycleListener callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public final void onResume() {
        updateVisibleViews();
    }

    // 收集当前可见的view,上次可见而现在不可见的交给callback
    private void updateVisibleViews() {
        int i;
        // When the fragment is not resumed nothing is collected. Every previously visible view is
        // then handed to the callback, and the tracking starts empty.
        if (this.fragment.isResumed()) {
            ListView listView = this.fragment.getListView();
            int firstVisiblePosition = listView.getFirstVisiblePosition();
            int lastVisiblePosition = listView.getLastVisiblePosition();
            // Starting at the header count skips header views. Example: 2 headers with positions 0
            // to 5 visible collects positions 2 to 5.
            for (int max = Math.max(listView.getHeaderViewsCount(), firstVisiblePosition); max <= lastVisiblePosition; max++) {
                // getChildAt takes an index relative to the first visible position, so position 4
                // with first visible 2 is child 2.
                this.visibleViews.add(listView.getChildAt(max - listView.getFirstVisiblePosition()));
            }
        }
        for (i = 0; i < this.previouslyVisible.size(); i++) {
            View view = this.previouslyVisible.get(i);
            if (!this.visibleViews.contains(view)) {
                this.callback.recycleView(view);
            }
        }
        // The current pass becomes the baseline for the next pass.
        this.previouslyVisible.clear();
        for (i = 0; i < this.visibleViews.size(); i++) {
            this.previouslyVisible.add(this.visibleViews.get(i));
        }
        // Cleared so the next pass starts from an empty list.
        this.visibleViews.clear();
    }

    @Override
    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Scroll callbacks are ignored while the fragment is not resumed.
        if (this.fragment.isResumed()) {
            updateVisibleViews();
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
    }
}
