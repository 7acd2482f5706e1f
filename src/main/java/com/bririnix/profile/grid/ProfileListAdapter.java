/*
 * The profile screen is built as a list of sections, each pairing a model, an optional state and a
 * binder, and rebuildList re-creates all of them on every pass. Most setters store a field and
 * then call rebuildList, so visible changes go through that one pass, which adds nothing until
 * ready is set. The pass copies adapter fields into the ProfileItemState and ProfileHeaderState
 * objects it keeps. It then appends the top section, banner, megaphone, visits and header,
 * followed by either feed rows or an empty state. Per-item and per-row states are cached in maps
 * until reset or clearCaches empties them.
 */
package com.bririnix.profile.grid;

import android.app.Activity;
import android.content.Context;
import android.support.v4.util.Pair;
import android.widget.ListAdapter;

import com.bririnix.android.R;
import com.bririnix.archive.grid.ArchiveItem;
import com.bririnix.audience.AudienceController;
import com.bririnix.freedata.banner.FreeDataBannerType;
import com.bririnix.zerorating.banner.VideoSettingBannerAdapter;
import com.bririnix.zerorating.config.ExperimentGate;
import com.bririnix.feed.adapter2.FeedAdapter;
import com.bririnix.feed.autoplay.VideoAutoplayController;
import com.bririnix.feed.config.FeedConfig;
import com.bririnix.feed.state.FeedDataListener;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.items.MediaFilter;
import com.bririnix.feed.translation.TrayStyle;
import com.bririnix.feed.peek.CommentAdapterCallback;
import com.bririnix.feed.prefetch.FeedGridAdapter;
import com.bririnix.feed.carousel.FeedRowListener;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.feed.ui.header.ImageLoadListener;
import com.bririnix.feed.ui.header.ItemActionListener;
import com.bririnix.feed.ui.header.MediaSetRowBinder;
import com.bririnix.feed.ui.header.NoticeRowBinder;
import com.bririnix.feed.ui.header.NoticeRowModel;
import com.bririnix.feed.ui.list.FeedStateAdapter;
import com.bririnix.feed.ui.visibility.FeedItemInfo;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.megaphone.GenericMegaphoneAdapter;
import com.bririnix.megaphone.MegaphoneListener;
import com.bririnix.megaphone.model.PagingInfo;
import com.bririnix.profile.detail.ProfilePresenter;
import com.bririnix.profile.header.ProfileHeaderAdapter;
import com.bririnix.profile.header.ProfileHeaderState;
import com.bririnix.profile.header.ProfileItemState;
import com.bririnix.profile.tab.ProfileFeedType;
import com.bririnix.profile.tab.ProfileTab;
import com.bririnix.reels.ui.ReelSelector;
import com.bririnix.store.FollowStatusStore;
import com.dalnera.business.adapter.ProfileVisitsAdapter;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.binder.SectionHost;
import com.dalnera.common.adapter.SectionedAdapter;
import com.dalnera.common.binder.row.ItemSection;
import com.dalnera.common.binder.row.SectionBinder;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.deeplink.MegaphoneActionListener;
import com.dalnera.deeplink.MegaphoneAdapter;
import com.dalnera.deeplink.QuickPromotion;
import com.dalnera.service.session.UserSession;
import com.dalnera.prefs.user.AnalyticsPrefs;
import com.dalnera.ui.listview.EmptyState;
import com.dalnera.ui.listview.EmptyStateAdapter;
import com.dalnera.ui.listview.EmptyStateConfig;
import com.dalnera.ui.swipenavigation.SwipeNavigationHost;
import com.dalnera.ui.widget.loadmore.LoadMoreAdapter;
import com.dalnera.ui.widget.loadmore.LoadMoreController;
import com.dalnera.ui.widget.preview.PreviewStyle;
import com.dalnera.user.account.PrivacyStatus;
import com.dalnera.user.account.User;
import com.dalnera.user.follow.FollowButtonState;
import com.dalnera.user.util.ActiveUserCheck;
import com.dalnera.util.ListWindow;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ProfileListAdapter
        extends SectionedAdapter
        implements ListAdapter, SectionHost, FeedDataListener, CommentAdapterCallback, FeedStateAdapter, ProfileGridHost {
    /**
     * This counts the sections added through addSection in the current rebuild and is reset to
     * zero at its start. The top section and the free data banner go through addModel and are not
     * counted.
     */
    private int sectionCount;
    /**
     * In grid mode, each media id maps to the sectionCount taken just before its row was added.
     * For example, when only the header precedes the rows, the first row's items all map to 1.
     */
    public final Map<String, Integer> itemPositions;
    private final LoadMoreAdapter loadMoreAdapter;
    /**
     * setFeedType uses this presenter to start a first load for a tab that has not loaded; when it
     * is null, no load is started.
     */
    public ProfilePresenter performer;
    private final ItemSection topSection;
    private final ProfileVisitsAdapter profileVisitsAdapter;
    public FeedItem feedItem;
    public List<User> users;
    private final NoticeRowBinder noticeBinder;
    public ProfileFeedType feedType;
    private final boolean showFavorites;
    private final GenericMegaphoneAdapter megaphoneAdapter;
    private final MegaphoneAdapter megaphoneAdapter2;
    public PagingInfo selectedTag;
    private com.dalnera.analytics.session.AnalyticsSession analytics;
    public final UserSession userSession;
    private final EmptyStateAdapter emptyStateAdapter;
    public ReelSelector reelSelector;
    public final FeedSourceRegistry sourceRegistry;
    private final ArchiveItem archiveItem;
    /**
     * Copied into headerState.followButtonSize on each rebuild.
     */
    public int mode = FollowButtonState.DEFAULT;
    private QuickPromotion sources;
    public final ProfileHeaderAdapter headerAdapter;
    /**
     * Until this is true, rebuildList still clears the list and refreshes the state objects, but
     * it adds no sections and does not call updateListView.
     */
    public boolean ready;
    /** Set when the profile fetch answered 404: the list shows that the user was not found. */
    public boolean notFound;
    private int headerPosition;
    private final LoadMoreController loadMoreController;
    private MegaphoneListener megaphoneListener;
    /**
     * Set on every rebuild; it stays set until clearRefreshFlag is called.
     */
    public boolean refreshNeeded;
    /**
     * True between enterContextualMode and exitContextualMode. While it is set, the header section
     * is left out and findWindowFor throws.
     */
    public boolean contextual;
    private final MediaSetRowBinder mediaSetBinder;
    public boolean headerExpanded;
    private final VideoSettingBannerAdapter bannerAdapter;
    public User user;
    public int sortMode = TrayStyle.DEFAULT;
    public final ProfileItemState sectionState;
    private final ProfileHeaderState viewState;
    private final FeedAdapter feedAdapter;
    public final ItemSection mediaSection;
    public boolean selected;

    /**
     * Keyed by the FeedItem itself, so lookups follow FeedItem's equals and hashCode.
     */
    private final Map<FeedItem, FeedItemViewState> itemViewStates = new HashMap<>();
    /**
     * rebuildList keys this map by a grid row's hashCode written as decimal text.
     */
    private final Map<String, FeedItemInfo> itemStates = new HashMap<>();

    public ProfileListAdapter(Context context,
                               Activity activity,
                               AnalyticsSession analyticsModule,
                               ItemActionListener itemActionListener,
                               ImageLoadListener imageLoadListener,
                               MediaFilter mediaFilter,
                               SponsoredInfo sponsoredInfo,
                               LoadMoreController loadMoreController,
                               ProfileFeedType feedType,
                               boolean showAll,
                               boolean showFavoritesParam,
                               MegaphoneListener megaphoneListener,
                               UserSession userSession,
                               MegaphoneActionListener megaphoneActionListener,
                               SwipeNavigationHost swipeNavigator,
                               AudienceController audienceController,
                               List sources, PreviewStyle previewStyle, com.dalnera.analytics.session.AnalyticsSession impressionTracker, ArchiveItem archiveItem) {
        this.analytics = impressionTracker;

        this.feedType = feedType;
        this.userSession = userSession;
        this.sourceRegistry = new FeedSourceRegistry(context, context.getResources(), this, showAll, loadMoreController, audienceController, mediaFilter, sponsoredInfo, sources, previewStyle, this.userSession);
        this.sectionState = new ProfileItemState();
        this.viewState = new ProfileHeaderState();
        this.itemPositions = new HashMap<>();
        this.loadMoreController = loadMoreController;
        this.showFavorites = showFavoritesParam;
        this.topSection = new ItemSection(context);
        this.mediaSection = new ItemSection(context);
        this.megaphoneListener = megaphoneListener;
        this.megaphoneAdapter = new GenericMegaphoneAdapter(context, megaphoneListener);
        this.megaphoneAdapter2 = new MegaphoneAdapter(context, megaphoneActionListener);
        this.headerAdapter = new ProfileHeaderAdapter(context, activity, userSession, analyticsModule, swipeNavigator, this.showFavorites, showAll);
        this.feedAdapter = new FeedAdapter(context, sponsoredInfo, false, false, true, true, userSession, null);
        this.mediaSetBinder = new MediaSetRowBinder(context, itemActionListener, imageLoadListener, analytics, userSession.user, previewStyle, sponsoredInfo);
        this.bannerAdapter = new VideoSettingBannerAdapter(context, userSession, FreeDataBannerType.PROFILE);
        this.loadMoreAdapter = new LoadMoreAdapter(context);
        this.emptyStateAdapter = new EmptyStateAdapter(context);
        this.noticeBinder = new NoticeRowBinder(context);
        this.profileVisitsAdapter = new ProfileVisitsAdapter(context);
        this.archiveItem = archiveItem;
        // Each binder that rebuildList uses, twelve in all, is passed to init here.
        init(this.topSection,
                this.mediaSection,
                this.megaphoneAdapter,
                this.headerAdapter,
                this.feedAdapter,
                this.mediaSetBinder,
                this.loadMoreAdapter,
                this.megaphoneAdapter2,
                this.emptyStateAdapter,
                this.noticeBinder,
                this.bannerAdapter,
                this.profileVisitsAdapter);
    }

    @Override
    public final User getUser() {
        return this.user;
    }

    @Override
    public final boolean isRefreshNeeded() {
        return this.refreshNeeded;
    }

    @Override
    public final void clearRefreshFlag() {
        this.refreshNeeded = false;
    }

    /**
     * The list rebuild only happens when the type changes, but the load check below runs even when
     * row is already the current type.
     */
    public final void setFeedType(ProfileFeedType row) {
        setFeedType(row, true);

        if (this.performer != null) {
            ProfilePresenter presenter = this.performer;

            ProfileListAdapter adapter = presenter.adapter;
            ProfileTab profileTab = row.tab;

            // This assumes the registry holds a source for every tab; the lookup result is
            // dereferenced without a null check.
            if (!adapter.sourceRegistry.sourcesByTab.get(profileTab).loaded) {
                presenter.fragment.loadFeed(true, row);
            }
        }
    }

    /** Switches the profile's feed (tab and grid/list view), loading it when needed. */
    public final void setTab(ProfileFeedType row) {
        setFeedType(row);
    }

    /**
     * When row is already current, nothing happens. shouldRebuild only reaches the loader's
     * setViewMode; the list itself is rebuilt whenever the type changes.
     */
    private void setFeedType(ProfileFeedType row, boolean shouldRebuild) {
        if (this.feedType != row) {
            this.feedType = row;

            FeedSourceRegistry registry = this.sourceRegistry;
            registry.sourcesByTab.get(row.tab).feedLoader.setViewMode(row.viewType, shouldRebuild);

            // The feed adapter gets onContextSwitch only when the new type shows a grid.
            if (row.viewType == FeedConfig.GRID) {
                this.feedAdapter.onContextSwitch();
            }

            rebuildList(this);
        }
    }

    @Override
    public final ProfileFeedType getTab() {
        return this.feedType;
    }

    /**
     * The list is rebuilt first, and the megaphone listener only hears onSeen for a tag that is
     * not null.
     */
    public final void setSelectedTag(PagingInfo tag) {
        this.selectedTag = tag;

        rebuildList(this);

        if (tag != null) {
            this.megaphoneListener.onSeen(tag);
        }
    }

    public final void setMediaSource(QuickPromotion megaphone) {
        this.sources = megaphone;

        rebuildList(this);
    }

    public final void setReelsTray(ReelSelector reelsModel) {
        this.reelSelector = reelsModel;

        rebuildList(this);
    }

    /**
     * If the session may not see this user's full profile, every tab's feed, the caches and the
     * archive item are emptied first. reset already rebuilds, so that path rebuilds twice.
     */
    public final void setUser(User user) {
        this.user = user;

        if (user != null && !ProfileHeaderAdapter.canViewFullProfile(userSession, user)) {
            reset();
            archiveItem.clear();
        }

        rebuildList(this);
    }

    /**
     * This counts the current source's feed items, not list rows; in grid mode a ListWindow row
     * spans several items.
     */
    public final int getItemCount() {
        return this.sourceRegistry.getCurrentSource().feedLoader.items.size();
    }

    /**
     * A state is created lazily the first time an item is asked for, and the same instance comes
     * back until clearCaches runs.
     */
    @Override
    public final FeedItemViewState getItemViewState(FeedItem state) {
        FeedItemViewState itemState = this.itemViewStates.get(state);

        if (itemState == null) {
            itemState = new FeedItemViewState(state);
            this.itemViewStates.put(state, itemState);
        }

        return itemState;
    }

    /**
     * Keys that collide share one FeedItemInfo; rebuildList derives its keys from row hash codes.
     */
    @Override
    public final FeedItemInfo getItemState(String key) {
        FeedItemInfo itemState = this.itemStates.get(key);

        if (itemState == null) {
            itemState = new FeedItemInfo();
            this.itemStates.put(key, itemState);
        }

        return itemState;
    }

    @Override
    public final void setAutoplayController(VideoAutoplayController autoplay) {
        this.feedAdapter.presenter = autoplay;
    }

    @Override
    public final void initBinders(FeedRowListener listener) {
        this.feedAdapter.initBinders(listener);
    }

    /**
     * contextual is set before the switch, so the rebuild inside setFeedType already leaves out
     * the header.
     */
    @Override
    public final void enterContextualMode() {
        this.contextual = true;
        setFeedType(ProfileFeedType.FULL_AUDIENCE_MEDIA_LIST, false);
    }

    /**
     * This goes through the public setFeedType, which may start a load of the grid tab through the
     * presenter.
     */
    @Override
    public final void exitContextualMode() {
        this.contextual = false;
        setFeedType(ProfileFeedType.FULL_AUDIENCE_MEDIA_GRID);
    }

    @Override
    public final boolean isContextual() {
        return this.contextual;
    }

    /**
     * Every tab's loader is cleared, not only the current one, and then the caches; the rebuild
     * runs last so it sees the empty state.
     */
    public final void reset() {
        FeedSourceRegistry sources = this.sourceRegistry;
        for (ProfileTab profileTab : sources.sourcesByTab.keySet()) {
            sources.sourcesByTab.get(profileTab).feedLoader.clear();
        }

        clearCaches(this);
        rebuildList(this);
    }

    @Override
    public final void refresh() {
        rebuildList(this);
    }

    @Override
    public final void notifyDataSetChanged() {
        rebuildList(this);
    }

    /**
     * False when no user is set or the user is the session's own. Otherwise it is true only for a
     * private account the session does not follow.
     */
    @Override
    public final boolean isPrivateLocked() {
        return this.user != null && !ActiveUserCheck.isCurrentUser(userSession, this.user)
                && this.user.privacyStatus == PrivacyStatus.PrivacyStatusPrivate
                && !FollowStatusStore.getInstance(userSession).isFollowing(this.user);
    }

    /**
     * Because itemPositions is emptied here as well, grid lookups by media id fail until the next
     * grid rebuild.
     */
    public static void clearCaches(ProfileListAdapter adapter) {
        adapter.itemViewStates.clear();
        adapter.itemStates.clear();
        adapter.itemPositions.clear();
    }

    /**
     * refreshNeeded is set and the list cleared on every call, even while ready is false.
     */
    public static void rebuildList(ProfileListAdapter adapter) {
        EmptyStateConfig emptyStateModel = null;
        adapter.refreshNeeded = true;

        adapter.clear();
        adapter.sectionCount = 0;
        ProfileItemState itemState = adapter.sectionState;
        User user = adapter.user;
        boolean selected = adapter.notFound;
        int i = adapter.headerPosition;
        List<User> users = adapter.users;
        FeedItem item = adapter.feedItem;
        ReelSelector reels = adapter.reelSelector;
        ArchiveItem archiveItem = adapter.archiveItem;

        // The same ProfileItemState and ProfileHeaderState instances are overwritten in place on
        // each pass and handed to the header section again.
        itemState.user = user;
        itemState.userNotFound = selected;
        itemState.position = i;
        itemState.chainedUsers = users;
        itemState.feedItem = item;
        itemState.reelSelector = reels;
        itemState.archiveItem = archiveItem;
        ProfileHeaderState headerState = adapter.viewState;
        int tab = adapter.mode;
        ProfileFeedType type = adapter.feedType;
        int sort = adapter.sortMode;
        boolean expanded = adapter.headerExpanded;

        // With no user this is false. With a user it is true unless isRequestedValue holds and
        // there are chained users. The value becomes canViewContent and later decides whether the
        // feed or a hidden empty state is added.
        boolean showEditButton = adapter.user != null && (!adapter.user.isRequestedValue() || adapter.users == null || adapter.users.isEmpty());
        boolean showFollowButton;
        boolean showProfileThumbnailCTA = adapter.showFavorites
                && !AnalyticsPrefs.getInstance(adapter.userSession).prefs.getBoolean("has_seen_self_favorites_tab", false);
        boolean showProfileTabsThumbnailCTA = adapter.user != null
                && (adapter.user.showProfileTabsCta != null ? adapter.user.showProfileTabsCta.booleanValue() : false);

        // showCloseFriendsNotification needs the experiment on and either the self-favorites
        // prompt not yet seen or the user's showProfileTabsCta flag. A null flag counts as false.
        if (AccessExperiments.profileTabsCta.get().booleanValue() && (showProfileThumbnailCTA || showProfileTabsThumbnailCTA)) {
            showFollowButton = true;
        } else {
            showFollowButton = false;
        }

        boolean showPlayButton = AccessExperiments.profilePlayButton.get().booleanValue();
        boolean showCondensedHighlights = AnalyticsPrefs.getInstance(adapter.userSession).prefs.getBoolean("collapse_profile_highlights_tray", false);
        headerState.followButtonSize = tab;
        headerState.trayStyle = sort;
        headerState.selectedFeedType = type;
        headerState.biographyExpanded = expanded;
        headerState.canViewContent = showEditButton;
        headerState.showCloseFriendsNotification = showFollowButton;
        headerState.showHighlights = showPlayButton;
        headerState.highlightsCollapsed = showCondensedHighlights;

        if (adapter.ready) {
            // The top section and the banner are added through addModel, so they do not move
            // sectionCount or itemPositions.
            adapter.addModel(null, adapter.topSection);

            if (ExperimentGate.isEnabled(adapter.userSession, "ig_select_free_data_banner")) {
                adapter.addModel(null, adapter.bannerAdapter);
            }

            if (adapter.user != null && adapter.user.needsTopSpacer()) {
                adapter.addSection(null, null, adapter.mediaSection);
            }

            // A tag megaphone that has content wins, and the QuickPromotion is only shown without
            // one; at most one megaphone section is added.
            if (adapter.selectedTag != null && adapter.selectedTag.content != null) {
                adapter.addSection(adapter.selectedTag, null, adapter.megaphoneAdapter);
            } else if (adapter.sources != null) {
                adapter.addSection(adapter.sources, null, adapter.megaphoneAdapter2);
            }

            boolean visitsPresent;
            // Visits are shown only for business accounts with both counts present, and they are
            // passed as a (total, unique) Pair.
            if (adapter.user != null && adapter.user.isBusinessAccount()
                    && adapter.user.profileVisitsTotal != null && adapter.user.profileVisitsUnique != null) {
                visitsPresent = true;
            } else {
                visitsPresent = false;
            }

            if (visitsPresent) {
                Integer total = adapter.user.profileVisitsTotal;
                Integer uniques = adapter.user.profileVisitsUnique;

                adapter.addSection(new Pair<>(total, uniques), null, adapter.profileVisitsAdapter);
            }

            if (!adapter.contextual) {
                adapter.addSection(adapter.sectionState, adapter.viewState, adapter.headerAdapter);
            }

            // When favorites are off and content is not viewable, a hidden empty state takes the
            // place of the whole feed, including any notice and load-more row.
            if (!adapter.showFavorites && !adapter.viewState.canViewContent) {
                adapter.addSection(new EmptyStateConfig(), EmptyState.GONE, adapter.emptyStateAdapter);
            } else {
                NoticeRowModel notice = adapter.sourceRegistry.getCurrentSource().createNotice();

                if (notice != null) {
                    adapter.addSection(notice, null, adapter.noticeBinder);
                }

                com.bririnix.profile.grid.ProfileTab source = adapter.sourceRegistry.getCurrentSource();
                // The filter is applied before the count is read, so the count and the rows below
                // reflect the filtered items.
                source.feedLoader.applyFilter(source.feedSource);
                FeedGridAdapter feedLoader = source.feedLoader;

                boolean isSourceEmpty = feedLoader.getItemCount() == 0;

                // If the session may not view the full profile, the empty-state branch runs even
                // when the loader holds items.
                if (!isSourceEmpty && ProfileHeaderAdapter.canViewFullProfile(adapter.userSession, adapter.user)) {
                    for (int itemIndex = 0; itemIndex < feedLoader.getItemCount(); itemIndex++) {
                        if (adapter.feedType.viewType == FeedConfig.LIST) {
                            FeedItem model = feedLoader.items.get(itemIndex);
                            FeedItemViewState state = adapter.getItemViewState(model);

                            // number of rows shown above the first feed item
                            int position;

                            // selectedIndex counts the rows above the item. The header alone gives
                            // 1, business info makes it 2, and a tag megaphone adds 1, so
                            // itemIndex 4 with both gets 7.
                            if (ProfileHeaderAdapter.hasBusinessInfo(adapter.sectionState, adapter.userSession)) {
                                position = 2;
                            } else {
                                position = 1;
                            }

                            if (adapter.selectedTag != null && adapter.selectedTag.content != null) {
                                position++;
                            }

                            state.selectedIndex = position + itemIndex;
                            adapter.addSection(model, state, adapter.feedAdapter);
                        } else {
                            // The row's cache key comes from its hashCode, so its FeedItemInfo
                            // carries over between rebuilds as long as the row hashes the same.
                            ListWindow listWindow = feedLoader.getRow(itemIndex);
                            FeedItemInfo info = adapter.getItemState(String.valueOf(listWindow.hashCode()));

                            boolean isDirty;
                            // Only the last row is marked dirty, and only when there are no more
                            // pages. For example, with 5 rows and no next page, row 4 is dirty.
                            if (!adapter.loadMoreController.hasMoreItems() && itemIndex == feedLoader.getItemCount() - 1) {
                                isDirty = true;
                            } else {
                                isDirty = false;
                            }

                            info.count = itemIndex;
                            info.dirty = isDirty;

                            // Every item in the row maps to the sectionCount taken before
                            // addSection increments it, which is the row's index among the counted
                            // sections.
                            for (FeedItem model : (ListWindow<FeedItem>) listWindow) {
                                adapter.itemPositions.put(model.id, adapter.sectionCount);
                            }

                            adapter.addSection(listWindow, info, adapter.mediaSetBinder);
                        }
                    }

                    // The load-more row follows the feed rows only when rows were added; an empty
                    // feed gets an empty state instead.
                    adapter.addSection(adapter.loadMoreController, null, adapter.loadMoreAdapter);
                } else {
                    EmptyState emptyState;

                    // The state is LOADING while the loader is loading or the tab has not loaded.
                    // Once loaded, a failed load gives ERROR unless the profile is private-locked;
                    // every other case gives EMPTY.
                    if (!adapter.loadMoreController.isLoading()) {
                        if (adapter.sourceRegistry.sourcesByTab.get(adapter.feedType.tab).loaded) {
                            if (adapter.loadMoreController.isFailed() && !adapter.isPrivateLocked()) {
                                emptyState = EmptyState.ERROR;
                            } else {
                                emptyState = EmptyState.EMPTY;
                            }
                        } else {
                            emptyState = EmptyState.LOADING;
                        }
                    } else {
                        emptyState = EmptyState.LOADING;
                    }

                    FeedSourceRegistry sourceRegistry = adapter.sourceRegistry;
                    // LOADING falls to the default case and leaves the model null, so no
                    // empty-state section is added while loading.
                    switch (emptyState) {
                        case ERROR:
                            emptyStateModel = new EmptyStateConfig();
                            emptyStateModel.iconRes = R.drawable.loadmore_icon_refresh_compound;
                            emptyStateModel.retryListener = new RegistryRetryClickListener(sourceRegistry);
                            break;
                        case EMPTY:
                            // A private-locked profile gets a lock message instead of the source's
                            // own empty state. The source's createEmptyState may also return null,
                            // in which case nothing is added.
                            if (sourceRegistry.host.isPrivateLocked()) {
                                emptyStateModel = new EmptyStateConfig();
                                emptyStateModel.iconRes = R.drawable.empty_state_lock;
                                emptyStateModel.title = sourceRegistry.resources.getString(R.string.this_user_is_private);
                                emptyStateModel.subtitle = sourceRegistry.resources.getString(R.string.follow_to_see_content);
                                break;
                            }

                            emptyStateModel = sourceRegistry.getCurrentSource().createEmptyState();
                            break;
                        default:
                            break;
                    }

                    if (emptyStateModel != null) {
                        adapter.addSection(emptyStateModel, emptyState, adapter.emptyStateAdapter);
                    }
                }
            }

            // updateListView is reached only inside the ready branch.
            adapter.updateListView();
        }
    }

    /**
     * Every section counted in sectionCount must come through here.
     */
    private <ModelType, StateType> void addSection(ModelType model, StateType state,
            SectionBinder<ModelType, StateType> binder) {
        this.sectionCount++;
        addModel(model, state, binder);
    }

    /**
     * Unlike setSortOrder, this rebuilds even when the mode is unchanged.
     */
    public final void setFilterMode(int mode) {
        this.mode = mode;
        rebuildList(this);
    }

    /** Asks for the next page of the current tab's feed. */
    public final void loadNextPage() {
        this.loadMoreController.loadNextPage();
    }

    /** The follow button's state (FollowButtonState): whether the suggested accounts show. */
    public final void setFollowButtonState(int state) {
        setFilterMode(state);
    }

    /**
     * The rebuild is skipped when the mode is already current.
     */
    public final void setSortOrder(int mode) {
        if (this.sortMode != mode) {
            this.sortMode = mode;
            rebuildList(this);
        }
    }

    /** The bio translation state (TrayStyle) under the name the header's toggle uses. */
    public final void setSortMode(int mode) {
        setSortOrder(mode);
    }

    /**
     * The position reaches the header through itemState.position on the next rebuild.
     */
    public final void setHeaderPosition(int position) {
        this.headerPosition = position;
        rebuildList(this);
    }

    /**
     * The mode is set on the top section object itself, which every rebuild adds first.
     */
    @Override
    public final void setSectionMode(int mode) {
        this.topSection.mode = mode;
        rebuildList(this);
    }

    /**
     * This edits the user object held here in place; with no user set, nothing changes and no
     * rebuild runs.
     */
    public final void setBiography(String biography) {
        if (this.user != null) {
            // The plain text stands in for the parsed biography (getBiographyText falls back to it).
            this.user.biography = null;
            this.user.profileName = biography;
            rebuildList(this);
        }
    }

    /**
     * The lookup scans every list row for the ListWindow holding an item equal to object, checking
     * positions start through end inclusive. For example, a window with start 3 and end 5 checks
     * items 3, 4 and 5.
     */
    @Override
    public final Object findWindowFor(Object object) {
        if (this.contextual) {
            throw new RuntimeException("trying to get grid model during contextual feed mode");
        }

        for (int i = 0; i < getCount(); i++) {
            Object item = getItem(i);

            if (item instanceof ListWindow) {
                ListWindow window = (ListWindow) item;

                for (int w = 0; w < window.end - window.start + 1; w++) {
                    if (object.equals(window.items.get(window.start + w))) {
                        return window;
                    }
                }
            }
        }

        // When no window holds it, the object itself is returned, so callers get a non-window
        // result instead of null.
        return object;
    }
}
