/*
 * Preloads reels around what a RecyclerView shows. The constructor attaches a scroll listener
 * that, on each scroll step or state change, queues the visible positions widened by a margin
 * through enqueueRange. isReady is true only while the scroll state is 0, which is idle.
 */
package com.bririnix.reels.prefetch;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.bririnix.reels.model.ReelPositionProvider;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.service.session.UserSession;

public final class RecyclerPreloadController extends ReelBatcher {
    private final RecyclerView recyclerView;
    private final ReelPositionProvider adapter;
    int scrollState;

    public RecyclerPreloadController(RecyclerView recyclerView, UserSession userSession, 
                                    AnalyticsSession analyticsSession, int position, ListCallback callback) {
        super(userSession, 7, 0, analyticsSession);
        
        // The adapter must implement ReelPositionProvider and the layout manager must be a
        // LinearLayoutManager, or the casts throw.
        this.adapter = (ReelPositionProvider) recyclerView.getAdapter();
        this.recyclerView = recyclerView;
        this.recyclerView.addOnScrollListener(new ReelScrollListener(this, position, callback));
    }

	public final void preloadAroundPosition(int position, ListCallback callback) {
		final LinearLayoutManager layoutManager = (LinearLayoutManager) this.recyclerView.getLayoutManager();
		// With visible items 3 to 5, a margin of 2 and 20 items, the queued range is 1 to 7; near
		// either edge it is clamped to 0 or to the last index.
		final int startPosition = Math.max(0, layoutManager.findFirstVisibleItemPosition() - position);
		final int endPosition = Math.min(this.recyclerView.getAdapter().getItemCount() - 1, layoutManager.findLastVisibleItemPosition() + position);
		this.enqueueRange(this.adapter, startPosition, endPosition, callback);
	}

	@Override
	protected final boolean isReady() {
		return this.scrollState == 0;
	}
}
