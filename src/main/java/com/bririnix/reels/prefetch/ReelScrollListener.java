/*
 * Scroll listener that keeps the controller's preload window current. A state change first stores
 * the new state, which the controller's isReady reads, and then requests preloading around the
 * visible range. Each scroll step requests it again with the same margin and callback.
 */
package com.bririnix.reels.prefetch;

import android.support.v7.widget.RecyclerView;

final class ReelScrollListener extends RecyclerView.OnScrollListener {
	final RecyclerPreloadController owner;
	final int position;
	final ListCallback callback;

	ReelScrollListener(RecyclerPreloadController owner, int position, ListCallback callback) {
		this.owner = owner;
		this.position = position;
		this.callback = callback;
	}

	@Override
	public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		owner.scrollState = newState;
		owner.preloadAroundPosition(this.position, callback);
	}

	@Override
	public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		owner.preloadAroundPosition(position, callback);
	}
}
