/*
 * Builds the rows of a saved-items screen from a CollectionsModel and switches between two modes.
 * In grid mode the rows are ListWindow rows drawn by GridRowAdapter; in contextual mode each saved
 * item is its own row drawn by the FeedAdapter section. Every change goes through rebuildItems,
 * which refilters the model, clears the rows and then adds, in order: the top spacer; either the
 * feed items, or the privacy notice with the grid rows and an optional footer spacer; and last the
 * load-more row. Per-media view states and per-row infos are cached in maps that outlive rebuilds.
 */
package com.bririnix.save.collections;

import android.content.Context;
import android.widget.ListAdapter;

import com.bririnix.android.R;
import com.bririnix.feed.adapter2.FeedAdapter;
import com.bririnix.feed.autoplay.VideoAutoplayController;
import com.bririnix.feed.items.AdDetector;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.items.MediaFilter;
import com.bririnix.feed.peek.CommentAdapterCallback;
import com.bririnix.feed.prefetch.MediaPrefetcher;
import com.bririnix.feed.carousel.FeedRowListener;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.feed.ui.header.NoticeRowBinder;
import com.bririnix.feed.ui.header.NoticeRowModel;
import com.bririnix.feed.ui.list.FeedStateAdapter;
import com.bririnix.feed.ui.list.ManagedFeedAdapter;
import com.bririnix.feed.ui.visibility.FeedItemInfo;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.feed.ui.visibility.FeedSource;
import com.bririnix.feed.ui.visibility.ViewStateFactory;
import com.bririnix.feed.config.FeedConfig;
import com.bririnix.feed.state.FeedDataListener;
import com.bririnix.save.model.SavedItem;
import com.bririnix.save.state.CollectionTab;
import com.dalnera.analytics.session.AnalyticsSession;
import com.dalnera.common.adapter.SectionedAdapter;
import com.dalnera.common.adapter.TopSpacerAware;
import com.dalnera.common.adapter.section.AdapterSection;
import com.dalnera.common.adapter.section.SpacerSection;
import com.dalnera.model.mediatype.MediaType;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.widget.loadmore.LoadMoreAdapter;
import com.dalnera.ui.widget.loadmore.LoadMoreController;
import com.dalnera.ui.widget.preview.PreviewStyle;
import com.dalnera.user.follow.listener.FollowListener;
import com.dalnera.util.ListWindow;
import com.dalnera.util.video.VideoUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SaveCollectionsAdapter extends SectionedAdapter implements ListAdapter, TopSpacerAware, FeedDataListener, CommentAdapterCallback, ViewStateFactory, FeedStateAdapter, ManagedFeedAdapter, FollowListener {
    /**
     * View states per media, created on first request by createViewState and kept across rebuilds;
     * lookups rely on FeedItem's equals and hashCode.
     */
    public final Map<FeedItem, FeedItemViewState> mediaStates = new HashMap<>();
    /**
     * Row infos keyed by the text of a ListWindow's hash code, so a rebuilt window with the same
     * hash code gets the same info object back.
     */
    public final Map<String, FeedItemInfo> rowStates = new HashMap<>();
    /**
     * Emptied when the feed returns to grid mode through resetToGrid.
     */
    public final Set<String> selectedIds = new HashSet<>();
    public final CollectionsModel model;
    /**
     * When true, rows are added only if some item passes the filter, and the load-more row is
     * added only while more items can load.
     */
    public boolean deferUntilLoaded;
    /**
     * Field initializers run before the constructor body, so the model is also created in grid
     * mode.
     */
    public int feedMode = FeedConfig.GRID;
    private final Context context;
    private final CollectionTab collectionTab;
    private final MediaFilter filter;
    private final PreviewStyle gridConfig;
    private final SpacerSection headerSection;
    private final NoticeRowBinder privacyHeaderSection;
    private final FeedAdapter mediaSection;
    private final GridRowAdapter gridSection;
    private final LoadMoreAdapter loadMoreSection;
    private final SpacerSection ctaSection;
    private final LoadMoreController loadMore;
    /**
     * Set at the start of every rebuild and cleared only by clearRefreshing.
     */
    public boolean refreshing;
    /**
     * The footer spacer is added only when this is true, the feed is in grid mode and nothing more
     * can load.
     */
    public boolean showFooter;
    /**
     * Stays false until the first rebuild, so isEmpty is true before any rows are built.
     */
    private boolean hasItems;

    public SaveCollectionsAdapter(Context context, GridItemCallback gridItemCallback, CollectionTab collectionTab, SponsoredInfo sponsoredInfo, MediaFilter mediaFilter, UserSession userSession, AnalyticsSession selectedItemsListener, AnalyticsSession mediaAnalyticsListener, FeedDataSource feedDataSource, LoadMoreController loadMoreController, PreviewStyle style) {
        this.context = context;
        this.collectionTab = collectionTab;
        this.filter = mediaFilter;
        this.gridConfig = style;
        this.model = new CollectionsModel(feedDataSource, this.feedMode, this.gridConfig);
        this.headerSection = new SpacerSection(context);
        this.privacyHeaderSection = new NoticeRowBinder(context);
        this.mediaSection = new FeedAdapter(context, sponsoredInfo, false, true, true, true, userSession, mediaAnalyticsListener);
        // The grid rows are not selectable and take their view states from this adapter.
        this.gridSection = new GridRowAdapter(context, gridItemCallback, false, this, selectedItemsListener, userSession.user, this.gridConfig, sponsoredInfo);
        this.loadMoreSection = new LoadMoreAdapter(context);
        this.ctaSection = new SpacerSection(context);
        this.ctaSection.height = context.getResources().getDimensionPixelSize(R.dimen.save_collections_pivots_cta_view_height);
        this.loadMore = loadMoreController;
        initSections(new AdapterSection[]{this.headerSection, this.privacyHeaderSection, this.mediaSection, this.gridSection, this.loadMoreSection, this.ctaSection});
    }
    @Override
    public final Object findWindowFor(Object media) {
        // Contextual rows hold single items, not windows, so asking for a window in that mode
        // throws.
        if (this.feedMode == FeedConfig.CONTEXTUAL) {
            throw new RuntimeException("trying to get grid model during contextual feed mode");
        }
        if (media instanceof FeedItem) {
            // Scans every row and every cell and returns the first window that holds a saved item
            // whose media equals the argument. With no match, or for an argument that is not a
            // FeedItem, the argument itself comes back.
            for (int i = 0; i < getCount(); i++) {
                Object item = getItem(i);
                if (item instanceof ListWindow) {
                    ListWindow listWindow = (ListWindow) item;
                    for (int index = 0; index < (listWindow.end - listWindow.start) + 1; index++) {
                        Object entry = listWindow.items.get(listWindow.start + index);
                        if (entry instanceof SavedItem && media.equals(((SavedItem) entry).media)) {
                            return listWindow;
                        }
                    }
                }
            }
        }
        return media;
    }
    @Override
    public final void setTopSpacerHeight(int height) {
        this.headerSection.height = height;
        rebuildItems(this);
    }
    private void setFeedMode(int mode, boolean prefetch) {
        // Setting the current mode again does nothing, not even a rebuild.
        if (mode != this.feedMode) {
            this.feedMode = mode;
            CollectionsModel collectionsModel = this.model;
            // The model's mode is kept equal to the adapter's, since RowIterator reads it to
            // choose between single items and windows.
            collectionsModel.mode = mode;
            if (prefetch) {
                FeedDataSource feedDataSource = collectionsModel.factory;
                int modelMode = collectionsModel.mode;
                // This is the list from the last applyFilter; the rebuild below refilters only
                // after prefetching.
                List<SavedItem> list = collectionsModel.visibleItems;
                // at most one video is prefetched for autoplay
                int videoBudget = VideoUtil.isAutoplayEnabled(feedDataSource.context) ? 1 : 0;
                for (SavedItem savedItem : list) {
                    boolean prefetchVideo;
                    MediaPrefetcher mediaPrefetcher = feedDataSource.mediaAdapter;
                    FeedItem feedItem = savedItem.media;
                    if (savedItem.media.mediaType == MediaType.VIDEO) {
                        prefetchVideo = true;
                    } else {
                        prefetchVideo = false;
                    }
                    // With autoplay on and items photo, video, video, only the first video is
                    // prefetched with true, and the photo and second video get false, as the
                    // budget drops from 1 to 0 to -1.
                    if (prefetchVideo) {
                        int remaining = videoBudget - 1;
                        if (videoBudget > 0) {
                            prefetchVideo = true;
                            videoBudget = remaining;
                        } else {
                            prefetchVideo = false;
                            videoBudget = remaining;
                        }
                    } else {
                        prefetchVideo = false;
                    }
                    mediaPrefetcher.prefetchItem(modelMode, feedItem, prefetchVideo);
                }
            }
            // Returning to grid also calls onContextSwitch on the feed section and clears the
            // shared AdDetector instance.
            if (this.feedMode == FeedConfig.GRID) {
                this.mediaSection.onContextSwitch();
                AdDetector.getInstance().clear();
            }
            rebuildItems(this);
        }
    }
    @Override
    public final void setPresenter(VideoAutoplayController videoAutoplayController) {
        this.mediaSection.presenter = videoAutoplayController;
    }
    @Override
    public final void setRowListener(FeedRowListener feedRowListener) {
        this.mediaSection.initBinders(feedRowListener);
    }
    @Override
    public final boolean containsUser(String userId) {
        CollectionsModel collectionsModel = this.model;
        for (int i = 0; i < collectionsModel.visibleItems.size(); i++) {
            // Only items that pass the filter are checked, and userId must not be null, since
            // equals is called on it.
            if (userId.equals(collectionsModel.visibleItems.get(i).media.getUser().id)) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final FeedItemInfo getItemState(String key) {
        // Returns the cached info for the key or stores a new one, so each key maps to a single
        // info object.
        FeedItemInfo feedItemInfo = this.rowStates.get(key);
        if (feedItemInfo != null) {
            return feedItemInfo;
        }
        feedItemInfo = new FeedItemInfo();
        this.rowStates.put(key, feedItemInfo);
        return feedItemInfo;
    }
    @Override
    public final FeedItemViewState createViewState(FeedItem feedItem) {
        // Returns the cached state for the media, or creates one tagged with the SAVE_HOME source
        // and stores it.
        FeedItemViewState feedItemViewState = this.mediaStates.get(feedItem);
        if (feedItemViewState != null) {
            return feedItemViewState;
        }
        feedItemViewState = new FeedItemViewState(feedItem);
        feedItemViewState.source = FeedSource.SAVE_HOME;
        this.mediaStates.put(feedItem, feedItemViewState);
        return feedItemViewState;
    }
    @Override
    public final void onEnterContextualFeed() {
        // Entering contextual mode prefetches nothing, while resetToGrid below prefetches the
        // visible media.
        setFeedMode(FeedConfig.CONTEXTUAL, false);
    }
    @Override
    public final void resetToGrid() {
        this.selectedIds.clear();
        setFeedMode(FeedConfig.GRID, true);
    }
    @Override
    public final boolean isContextualMode() {
        return this.feedMode == FeedConfig.CONTEXTUAL;
    }
    @Override
    public final boolean isRefreshing() {
        return this.refreshing;
    }
    @Override
    public final void clearRefreshing() {
        this.refreshing = false;
    }
    @Override
    public final void refreshRows() {
        rebuildItems(this);
    }

    /** Prefetched media is ready: the rows are built again to show it. */
    public final void onPrefetchReady() {
        rebuildItems(this);
    }

    public static void rebuildItems(SaveCollectionsAdapter saveCollectionsAdapter) {
        saveCollectionsAdapter.refreshing = true;
        saveCollectionsAdapter.clearItems();
        // Filtering first makes hasItems, and so isEmpty, reflect only the items that pass the
        // filter.
        saveCollectionsAdapter.model.applyFilter(saveCollectionsAdapter.filter);
        saveCollectionsAdapter.hasItems = !saveCollectionsAdapter.model.visibleItems.isEmpty();
        // With deferUntilLoaded set and no visible items, only the load-more row can be added.
        if (!saveCollectionsAdapter.deferUntilLoaded || saveCollectionsAdapter.hasItems) {
            saveCollectionsAdapter.addItem(null, saveCollectionsAdapter.headerSection);
            CollectionsModel collectionsModel;
            Iterator rowIterator;
            int i;
            if (saveCollectionsAdapter.feedMode == FeedConfig.CONTEXTUAL) {
                collectionsModel = saveCollectionsAdapter.model;
                i = 0;
                rowIterator = new RowIterator(collectionsModel);
                while (rowIterator.hasNext()) {
                    // In contextual mode, the model's mode makes RowIterator return SavedItem
                    // objects, which this cast relies on.
                    FeedItem feedItem = ((SavedItem) rowIterator.next()).media;
                    FeedItemViewState createViewState = saveCollectionsAdapter.createViewState(feedItem);
                    // i counts every visible item, skipped ones included, so selectedIndex is the
                    // item's place in visibleItems.
                    createViewState.selectedIndex = i;
                    if (feedItem.isCarousel()) {
                        // A carousel's position and slot index are reset to 0 on each rebuild.
                        createViewState.setPosition(0);
                        createViewState.setSlotIndex(0);
                    }
                    // Media whose state is focused gets no row in this list.
                    if (!createViewState.isFocused) {
                        saveCollectionsAdapter.addItem(feedItem, createViewState, saveCollectionsAdapter.mediaSection);
                    }
                    i++;
                }
            } else {
                // The privacy notice row appears only on the all tab.
                if (saveCollectionsAdapter.collectionTab == CollectionTab.ALL_TAB) {
                    NoticeRowModel noticeRowModel = new NoticeRowModel();
                    noticeRowModel.text = saveCollectionsAdapter.context.getString(R.string.privacy_header_text);
                    saveCollectionsAdapter.addItem(noticeRowModel, saveCollectionsAdapter.privacyHeaderSection);
                }
                collectionsModel = saveCollectionsAdapter.model;
                i = 0;
                rowIterator = new RowIterator(collectionsModel);
                while (rowIterator.hasNext()) {
                    Object next = rowIterator.next();
                    if (next instanceof ListWindow) {
                        ListWindow listWindow = (ListWindow) next;
                        // an incomplete row waits until no more items can be loaded
                        if (!CollectionsModel.isIncompleteRow(listWindow, saveCollectionsAdapter.gridConfig) || !saveCollectionsAdapter.loadMore.hasMoreItems()) {
                            FeedItemInfo itemState = saveCollectionsAdapter.getItemState(String.valueOf(listWindow.hashCode()));
                            itemState.count = i;
                            // With 3 columns, 7 visible items and more to load, the rows hold 3, 3
                            // and 1 items; the last row is held back, and the two added rows get
                            // counts 0 and 1 with dirty false. Once nothing more can load, all
                            // three rows are added and only the third has dirty true.
                            itemState.dirty = !saveCollectionsAdapter.loadMore.hasMoreItems() && !rowIterator.hasNext();
                            saveCollectionsAdapter.addItem(listWindow, itemState, saveCollectionsAdapter.gridSection);
                        } else {
                            // Skipping here also skips i++, so row counts stay consecutive over
                            // the rows that were added.
                            continue;
                        }
                    }
                    i++;
                }
                if (!saveCollectionsAdapter.loadMore.hasMoreItems() && saveCollectionsAdapter.showFooter && saveCollectionsAdapter.feedMode != FeedConfig.CONTEXTUAL) {
                    saveCollectionsAdapter.addItem(null, saveCollectionsAdapter.ctaSection);
                }
            }
        }
        // When added, the load-more row comes last and gets the controller as its model.
        if (!saveCollectionsAdapter.deferUntilLoaded || saveCollectionsAdapter.loadMore.hasMoreItems()) {
            saveCollectionsAdapter.addItem(saveCollectionsAdapter.loadMore, saveCollectionsAdapter.loadMoreSection);
        }
        saveCollectionsAdapter.notifyItemsChanged();
    }
    @Override
    public final boolean isEmpty() {
        return !this.hasItems;
    }
    /**
     * Any call to notifyDataSetChanged rebuilds every row from the model.
     */
    @Override
    public final void notifyDataSetChanged() {
        rebuildItems(this);
    }
}
