/*
 * Base class for paged list screens. Scroll events are handed to a ScrollLoadTrigger that is built
 * with this listener as its controller. loadMoreIfNeeded calls the subclass's loadMore only when
 * the fragment is resumed, no load is running, the end has not been reached and a next-page URL is
 * held. The public fields are only read here, so the code that loads pages must keep them current.
 */
package com.dalnera.util.share;

import android.support.v4.app.Fragment;
import android.widget.AbsListView;
import android.widget.ListAdapter;

import com.bririnix.feed.scroll.FeedScrollListener;
import com.bririnix.feed.scroll.ScrollDirection;
import com.bririnix.feed.scroll.ScrollLoadTrigger;
import com.dalnera.ui.widget.loadmore.LoadMoreController;

public abstract class LoadMoreScrollListener implements AbsListView.OnScrollListener, FeedScrollListener, LoadMoreController {
	private final Fragment fragment;
	private final ScrollLoadTrigger scrollTracker;

	/**
	 * This must be set before hasItems is called, because hasItems dereferences it.
	 */
	public ListAdapter adapter;
	public String nextUrl;
	public boolean loading;
	public boolean reachedEnd;

	public LoadMoreScrollListener(Fragment fragment) {
		this.fragment = fragment;
		this.scrollTracker = new ScrollLoadTrigger(ScrollDirection.DOWN, 4, this);
	}

	@Override
	public final boolean isLoading() {
		return this.loading;
	}

	@Override
	public final boolean isLoadMoreVisible() {
		return true;
	}

	@Override
	public final boolean hasItems() {
		return !this.adapter.isEmpty();
	}

	@Override
	public final boolean hasMoreItems() {
		// A null nextUrl means there is no further page, and that alone is enough to stop
		// loadMoreIfNeeded.
		return this.nextUrl != null;
	}

	@Override
	public final boolean isReachedEnd() {
		return this.reachedEnd;
	}

	/** Whether a cursor for a next page is held. */
	public final boolean hasNextUrl() {
		return this.nextUrl != null;
	}

	@Override
	public abstract void loadMore();

	@Override
	public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		this.scrollTracker.onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount);
	}

	@Override
	public void onScrollStateChanged(AbsListView absListView, int scrollState) {
		this.scrollTracker.onScrollStateChanged(absListView, scrollState);
	}

	@Override
	public final void loadMoreIfNeeded() {
		// The isResumed check keeps a page load from starting while the fragment is not in the
		// resumed state.
		if (this.fragment.isResumed() && !isLoading() && !isReachedEnd() && hasMoreItems()) {
			loadMore();
		}
	}
}
