/*
 * Sectioned list adapter that presents a filtered feed either as grid rows or, in contextual mode,
 * as one section per item, with no notice row in either mode. rebuildFeed is the single place
 * where sections are produced. It clears them, adds the header, then grid rows or item sections
 * from feedModel, then a load-more footer while more items exist or are loading. Mode switches,
 * footer updates and data notifications all end in that rebuild. Row and item state objects are
 * kept in two maps so they survive rebuilds.
 */
package com.bririnix.shopping.adapter;

import android.content.Context;
import android.widget.ListAdapter;

import com.bririnix.feed.adapter2.FeedAdapter;
import com.bririnix.feed.autoplay.VideoAutoplayController;
import com.bririnix.feed.carousel.FeedRowListener;
import com.bririnix.feed.items.AdDetector;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.items.MediaFilter;
import com.bririnix.feed.peek.CommentAdapterCallback;
import com.bririnix.feed.prefetch.FeedGridAdapter;
import com.bririnix.feed.prefetch.MediaPrefetcher;
import com.bririnix.feed.prefetch.PrefetchCallback;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.feed.config.FeedConfig;
import com.bririnix.feed.state.FeedDataListener;
import com.bririnix.feed.ui.header.ItemActionListener;
import com.bririnix.feed.ui.header.MediaSetRowBinder;
import com.bririnix.feed.ui.list.FeedStateAdapter;
import com.bririnix.feed.ui.list.ManagedFeedAdapter;
import com.bririnix.feed.ui.visibility.FeedItemInfo;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.dalnera.analytics.session.AnalyticsSession;
import com.dalnera.common.adapter.ModeSwitchable;
import com.dalnera.common.adapter.SectionedAdapter;
import com.dalnera.common.adapter.section.HeaderAdapter;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.widget.loadmore.LoadMoreAdapter;
import com.dalnera.ui.widget.loadmore.LoadMoreController;
import com.dalnera.ui.widget.preview.PreviewStyle;
import com.dalnera.user.account.User;
import com.dalnera.util.ListWindow;

import java.util.HashMap;
import java.util.Map;

/**
 * Feed adapter that switches between grid rows and a contextual feed.
 */
public final class ShoppableGridAdapter extends SectionedAdapter implements ListAdapter, ModeSwitchable, FeedDataListener, PrefetchCallback, CommentAdapterCallback, ManagedFeedAdapter, FeedStateAdapter {
    /**
     * Per-item view states, created on first request by createViewState.
     */
    private final Map<FeedItem, FeedItemViewState> itemModels = new HashMap();
    /**
     * Per-row states keyed by the string form of the row's hashCode, so rows with equal hashes
     * share one state.
     */
    private final Map<String, FeedItemInfo> sectionModels = new HashMap();
    /**
     * The initial mode equals the one feedModel is built with; the two must change together, as
     * setFeedMode does.
     */
    public int mode = FeedConfig.GRID_MODE;
    public final LoadMoreController loadMoreController;
    public final FeedGridAdapter feedModel;
    /**
     * True after each rebuildFeed until rebuildRows clears it; hasItems returns this value.
     */
    public boolean loading;
    private final MediaFilter feedState;
    private final MediaSetRowBinder gridAdapter;
    private final FeedAdapter mediaAdapter;
    private final HeaderAdapter headerAdapter;
    private final LoadMoreAdapter loadMoreSectionAdapter;

    public ShoppableGridAdapter(Context context, MediaFilter feedState, ItemActionListener listener, LoadMoreController loadMoreController, UserSession userSession, PreviewStyle previewStyle, SponsoredInfo sponsoredInfo, AnalyticsSession analyticsSession) {
        this.feedState = feedState;
        this.loadMoreController = loadMoreController;

        User user = userSession.user;

        this.headerAdapter = new HeaderAdapter(context);
        this.gridAdapter = new MediaSetRowBinder(context, listener, null, analyticsSession, user, previewStyle, sponsoredInfo);
        this.mediaAdapter = new FeedAdapter(
                context,
                sponsoredInfo,
                false,
                false,
                true,
                true,
                userSession,
                analyticsSession);
        this.loadMoreSectionAdapter = new LoadMoreAdapter(context);
        // All binders are given to the base adapter before any rows exist, and rebuilt rows
        // reference these same instances.
        this.addSections(headerAdapter, gridAdapter, mediaAdapter, loadMoreSectionAdapter);

        FeedGridAdapter model = new FeedGridAdapter(FeedConfig.GRID_MODE, new MediaPrefetcher(context, sponsoredInfo, userSession), previewStyle);
        this.feedModel = model;
    }

    @Override
    public final void switchToGridMode() {
        setFeedMode(FeedConfig.GRID_MODE, true);
    }

    @Override
    public final void switchToContextualMode() {
        setFeedMode(FeedConfig.CONTEXTUAL_MODE, false);
    }

