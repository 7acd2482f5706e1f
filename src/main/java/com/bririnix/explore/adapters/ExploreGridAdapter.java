/*
 * Merges several child adapters into one explore list that shows either a grid of channels,
 * sections and carousels or a contextual feed of single media rows. New entries go through
 * appendItems into the shared ExploreIteratorFactory held in sectionAdapter, which dedups them by
 * id. Every mutator then calls rebuildItems, which filters the entries into visibleEntries, clears
 * the rows and adds them again: a spacer first, then the mode's content rows, then the load-more
 * row. Per-item state objects are kept in maps across rebuilds, so positions and hidden flags
 * survive until clearAll. Mode changes go through setFeedMode, which keeps the factory's mode in
 * step and rebuilds.
 */
package com.bririnix.explore.adapters;

import android.content.Context;
import android.widget.ListAdapter;

import com.bririnix.android.R;
import com.bririnix.discovery.page.ChannelItem;
import com.bririnix.discovery.page.ChannelPage;
import com.bririnix.discovery.carousel.model.CarouselItem;
import com.bririnix.feed.carousel.ItemMetadata;
import com.dalnera.model.mediatype.MediaType;
import com.bririnix.discovery.channel.Channel;
import com.bririnix.discovery.channel.ChannelLayout;
import com.bririnix.discovery.grid.DiscoveryGridAdapter;
import com.bririnix.discovery.grid.model.GridItem;
import com.bririnix.discovery.grid.model.GridItemType;
import com.bririnix.discovery.grid.model.DiscoveryGridSection;
import com.bririnix.discovery.item.delegate.GridImageDelegate;
import com.bririnix.discovery.item.model.SectionItem;
import com.bririnix.discovery.live.model.TopLiveItem;
import com.bririnix.discovery.live.model.TopLiveItemHolder;
import com.bririnix.discovery.related.model.RelatedItem;
import com.bririnix.discovery.related.model.RelatedItemType;
import com.bririnix.explore.feedbinding.ExploreItemDispatcher;
import com.bririnix.explore.model.ExploreItem;
import com.bririnix.explore.layout.ViewMode;
import com.bririnix.explore.related.RelatedCarouselAdapter;
import com.bririnix.explore.related.RelatedItemsHolder;
import com.bririnix.explore.viewer.FeedItemFactory;
import com.bririnix.explore.viewer.ItemSource;
import com.bririnix.explore.viewer.VideoCoordinator;
import com.bririnix.feed.adapter2.FeedAdapter;
import com.bririnix.feed.autoplay.VideoAutoplayController;
import com.bririnix.feed.media.FeedMediaCache;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.items.MediaFilter;
import com.bririnix.feed.config.FeedConfig;
import com.bririnix.feed.state.FeedDataListener;
import com.bririnix.feed.peek.CommentAdapterCallback;
import com.bririnix.feed.carousel.FeedRowListener;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.feed.ui.header.ImageLoadListener;
import com.bririnix.feed.ui.visibility.FeedItemInfo;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.feed.ui.visibility.FeedSource;
import com.bririnix.feed.ui.visibility.ViewStateFactory;
import com.bririnix.freedata.banner.FreeDataBannerType;
import com.bririnix.zerorating.banner.VideoSettingBannerAdapter;
import com.bririnix.zerorating.config.ExperimentGate;
import com.bririnix.reels.model.Reel;
import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.model.ReelPositionProvider;
import com.bririnix.reels.model.ReelCache;
import com.bririnix.reels.ui.ReelViewerAnimator;
import com.dalnera.common.adapter.ChangeTrackingAdapter;
import com.dalnera.common.adapter.CompositeAdapter;
import com.dalnera.common.widget.ListHeaderAdapter;
import com.dalnera.common.listview.binder.SpacerBinder;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsLogger;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.deeplink.MegaphoneActionListener;
import com.dalnera.deeplink.MegaphoneAdapter;
import com.dalnera.deeplink.QuickPromotion;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.widget.loadmore.LoadMoreAdapter;
import com.dalnera.ui.widget.loadmore.LoadMoreController;
import com.dalnera.ui.widget.preview.PreviewStyle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ExploreGridAdapter extends CompositeAdapter
        implements ListAdapter, ChangeTrackingAdapter, ItemSource, ExploreHost,
                ExploreItemSource, FeedDataListener,
                CommentAdapterCallback, ViewStateFactory,
                ReelPositionProvider<Reel>, ListHeaderAdapter {

    /**
     * Set to true by every rebuildItems and cleared only by clearPendingUpdate; isUpdatePending
     * reports it so a caller can tell that the rows changed since it last looked.
     */
    public boolean hasPendingUpdate;
    /**
     * Created on the first carousel row that populateGridItems meets, with that row's cell index,
     * and kept after that so the selected page survives rebuilds; while it is null, count()
     * returns -1.
     */
    public CarouselState carouselState;
    /**
     * Holds the raw entries, the mediaByKey dedup map, the channel-to-entry map, the filtered
     * visibleEntries and its own feedMode copy; rebuildItems reads it and appendItems,
     * updateItemForKey and clearAll write it.
     */
    public final ExploreIteratorFactory sectionAdapter;
    /**
     * Receives the reels and the sponsored slot from each TopLiveItemHolder row; getItemAt and
     * both getPosition overloads delegate to it.
     */
    public final ExploreAdapter mediaAdapter;
    /**
     * Renders the media rows in contextual mode; onContextSwitch is called on it when the mode
     * goes back to grid.
     */
    public final FeedAdapter sponsoredAdapter;
    public boolean hasItems;
    public ChannelPage channelPage;
    /**
     * Either FeedConfig.GRID or FeedConfig.CONTEXTUAL; rebuildItems picks the row layout by
     * comparing against CONTEXTUAL.
     */
    public int feedMode;
    private final ExploreGridListener feedCallbacks;
    private final MediaFilter itemFilter;
    private final LoadMoreController loadMoreController;
    private final CarouselSectionAdapter chainingAdapter;
    private final DiscoveryGridAdapter discoveryAdapter;
    private final LoadMoreAdapter loadMoreAdapter;
    private final VideoGridItemAdapter gridAdapter;
    private final MegaphoneAdapter videoAdapter;
    private final SpacerBinder spacerAdapter;
    private final ReelCarouselAdapter relatedAdapter;
    private final RelatedCarouselAdapter topicLabelAdapter;
    private final VideoSettingBannerAdapter freeDataBannerAdapter;
    private final UserSession userSession;
    /**
     * Keyed by media; the same FeedItemViewState is returned for a media across rebuilds, so flags
     * such as isHidden persist until clearAll.
     */
    private final Map<FeedItem, FeedItemViewState> mediaViewModels;
    private final Map<Channel, ImpressionState> channelViewModels;
    /**
     * Keyed by channel id, media id or the decimal string of a section key's hashCode; a channel's
     * state is stored under both its channel id and its media id.
     */
    private final Map<String, FeedItemInfo> viewModelsByKey;
    /**
     * Maps a channel id or media id to the 1-based number of the grid row that contains it;
     * entries are overwritten on each rebuild but only removed by clearAll.
     */
    public final Map<String, Integer> positionsByKey;
    public final List<com.bririnix.reels.model.CachedReel> reelItems;
    public TopLiveItem sponsoredSlot;
    private final List<String> relatedHashtags;
    /**
     * Scroll state for the reel row, created with that row's cell index and replaced only when the
     * TopLiveItemHolder's hashCode changes, so a rebuild with the same holder keeps the scroll
     * position.
     */
    private CarouselScrollState headerItem;
    /**
     * Promotion for the megaphone row, which is added right after the reel row when this is
     * non-null.
     */
    private QuickPromotion videoState;
    /**
     * hashCode of the last TopLiveItemHolder seen, compared in populateGridItems to decide whether
     * headerItem must be recreated.
     */
    private int lastHashCode;

    public ExploreGridAdapter(Context context, SponsoredInfo sponsoredInfo, ExploreGridListener feedCallbacks,
                              MediaFilter itemAggregator, LoadMoreController loadMoreController,
                              ExploreItemDispatcher itemContainer,
                              VideoCoordinator videoCoordinator, UserSession userSession,
                              MegaphoneActionListener megaphoneActionListener,
                              ClamshellTransitionHandler mediaActionDelegate, GridImageDelegate gridImageDelegate,
                              PageListener pageListener, ReelViewerAnimator feedAdapterData,
                              com.dalnera.analytics.logging.AnalyticsLogger trackingFactory,
                              ImageLoadListener feedImageDelegate, PreviewStyle previewStyle,
                              AnalyticsSession analyticsSession, RelatedItemsHolder relatedItemsHolder) {
        this.mediaViewModels = new HashMap();
        this.channelViewModels = new HashMap();
        this.viewModelsByKey = new HashMap();
        this.positionsByKey = new HashMap();
        this.reelItems = new ArrayList();
        this.relatedHashtags = new ArrayList();
        // Set before the factory is built at the next steps so the factory starts in grid mode
        // too.
        this.feedMode = FeedConfig.GRID;
        this.feedCallbacks = feedCallbacks;
        this.itemFilter = itemAggregator;
        this.loadMoreController = loadMoreController;
        this.userSession = userSession;
        this.sectionAdapter = new ExploreIteratorFactory(itemContainer, feedMode, previewStyle, analyticsSession);
        this.mediaAdapter = new ExploreAdapter(context, this.userSession, this.feedCallbacks, sponsoredInfo);
        this.spacerAdapter = new SpacerBinder(context);
        this.videoAdapter = new MegaphoneAdapter(context, megaphoneActionListener);
        this.sponsoredAdapter = new FeedAdapter(context, sponsoredInfo, true, true, true, true, userSession,
                trackingFactory);
        // Gives the delegate a back-reference to this adapter before the delegate is handed to the
        // grid and discovery adapters.
        mediaActionDelegate.feedAdapter = this;
        ChannelLayout channelLayout;
        // The experiment flag picks the channel layout used by gridAdapter: SLIDE when enabled,
        // CLAMSHELL otherwise.
        if(AccessExperiments.videoFeedEnabled.getValue().booleanValue()) {
            channelLayout = ChannelLayout.SLIDE;
        } else {
            channelLayout = ChannelLayout.CLAMSHELL;
        }

        this.gridAdapter = new VideoGridItemAdapter(context, this.userSession, mediaActionDelegate,
                gridImageDelegate, videoCoordinator, analyticsSession, channelLayout);

        this.relatedAdapter = new ReelCarouselAdapter(context, feedAdapterData,
                userSession, this.feedCallbacks, sponsoredInfo);

        this.discoveryAdapter = new DiscoveryGridAdapter(context, mediaActionDelegate,
                gridImageDelegate, feedCallbacks, videoCoordinator, this,
                trackingFactory, feedImageDelegate, userSession, previewStyle, sponsoredInfo);

        this.chainingAdapter = new CarouselSectionAdapter(context,
                this.userSession, mediaActionDelegate,
                gridImageDelegate, pageListener, videoCoordinator,
                analyticsSession);

        this.topicLabelAdapter = new RelatedCarouselAdapter(context,
                context.getResources().getString(R.string.topic_cluster_labels_title_text),
                relatedItemsHolder, sponsoredInfo);

        this.loadMoreAdapter = new LoadMoreAdapter(context);
        this.freeDataBannerAdapter = new VideoSettingBannerAdapter(context, userSession,
                 FreeDataBannerType.EXPLORE);

        // Hands the child adapters to the composite in this order; rebuildItems later adds rows
        // through these same instances.
        this.init(this.spacerAdapter,
                this.sponsoredAdapter,
                this.gridAdapter,
                this.relatedAdapter,
                this.videoAdapter,
                this.chainingAdapter,
                this.discoveryAdapter,
                this.topicLabelAdapter,
                this.freeDataBannerAdapter,
                this.loadMoreAdapter);
    }

    @Override
    public final void switchToContextual() {
        this.setFeedMode(FeedConfig.CONTEXTUAL, false);
    }

    @Override
    public final int indexOf(Channel item) {
        return this.getItemState(item.channelId).count;
    }

    @Override
    public final int indexOf(SectionItem sectionItem) {
        return this.viewModelsByKey.containsKey(sectionItem.item.id) ?
                this.viewModelsByKey.get(sectionItem.item.id).count : -1;
    }

    @Override
    public final int getPosition(Reel reelItem) {
        return this.mediaAdapter.getPosition(reelItem);
    }

    @Override
    public final int getPosition(Reel reel, ReelItem reelItem) {
        return this.mediaAdapter.getPosition(reel);
    }

    @Override
    public final Object resolveGridItem(Object item) {
        if(this.isContextual()) {
            throw new RuntimeException("trying to get grid model during contextual feed mode");
        } else {
            Object resolved = item;
            if(item instanceof FeedItem) {
                for(int j = 0; j < this.getCount(); ++j) {
                    Object itm = this.getItem(j);
                    if(itm instanceof DiscoveryGridSection) {
                        DiscoveryGridSection section = (DiscoveryGridSection) itm;

                        for(int i = 0; i < section.size(); ++i) {
                            GridItem gridItem = section.itemAt(i);
                            switch (gridItem.type) {
                                case MEDIA:
                                    if(item.equals(gridItem.payload)) {
                                        return itm;
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }
            }

            return resolved;
        }
    }

    @Override
    public final void setHeaderOffset(int offset) {
        this.spacerAdapter.height = offset;
        this.rebuildItems();
    }

    /**
     * Does nothing if the mode is unchanged. When notifyDispatcher is true, the dispatcher
     * receives the visibleEntries filtered by the previous rebuild, before the new one runs.
     * Returning to GRID resets the sponsored adapter and clears the shared FeedMediaCache;
     * entering CONTEXTUAL tells feedCallbacks.
     */
    private void setFeedMode(int mode, boolean notifyDispatcher) {
        if(mode != this.feedMode) {
            this.feedMode = mode;
            ExploreIteratorFactory factory = this.sectionAdapter;
            factory.feedMode = mode;
            if(notifyDispatcher) {
                factory.dispatcher.onItemsChanged(factory.feedMode, factory.visibleEntries, true);
            }
            if(this.feedMode == FeedConfig.GRID) {
                sponsoredAdapter.onContextSwitch();
                FeedMediaCache.getInstance().clear();
            } else {
                this.feedCallbacks.onContextualModeEntered();
            }

            this.rebuildItems();
        }
    }

    public final void setVideoState(QuickPromotion videoState) {
        this.videoState = videoState;
        this.rebuildItems();
    }

    /** The same as {@link #setVideoState(QuickPromotion)}: the megaphone row's promotion. */
    public final void setPromotion(QuickPromotion promotion) {
        setVideoState(promotion);
    }

    /** The same as {@link #createPresenter(Channel)}: the channel's impression state. */
    public final ImpressionState getImpressionState(Channel channel) {
        return createPresenter(channel);
    }

    @Override
    public final void setAutoplayController(VideoAutoplayController autoplayController) {
        this.sponsoredAdapter.presenter = autoplayController;
    }

    @Override
    public final void addSponsoredItem(FeedRowListener sponsoredItemListener) {
        this.sponsoredAdapter.setRowListener(sponsoredItemListener);
    }

    /**
     * CHANNELS mode swaps the media of the first row whose channel id matches and then stops.
     * CHAINING mode renames the key in mediaByKey and updates the first MEDIA entry with the old
     * id. Both refresh the view without re-filtering entries; other view modes are ignored.
     */
    public final void updateItemForKey(String id, FeedItem media, ViewMode viewMode) {
        switch (viewMode) {
            case CHANNELS:
                for(int position = 0; position < this.getCount(); ++position) {
                    Channel channel = this.getChannel(position);
                    if(channel != null && channel.channelId.equals(id)) {
                        channel.media = media;
                        this.updateListView();
                        break;
                    }
                }
                break;
            case CHAINING:
                ExploreIteratorFactory factory = this.sectionAdapter;
                boolean changed = false;
                // The swap needs the old id present and the new id absent: with id "a" and
                // media.id "b", mediaByKey {a} becomes {b}; if media.id equals id, the first test
                // fails and nothing changes.
                if(!factory.mediaByKey.containsKey(media.id) && factory.mediaByKey.containsKey(id)) {
                    factory.mediaByKey.remove(id);
                    factory.mediaByKey.put(media.id, media);

                    for (ExploreItem entry : factory.entries) {
                        if(entry.type == GridItemType.MEDIA && entry.getId().equals(id)) {
                            switch (entry.type) {
                                case MEDIA:
                                    if(media instanceof FeedItem) {
                                        entry.payload = media;
                                        entry.media = media;
                                    }
                                    break;
                                default:
                                    break;
                            }
                            changed = true;
                            break;
                        }
                    }
                }

                if(changed) {
                    this.updateListView();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Entries of types other than CHANNEL and MEDIA have no media and are appended without a dedup
     * check; after the loop the rows are rebuilt.
     */
    public final void appendItems(List<ExploreItem> items, String page) {
        ExploreIteratorFactory factory = this.sectionAdapter;
        int discardedItemCount = 0;

        for (ExploreItem item : items) {
            FeedItem media = null;
            String mediaKey = item.getId();
            switch (item.type) {
                case CHANNEL:
                    Channel channel = (Channel) item.payload;
                    // The channel is mapped to this entry before the dedup check, so a dropped
                    // duplicate still replaces the channel's mapping.
                    factory.entriesByChannel.put(channel, item);
                    media = channel.media;
                    break;
                case MEDIA:
                    media = (FeedItem) item.payload;
                    break;
                default:
                    break;
            }

            // entries whose media is already in the grid are dropped
            if (mediaKey != null && media != null) {
                // For ids x, y, x (all with media), x and y are appended, the second x is counted,
                // and one explore_grid_trimmed event with num_trimmed 1 is logged for the page.
                if (!factory.mediaByKey.containsKey(mediaKey)) {
                    factory.mediaByKey.put(mediaKey, media);
                    factory.entries.add(item);
                } else {
                    ++discardedItemCount;
                }
            } else {
                factory.entries.add(item);
            }
        }

        if (discardedItemCount > 0) {
            AnalyticsEvent event = AnalyticsEvent.obtain("explore_grid_trimmed", factory.analyticsSession)
                    .addInt("num_trimmed", discardedItemCount)
                    .addString("explore_page", page);
            AnalyticsLogger.getInstance().logEvent(event);
        }
        this.rebuildItems();
    }

    public final void setItemsAndHashtags(List<ExploreItem> items, String page, List<String> relatedHashtags) {
        // The hashtags are replaced, while the items are added to the existing entries.
        this.relatedHashtags.clear();
        this.relatedHashtags.addAll(relatedHashtags);
        this.appendItems(items, page);
    }

    private static boolean shouldShowLoadMore(ExploreGridAdapter adapter, Iterator iterator) {
        // True only when the controller reports no more items and the iterator has nothing after
        // the current row, that is, for the last row of the final page; populateGridItems stores
        // it in each state's dirty flag.
        return !adapter.loadMoreController.hasMoreItems() && !iterator.hasNext();
    }

    @Override
    public final FeedItemInfo getItemState(String key) {
        FeedItemInfo state = this.viewModelsByKey.get(key);
        if (state == null) {
            state = new FeedItemInfo();
            this.viewModelsByKey.put(key, state);
        }
        return state;
    }

    @Override
    public final ImpressionState createPresenter(Channel item) {
        ImpressionState state = this.channelViewModels.get(item);
        if(state == null) {
            state = new ImpressionState();
            this.channelViewModels.put(item, state);
        }

        return state;
    }

    @Override
    public final FeedItemViewState createViewState(FeedItem media) {
        FeedItemViewState viewModel = this.mediaViewModels.get(media);
        if(viewModel == null) {
            viewModel = new FeedItemViewState(media);
            viewModel.source = FeedSource.EXPLORE_FEED;
            this.mediaViewModels.put(media, viewModel);
        }

        return viewModel;
    }

    @Override
    public final Object getItemAt(int position) {
        return this.mediaAdapter.getItemAt(position);
    }

    @Override
    public final void refreshFeed() {
        this.setFeedMode(FeedConfig.GRID, true);
    }

    public final boolean hasItemWithId(String id) {
        // Compares the id against the owning user's id of the media in each visible CHANNEL or
        // MEDIA entry; other entry types leave itemId null, which never matches.
        boolean contained = false;
        ExploreIteratorFactory factory = this.sectionAdapter;

        for (int i = 0; i < factory.visibleEntries.size(); ++i) {
            GridItem item = factory.visibleEntries.get(i);
            String itemId = null;
            switch (item.type) {
                case CHANNEL:
                    itemId = ((Channel) item.payload).media.getUser().id;
                    break;
                case MEDIA:
                    itemId = ((FeedItem) item.payload).getUser().id;
                    break;
                default:
                    break;
            }

            if (id.equals(itemId)) {
                contained = true;
                break;
            }
        }

        return contained;
    }

    @Override
    public final SectionItem getSectionItem(int position) {
        Object gridItem = this.getItem(position);
        SectionItem item;
        if (gridItem instanceof Channel) {
            ExploreIteratorFactory factory = this.sectionAdapter;
            Channel channel = (Channel) gridItem;

            ExploreItem exploreItem = factory.entriesByChannel.get(channel);
            item = exploreItem != null ? FeedItemFactory.createFromEntry(exploreItem) : null;
        } else if (gridItem instanceof DiscoveryGridSection) {
            DiscoveryGridSection channelSection = (DiscoveryGridSection) gridItem;
            item = FeedItemFactory.createFromEntry(channelSection.getPrimaryItem());
        } else if(gridItem instanceof ChannelPage) {
            item = FeedItemFactory.createFromList((ChannelPage) gridItem, this.carouselState.currentPage);
        } else {
            item = null;
        }

        return item;
    }

    @Override
    public final boolean isContextual() {
        return this.feedMode == FeedConfig.CONTEXTUAL;
    }

    @Override
    public final int count() {
        return this.carouselState == null ? -1 : this.carouselState.currentPage;
    }

    @Override
    public final Channel getChannel(int position) {
        Object item = this.getItem(position);
        Channel channel;
        if(item instanceof Channel) {
            channel = (Channel)item;
        } else if(item instanceof DiscoveryGridSection) {
            GridItem exploreItem = ((DiscoveryGridSection) item).getPrimaryItem();
            if (exploreItem != null && exploreItem.type == GridItemType.CHANNEL) {
                channel = (Channel) exploreItem.payload;
            } else {
                channel = null;
            }
        } else if(item instanceof ChannelPage) {
            ChannelPage page = (ChannelPage)item;
            channel = page.items.get(this.carouselState.currentPage).channel;
        } else {
            channel = null;
        }

        return channel;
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
        this.rebuildItems();
    }

    public final void clearAll() {
        // Empties every entry collection and state map and resets the carousel to page 0.
        // carouselState itself is kept with its original cell index. The rebuild then leaves only
        // the spacer, the optional banner and the load-more row.
        ExploreIteratorFactory factory = this.sectionAdapter;
        factory.mediaByKey.clear();
        factory.entriesByChannel.clear();
        factory.entries.clear();
        factory.visibleEntries = Collections.unmodifiableList(new ArrayList());
        this.mediaViewModels.clear();
        this.channelViewModels.clear();
        this.viewModelsByKey.clear();
        this.positionsByKey.clear();
        this.relatedHashtags.clear();
        this.channelPage = null;
        if(this.carouselState != null) {
            this.carouselState.currentPage = 0;
        }

        this.rebuildItems();
    }

    /**
     * The selected channel of the carousel row as a carousel item; null when there is no carousel
     * row.
     */
    public final CarouselItem getActiveCarouselItem() {
        return this.channelPage == null || this.carouselState == null ? null
                : toCarouselItem(this.channelPage, this.carouselState.currentPage);
    }

    /** The carousel item that the row at the position shows: null unless it is the carousel row. */
    public final CarouselItem getCarouselItem(int position) {
        Object row = this.getItem(position);
        return row instanceof ChannelPage && this.carouselState != null
                ? toCarouselItem((ChannelPage) row, this.carouselState.currentPage) : null;
    }

    /**
     * The channel at the index of the page: its media, which plays by itself when it is a video,
     * and its type and id as the item's source.
     */
    private static CarouselItem toCarouselItem(ChannelPage page, int index) {
        // Returns null for a missing item list, an index outside it, or a slot without a channel.
        if (page.items == null || index < 0 || index >= page.items.size() || page.items.get(index).channel == null) {
            return null;
        }
        Channel channel = page.items.get(index).channel;
        CarouselItem item = new CarouselItem();
        item.media = channel.media;
        item.autoplay = channel.media != null && channel.media.mediaType == MediaType.VIDEO;
        item.metadata = new ItemMetadata();
        item.metadata.sourceType = channel.channelType;
        item.metadata.sourceId = channel.channelId;
        return item;
    }

    public final SectionItem getSelectedSection() {
        // Reads carouselState without a null check; populateGridItems sets channelPage and
        // carouselState together.
        return this.channelPage == null ? null :
                FeedItemFactory.createFromList(this.channelPage, this.carouselState.currentPage);
    }

    public final void resetHeaderOffset() {
        // Scrolls the reel row back to its first position; does nothing before a reel row has been
        // built.
        if (this.headerItem != null) {
            this.headerItem.lastVisiblePosition = 0;
            this.rebuildItems();
        }
    }

    /** Rebuilds the rows, e.g. after the reel tray lost a reel. */
    public final void refresh() {
        this.rebuildItems();
    }


    @Override
    public final CarouselState getBinder() {
        return this.carouselState;
    }

    private void rebuildItems() {
        // Marked pending first so listeners see a change even if a later step throws.
        this.hasPendingUpdate = true;
        this.clear();
        ExploreIteratorFactory exploreIteratorFactory = this.sectionAdapter;

        MediaFilter filter = this.itemFilter;
        List filteredArray = new ArrayList();

        // Entries without media (null, or types other than CHANNEL and MEDIA) are always kept; the
        // rest are kept when the filter matches their media.
        for (int entryIndex = 0; entryIndex < exploreIteratorFactory.entries.size(); ++entryIndex) {
            FeedItem item;
            GridItem ex = exploreIteratorFactory.entries.get(entryIndex);
            switch (ex.type) {
                case CHANNEL:
                    item = ((Channel) ex.payload).media;
                    break;
                case MEDIA:
                    item = (FeedItem) ex.payload;
                    break;
                default:
                    item = null;
                    break;
            }

            if (item == null || filter.matches(item)) {
                filteredArray.add(ex);
            }
        }
        // Stored as an unmodifiable snapshot so readers such as hasItemWithId and setFeedMode see
        // a stable list until the next rebuild.
        exploreIteratorFactory.visibleEntries = Collections.unmodifiableList(filteredArray);
        this.hasItems = !this.sectionAdapter.visibleEntries.isEmpty();
        // The spacer is always the first row, so setHeaderOffset shifts everything below it.
        this.addModel(null, this.spacerAdapter);
        // The free-data banner row depends on a per-session experiment and, when on, sits right
        // under the spacer.
        if(ExperimentGate.isEnabled(userSession, "ig_select_free_data_banner")) {
            this.addModel(null, this.freeDataBannerAdapter);
        }

        if(this.feedMode == FeedConfig.CONTEXTUAL) {
            // currentIndex counts every item the iterator yields, including non-media and hidden
            // ones, so gridPosition stays the entry's index in the full sequence rather than its
            // row index.
            int currentIndex = 0;
            Iterator iterator = this.sectionAdapter.iterator();

            while(iterator.hasNext()) {
                GridItem ex = (GridItem) iterator.next();
                switch (ex.type) {
                    case MEDIA:
                        // Media that the factory marks as channel entries get no contextual row.
                        if (!FeedItemFactory.isChannelEntry(ex)) {
                            FeedItem media = (FeedItem) ex.payload;
                            FeedItemViewState viewState = this.createViewState(media);
                            viewState.gridPosition = currentIndex;
                            if (!viewState.isHidden) {
                                this.addModel(media, viewState, this.sponsoredAdapter);
                            }
                        }
                        break;
                    default:
                        break;
                }

                currentIndex++;
            }
        } else {
            this.populateGridItems();
        }
        // The load-more row is always last, in both modes.
        this.addModel(this.loadMoreController, this.loadMoreAdapter);
        this.updateListView();
    }

    private void populateGridItems() {
        // A related-hashtags row, when there are any, comes before all grid rows.
        if(!this.relatedHashtags.isEmpty()) {
            List relatedItems = new ArrayList();
            for (String hashtag : this.relatedHashtags) {
                relatedItems.add(new RelatedItem(hashtag, RelatedItemType.HASHTAG));
            }

            this.addModel(relatedItems, this.topicLabelAdapter);
        }

        Iterator iterator = this.sectionAdapter.iterator();
        // rows are numbered from 1; cellIndex counts grid rows taken so far
        int rowNumber = 1;
        int cellIndex = 0;

        while(iterator.hasNext()) {
            Object item = iterator.next();
            if (item instanceof Channel) {
                Channel channel = (Channel) item;
                // The channel's state is also stored under its media id, and both ids map to this
                // row number, so lookups by either id resolve to the same row.
                FeedItemInfo itemState = this.getItemState(channel.channelId);
                boolean showLoadMore = shouldShowLoadMore(this, iterator);
                itemState.count = cellIndex;
                itemState.dirty = showLoadMore;
                this.viewModelsByKey.put(channel.media.id, itemState);
                this.positionsByKey.put(channel.channelId, rowNumber);
                this.positionsByKey.put(channel.media.id, rowNumber);
                this.addModel(channel, itemState, this.gridAdapter);
                cellIndex++;
            } else if (item instanceof DiscoveryGridSection) {
                DiscoveryGridSection section = (DiscoveryGridSection) item;
                boolean showLoadMore = shouldShowLoadMore(this, iterator);
                // The whole section shares one state keyed by the string form of its key's
                // hashCode; each cell below gets its own fresh state with the same cell index.
                FeedItemInfo itemState = this.getItemState(String.valueOf(section.sectionKey.hashCode()));
                itemState.count = cellIndex;
                itemState.dirty = showLoadMore;

                for (int i = 0; i < section.size(); ++i) {
                    GridItem discoveryItem = section.itemAt(i);
                    FeedItemInfo state = new FeedItemInfo();
                    state.count = cellIndex;
                    state.dirty = showLoadMore;
                    String key;
                    String mediaKey;
                    if (discoveryItem.type == GridItemType.MEDIA) {
                        FeedItem media = (FeedItem) discoveryItem.payload;
                        key = media.id;
                        mediaKey = media.id;
                    } else {
                        Channel channel = (Channel) discoveryItem.payload;
                        key = channel.channelId;
                        mediaKey = channel.media.id;
                        // Channel cells are stored under their channel id here and under their
                        // media id below; media cells only under their media id.
                        this.viewModelsByKey.put(key, state);
                    }

                    this.viewModelsByKey.put(mediaKey, state);
                    this.positionsByKey.put(key, rowNumber);
                    this.positionsByKey.put(mediaKey, rowNumber);
                }

                this.addModel(section, itemState, this.discoveryAdapter);
                int count;
                // Cells consumed by the section: THREE_1X1_ROW takes 1 and both 2x2 layouts take
                // 2. For example, a channel at cell 0, then a LEFT_ALIGNED_2X2 section at cell 1,
                // puts the next item at cell 3, while their row numbers are 1, 2 and 3.
                switch (section.layoutType) {
                    case THREE_1X1_ROW:
                        count = 1;
                        break;
                    case LEFT_ALIGNED_2X2:
                        count = 2;
                        break;
                    case RIGHT_ALIGNED_2x2:
                        count = 2;
                        break;
                    default:
                        throw new IllegalStateException(
                                "Unknown DiscoveryGridSectionLayoutType: " + section.layoutType);
                }

                cellIndex += count;
            } else if (item instanceof ChannelPage) {
                this.channelPage = (ChannelPage) item;
                // Created once, with the cell index of the first carousel row, and reused on later
                // rebuilds so the selected page is kept.
                if (this.carouselState == null) {
                    this.carouselState = new CarouselState(cellIndex);
                }

                for (ChannelItem channelItem : this.channelPage.items) {
                    this.positionsByKey.put(channelItem.channel.media.id, rowNumber);
                }

                this.addModel(this.channelPage, this.carouselState, this.chainingAdapter);
                cellIndex++;
            } else if (item instanceof TopLiveItemHolder) {
                TopLiveItemHolder holder = (TopLiveItemHolder) item;
                this.sponsoredSlot = holder.topLiveItem;
                // The reel list is rebuilt from the holder on each pass, with every reel fetched
                // or created through the session's ReelCache.
                this.reelItems.clear();
                for (Reel reel : holder.reels) {
                    this.reelItems.add(ReelCache.getInstance(this.userSession).getOrCreate(reel, false));
                }

                int hashCode = item.hashCode();
                if (this.headerItem == null || this.lastHashCode != hashCode) {
                    this.lastHashCode = hashCode;
                    this.headerItem = new CarouselScrollState(cellIndex);
                }

                this.mediaAdapter.setReels(this.reelItems, this.sponsoredSlot);
                this.addModel(this.mediaAdapter, this.headerItem, this.relatedAdapter);
                // The megaphone row follows the reel row but takes no cell index or row number of
                // its own.
                if (this.videoState != null) {
                    this.addModel(this.videoState, this.videoAdapter);
                }

                cellIndex++;
            } else {
                // Unrecognised items add no row but still take a cell and a row number.
                cellIndex++;
            }
            rowNumber++;
        }
    }

    @Override
    public final void notifyDataSetChanged() {
        this.rebuildItems();
    }
}
