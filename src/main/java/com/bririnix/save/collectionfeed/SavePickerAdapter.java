/*
 * Lays out the saved-media picker as a sectioned list: a header row, grid rows of media from a
 * CollectionsModel, and a load-more row. rebuild recomputes every row from scratch: it filters the
 * media, skips incomplete rows while more can load, and attaches cached per-row state. The adapter
 * also owns the per-media view states and the user's selection map, which the load listener and
 * click handlers read and change. notifyDataSetChanged and refreshRows both lead to rebuild.
 */
package com.bririnix.save.collectionfeed;

import android.content.Context;

import com.bririnix.feed.config.FeedConfig;
import com.bririnix.feed.adapter2.FeedAdapter;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.items.MediaFilter;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.feed.ui.list.FeedStateAdapter;
import com.bririnix.feed.ui.list.ManagedFeedAdapter;
import com.bririnix.feed.ui.visibility.FeedItemInfo;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.feed.ui.visibility.FeedSource;
import com.bririnix.feed.ui.visibility.ViewStateFactory;
import com.bririnix.save.model.SavedItem;
import com.bririnix.save.collections.CollectionsModel;
import com.bririnix.save.collections.FeedDataSource;
import com.bririnix.save.collections.GridItemCallback;
import com.bririnix.save.collections.GridRowAdapter;
import com.bririnix.save.collections.RowIterator;
import com.dalnera.analytics.session.AnalyticsSession;
import com.dalnera.common.adapter.SectionedAdapter;
import com.dalnera.common.adapter.section.HeaderAdapter;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.widget.loadmore.LoadMoreAdapter;
import com.dalnera.ui.widget.loadmore.LoadMoreController;
import com.dalnera.ui.widget.preview.PreviewStyle;
import com.dalnera.util.ListWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class SavePickerAdapter extends SectionedAdapter implements ViewStateFactory, ManagedFeedAdapter, FeedStateAdapter {
    private final MediaFilter itemFilter;
    private final LoadMoreController loadMoreState;
    private final PreviewStyle sectionHeaderProvider;
    private final HeaderAdapter headerAdapter;
    private final GridRowAdapter rowAdapter;
    private final LoadMoreAdapter loadMoreAdapter;
    private final FeedAdapter mediaAdapter;
    /**
     * True when the filtered media list was non-empty at the last rebuild; isEmpty returns the
     * opposite.
     */
    private boolean hasItems;
    public final CollectionsModel sections;
    /**
     * View states per media, created lazily by createViewState and kept across rebuilds, so
     * selection flags persist until a feed reset clears the map.
     */
    final Map<FeedItem, FeedItemViewState> mediaStates = new HashMap<>();
    /**
     * Row state keyed by the string form of a row window's hashCode and created on first lookup by
     * getItemState.
     */
    final Map<String, FeedItemInfo> sectionStates = new HashMap<>();
    /**
     * Selection keyed by media id; it feeds getSelectedIds and is not cleared by a feed reset.
     */
    public final Map<String, SavedItem> selectedItems = new HashMap<>();
    /**
     * rebuild sets this to true, only rebuildRows sets it back to false, and hasItems() returns
     * it.
     */
    boolean loading;
    /**
     * Until this is set, rebuild always adds the header and the load-more row, even with no media.
     */
    public boolean loadedOnce;

    public SavePickerAdapter(Context context, GridItemCallback gridItemCallback,
                             SponsoredInfo sponsoredInfo, MediaFilter itemFilter,
                             UserSession userSession, AnalyticsSession analyticsSession,
                             FeedDataSource feedDataSource, LoadMoreController loadMoreController,
                             PreviewStyle previewStyle) {
        this.itemFilter = itemFilter;
        this.sectionHeaderProvider = previewStyle;
        this.sections = new CollectionsModel(feedDataSource, FeedConfig.GRID, this.sectionHeaderProvider);
        this.headerAdapter = new HeaderAdapter(context);
        this.mediaAdapter = new FeedAdapter(context, sponsoredInfo, false, true, true, true, userSession, null);
        this.rowAdapter = new GridRowAdapter(context, gridItemCallback, true, this, analyticsSession,
                userSession.user, this.sectionHeaderProvider, sponsoredInfo);
        this.loadMoreAdapter = new LoadMoreAdapter(context);
        this.loadMoreState = loadMoreController;
        setBinders(this.headerAdapter, this.mediaAdapter, this.rowAdapter, this.loadMoreAdapter);
    }

    @Override
    public final FeedItemInfo getItemState(String key) {
        FeedItemInfo feedItemInfo = this.sectionStates.get(key);
        if (feedItemInfo != null) {
            return feedItemInfo;
        }
        feedItemInfo = new FeedItemInfo();
        this.sectionStates.put(key, feedItemInfo);
        return feedItemInfo;
    }

    @Override
    public final FeedItemViewState createViewState(FeedItem feedItem) {
        FeedItemViewState feedItemViewState = this.mediaStates.get(feedItem);
        if (feedItemViewState != null) {
            return feedItemViewState;
        }
        FeedItemViewState feedItemViewState2 = new FeedItemViewState(feedItem);
        feedItemViewState2.source = FeedSource.SAVE_HOME;
        this.mediaStates.put(feedItem, feedItemViewState2);
        return feedItemViewState2;
    }

    public final List<String> getSelectedIds() {
        // Returns a fresh copy of the keys, so callers can change it without touching the
        // selection; the order follows the HashMap.
        return new ArrayList<>(this.selectedItems.keySet());
    }

    @Override
    public final boolean hasItems() {
        return this.loading;
    }

    @Override
    public final void rebuildRows() {
        this.loading = false;
    }

    @Override
    public final void refreshRows() {
        rebuild(this);
    }

    public static void rebuild(SavePickerAdapter savePickerAdapter) {
        // The rows are cleared at the start and published only by commitRows at the end, so each
        // call lays out the whole list again.
        savePickerAdapter.loading = true;
        savePickerAdapter.clearRows();
        // Filtering runs first because both hasItems and the rows read filteredMedia.
        savePickerAdapter.sections.applyFilter(savePickerAdapter.itemFilter);
        savePickerAdapter.hasItems = !savePickerAdapter.sections.filteredMedia.isEmpty();
        // A header and rows are added before the first load, or whenever media passed the filter;
        // after a load with no matching media, the list holds at most the load-more row.
        if (!savePickerAdapter.loadedOnce || savePickerAdapter.hasItems) {
            savePickerAdapter.addRow(null, savePickerAdapter.headerAdapter);
            int rowIndex = 0;
            Iterator it = new RowIterator(savePickerAdapter.sections);
            while (it.hasNext()) {
                Object next = it.next();
                if (next instanceof ListWindow) {
                    ListWindow listWindow = (ListWindow) next;
                    // Incomplete rows are held back while more items can still be loaded.
                    if (CollectionsModel.isIncompleteRow(listWindow, savePickerAdapter.sectionHeaderProvider) && savePickerAdapter.loadMoreState.hasMoreItems()) {
                        // A skipped row does not advance rowIndex, so the next row shown takes its
                        // index.
                        continue;
                    }
                    FeedItemInfo itemState = savePickerAdapter.getItemState(String.valueOf(listWindow.hashCode()));
                    // Only the last window, with nothing more to load, is flagged; for three
                    // complete windows and no more items, counts are 0, 1, 2 and only the third is
                    // dirty.
                    boolean isLastRow = !savePickerAdapter.loadMoreState.hasMoreItems() && !it.hasNext();
                    itemState.count = rowIndex;
                    itemState.dirty = isLastRow;
                    savePickerAdapter.addRowWithState(listWindow, itemState, savePickerAdapter.rowAdapter);
                }
                // Entries from the iterator that are not windows still advance rowIndex.
                rowIndex++;
            }
        }
        // The load-more row shows before the first load and while the controller reports more
        // items.
        if (!savePickerAdapter.loadedOnce || savePickerAdapter.loadMoreState.hasMoreItems()) {
            savePickerAdapter.addRow(savePickerAdapter.loadMoreState, savePickerAdapter.loadMoreAdapter);
        }
        savePickerAdapter.commitRows();
    }

    @Override
    public final boolean isEmpty() {
        return !this.hasItems;
    }

    @Override
    public final void notifyDataSetChanged() {
        rebuild(this);
    }
}
