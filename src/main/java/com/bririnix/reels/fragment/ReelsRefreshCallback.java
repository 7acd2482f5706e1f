/*
 * Scroll listener that loads the next page of results through the owner's loadMoreReels whenever
 * the base class asks for more.
 */
package com.bririnix.reels.fragment;

import android.support.v4.app.Fragment;

import com.dalnera.util.share.LoadMoreScrollListener;

final class ReelsRefreshCallback extends LoadMoreScrollListener {
    final LifeCycleState owner;

    ReelsRefreshCallback(LifeCycleState lifeCycleState, Fragment fragment) {
        super(fragment);
        this.owner = lifeCycleState;
    }

    public final void loadMore() {
        LifeCycleState.loadMoreReels(this.owner);
    }
}
