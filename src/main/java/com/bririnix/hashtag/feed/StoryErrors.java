package com.bririnix.hashtag.feed;

import android.content.Context;
import android.widget.Toast;

import com.bririnix.android.R;
import com.bririnix.discovery.grid.DiscoveryGridAdapter;
import com.bririnix.discovery.grid.model.GridItem;
import com.bririnix.discovery.grid.model.GridSection;
import com.bririnix.discovery.header.model.HeaderButton;
import com.bririnix.feed.adapter2.FeedAdapter;
import com.bririnix.feed.autoplay.VideoAutoplayController;
import com.bririnix.feed.carousel.FeedRowListener;
import com.bririnix.feed.config.FeedConfig;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.mode.ViewMode;
import com.bririnix.feed.peek.CommentAdapterCallback;
import com.bririnix.feed.ui.visibility.FeedItemInfo;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.hashtag.feed.state.HashtagFeedData;
import com.dalnera.common.adapter.ModeSwitchable;
import com.dalnera.common.adapter.SectionedAdapter;
import com.dalnera.common.header.HeaderHost;
import com.dalnera.ui.widget.loadmore.LoadMoreAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The hashtag feed's list adapter. In GRID mode it shows the selected tab's rows (drawn by the
 * discovery grid adapter) and the load-more row; in FEED mode it shows the media as full feed rows.
 * Its data is held twice under two names (feedData, tabController): the same object.
 */
public final class StoryErrors extends SectionedAdapter implements CommentAdapterCallback, HeaderHost, ModeSwitchable {
    public final HashtagFeedData feedData;
    public final HashtagFeedData tabController;
    /** Set while the list has not laid out its new rows: scroll events are held back until then. */
    public boolean awaitingLayout;
    /** Set once a first page arrived, even an empty one. */
    public boolean loaded;
    public HeaderButton selectedButton;
    private final Context context;
    private final DiscoveryGridAdapter gridAdapter;
    private final FeedAdapter feedAdapter;
    private final LoadMoreController loadMoreController;
    private final SortController sortController;
    private final LoadMoreAdapter loadMoreAdapter;
    private final Map<String, FeedItemViewState> viewStates = new HashMap<>();

    public StoryErrors(Context context, DiscoveryGridAdapter gridAdapter, FeedAdapter feedAdapter, LoadMoreController loadMoreController, SortController sortController, HeaderButton selectedButton) {
        this.context = context;
        this.gridAdapter = gridAdapter;
        this.feedAdapter = feedAdapter;
        this.loadMoreController = loadMoreController;
        this.sortController = sortController;
        this.selectedButton = selectedButton;
        this.loadMoreAdapter = new LoadMoreAdapter(context);
        this.feedData = new HashtagFeedData(selectedButton, new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        });
        this.tabController = this.feedData;
        init(gridAdapter, feedAdapter, this.loadMoreAdapter);
    }

    /** Rebuilds the adapter's rows from its data and redraws the list. */
    public static void refresh(StoryErrors adapter) {
        adapter.refresh();
    }

    /** A page failed to load: the viewer is told, and the load-more row offers a retry. */
    public static void handleFailure(StoryErrors adapter) {
        Toast.makeText(adapter.context, R.string.could_not_refresh_feed, Toast.LENGTH_SHORT).show();
        adapter.refresh();
    }

    public void refresh() {
        clear();
        if (this.feedData.mode == FeedConfig.FEED) {
            for (FeedItem item : this.feedData.listItems) {
                addModel(item, createViewState(item), this.feedAdapter);
            }
        } else {
            List<Object> rows = this.feedData.getTab(this.selectedButton).items;
            for (int i = 0; i < rows.size(); i++) {
                // The grid row's state: its index, and whether it is the last row with nothing more to load.
                FeedItemInfo state = new FeedItemInfo();
                state.count = i;
                state.dirty = i == rows.size() - 1 && !this.loadMoreController.hasMoreItems();
                addModel(rows.get(i), state, this.gridAdapter);
            }
            if (this.loadMoreController.hasMoreItems() || this.loadMoreController.isLoading() || this.loadMoreController.isFailed()) {
                addModel(this.loadMoreController, this.loadMoreAdapter);
            }
        }
        this.awaitingLayout = true;
        notifyDataSetChanged();
    }

    /** Shows the given tab (TOP or RECENT), loading it when it has no rows yet. */
    public void selectTab(HeaderButton button) {
        this.selectedButton = button;
        this.feedData.selectedTab = button;
        this.sortController.setSortMode(button);
        refresh();
    }

    /** Shows the media as full feed rows (FEED), or goes back to the grid (GRID). */
    public void setViewMode(ViewMode viewMode, List<FeedItem> feedItems) {
        this.feedData.setViewMode(viewMode, feedItems);
        this.feedAdapter.onContextSwitch();
        refresh();
    }

    /** A tile was tapped: the selected tab's media show as full feed rows. */
    @Override
    public void switchToContextualMode() {
        List<FeedItem> media = new ArrayList<>();
        for (Object row : this.feedData.getTab(this.selectedButton).items) {
            for (int i = 0; row instanceof GridSection && i < ((GridSection) row).getItemCount(); i++) {
                GridItem cell = ((GridSection) row).getItem(i);
                if (cell.media != null) {
                    media.add(cell.media);
                }
            }
        }
        setViewMode(ViewMode.FEED, media);
    }

    @Override
    public void switchToGridMode() {
        setViewMode(ViewMode.GRID, null);
    }

    /** The feed rows play their videos through the screen's autoplay. */
    @Override
    public void setAutoplayController(VideoAutoplayController controller) {
        this.feedAdapter.presenter = controller;
    }

    /** The feed rows hand their taps to the screen's row listener. */
    @Override
    public void setRowListener(FeedRowListener listener) {
        this.feedAdapter.initBinders(listener);
    }

    /** Whether the media are shown as the contextual feed rather than the grid. */
    public boolean isContextual() {
        return this.feedData.mode == FeedConfig.FEED;
    }

    @Override
    public FeedItemViewState createViewState(FeedItem item) {
        FeedItemViewState state = this.viewStates.get(item.id);
        if (state == null) {
            state = new FeedItemViewState(item);
            this.viewStates.put(item.id, state);
        }
        return state;
    }

    @Override
    public void rebuildRows() {
        refresh();
    }

    @Override
    public boolean hasItems() {
        return this.feedData.getItemCount() > 0;
    }
}
