package com.bririnix.mainfeed.feedloader;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.bririnix.mainfeed.cards.MainFeedAdapter;

/**
 * The feed's list header (feed_list_header): it shows once the feed has rows, and slides with
 * the action bar (HeaderScrollCallback) by as much as its own height.
 */
final class FeedHeaderView extends FeedHeader implements AbsListView.OnScrollListener {
    private final MainFeedAdapter adapter;

    FeedHeaderView(Activity activity, ViewGroup container, MainFeedAdapter adapter) {
        this.adapter = adapter;
        this.view = container;
        this.maxOffset = container.getHeight();
        this.offset = this.maxOffset;
    }

    @Override
    public void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (this.view == null) {
            return;
        }
        this.view.setVisibility(this.adapter.isEmpty() ? View.GONE : View.VISIBLE);
        int height = this.view.getHeight();
        if (height != this.maxOffset) {
            // The header was laid out (or resized) since the last scroll: keep the part shown.
            this.offset = Math.min(height, this.offset + height - this.maxOffset);
            this.maxOffset = height;
            applyOffset();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView listView, int scrollState) {
    }
}
