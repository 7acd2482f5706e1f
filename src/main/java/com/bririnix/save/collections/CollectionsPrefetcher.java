/*
 * Reports which collection covers are seen in the picker list as rows come into and leave view.
 * Each row is a ListWindow. bindItem hands the row to a holder keyed by the window's hash code.
 * onImpression reports every SavedCollection cover in the window with its size measured against
 * the fragment's context, and onImpressionEnd reports each cover again with a false flag.
 */
package com.bririnix.save.collections;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.impression.BindableHolder;
import com.bririnix.feed.impression.EndlessAdapter;
import com.bririnix.save.model.SavedCollection;
import com.dalnera.analytics.session.AnalyticsSession;
import com.dalnera.base.fragment.BaseListFragment;
import com.dalnera.model.media.MediaDimensions;
import com.dalnera.util.ListWindow;

public final class CollectionsPrefetcher extends EndlessAdapter {
    private final BaseListFragment fragment;
    private final CollectionsAdapter adapter;
    private final AnalyticsSession analyticsLogger;

    public CollectionsPrefetcher(BaseListFragment baseListFragment, CollectionsAdapter collectionsAdapter, AnalyticsSession analyticsSession) {
        this.fragment = baseListFragment;
        this.adapter = collectionsAdapter;
        this.analyticsLogger = analyticsSession;
    }
    @Override
    public final Class<ListWindow> getItemClass() {
        return ListWindow.class;
    }
    @Override
    public final void bindItem(BindableHolder bindableHolder, int i) {
        // The cast assumes that position i holds a row window, so this must only be called for row
        // positions.
        ListWindow listWindow = (ListWindow) this.adapter.getItem(i);
        bindableHolder.bind(String.valueOf(listWindow.hashCode()), listWindow, i);
    }
    @Override
    public final void onImpression(Object item, int position) {
        ListWindow listWindow = (ListWindow) item;
        // end is inclusive, so a window from 4 to 5 visits entries 4 and 5; entries that are not
        // collections, or that have no cover, are skipped.
        for (int index = 0; index < (listWindow.end - listWindow.start) + 1; index++) {
            Object entry = listWindow.items.get(listWindow.start + index);
            if (entry instanceof SavedCollection) {
                FeedItem feedItem = ((SavedCollection) entry).coverMedia;
                if (feedItem != null) {
                    MediaDimensions dimensions = feedItem.getDimensions(this.fragment.getContext());
                    this.analyticsLogger.trackMedia(feedItem, dimensions.width, dimensions.height);
                }
            }
        }
    }
    @Override
    public final void onImpressionEnd(Object item) {
        ListWindow listWindow = (ListWindow) item;
        for (int i = 0; i < (listWindow.end - listWindow.start) + 1; i++) {
            Object entry = listWindow.items.get(listWindow.start + i);
            if (entry instanceof SavedCollection) {
                FeedItem feedItem = ((SavedCollection) entry).coverMedia;
                if (feedItem != null) {
                    // The end report uses a different trackMedia overload, which takes the context
                    // instead of a measured size.
                    this.analyticsLogger.trackMedia(this.fragment.getContext(), feedItem, false);
                }
            }
        }
    }
}
