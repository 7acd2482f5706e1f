/*
 * Builds the explore feed's sectioned list by clearing and re-adding every section in
 * refreshAdapter, which the content, mode and header setters call after storing their value. Three
 * FeedGridAdapter models (feedGrid, topGrid, recentGrid) hold the media, and each is shown either
 * as grid rows bound by mediaSetBinder or as single items bound by feedAdapter, depending on
 * feedMode. When contextualEnabled and the viewer experiment are both on, a TOP/RECENT header
 * picks topGrid or recentGrid. Otherwise grid mode shows feedGrid and then recentGrid under title
 * rows, and contextual mode shows one grid as full items. Per-row FeedItemInfo objects in
 * feedItemInfos survive rebuilds, and hasPendingUpdate is raised on each rebuild until
 * clearPendingUpdate lowers it.
 */
package com.bririnix.explore.adapters;

import android.content.Context;

import com.bririnix.android.R;
import com.bririnix.discovery.channel.Channel;
import com.bririnix.discovery.channel.ChannelLayout;
import com.bririnix.discovery.header.cache.ViewModelCache;
import com.bririnix.discovery.header.model.HeaderButton;
import com.bririnix.discovery.header.ui.HeaderAdapter;
import com.bririnix.discovery.header.ui.HeaderCallbacks;
import com.bririnix.discovery.item.ui.ImageLoadListener;
import com.bririnix.discovery.related.model.RelatedItem;
import com.bririnix.explore.analytics.ExploreExperiments;
import com.bririnix.explore.feed.BusinessProfileFragment;
import com.bririnix.explore.hashtagfeed.HashtagFeedCallbacks;
import com.bririnix.explore.hashtagfeed.HashtagHeaderModel;
import com.bririnix.explore.logging.ExploreSectionData;
import com.bririnix.explore.related.RelatedCarouselAdapter;
import com.bririnix.explore.related.RelatedItemsHolder;
import com.bririnix.explore.viewer.VideoCoordinator;
import com.bririnix.feed.adapter2.FeedAdapter;
import com.bririnix.feed.autoplay.VideoAutoplayController;
import com.bririnix.feed.carousel.FeedRowListener;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.items.MediaFilter;
import com.bririnix.feed.peek.CommentAdapterCallback;
import com.bririnix.feed.prefetch.FeedGridAdapter;
import com.bririnix.feed.prefetch.MediaPrefetcher;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.feed.ui.header.ItemActionListener;
import com.bririnix.feed.ui.header.MediaSetRowBinder;
import com.bririnix.feed.ui.list.FeedStateAdapter;
import com.bririnix.feed.ui.visibility.FeedItemInfo;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.feed.config.FeedConfig;
import com.bririnix.feed.state.FeedDataListener;
import com.bririnix.maps.adapter.VenueMapAdapter;
import com.bririnix.megaphone.GenericMegaphoneAdapter;
import com.bririnix.megaphone.MegaphoneListener;
import com.bririnix.megaphone.model.PagingInfo;
import com.dalnera.analytics.session.AnalyticsSession;
import com.dalnera.common.adapter.SectionedAdapter;
import com.dalnera.common.adapter.UpdatableAdapter;
import com.dalnera.common.adapter.row.SpacerRowAdapter;
import com.dalnera.model.venue.Venue;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.listview.EmptyState;
import com.dalnera.ui.listview.EmptyStateAdapter;
import com.dalnera.ui.listview.EmptyStateConfig;
import com.dalnera.ui.widget.loadmore.LoadMoreAdapter;
import com.dalnera.ui.widget.loadmore.LoadMoreController;
import com.dalnera.ui.widget.preview.PreviewStyle;
import com.dalnera.user.account.User;
import com.dalnera.user.follow.listener.FollowListener;
import com.dalnera.util.ListWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ExploreFeedAdapter extends SectionedAdapter implements UpdatableAdapter, HeaderCallbacks,
        ExploreItemSource, FeedDataListener, CommentAdapterCallback, FeedStateAdapter, FollowListener {
    public final MediaSetRowBinder mediaSetBinder;
    public final FeedGridAdapter recentGrid;
    public final FeedGridAdapter topGrid;
    public final FeedGridAdapter feedGrid;
    private final RelatedBusinessAdapter businessAdapter;
    /**
     * Recomputed on each refresh as "recentGrid or feedGrid has filtered items"; topGrid is not
     * counted. isButtonVisible and addSpecialSections read it.
     */
    private boolean hasContent;
    private final ReportedBusinessRowAdapter reportedBusinessAdapter;
    private final HeaderAdapter headerAdapter;
    private final GenericMegaphoneAdapter megaphoneAdapter;
    private final RelatedCarouselAdapter relatedAdapter;
    private final SpacerRowAdapter spacerAdapter;
    private final EmptyStateAdapter statusAdapter;
    /**
     * Copied into sectionCount of the recent-section title row in grid mode.
     */
    private int headerIndex;
    private final HiddenPostsRowAdapter hiddenPostsAdapter;
    private final FeedAdapter feedAdapter;
    private final LoadMoreAdapter loadMoreAdapter;
    private final VideoGridItemAdapter videoGridAdapter;
    public final TitleViewAdapter titleAdapter;
    private final VenueMapAdapter venueAdapter;
    private final HashtagHeaderAdapter hashtagHeaderAdapter;
    private HashtagHeaderModel hashtagHeader;
    public User user;
    private PagingInfo pagingInfo;
    /**
     * Set by markLoadingDone and cleared whenever the viewer layout shows grid content; while set,
     * an empty viewer layout shows the GONE status.
     */
    private boolean isLoadingDone;
    public String hiddenPostsKey;
    public Venue venue;
    private boolean hideRecommended;
    public String recentSectionKey;
    /**
     * Raised by every refreshAdapter call and lowered only by clearPendingUpdate, so an observer
     * can poll for rebuilds.
     */
    public boolean hasPendingUpdate;
    /**
     * Derived in setFeedItems from the feed list being non-null and non-empty; with
     * hasMoreRecentItems it chooses between the recent title row and the hidden-posts row.
     */
    private boolean hasRecentItems;
    public String topSectionKey;
    public HeaderButton headerButton;
    private final LoadMoreController loadMoreController;
    private final MediaFilter mediaFilter;
    private boolean hasMoreRecentItems;

    /**
     * Keyed by a row's hashCode as a string or by a channel id; getItemState creates entries on
     * demand and this class never removes them.
     */
    private final Map<String, FeedItemInfo> feedItemInfos;
    public Channel channel;
    private final Map<Channel, ImpressionState> impressionStates;
    /**
     * Holds the per-item view states used in contextual mode, so selectedIndex and other state are
     * reused across rebuilds.
     */
    private final ViewModelCache viewModelCache = new ViewModelCache();
    /**
     * Private copy of the list last passed to setRelatedItems; it is shown as one carousel section
     * only when non-empty.
     */
    private final List<RelatedItem> relatedItems;

    public boolean showRecentSection;
    private final FeedModeCallback feedModeCallback;
    public int feedMode;
    public boolean contextualEnabled;
    /**
     * Written by the thumbnail click listener as "clicked item was not in feedGrid"; in contextual
     * mode it picks recentGrid over feedGrid.
     */
    public boolean isTopRefreshing;

    public ExploreFeedAdapter(Context context, ItemActionListener itemActionListener, ExploreSectionData topSection,
            ExploreSectionData recentSection, MediaFilter mediaFilter, LoadMoreController loadMoreController,
            SponsoredInfo sponsoredInfo, boolean autoplayEnabled, boolean contextualEnabled, String hiddenPostsKey,
            MegaphoneListener megaphoneListener,
            RelatedItemsHolder relatedItemsHolder, UserSession userSession, VideoCoordinator videoCoordinator,
            FeedModeCallback feedModeCallback, ClamshellTransitionHandler clamshellTransitionHandler,
            ImageLoadListener imageLoadListener, AnalyticsSession gridAnalyticsSession,
            AnalyticsSession feedAnalyticsSession,
            PreviewStyle previewStyle, com.dalnera.common.analytics.intf.AnalyticsSession analyticsModule,
            HashtagFeedCallbacks hashtagFeedCallbacks, BusinessProfileFragment businessFragment,
            BusinessProfileFragment reportedBusinessFragment) {
        this.relatedItems = new ArrayList<>();
        this.impressionStates = new HashMap<>();
        this.feedItemInfos = new HashMap<>();
        this.loadMoreController = loadMoreController;
        this.mediaFilter = mediaFilter;
        this.hiddenPostsKey = hiddenPostsKey;
        this.feedModeCallback = feedModeCallback;
        this.feedMode = FeedConfig.GRID_MODE;
        this.contextualEnabled = contextualEnabled;
        // Each grid gets its own MediaPrefetcher, so the three grids do not share prefetch state.
        this.recentGrid = new FeedGridAdapter(FeedConfig.GRID_MODE, new MediaPrefetcher(context, sponsoredInfo, userSession), previewStyle);
        this.topGrid = new FeedGridAdapter(FeedConfig.GRID_MODE, new MediaPrefetcher(context, sponsoredInfo, userSession), previewStyle);
        this.feedGrid = new FeedGridAdapter(FeedConfig.GRID_MODE, new MediaPrefetcher(context, sponsoredInfo, userSession), previewStyle);
        this.spacerAdapter = new SpacerRowAdapter(context);
        this.megaphoneAdapter = new GenericMegaphoneAdapter(context, megaphoneListener);
        this.venueAdapter = new VenueMapAdapter(context);
        this.relatedAdapter = new RelatedCarouselAdapter(context, context.getResources().getString(R.string.related_items_label), relatedItemsHolder, sponsoredInfo);
        this.headerButton = HeaderButton.TOP;
        this.headerAdapter = new HeaderAdapter(context, this);
        this.statusAdapter = new EmptyStateAdapter(context);
        this.titleAdapter = new TitleViewAdapter(context);
        this.businessAdapter = new RelatedBusinessAdapter(context, businessFragment);
        this.reportedBusinessAdapter = new ReportedBusinessRowAdapter(context, reportedBusinessFragment);
        this.hideRecommended = false;
        // Grid thumbnail taps pass through ExploreThumbnailClickListener, which logs the tap, sets
        // isTopRefreshing and then forwards to itemActionListener.
        this.mediaSetBinder = new MediaSetRowBinder(
                context,
                new ExploreThumbnailClickListener(this, topSection, recentSection, itemActionListener),
                null,
                gridAnalyticsSession,
                userSession.user,
                previewStyle,
                sponsoredInfo);
        this.hiddenPostsAdapter = new HiddenPostsRowAdapter(context, userSession);
        this.feedAdapter = new FeedAdapter(
                context,
                sponsoredInfo,
                autoplayEnabled,
                true,
                true,
                true,
                userSession,
                feedAnalyticsSession);
        this.loadMoreAdapter = new LoadMoreAdapter(context);
        // The handler gets a back-reference to this adapter only when one is supplied.
        if (clamshellTransitionHandler != null) {
            clamshellTransitionHandler.feedAdapter = this;
        }
        this.videoGridAdapter = new VideoGridItemAdapter(
                context,
                userSession,
                clamshellTransitionHandler,
                imageLoadListener,
                videoCoordinator,
                analyticsModule,
                ChannelLayout.CLAMSHELL);
        this.hashtagHeaderAdapter = new HashtagHeaderAdapter(
                context,
                userSession,
                hashtagFeedCallbacks);
        // Registers every section adapter once; refreshAdapter later adds rows that point at these
        // same instances.
        addSections(
                this.spacerAdapter,
                this.megaphoneAdapter,
                this.venueAdapter,
                this.videoGridAdapter,
                this.hashtagHeaderAdapter,
                this.relatedAdapter,
                this.headerAdapter,
                this.statusAdapter,
                this.titleAdapter,
                this.mediaSetBinder,
                this.hiddenPostsAdapter,
                this.feedAdapter,
                this.businessAdapter,
                this.loadMoreAdapter,
                this.reportedBusinessAdapter);
    }

    @Override
    public final void switchToContextual() {
        setFeedMode(FeedConfig.CONTEXTUAL_MODE, false);
    }

    @Override
    public final int indexOf(Channel channel) {
        // Returns the count stored for the channel's id; addSpecialSections stores 0 for the
        // channel it shows, and an unseen id gets a fresh entry with FeedItemInfo's initial count.
        return getItemState(channel.channelId).count;
    }

    // Returns the grid row that holds the given item, or the item itself when no row does.
    @Override
    public final Object resolveGridItem(Object target) {
        // Rows exist only outside contextual mode, so the search runs there and contextual mode
        // throws. A ListWindow covers items[start..end] inclusive; with start 3 and end 5 it
        // checks three items. If no row holds the target, the target itself is returned.
        if (!(feedMode == FeedConfig.CONTEXTUAL_MODE)) {
            for (int i = 0; i < getCount(); i++) {
                Object item = getItem(i);
                if (item instanceof ListWindow) {
                    ListWindow listWindow = (ListWindow) item;
                    for (int j = 0; j < (listWindow.end - listWindow.start) + 1; j++) {
                        if (target.equals(listWindow.items.get(listWindow.start + j))) {
                            return listWindow;
                        }
                    }
                }
            }
            return target;
        }
        throw new RuntimeException("trying to get grid model during contextual feed mode");
    }

    @Override
    public final void setColumnCount(int columnCount) {
        // The column count is kept on the spacer section, and the rebuild applies it.
        this.spacerAdapter.columnCount = columnCount;
        refreshAdapter(this);
    }

    /**
     * Does nothing when the mode is unchanged, so a repeated switchToGrid does not animate again.
     * Otherwise it switches all three grids, calls onContextSwitch when returning to grid mode, or
     * calls resetMode when leaving it and a callback exists, and then rebuilds.
     */
    private void setFeedMode(int mode, boolean animate) {
        if (mode != this.feedMode) {
            this.feedMode = mode;
            this.feedGrid.setViewMode(mode, animate);
            this.topGrid.setViewMode(mode, animate);
            this.recentGrid.setViewMode(mode, animate);
            if (this.feedMode == FeedConfig.GRID_MODE) {
                this.feedAdapter.onContextSwitch();
            } else if (this.feedModeCallback != null) {
                this.feedModeCallback.resetMode();
            }
            refreshAdapter(this);
        }
    }

    public final void setHashtagHeader(HashtagHeaderModel hashtagHeaderModel) {
        this.hashtagHeader = hashtagHeaderModel;
        refreshAdapter(this);
    }

    @Override
    public final void setAutoplayController(VideoAutoplayController videoAutoplayController) {
        this.feedAdapter.presenter = videoAutoplayController;
    }

    /**
     * Contextual mode adds one full item per grid entry; any other mode adds grid rows.
     */
    private void addGridSection(FeedGridAdapter feedGridAdapter) {
        if (this.feedMode == FeedConfig.CONTEXTUAL_MODE) {
            addContextualItems(feedGridAdapter);
        } else {
            addGridItems(feedGridAdapter);
        }
    }

    @Override
    public final void setRowListener(FeedRowListener feedRowListener) {
        this.feedAdapter.initBinders(feedRowListener);
    }

    public final void setPagingInfo(PagingInfo pagingInfo) {
        this.pagingInfo = pagingInfo;
        refreshAdapter(this);
    }

    /**
     * A null list leaves the current items and skips the rebuild, while an empty list clears the
     * carousel.
     */
    public final void setRelatedItems(List<RelatedItem> list) {
        if (list != null) {
            this.relatedItems.clear();
            this.relatedItems.addAll(list);
            refreshAdapter(this);
        }
    }

    /**
     * A null list keeps the previous grid contents but still marks hasRecentItems false and
     * rebuilds.
     */
    public final void setFeedItems(List<FeedItem> feedItems, boolean hasMore) {
        if (feedItems != null) {
            this.feedGrid.clear();
            this.feedGrid.setItems(feedItems);
        }
        this.hasRecentItems = feedItems != null && !feedItems.isEmpty();
        this.hasMoreRecentItems = hasMore;
        refreshAdapter(this);
    }

    /**
     * Hiding also drops user, so the business row stays gone until user is set again, and the
     * reported-business row is shown in its place.
     */
    public final void setHideRecommended(boolean hide) {
        this.hideRecommended = hide;
        if (this.hideRecommended) {
            this.user = null;
        }
        refreshAdapter(this);
    }

    /**
     * Checks all three grids, so an item counts as present whatever section or mode is showing.
     */
    public final boolean containsItem(FeedItem feedItem) {
        return this.recentGrid.contains(feedItem) || this.topGrid.contains(feedItem) || this.feedGrid.contains(feedItem);
    }

    @Override
    public final boolean hasItemWithId(String id) {
        return this.feedGrid.hasItemWithId(id) || this.recentGrid.hasItemWithId(id) || this.topGrid.hasItemWithId(id);
    }

    @Override
    public final boolean containsUser(String id) {
        // User ids are matched through the same item-id lookup as media.
        return hasItemWithId(id);
    }

    @Override
    public final FeedItemInfo getItemState(String key) {
        // Returns the same object for the same key, so callers can change count and dirty and the
        // change persists into later rebuilds.
        FeedItemInfo feedItemInfo = this.feedItemInfos.get(key);
        if (feedItemInfo != null) {
            return feedItemInfo;
        }
        feedItemInfo = new FeedItemInfo();
        this.feedItemInfos.put(key, feedItemInfo);
        return feedItemInfo;
    }

    @Override
    public final FeedItemViewState getViewState(FeedItem feedItem) {
        return this.viewModelCache.getOrCreate(feedItem);
    }

    @Override
    public final void switchToGrid() {
        setFeedMode(FeedConfig.GRID_MODE, true);
    }

    public final void setHeaderIndex(int headerIndex) {
        this.headerIndex = headerIndex;
        refreshAdapter(this);
    }

    private void addGridItems(FeedGridAdapter feedGridAdapter) {
        // Positions are offset by feedGrid's row count whatever grid is passed. For example, with
        // feedGrid holding 4 rows, this grid's first row gets count 4. Only the final row is
        // marked dirty, and only when the load-more controller reports no more items.
        int itemCount = this.feedGrid.getItemCount();
        for (int i = 0; i < feedGridAdapter.getItemCount(); i++) {
            ListWindow row = feedGridAdapter.getRow(i);
            // State is keyed by the row's hashCode, so two rows with equal hashes share one
            // FeedItemInfo.
            FeedItemInfo itemState = getItemState(String.valueOf(row.hashCode()));
            int position = itemCount + i;
            boolean isLast = !this.loadMoreController.hasMoreItems() && i == feedGridAdapter.getItemCount() - 1;
            itemState.count = position;
            itemState.dirty = isLast;
            addSection(row, itemState, this.mediaSetBinder);
        }
    }

    public final void setRecentItems(List<FeedItem> list, boolean dropPartialRow) {
        // Replaces the recent items and stores whether an incomplete last row is dropped; both
        // take effect on the rebuild.
        this.recentGrid.setItems(list);
        this.recentGrid.dropPartialRow = dropPartialRow;
        refreshAdapter(this);
    }

    private void addContextualItems(FeedGridAdapter feedGridAdapter) {
        FeedItem feedItem;
        for (int i = 0; i < feedGridAdapter.getItemCount(); i++) {
            feedItem = feedGridAdapter.items.get(i);
            FeedItemViewState viewState = this.viewModelCache.getOrCreate(feedItem);
            // selectedIndex records the item's index within its grid, e.g. the third item gets 2.
            viewState.selectedIndex = i;
            addSection(feedItem, viewState, this.feedAdapter);
        }
    }

    @Override
    public final boolean isContextual() {
        return this.feedMode == FeedConfig.CONTEXTUAL_MODE;
    }

    public final boolean isTopPost(FeedItem feedItem) {
        // The viewer experiment decides which grid counts as the top section, topGrid when on and
        // feedGrid when off.
        return ExploreExperiments.isViewerEnabled() ? this.topGrid.contains(feedItem) : this.feedGrid.contains(feedItem);
    }

    @Override
    public final Channel getChannel(int position) {
        Object item = getItem(position);
        return item instanceof Channel ? (Channel) item : null;
    }

    @Override
    public final void showTop() {
        // Selecting TOP puts topGrid back into grid view without animation and reports the sort to
        // feedModeCallback, which must be non-null here.
        this.headerButton = HeaderButton.TOP;
        this.topGrid.setViewMode(FeedConfig.GRID_MODE, false);
        this.feedModeCallback.setSortMode(this.headerButton);
        refreshAdapter(this);
    }

    @Override
    public final boolean isUpdatePending() {
        return this.hasPendingUpdate;
    }

    @Override
    public final void clearPendingUpdate() {
        this.hasPendingUpdate = false;
    }

    @Override
    public final void onDataChanged() {
        refreshAdapter(this);
    }

    @Override
    public final void showRecent() {
        // As showTop, but for RECENT and recentGrid.
        this.headerButton = HeaderButton.RECENT;
        this.recentGrid.setViewMode(FeedConfig.GRID_MODE, false);
        this.feedModeCallback.setSortMode(this.headerButton);
        refreshAdapter(this);
    }

    public final void resetRecentSection() {
        // Empties recentGrid and rebuilds; isButtonVisible then reports no content while RECENT is
        // selected.
        this.recentGrid.clear();
        refreshAdapter(this);
    }

    /**
     * Loads the failed page of the top section again: the paging controller loads the page of
     * the section that headerButton shows.
     */
    public final void retryTop() {
        this.loadMoreController.loadMore();
    }

    /** As {@link #retryTop()}, for the recent section. */
    public final void retryRecent() {
        this.loadMoreController.loadMore();
    }

    /** A retry started: the status row is drawn again. */
    public final void onRetry() {
        refreshAdapter(this);
    }

    public final void resetTopSection() {
        this.topGrid.clear();
        refreshAdapter(this);
    }

    /**
     * Outside the viewer layout this returns hasContent from the last refresh; inside it, it
     * checks whether the grid chosen by headerButton has items. Any other button value throws.
     */
    public final boolean isButtonVisible() {
        if (!this.contextualEnabled || !ExploreExperiments.isViewerEnabled()) {
            return this.hasContent;
        }
        switch (this.headerButton) {
            case TOP:
                return !this.topGrid.items.isEmpty();
            case RECENT:
                return !this.recentGrid.items.isEmpty();
            default:
                throw new IllegalArgumentException("Invalid button mode.");
        }
    }

    public final boolean isContextualReady() {
        // True only while contextual mode shows recentGrid, per the click listener's flag.
        return this.feedMode == FeedConfig.CONTEXTUAL_MODE && this.isTopRefreshing;
    }

    public final void markLoadingDone() {
        this.isLoadingDone = true;
        refreshAdapter(this);
    }

    public static void refreshAdapter(ExploreFeedAdapter exploreFeedAdapter) {
        // i starts at 1 and is reset to 0 only outside contextual mode in the viewer layout; that
        // is the only case where the TOP/RECENT header row is added.
        int i = 1;
        exploreFeedAdapter.hasPendingUpdate = true;
        exploreFeedAdapter.clearSections();
        // Filters are applied before the item lists are read, so hasContent and the branches below
        // see the filtered items.
        exploreFeedAdapter.recentGrid.applyFilter(exploreFeedAdapter.mediaFilter);
        exploreFeedAdapter.topGrid.applyFilter(exploreFeedAdapter.mediaFilter);
        exploreFeedAdapter.feedGrid.applyFilter(exploreFeedAdapter.mediaFilter);
        boolean hasItems = !exploreFeedAdapter.recentGrid.items.isEmpty() || !exploreFeedAdapter.feedGrid.items.isEmpty();
        exploreFeedAdapter.hasContent = hasItems;
        // The spacer row is always the first section, in every mode.
        exploreFeedAdapter.addSection(null, exploreFeedAdapter.spacerAdapter);
        if (exploreFeedAdapter.contextualEnabled && ExploreExperiments.isViewerEnabled()) {
            exploreFeedAdapter.addEventSection();
            if (exploreFeedAdapter.venue != null) {
                exploreFeedAdapter.addSpecialSections();
            }
            // The hashtag header is shown only after its details are both visible and loaded.
            if (exploreFeedAdapter.contextualEnabled && exploreFeedAdapter.hashtagHeader != null && exploreFeedAdapter.hashtagHeader.details.visible && exploreFeedAdapter.hashtagHeader.details.loaded) {
                exploreFeedAdapter.addSection(exploreFeedAdapter.hashtagHeader, exploreFeedAdapter.hashtagHeaderAdapter);
            }
            exploreFeedAdapter.addRelatedItems();
            if (exploreFeedAdapter.feedMode != FeedConfig.CONTEXTUAL_MODE) {
                i = 0;
            }
            if (i == 0) {
                exploreFeedAdapter.addSection(null, exploreFeedAdapter.headerButton, exploreFeedAdapter.headerAdapter);
            }
            // isButtonVisible is called here after hasContent was refreshed above, so its
            // non-viewer path never reads a stale value.
            if (exploreFeedAdapter.isButtonVisible()) {
                switch (exploreFeedAdapter.headerButton) {
                    case TOP:
                        exploreFeedAdapter.addGridSection(exploreFeedAdapter.topGrid);
                        break;
                    case RECENT:
                        exploreFeedAdapter.addGridSection(exploreFeedAdapter.recentGrid);
                        break;
                    default:
                        throw new IllegalStateException("Current button state is not valid.");
                }
                // Showing content clears isLoadingDone, so a later empty result shows the loading,
                // error or hidden-posts row until markLoadingDone is called again.
                exploreFeedAdapter.isLoadingDone = false;
                exploreFeedAdapter.addSection(exploreFeedAdapter.loadMoreController, exploreFeedAdapter.loadMoreAdapter);
            } else {
                EmptyStateConfig emptyStateModel = new EmptyStateConfig();
                // Status priority: done gives GONE, then loading gives LOADING, then failure gives
                // ERROR, and otherwise the hidden-posts row, whose text is formatted from
                // hiddenPostsKey.
                if (exploreFeedAdapter.isLoadingDone) {
                    exploreFeedAdapter.addSection(emptyStateModel, EmptyState.GONE, exploreFeedAdapter.statusAdapter);
                } else if (exploreFeedAdapter.loadMoreController.isLoading()) {
                    exploreFeedAdapter.addSection(emptyStateModel, EmptyState.LOADING, exploreFeedAdapter.statusAdapter);
                } else if (exploreFeedAdapter.loadMoreController.isFailed()) {
                    exploreFeedAdapter.addSection(emptyStateModel, EmptyState.ERROR, exploreFeedAdapter.statusAdapter);
                } else {
                    exploreFeedAdapter.addSection(exploreFeedAdapter.hiddenPostsKey, exploreFeedAdapter.hiddenPostsAdapter);
                }
            }
        } else if (exploreFeedAdapter.feedMode == FeedConfig.GRID_MODE) {
            exploreFeedAdapter.addEventSection();
            if (exploreFeedAdapter.venue != null) {
                exploreFeedAdapter.addSpecialSections();
            }
            exploreFeedAdapter.addRelatedItems();
            // The feedGrid title and rows appear only when it has rows. Positions start at 0 here,
            // and the last row is always marked dirty, unlike addGridItems.
            if (!(exploreFeedAdapter.feedGrid.getItemCount() == 0)) {
                exploreFeedAdapter.addSection(exploreFeedAdapter.topSectionKey, new TitleRowState(), exploreFeedAdapter.titleAdapter);
                for (i = 0; i < exploreFeedAdapter.feedGrid.getItemCount(); i++) {
                    ListWindow row = exploreFeedAdapter.feedGrid.getRow(i);
                    FeedItemInfo itemState = exploreFeedAdapter.getItemState(String.valueOf(row.hashCode()));
                    boolean isLast = i == exploreFeedAdapter.feedGrid.getItemCount() - 1;
                    itemState.count = i;
                    itemState.dirty = isLast;
                    exploreFeedAdapter.addSection(row, itemState, exploreFeedAdapter.mediaSetBinder);
                }
            }
            // With showRecentSection on, more recent items add a title row carrying headerIndex
            // and no divider. Otherwise a non-empty feed list adds the hidden-posts row, and if
            // neither holds, no row is added.
            if (exploreFeedAdapter.showRecentSection) {
                if (exploreFeedAdapter.hasMoreRecentItems) {
                    TitleRowState titleRowState = new TitleRowState();
                    titleRowState.sectionCount = exploreFeedAdapter.headerIndex;
                    titleRowState.showDivider = false;
                    exploreFeedAdapter.addSection(exploreFeedAdapter.recentSectionKey, titleRowState, exploreFeedAdapter.titleAdapter);
                } else if (exploreFeedAdapter.hasRecentItems) {
                    exploreFeedAdapter.addSection(exploreFeedAdapter.hiddenPostsKey, exploreFeedAdapter.hiddenPostsAdapter);
                }
            }
            // Recent rows and the load-more row are added even when the recent section header is
            // off.
            exploreFeedAdapter.addGridItems(exploreFeedAdapter.recentGrid);
            exploreFeedAdapter.addSection(exploreFeedAdapter.loadMoreController, exploreFeedAdapter.loadMoreAdapter);
        } else if (exploreFeedAdapter.feedMode == FeedConfig.CONTEXTUAL_MODE) {
            // A tap outside feedGrid sets isTopRefreshing, so recentGrid is shown with load-more;
            // otherwise feedGrid is shown without a load-more row.
            if (exploreFeedAdapter.isTopRefreshing) {
                exploreFeedAdapter.addContextualItems(exploreFeedAdapter.recentGrid);
                exploreFeedAdapter.addSection(exploreFeedAdapter.loadMoreController, exploreFeedAdapter.loadMoreAdapter);
            } else {
                exploreFeedAdapter.addContextualItems(exploreFeedAdapter.feedGrid);
            }
        }
        // Commits the sections added since clearSections.
        exploreFeedAdapter.finishUpdate();
    }

    @Override
    public final void notifyDataSetChanged() {
        refreshAdapter(this);
    }

    private void addEventSection() {
        // The event section is added only when paging info exists and carries content.
        if (this.pagingInfo != null && this.pagingInfo.content != null) {
            addSection(this.pagingInfo, this.megaphoneAdapter);
        }
    }

    /**
     * Callers only reach this with a non-null venue. For the "facebook_events" source, a set
     * channel is shown as a video-grid row with count 0 and dirty true; without a channel, the
     * venue map appears only if hasContent. Other sources always get the map. The business row
     * needs a user and hideRecommended off, and the reported-business row appears whenever
     * hideRecommended is on.
     */
    private void addSpecialSections() {
        if (this.venue.externalSource.equals("facebook_events")) {
            if (this.channel != null) {
                FeedItemInfo itemState = getItemState(this.channel.channelId);
                itemState.count = 0;
                itemState.dirty = true;
                addSection(this.channel, itemState, this.videoGridAdapter);
            } else if (this.hasContent) {
                addSection(this.venue, this.venueAdapter);
            }
        } else {
            addSection(this.venue, this.venueAdapter);
        }
        if (this.user != null && !this.hideRecommended) {
            addSection(this.user, this.businessAdapter);
        }
        if (this.hideRecommended) {
            addSection(null, this.reportedBusinessAdapter);
        }
    }

    private void addRelatedItems() {
        if (!this.relatedItems.isEmpty()) {
            addSection(this.relatedItems, this.relatedAdapter);
        }
    }
}
