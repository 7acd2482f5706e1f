/*
 * Feeds the reel prefetch batcher with the rows a ListView currently shows. Each scroll callback
 * enqueues the range from the first to the last visible position, using the list's adapter as a
 * ReelPositionProvider. isReady reports true only while the list is idle.
 */
package com.bririnix.reels.ui;

import android.widget.AbsListView;
import android.widget.ListView;

import com.bririnix.reels.model.ReelPositionProvider;
import com.bririnix.reels.prefetch.ReelBatcher;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.service.session.UserSession;

public final class ReelListScrollListener extends ReelBatcher implements AbsListView.OnScrollListener {
    private int scrollState;
    private final ReelPositionProvider adapter;
    private final ListView listView;

    public ReelListScrollListener(ListView listView, UserSession session, AnalyticsSession analytics) {
        super(session, 7, 0, analytics);
        // The adapter is read and cast once at construction, so it must be set on the list
        // beforehand and implement ReelPositionProvider.
        this.adapter = (ReelPositionProvider) listView.getAdapter();
        this.listView = listView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int state) {
        // The new state is stored before enqueueing, so isReady already sees it.
        scrollState = state;
        this.updateVisibleItems();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.updateVisibleItems();
    }

    @Override
    protected boolean isReady() {
        return scrollState == SCROLL_STATE_IDLE;
    }

    private void updateVisibleItems() {
        this.enqueueRange(adapter, listView.getFirstVisiblePosition(),
                listView.getLastVisiblePosition(), null);
    }
}
