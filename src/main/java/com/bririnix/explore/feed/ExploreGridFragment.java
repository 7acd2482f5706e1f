package com.bririnix.explore.feed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.bririnix.android.R;
import com.bririnix.discovery.channel.Channel;
import com.bririnix.discovery.grid.model.DiscoveryGridSection;
import com.bririnix.discovery.grid.model.GridItem;
import com.bririnix.discovery.item.delegate.GridImageDelegate;
import com.bririnix.discovery.page.ChannelPage;
import com.bririnix.explore.adapters.CarouselViewHolder;
import com.bririnix.explore.adapters.ClamshellTransitionHandler;
import com.bririnix.explore.adapters.ExploreGridAdapter;
import com.bririnix.explore.adapters.ExploreGridListener;
import com.bririnix.explore.adapters.ExploreViewerCallback;
import com.bririnix.explore.analytics.ExploreAnalytics;
import com.bririnix.explore.analytics.ExploreHost;
import com.bririnix.explore.analytics.ExploreLoadLogger;
import com.bririnix.explore.model2.ExploreChannelRequestBuilder;
import com.bririnix.explore.model2.ExploreFeedLoadCallback;
import com.bririnix.explore.model2.ExploreItemsPage;
import com.bririnix.explore.model2.ExploreMediaSection;
import com.bririnix.explore.related.RelatedItemsHolder;
import com.bririnix.explore.layout.ViewMode;
import com.bririnix.explore.ui.ExploreTrayViewModel;
import com.bririnix.explore.feedbinding.ExploreItemDispatcher;
import com.bririnix.explore.viewer.VideoCoordinator;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.prefetch.FeedLoader;
import com.bririnix.feed.prefetch.PrefetchEventListener;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.feed.ui.header.ImageLoadListener;
import com.bririnix.perf.PageLoadTracer;
import com.bririnix.reels.dialog.ReelsFollowDialog;
import com.bririnix.reels.model.Reel;
import com.bririnix.reels.model.CachedReel;
import com.bririnix.reels.model.ReelTrayModel;
import com.bririnix.reels.model.FeedSource;
import com.bririnix.reels.ui.ReelViewerAnimator;
import com.bririnix.reels.ui.ReelViewerState;
import com.bririnix.explore.hashtag.ExploreReelController;
import com.bririnix.feed.prefetch.ScrollSource;
import com.dalnera.util.tracking.AnalyticsTracker;
import com.bririnix.url.module.UrlModule;
import com.bririnix.video.player.analytics.PlaybackAnalytics;
import com.dalnera.actionbar.ActionBarConfigurer;
import com.dalnera.actionbar.ActionBarService;
import com.dalnera.analytics.logging.AnalyticsLogger;
import com.dalnera.base.fragment.BaseListFragment;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.events.EventReceiver;
import com.dalnera.user.account.UserUpdateEvent;
import com.dalnera.user.follow.ui.FollowStatusUpdateListener;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.build.DebugUtil;
import com.dalnera.common.util.camera.CameraUtil;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.service.quarantine.QuarantineState;
import com.dalnera.deeplink.ImpressionScope;
import com.dalnera.deeplink.MegaphoneActionListener;
import com.dalnera.deeplink.handlers.HandlerFactory;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.ui.listview.ListViewUtils;
import com.dalnera.ui.widget.loadmore.LoadMoreController;
import com.dalnera.ui.widget.preview.PreviewStyle;
import com.dalnera.ui.widget.refresh.RefreshableListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;

import javax.inject.Provider;
import java.util.Map;
import java.util.UUID;

/**
 * The explore grid: the explore tab when topical explore is off (FragmentFactory). One grid of the
 * explore feed's media, channels and reel tray on an ExploreGridAdapter, paged from the explore
 * endpoint through a FeedLoader (FeedLoadCallback handles each page), with pull-to-refresh, a
 * load-more row and an action bar whose title refreshes the grid and whose button opens the
 * nametag screen. Every load is timed under a perf marker of feedTracker.
 */
