package com.bririnix.feed.prerender.text;

import android.content.Context;
import android.widget.AbsListView;
import android.widget.Adapter;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.model.FeedEntry;
import com.bririnix.feed.ui.text.TextLayoutCache;
import com.dalnera.base.fragment.BaseListFragment;
import com.dalnera.common.lifecycle.base.ViewModelBase;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out the text of the feed rows about to scroll into view before they are shown: on each
 * scroll the media of the next rows below the visible ones go to the text layout cache's
 * background handler, which builds their caption, likes and comment layouts. Each media is sent
 * once while the screen's view lives.
 */
public final class TextPrerenderController extends ViewModelBase implements AbsListView.OnScrollListener {
    /** How many rows past the last visible one are laid out ahead. */
    static final int LOOKAHEAD = 3;

    final Context context;
    final BaseListFragment fragment;
    final TextLayoutCache cache;
    private Adapter adapter;
    private final List<FeedItem> sent = new ArrayList<>();

    public TextPrerenderController(Context context, BaseListFragment fragment, TextLayoutCache cache) {
        this.context = context;
        this.fragment = fragment;
        this.cache = cache;
    }

    /** The list adapter whose rows are laid out ahead; returns this controller. */
    public TextPrerenderController bindAdapter(Adapter adapter) {
        this.adapter = adapter;
        return this;
    }

    /** The same as bindAdapter. */
    public TextPrerenderController withAdapter(Adapter adapter) {
        return bindAdapter(adapter);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (this.adapter == null) {
            return;
        }
        int end = Math.min(Math.min(totalItemCount, this.adapter.getCount()), firstVisibleItem + visibleItemCount + LOOKAHEAD);
        List<FeedItem> batch = new ArrayList<>();
        for (int position = Math.max(0, firstVisibleItem + visibleItemCount); position < end; position++) {
            FeedItem media = mediaOf(this.adapter.getItem(position));
            if (media != null && !this.sent.contains(media)) {
                this.sent.add(media);
                batch.add(media);
            }
        }
        if (!batch.isEmpty()) {
            this.cache.handler.sendMessage(this.cache.handler.obtainMessage(0, batch));
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /** A new view shows its rows anew. */
    @Override
    public void onDestroyView() {
        this.sent.clear();
    }

    /** The media a row shows: the row itself, or a feed entry's media. */
    static FeedItem mediaOf(Object row) {
        if (row instanceof FeedItem) {
            return (FeedItem) row;
        }
        if (row instanceof FeedEntry && ((FeedEntry) row).getMedia() != null) {
            return ((FeedEntry) row).getMedia();
        }
        return null;
    }
}