    @Override
    public final Object findGridModel(Object item) {
        int i;
        if (this.mode == FeedConfig.CONTEXTUAL_MODE) {
            // There are no grid rows in contextual mode, so the lookup throws instead of scanning.
            throw new RuntimeException("trying to get grid model during contextual feed mode");
        }
        for (i = 0; i < getCount(); i++) {
            Object itemAtPos = getItem(i);
            if (itemAtPos instanceof ListWindow) {
                ListWindow window = (ListWindow) itemAtPos;
                // Each window spans start to end inclusive: start 0 and end 2 means three items,
                // at indexes 0, 1 and 2.
                for (int j = 0; j < (window.end - window.start) + 1; j++) {
                    if (item.equals(window.items.get(window.start + j))) {
                        return window;
                    }
                }
            }
        }
        // An item that lies outside every row comes back unchanged.
        return item;
    }

    @Override
    public final void setFooterState(int state) {
        headerAdapter.footerState = state;
        // The footer state is stored on the header binder and takes effect through a full rebuild.
        rebuildFeed(this);
    }

    private void setFeedMode(int newMode, boolean animate) {
        // A request for the mode already in use is ignored, so no rebuild runs; only the grid
        // switch animates.
        if (newMode != this.mode) {
            this.mode = newMode;
            this.feedModel.setViewMode(this.mode, animate);
            if (this.mode == FeedConfig.GRID_MODE) {
                // Returning to the grid calls onContextSwitch on the feed binder and resets the
                // shared AdDetector.
                mediaAdapter.onContextSwitch();
                AdDetector.getInstance().reset();
            }
            rebuildFeed(this);
        }
    }

    @Override
    public final void setItemListener(VideoAutoplayController videoAutoplayController) {
        mediaAdapter.presenter = videoAutoplayController;
    }

    @Override
    public final void setMediaConfig(FeedRowListener feedItemListener) {
        mediaAdapter.initBinders(feedItemListener);
    }

    @Override
    public final boolean shouldPrefetch(FeedItem item) {
        // Items are prefetched only while feedModel contains them.
        return feedModel.containsItem(item);
    }

    @Override
    public final FeedItemInfo getItemState(String sectionId) {
        FeedItemInfo section = this.sectionModels.get(sectionId);
        // A missing id gets a new FeedItemInfo stored for later lookups, so repeated rebuilds see
        // the same object.
        if (section == null) {
            section = new FeedItemInfo();
            this.sectionModels.put(sectionId, section);
        }
        return section;
    }

    @Override
    public final FeedItemViewState createViewState(FeedItem item) {
        FeedItemViewState state = this.itemModels.get(item);
        // Created lazily per item in the same way, so view state persists across rebuilds.
        if (state == null) {
            state = new FeedItemViewState(item);
            this.itemModels.put(item, state);
        }
        return state;
    }

    @Override
    public final boolean isContextualMode() {
        return this.mode == FeedConfig.CONTEXTUAL_MODE;
    }

    @Override
    public final void onReady() {
        rebuildFeed(this);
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
        rebuildFeed(this);
    }

    @Override
    public final boolean isEmpty() {
        // Based on feedModel's count alone, so the header section does not count.
        return this.feedModel.getItemCount() == 0;
    }

    @Override
    public final void notifyDataSetChanged() {
        // Any data change triggers a full rebuild of the sections.
        rebuildFeed(this);
    }

    public static void rebuildFeed(ShoppableGridAdapter adapter) {
        int i;
        ListWindow row;
        FeedItemInfo state;
        adapter.loading = true;
        adapter.clearSections();
        adapter.addSection(null, adapter.headerAdapter);
        // Applied before the loops read counts from the model.
        adapter.feedModel.setFilter(adapter.feedState);
        if (adapter.mode == FeedConfig.CONTEXTUAL_MODE) {
            for (i = 0; i < adapter.feedModel.getItemCount(); i++) {
                FeedItem currentMedia = adapter.feedModel.items.get(i);
                FeedItemViewState vs = adapter.createViewState(currentMedia);
                // Records each item's position: the first item gets 0 and the fifth gets 4.
                vs.selectedIndex = i;
                adapter.addSection(currentMedia, vs, adapter.mediaAdapter);
            }
        } else {
            i = 0;
            while (i < adapter.feedModel.getItemCount()) {
                row = adapter.feedModel.getRow(i);
                state = adapter.getItemState(String.valueOf(row.hashCode()));
                state.count = i;
                // Marks only the final row dirty, and only once nothing more will load: with 2
                // rows and more to load, both rows stay clean; with nothing more to load, the row
                // at index 1 is dirty.
                state.dirty = !adapter.loadMoreController.hasMoreItems() && i == adapter.feedModel.getItemCount() - 1;
                adapter.addSection(row, state, adapter.gridAdapter);
                i++;
            }
        }
        // The footer stays while a load is running or more items exist; a complete feed has none.
        if (adapter.loadMoreController.hasMoreItems() || adapter.loadMoreController.isLoading()) {
            adapter.addSection(adapter.loadMoreController, adapter.loadMoreSectionAdapter);
        }
        adapter.commitSections();
    }
}