public class ExploreGridFragment extends BaseListFragment implements ActionBarConfigurer, SponsoredInfo,
        ExploreGridListener, ExploreViewerCallback, GridImageDelegate, ImageLoadListener, LoadMoreController,
        AbsListView.OnScrollListener, ScrollSource, AnalyticsTracker {
    /** Perf marker of the first load, of a refresh and of a next page. */
    private static final int MARKER_FIRST_LOAD = 16449537;
    private static final int MARKER_REFRESH = 16449538;
    private static final int MARKER_NEXT_PAGE = 16449539;

    public UserSession userSession;
    public ExploreGridAdapter gridAdapter;
    /** Opens channels from the grid; ExploreLayoutListener hands it to the clamshell transition. */
    public ClamshellTransitionHandler transitionListener;
    public boolean detached;
    public final ExploreLoadLogger feedTracker = new ExploreLoadLogger();
    public PageLoadTracer feedLogger;
    /** Media bound since the last idle, with their grid places; flushPending records them. */
    public final Map<FeedItem, GridPosition> pendingItems = new LinkedHashMap<>();
    public ExploreGridController scrollLogger;
    public ExploreItemDispatcher responseHandler;
    public final PrefetchEventListener messageHandler = new PrefetchEventListener(new ContainsItemCallback(this));
    public boolean hasReels;
    public ReelTrayModel reelTray;
    public final TrayLoadTimer loadTimer = new TrayLoadTimer(this);
    /** Opens a tapped tray reel once it is loaded, with the tray's reels to page through. */
    public ExploreReelController reelController;
    /** The list's scroll listeners besides this screen (a tray reel's load). */
    private final List<AbsListView.OnScrollListener> scrollListeners = new ArrayList<>();
    /** Height of the action bar over the list: a section row that ends above it is hidden. */
    public int topOffset;

    private final Handler scrollHandler = new MessageHandler(this, Looper.getMainLooper());
    /** The deep-link handlers of the header megaphone, made for this screen on first use. */
    public final Provider<HandlerFactory> helperFactory = new Provider<HandlerFactory>() {
        private HandlerFactory factory;

        @Override
        public HandlerFactory get() {
            if (this.factory == null) {
                this.factory = new HandlerFactory(ExploreGridFragment.this, userSession);
            }
            return this.factory;
        }
    };
    /** Keep the grid in step with items changed elsewhere, and its load timing with the module's analytics. */
    private final EventReceiver itemEventListener = new ItemEventListener(this);
    private final EventReceiver adEventListener = new AdEventListener(this);
    private final EventReceiver analyticsListener = new AnalyticsEventListener(this);
    /** Redraws the grid when a user it holds is followed or unfollowed elsewhere. */
    private FollowStatusUpdateListener followListener;
    private final String sessionId = UUID.randomUUID().toString();
    private FeedLoader feedLoader;
    private VideoCoordinator videoCoordinator;
    private ExploreScrollListener pullDelegate;
    private boolean loading;
    private int scrollState;

    /** Starts loading the grid under the perf marker requestId; a refresh loads its first page. */
    public static void selectSection(ExploreGridFragment fragment, int requestId, boolean refresh) {
        fragment.loading = true;
        fragment.feedTracker.markFetchStarted(requestId);
        ExploreFeedLoadCallback pageSource = new ExploreFeedLoadCallback(fragment.userSession);
        ApiRequest<ExploreItemsPage> request = pageSource.createRequest(fragment.userSession, refresh ? null : fragment.feedLoader.cachedUrl);
        fragment.feedLoader.loadOnce(request, new FeedLoadCallback(fragment, refresh, false, requestId, refresh));
        if (fragment.getView() != null) {
            ListViewUtils.setLoading(!fragment.gridAdapter.hasItems, fragment.getView());
        }
    }

    /** A load came back: the grid is no longer loading, and the next page starts after it. */
    public final void endFeedLoad() {
        this.loading = false;
        if (getView() != null) {
            ListViewUtils.setLoading(false, getView());
        }
    }

    /** Records the grid places of the media bound while the list was scrolling. */
    public final void flushPending() {
        for (Map.Entry<FeedItem, GridPosition> entry : this.pendingItems.entrySet()) {
            this.scrollLogger.recordPosition(entry.getKey(), entry.getValue().row, entry.getValue().col, true);
        }
        this.pendingItems.clear();
    }

    /** The adapter position of the first grid row, below the reel tray and the banners. */
    public final int getSectionIndex() {
        for (int i = 0; i < this.gridAdapter.getCount(); i++) {
            Object item = this.gridAdapter.getItem(i);
            if (item instanceof Channel || item instanceof DiscoveryGridSection || item instanceof ChannelPage) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public String getModuleName() {
        return UrlModule.EXPLORE.moduleName;
    }

    @Override
    public boolean isOrganicEligible() {
        return true;
    }

    @Override
    public boolean isSponsoredEligible() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.userSession = UserSessionManager.instance.getSession(getArguments().getString("AuthHelper.USER_ID"));
        this.feedLogger = new PageLoadTracer(this, "ExploreGridFragmentTracer", new HashSet<>(Arrays.asList("feed_request")));
        this.feedLogger.start();
        super.onCreate(savedInstanceState);
        this.feedLoader = new FeedLoader(getContext(), this.userSession.userId, getLoaderManager());
        this.responseHandler = new ExploreItemDispatcher(getContext(), this, this.userSession);
        this.videoCoordinator = new VideoCoordinator(this, new PlaybackAnalytics());
        this.transitionListener = new ClamshellTransitionHandler(getFragmentManager(), this, this.videoCoordinator, getRootActivity(), getContext(), this, this, this.userSession);
        AnalyticsLogger impressionLogger = new AnalyticsLogger(this, true, getContext());
        MegaphoneActionListener megaphone = new MegaphoneActionListener(getContext(), getLoaderManager(), this.userSession,
                ImpressionScope.EXPLORE_HEADER_SURFACE, new ModulePromotionCallback(this), this.helperFactory.get());
        this.gridAdapter = new ExploreGridAdapter(getContext(), this, this, new ExploreMediaFilter(this), this, this.responseHandler,
                this.videoCoordinator, this.userSession, megaphone, this.transitionListener, this, this,
                ReelViewerAnimator.forActivity(getActivity(), this.userSession), impressionLogger, this,
                PreviewStyle.DEFAULT, this, new RelatedItemsHolder(this.userSession, getFragmentManager()));
        setListAdapter(this.gridAdapter);
        this.scrollLogger = new ExploreGridController(this.feedTracker);
        registerLifecycleListener(this.messageHandler);
        this.reelController = new ExploreReelController(this, this, this, this.userSession);
        registerLifecycleListener(this.reelController);
        EventBus.instance.register(ExploreEvent.class, this.itemEventListener)
                .register(ExploreItemEvent.class, this.adEventListener)
                .register(com.dalnera.analytics.events.AnalyticsEvent.class, this.analyticsListener);
        this.followListener = new FollowStatusUpdateListener(getContext(), this.userSession, new UserFollowListener(this));
        EventBus.instance.register(UserUpdateEvent.class, this.followListener);
        megaphone.fetch();
        selectSection(this, this.feedTracker.startRequest(MARKER_FIRST_LOAD), true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_refreshablelistview_with_empty_state, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.detached = false;
        RefreshableListView listView = (RefreshableListView) getListView();
        listView.setOnScrollListener(this);
        listView.pullToRefreshEnabled = true;
        listView.refreshListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        };
        this.scrollLogger.listView = listView;
        this.scrollLogger.adapter = this.gridAdapter;
        ListViewUtils.setLoading(this.loading && !this.gridAdapter.hasItems, view);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A viewer that waits to open again opens out of the tray.
        ReelViewerAnimator viewer = ReelViewerAnimator.forActivity(getActivity(), this.userSession);
        if (viewer != null && viewer.state == ReelViewerState.PENDING_REOPEN) {
            viewer.openWithCallback(viewer.sourceAvatarRect, viewer.sourceRect, new NoOpReelsListener(this));
        }
    }

    @Override
    public void onPause() {
        this.scrollHandler.removeCallbacksAndMessages(null);
        flushPending();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.detached = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.instance.unregister(ExploreEvent.class, this.itemEventListener)
                .unregister(ExploreItemEvent.class, this.adEventListener)
                .unregister(com.dalnera.analytics.events.AnalyticsEvent.class, this.analyticsListener)
                .unregister(UserUpdateEvent.class, this.followListener);
        this.feedTracker.cancel();
    }

    @Override
    public void configureActionBar(ActionBarService actionBar) {
        actionBar.setTitle(R.string.explore_contextual_title);
        actionBar.titleView.setOnClickListener(new ToggleClickListener(this));
        // The search field over the grid opens the search screen, as topical explore's does.
        actionBar.setSearchEnabled(true);
        actionBar.getSearchEditText().setHint(R.string.search);
        new ClickOrTouchListener(getContext(), getFragmentManager(), this.userSession).attach(actionBar.getSearchEditText());
        // The nametag screen is offered as the profile's button offers it (ProfileActionBarController).
        if (QuarantineState.isQuarantined(getActivity()) || (!DebugUtil.isReleaseBuild() && CameraUtil.hasCamera(getActivity()) && AccessExperiments.nametagTestModeEnabled.get().booleanValue())) {
            actionBar.addTextButton(R.string.nametag, new NametagClickListener(this));
        }
        this.topOffset = actionBar.getActionBarHeight();
        this.pullDelegate = new ExploreScrollListener(this, actionBar);
    }

    @Override
    public void addOnScrollListener(AbsListView.OnScrollListener listener) {
        this.scrollListeners.add(listener);
    }

    @Override
    public void removeOnScrollListener(AbsListView.OnScrollListener listener) {
        this.scrollListeners.remove(listener);
    }

    @Override
    public int getItemCount() {
        return this.gridAdapter.getCount();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        for (AbsListView.OnScrollListener listener : new ArrayList<>(this.scrollListeners)) {
            listener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        if (this.pullDelegate != null && view instanceof RefreshableListView) {
            // A pull refreshes only from the top of the list or of the grid section.
            ((RefreshableListView) view).pullToRefreshEnabled = this.pullDelegate.isAtTop(view) || this.pullDelegate.canPullDown(view);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        for (AbsListView.OnScrollListener listener : new ArrayList<>(this.scrollListeners)) {
            listener.onScrollStateChanged(view, scrollState);
        }
        this.scrollState = scrollState;
        if (scrollState == SCROLL_STATE_IDLE) {
            this.scrollHandler.sendEmptyMessageDelayed(0, 200L);
        }
    }

    // LoadMoreController

    @Override
    public final boolean isLoading() {
        return this.loading;
    }

    @Override
    public final boolean hasMoreItems() {
        // The loader keeps the cursor of the next page; none once the last page is in.
        return this.feedLoader.cachedUrl != null;
    }

    @Override
    public final boolean hasItems() {
        return this.gridAdapter.hasItems;
    }

    @Override
    public final void loadMore() {
        if (!this.loading && hasMoreItems()) {
            selectSection(this, this.feedTracker.startRequest(MARKER_NEXT_PAGE), false);
        }
    }

    // ExploreViewerCallback

    @Override
    public final void refresh() {
        if (!this.loading) {
            selectSection(this, this.feedTracker.startRequest(MARKER_REFRESH), true);
        }
    }

    @Override
    public final void onChannelSelected(Channel channel, int sectionIndex, int position) {
        // The channel's tile is refreshed from a one-page preview of the channel.
        this.gridAdapter.getImpressionState(channel).loading = true;
        ExploreChannelRequestBuilder builder = new ExploreChannelRequestBuilder(this.userSession, channel.channelId, channel.title, getModuleName());
        builder.pageCount = 1;
        builder.preview = true;
        ApiRequest<ExploreMediaSection> request = builder.build();
        request.callback = new ChannelLoadCallback(this, channel);
        schedule((com.dalnera.common.task.BackgroundCallable<?>) request);
    }

    // ExploreGridListener

    @Override
    public final void onGridRefresh() {
        refresh();
    }

    @Override
    public final boolean onItemTouched(View button, MotionEvent event, FeedItem media, int position, int column) {
        // Touches are left to the cell's own click handling.
        return false;
    }

    @Override
    public final void onItemClicked(GridItem item, int position, int column) {
        if (this.detached || !(item.payload instanceof FeedItem)) {
            return;
        }
        FeedItem feedItem = (FeedItem) item.payload;
        com.dalnera.common.analytics.intf.AnalyticsLogger.getInstance().log(ExploreAnalytics.createEvent(this, "explore_home_click", feedItem, null, this.sessionId, position, column, position));
        // A tile opens the post's contextual feed, as the topical grid does for a photo.
        com.dalnera.base.fragment.navigation.BackStackRequest request = new com.dalnera.base.fragment.navigation.BackStackRequest(getFragmentManager());
        request.fragment = ExploreHost.instance.getFragmentFactory().createContextualFeedFragment(new com.dalnera.model.explore.ExploreChainingItem(feedItem.id,
                feedItem.mediaType.value, feedItem.getUser().id, feedItem.exploreSource), this.sessionId, false);
        request.commit(com.dalnera.base.fragment.transaction.CommitMode.ADD);
    }

    @Override
    public final void onPageChanged(CarouselViewHolder holder, int prev, int next) {
        if (this.gridAdapter.carouselState != null) {
            this.gridAdapter.carouselState.currentPage = next;
        }
    }

    @Override
    public final void onItemSelected(ExploreTrayViewModel trayItem, int position) {
        com.dalnera.common.analytics.intf.AnalyticsLogger.getInstance().log(AnalyticsEvent.obtain("explore_tray_scroll", this).addInt("position", position));
    }

    /** A tap on the tray's top live entry: the grid of the broadcasts on the air. */
    @Override
    public final void setPosition(int position) {
        Bundle arguments = new Bundle();
        arguments.putString("AuthHelper.USER_ID", this.userSession.userId);
        com.dalnera.base.fragment.navigation.BackStackRequest request = new com.dalnera.base.fragment.navigation.BackStackRequest(getFragmentManager());
        request.fragment = new com.bririnix.ak.livestatus.TopLiveFragment();
        request.fragment.setArguments(arguments);
        request.commit(com.dalnera.base.fragment.transaction.CommitMode.ADD);
    }

    /** A long press on a tray reel: its mute dialog; muting takes it out of the tray. */
    @Override
    public final void onAction(String reelId, int position) {
        CachedReel reel = findReel(reelId);
        if (reel != null) {
            ReelsFollowDialog dialog = new ReelsFollowDialog(getContext(), getLoaderManager(), getFragmentManager(), reel, this.userSession, null, new ReelRemoveCallback(this, reel));
            if (dialog.canShow()) {
                dialog.show();
            }
        }
    }

    /** A tap on a tray reel: it loads behind the avatar's spinner, then the viewer opens with the tray's reels. */
    @Override
    public final void onActionWithOptions(String reelId, int position, List<String> reelIds, RecyclerView.ViewHolder holder, String source) {
        this.reelController.onReelClick(findReel(reelId), position, reelIds, source, (RecyclerView) holder.itemView.getParent(), FeedSource.EXPLORE);
    }

    private CachedReel findReel(String reelId) {
        for (Reel reel : this.gridAdapter.reelItems) {
            if (reel instanceof CachedReel && reel.id != null && reel.id.equals(reelId)) {
                return (CachedReel) reel;
            }
        }
        return null;
    }

    // GridImageDelegate

    @Override
    public final void onMediaBound(FeedItem media, int position, int column) {
        this.pendingItems.put(media, new GridPosition(position, column));
        if (this.scrollState == SCROLL_STATE_IDLE) {
            this.scrollHandler.sendEmptyMessage(0);
        }
    }

    @Override
    public final void onMediaUnbound(FeedItem media, int position, int column) {
        this.pendingItems.remove(media);
        this.scrollLogger.recordPosition(media, position, column, false);
    }

    // ImageLoadListener (the grid's and the feed rows' image callbacks)

    @Override
    public final void onImageLoaded(FeedItem media, int position, int column) {
        onPlaybackChanged(media, position, column, true);
    }

    @Override
    public final void onImageFailed(FeedItem media, int position, int column) {
        onPlaybackChanged(media, position, column, false);
    }

    /** A grid image came in (a media now shown and timed) or failed (no longer counted). */
    public final void onPlaybackChanged(FeedItem media, int position, int column, boolean loaded) {
        if (loaded) {
            onMediaBound(media, position, column);
        } else {
            onMediaUnbound(media, position, column);
        }
    }

    /** An item of the grid changed elsewhere (a channel's media, a chained media): the grid shows it. */
    static void onItemEvent(ExploreGridFragment fragment, String key, FeedItem media, ViewMode viewMode) {
        if (fragment.gridAdapter != null && key != null && viewMode != null) {
            fragment.gridAdapter.updateItemForKey(key, media, viewMode);
        }
    }

    /** Logs how long the explore reel tray took to come in with its page. */
    public static final class TrayLoadTimer {
        private final ExploreGridFragment fragment;

        TrayLoadTimer(ExploreGridFragment fragment) {
            this.fragment = fragment;
        }

        public void logLoad(long durationMs, ReelTrayModel tray, boolean fromCache) {
            com.dalnera.common.analytics.intf.AnalyticsLogger.getInstance().log(AnalyticsEvent.obtain("explore_reel_tray_load", this.fragment)
                    .addLong("duration_ms", durationMs)
                    .addInt("tray_size", tray.reels.size())
                    .addBoolean("from_cache", fromCache));
        }
    }
}
