/*
 * Turns windows of saved items in the saved-collections list into analytics events.
 * CollectionScrollListener hands it to an ImpressionController. bindItem binds each ListWindow row
 * with its stored state. onImpression logs a sized media impression on every call, but logs the
 * save-home or collection impression only the first time each media id is seen, tracked in
 * seenKeys. onImpressionEnd passes each window's media to onMediaBatchVisible with false.
 */
package com.bririnix.save.collections;

import com.bririnix.feed.impression.BindableHolder;
import com.bririnix.feed.impression.EndlessAdapter;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.list.FeedStateAdapter;
import com.bririnix.feed.ui.visibility.FeedItemInfo;
import com.bririnix.save.analytics.SaveAnalytics;
import com.bririnix.save.collectionfeed.SaveAnalyticsModule;
import com.bririnix.save.model.SavedItem;
import com.bririnix.save.state.CollectionTab;
import com.dalnera.analytics.session.AnalyticsSession;
import com.dalnera.base.fragment.BaseListFragment;
import com.dalnera.model.media.MediaDimensions;
import com.dalnera.util.ListWindow;

import java.util.HashSet;
import java.util.Set;

public final class CollectionFeedListener
extends EndlessAdapter {
    private final SaveAnalyticsModule analyticsConfig;
    private final AnalyticsSession analyticsLogger;
    private final BaseListFragment fragment;
    private final FeedStateAdapter feedAdapter;
    /**
     * Media ids already reported. Ids are only ever added, so each media's save-home or collection
     * impression is logged at most once for the life of this listener.
     */
    private final Set<String> seenKeys = new HashSet<String>();

    public CollectionFeedListener(BaseListFragment baseListFragment, FeedStateAdapter feedStateAdapter, SaveAnalyticsModule analyticsModule, AnalyticsSession analyticsSession) {
        this.fragment = baseListFragment;
        this.feedAdapter = feedStateAdapter;
        this.analyticsConfig = analyticsModule;
        this.analyticsLogger = analyticsSession;
    }

    @Override
    public final Class<ListWindow> getItemClass() {
        // Only ListWindow rows are handled; bindItem and both impression callbacks cast their
        // items to it.
        return ListWindow.class;
    }

    @Override
    public final void bindItem(BindableHolder bindableHolder, int position) {
        ListWindow item = (ListWindow)this.feedAdapter.getItem(position);
        // The window's hashCode, as a string, is both the state lookup key and the bind key, so
        // the two refer to the same entry.
        FeedItemInfo itemInfo = this.feedAdapter.getItemState(String.valueOf(item.hashCode()));
        bindableHolder.bind(String.valueOf(item.hashCode()), item, itemInfo.count);
    }

    @Override
    public final void onImpressionEnd(Object object) {
        ListWindow window = (ListWindow)object;
        // end is inclusive: start 4 and end 5 give two entries, at indices 4 and 5. Entries that
        // are not SavedItem, or that have no media, are skipped.
        for (int i = 0; i < window.end - window.start + 1; ++i) {
            Object entry = window.items.get(window.start + i);
            if (!(entry instanceof SavedItem)) continue;
            FeedItem feedItem = ((SavedItem)entry).media;
            if (feedItem == null) continue;
            this.analyticsLogger.onMediaBatchVisible(this.fragment.getContext(), feedItem, false);
        }
    }

    @Override
    public final void onImpression(Object object, int position) {
        ListWindow window = (ListWindow)object;
        // Same inclusive walk as onImpressionEnd; i is the entry's offset within the window and is
        // logged alongside the row position.
        for (int i = 0; i < window.end - window.start + 1; ++i) {
            Object entry = window.items.get(window.start + i);
            if (!(entry instanceof SavedItem)) continue;
            SavedItem savedItem = (SavedItem)entry;
            FeedItem feedItem = savedItem.media;
            // This dimensioned impression is logged on every call for every media, with no
            // deduplication.
            if (feedItem != null) {
                MediaDimensions dimensions = feedItem.getDimensions(this.fragment.getContext());
                this.analyticsLogger.logMediaImpression(feedItem, dimensions.width, dimensions.height);
            }
            if (savedItem.media == null) continue;
            String id = savedItem.media.id;
            // Each media is reported only once
            if (!this.seenKeys.contains(id)) {
                this.seenKeys.add(id);
                SaveAnalyticsModule module = this.analyticsConfig;
                FeedItem media = savedItem.media;
                if (media != null) {
                    // The ALL tab logs a save-home impression; any other tab logs against the
                    // module's collection.
                    if (module.tab == CollectionTab.ALL_TAB) {
                        SaveAnalytics.logHomeImpression("instagram_save_home_impression", module, media, position, i);
                    } else {
                        SaveAnalytics.logCollectionImpression("instagram_collection_home_impression", module.collection, module, media, position, i);
                    }
                }
            }
        }
    }
}
