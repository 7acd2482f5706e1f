/*
 * Shows the top-live grid. It requests the discover/top_live endpoint through a FeedLoader, hands
 * each page to FeedResponseCallback, and keeps a LiveGridController adapter, an empty view and a
 * pull-to-refresh list in step with the loader. The loader's state drives isLoading, isFailed and
 * the empty view, and its cachedUrl is the cursor for the next page. Scroll events fan out through
 * one composite listener to a load-more trigger, the overscroll helper and the grid's own
 * listener. A tap on a card animates the reel viewer open from the card's thumbnail, using reels
 * from the reel cache.
 */
package com.bririnix.ak.livestatus;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.facebook.profilo.logger.Logger;
import com.bririnix.android.R;
import com.bririnix.feed.prefetch.CompositeScrollListener;
import com.bririnix.feed.prefetch.FeedLoader;
import com.bririnix.feed.prefetch.LoadState;
import com.bririnix.feed.api.FeedRequestHelper;
import com.bririnix.feed.scroll.FeedScrollListener;
import com.bririnix.feed.scroll.ScrollDirection;
import com.bririnix.feed.scroll.ScrollLoadTrigger;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.reels.model.FeedSource;
import com.bririnix.reels.model.LiveBroadcastItem;
import com.bririnix.reels.model.Reel;
import com.bririnix.reels.model.ReelCache;
import com.bririnix.reels.model.CachedReel;
import com.bririnix.reels.model.ReelsUpdatedEvent;
import com.bririnix.reels.ui.ReelViewerAnimator;
import com.bririnix.reels.ui.ReelViewerState;
import com.bririnix.toplive.analytics.TopLiveLogger;
import com.bririnix.toplive.api.TopLiveFeedResponseParser;
import com.bririnix.ak.livegrid.LiveGridController;
import com.bririnix.ak.livegrid.LiveGridScrollListener;
import com.bririnix.toplive.view.LiveThumbnailViewHolder;
import com.bririnix.video.player.playback.VideoAnalytics;
import com.bririnix.live.nux.LiveCardViews;
import com.dalnera.actionbar.ActionBarActivity;
import com.dalnera.actionbar.ActionBarConfigurer;
import com.dalnera.actionbar.ActionBarOffsetHandler;
import com.dalnera.analytics.util.AnalyticsContextHelper;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.base.fragment.BaseListFragment;
import com.dalnera.base.fragment.FeedEligibility;
import com.dalnera.base.fragment.ListScrollHelper;
import com.dalnera.base.scroll.OverscrollHelperProvider;
import com.dalnera.base.scroll.RefreshOverscrollHelper;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsLogger;
import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.events.EventSubscriber;
import com.dalnera.common.navigation.BackPressHandler;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.common.video.VideoPlaybackRequest;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.listview.EmptyState;
import com.dalnera.ui.listview.EmptyStateView;
import com.dalnera.ui.widget.loadmore.LoadMoreController;
import com.dalnera.ui.widget.refresh.RefreshableListView;
import com.dalnera.util.ListViewUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import com.dalnera.actionbar.ActionBarService;

public class TopLiveFragment
extends BaseListFragment
implements AbsListView.OnScrollListener,
ActionBarConfigurer,
FeedEligibility,
OverscrollHelperProvider,
EventSubscriber,
BackPressHandler,
FeedScrollListener,
SponsoredInfo,
LoadMoreController {
    public static final Class<?> TAG = TopLiveFragment.class;
    public LiveGridController adapter;
    /**
     * Receives the scroll events that onScroll and onScrollStateChanged forward; its three
     * listeners are added once in onCreate.
     */
    private final CompositeScrollListener scrollListeners = new CompositeScrollListener();
    /**
     * Null before onViewCreated and after onDestroyView; updateEmptyState returns early while it
     * is null.
     */
    private EmptyStateView emptyView;
    private FeedLoader feedLoader;
    /**
     * Action bar height in pixels, used as list padding when the overscroll helper attaches and as
     * its offset on resume.
     */
    private int listPadding;
    private RefreshOverscrollHelper scrollHelper;
    /**
     * Replaced on every retry and sent with click logging and with each reel viewer launch.
     */
    public String sessionId = UUID.randomUUID().toString();
    public UserSession userSession;

    // Logs a retry when the last load failed, then starts a fresh session and reloads the feed
    static void retryFeed(TopLiveFragment fragment) {
        if (fragment.hasError()) {
            AnalyticsEvent event = AnalyticsContextHelper.addContextInfo(AnalyticsEvent.create("action_bar_feed_retry",
                    fragment), fragment.getContext());
            AnalyticsLogger.getInstance().logEvent(event);
        }
        // The new id is set before the request, so anything logged for the reloaded feed carries
        // it.
        fragment.sessionId = UUID.randomUUID().toString();
        fragment.fetchFeed(true);
    }

    /** The empty view's retry and the pull to refresh (= retryFeed). */
    static void toggleTopLive(TopLiveFragment fragment) {
        retryFeed(fragment);
    }

    /** The last load failed (= isFailed). */
    public final boolean hasError() {
        return isFailed();
    }

    /**
     * A tap on a live card, once the zero-rating gate or NUX lets it through: the reel opens from
     * the card's cover as in onLiveItemClicked. The grid's reels come from the reel cache.
     */
    public final void onTopLiveClick(Reel reel, List reelIds, LiveCardViews card, int row, int column) {
        // The card's cover image is wrapped in a view holder so the open animation starts from its
        // on-screen bounds.
        onLiveItemClicked((CachedReel) reel, reelIds, new LiveThumbnailViewHolder(card.coverImage), row, column);
    }

    public final void onLiveItemClicked(CachedReel reel, List<String> reelIds, LiveThumbnailViewHolder holder, int row, int column) {
        // Only reels the cache still holds are passed to the viewer; ids missing from the cache
        // are skipped, so this list can be shorter than reelIds.
        List reels = new ArrayList<>();
        for (String reelId : reelIds) {
            CachedReel cachedReel = ReelCache.getInstance(this.userSession).reels.get(reelId);
            if (cachedReel != null) {
                reels.add(cachedReel);
            }
        }
        TopLiveLogger.logEvent(this, this.sessionId, "top_live_click", reel, row, column);
        // A live reel queues one playback request for its broadcast, and a post-live reel queues
        // one for each of its broadcasts, all tagged with the module name "top_live".
        if (reel.liveBroadcast != null) {
            VideoPlaybackRequest request = new VideoPlaybackRequest(reel.liveBroadcast.getVideoSource());
            request.moduleName = this.getModuleName();
            VideoAnalytics.enqueue(request, this.userSession);
        }
        if (reel.postLive != null) {
            for (LiveBroadcastItem broadcast : reel.postLive.broadcasts) {
                VideoPlaybackRequest request = new VideoPlaybackRequest(broadcast.getVideoSource());
                request.moduleName = this.getModuleName();
                VideoAnalytics.enqueue(request, this.userSession);
            }
        }
        // TopLiveClickListener gets the filtered reels and opens the viewer fragment once the
        // reveal from the thumbnail's global bounds completes.
        ReelViewerAnimator.forActivity(this.getActivity(), this.userSession).openReel(reel, -1, null,
                DisplayUtil.getGlobalBounds(holder.thumbnailView), new TopLiveClickListener(this, reels), false, FeedSource.TOP_LIVE);
    }

    private void fetchFeed(boolean refresh) {
        FeedResponseCallback feedResponseCallback = new FeedResponseCallback(this, refresh);
        FeedLoader feedLoader = this.feedLoader;
        UserSession userSession = this.userSession;
        // A refresh sends no cursor and so asks for the first page. Any other load sends the
        // loader's cachedUrl, which hasMoreItems also checks.
        String cursor = refresh ? null : this.feedLoader.cachedUrl;
        ApiRequest apiRequest = new ApiRequest<>(userSession);
        apiRequest.method = HttpMethod.GET;
        apiRequest.path = "discover/top_live/";
        apiRequest.responseHandler = new JsonResponseHandler<>(TopLiveFeedResponseParser.class);
        FeedRequestHelper.addPaginationCursor(apiRequest, cursor);
        // Each request gets its own callback, which carries whether its result replaces the grid
        // or is appended to it.
        feedLoader.loadOnce(apiRequest.build(), feedResponseCallback);
    }

    public static void updateEmptyState(TopLiveFragment topLiveFragment) {
        if (topLiveFragment.emptyView == null) return;
        // While loading, the list spinner is on. Otherwise the empty view shows ERROR after a
        // failed load and EMPTY in every other case, and the spinner is cleared.
        if (topLiveFragment.isLoading()) {
            topLiveFragment.emptyView.setState(EmptyState.LOADING);
            ((RefreshableListView)topLiveFragment.getListViewSafe()).setIsLoading(true);
            return;
        }
        if (topLiveFragment.hasError()) {
            topLiveFragment.emptyView.setState(EmptyState.ERROR);
        } else {
            topLiveFragment.emptyView.setState(EmptyState.EMPTY);
        }
        ((RefreshableListView)topLiveFragment.getListViewSafe()).setIsLoading(false);
    }

    @Override
    public final boolean affects(Event event) {
        // Returns true as soon as one reel in the event is found in the grid; an event with no
        // reels, or only with reels not shown here, gives false. The cast relies on
        // ReelsUpdatedEvent being the only type registered in onCreateView.
        for (CachedReel reel : ((ReelsUpdatedEvent)event).reels) {
            if (this.adapter.indexOf(reel) != -1) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void resetScroll() {
        ListScrollHelper.scrollToTop(this, this.getListView(), null);
    }

    @Override
    public final boolean isLoading() {
        if (this.feedLoader.state != LoadState.LOADING) return false;
        return true;
    }

    @Override
    public void configureActionBar(ActionBarService actionBar) {
        actionBar.setTitle(R.string.top_live_home_title);
        actionBar.setBackButtonVisible(true);
    }

    @Override
    public final RefreshOverscrollHelper getOverscrollHelper() {
        return this.scrollHelper;
    }

    @Override
    public final void onRefresh() {
        // Loads with refresh false, so the request carries the loader's cursor and the result is
        // appended to the grid rather than replacing it.
        this.fetchFeed(false);
    }

    @Override
    public String getModuleName() {
        return "top_live";
    }

    @Override
    public final boolean hasVisibleContent() {
        // False only while a load is running and the grid is still empty; true in every other
        // case.
        if (!(!this.isLoading() || !this.adapter.isEmpty())) return false;
        return true;
    }

    @Override
    public final boolean hasItems() {
        // XOR with true negates, so this is true when the adapter holds at least one item.
        return this.adapter.isEmpty() ^ true;
    }

    @Override
    public boolean isOrganicEligible() {
        return true;
    }

    @Override
    public boolean isSponsoredEligible() {
        return false;
    }

    @Override
    public final boolean hasMoreItems() {
        // A non-null cachedUrl is the cursor fetchFeed sends for the next page, so its presence is
        // read as more items being available.
        if (this.feedLoader.cachedUrl == null) return false;
        return true;
    }

    @Override
    public final boolean isFailed() {
        if (this.feedLoader.state != LoadState.FAILED) return false;
        return true;
    }

    @Override
    public boolean onBackPressed() {
        // Returns true only while the reel viewer animator is animating, false otherwise.
        return ReelViewerAnimator.forActivity(this.getActivity(), this.userSession).isAnimating();
    }

    @Override
    public void onCreate(Bundle bundle) {
        int traceToken = Logger.a(com.facebook.profilo.provider.a.a.b, 42, -158870183);
        super.onCreate(bundle);
        // The session is looked up from the user id in the fragment arguments; the adapter, loader
        // and presenter below all depend on it, so this must come first.
        String userId = this.getArguments().getString("AuthHelper.USER_ID");
        this.userSession = UserSessionManager.instance.getSession(userId);
        this.adapter = new LiveGridController(this.getContext(), this.userSession, this, this);
        this.setListAdapter(this.adapter);
        this.feedLoader = new FeedLoader(this.getContext(), this.userSession.userId, this.getLoaderManager());
        // The trigger gets this fragment as its LoadMoreController, whose loadMore fetches only
        // when the loader is ready.
        ScrollLoadTrigger scrollLoadTrigger = new ScrollLoadTrigger(ScrollDirection.DOWN, 3, this);
        this.scrollListeners.addListener(scrollLoadTrigger);
        this.listPadding = this.getResources().getDimensionPixelSize(com.gb.atnfas.R.dimen.action_bar_height);
        this.scrollHelper = new RefreshOverscrollHelper(this.getContext());
        this.scrollListeners.addListener(this.scrollHelper);
        LiveGridScrollListener gridScrollListener = new LiveGridScrollListener(this, this.adapter, this);
        this.scrollListeners.addListener(gridScrollListener);
        // The presenter follows the fragment's lifecycle and shares the same adapter and session.
        this.registerLifecycleListener(new LiveStatusPresenter(this, this.adapter, this.userSession));
        // The first page is requested as soon as the fragment is created, before any view exists;
        // empty-state updates from the callback return early until onViewCreated sets the empty
        // view.
        this.fetchFeed(true);
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, 932924889, traceToken);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        int traceToken = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 2088336101);
        // Paired with the unregister in onDestroyView, so reel updates reach the fragment only
        // while it has a view.
        EventBus.instance.register(ReelsUpdatedEvent.class, this);
        View view = layoutInflater.inflate(R.layout.layout_feed, viewGroup, false);
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, -1768082953, traceToken);
        return view;
    }

    @Override
    public void onDestroyView() {
        int traceToken = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 1326506458);
        super.onDestroyView();
        this.emptyView = null;
        EventBus.instance.unregister(ReelsUpdatedEvent.class, this);
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, -380873652, traceToken);
    }

    @Override
    public void onEvent(Event event) {
        // Each delivered reel update rebuilds the grid from the adapter's current items.
        this.adapter.rebuildGrid();
    }

    @Override
    public void onPause() {
        int traceToken = Logger.a(com.facebook.profilo.provider.a.a.b, 42, -705848398);
        super.onPause();
        // Leaving the foreground detaches the overscroll helper from the list and dismisses the
        // reel viewer animator.
        this.scrollHelper.detachList(this.getListView());
        ReelViewerAnimator.forActivity(this.getActivity(), this.userSession).dismiss();
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, 24984148, traceToken);
    }

    @Override
    public void onResume() {
        int traceToken = Logger.a(com.facebook.profilo.provider.a.a.b, 42, -550448398);
        super.onResume();
        RefreshOverscrollHelper refreshOverscrollHelper = this.scrollHelper;
        float offset = this.listPadding;
        // The overscroll helper is given an action bar offset handler and the action bar view,
        // offset by the action bar height, each time the fragment resumes.
        ActionBarOffsetHandler actionBarScrollListener = new ActionBarOffsetHandler(this.getActivity());
        View[] views = new View[]{((ActionBarActivity)this.getActivity()).getActionBarService().actionBarView};
        refreshOverscrollHelper.listener = actionBarScrollListener;
        refreshOverscrollHelper.views = views;
        refreshOverscrollHelper.setOffset(offset);
        // When the reel viewer is waiting for a return, its animator runs the return animation
        // into this list.
        if (ReelViewerAnimator.forActivity(this.getActivity(), this.userSession).state == ReelViewerState.AWAITING_RETURN) {
            ReelViewerAnimator.forActivity(this.getActivity(), this.userSession).animateFromListView(this.getListView());
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, 149892223, traceToken);
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // While the adapter's refreshing flag is set, scroll events are dropped until the list
        // reaches the top. Then the flag is cleared and that event is forwarded, so the listeners
        // never see the scroll back up after a refresh.
        if (!this.adapter.refreshing) {
            this.scrollListeners.onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount);
            return;
        }
        if (!ListViewUtil.isAtTop(absListView)) return;
        this.adapter.refreshing = false;
        this.scrollListeners.onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // Scroll state changes are dropped entirely while the refreshing flag is set.
        if (this.adapter.refreshing) return;
        this.scrollListeners.onScrollStateChanged(absListView, scrollState);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        this.scrollHelper.attachList(this.getListView(), this.adapter, this.listPadding);
        super.onViewCreated(view, bundle);
        this.getListView().setOnScrollListener(this);
        // The empty view gets an icon, tint, title and subtitle for the EMPTY state and a refresh
        // icon for the ERROR state; the view returned by apply() is kept for updateEmptyState.
        EmptyStateView iconView = ((EmptyStateView)this.getListView().getEmptyView())
                .setIcon(R.drawable.empty_state_video, EmptyState.EMPTY)
                .setIconTint(this.getResources().getColor(R.color.grey_9), EmptyState.EMPTY);
        EmptyStateView titledView = iconView.setTitle(iconView.getResources().getString(R.string.top_live_empty_view_title), EmptyState.EMPTY);
        this.emptyView = titledView.setSubtitle(titledView.getResources().getString(R.string.top_live_empty_view_subtitle), EmptyState.EMPTY)
                .setIcon(R.drawable.loadmore_icon_refresh_compound, EmptyState.ERROR).apply();
        this.emptyView.setOnClickListener(new LiveToggleClickListener(this));
        // Applies the loader's current state right away, because the first request started in
        // onCreate may still be running or may already have failed.
        TopLiveFragment.updateEmptyState(this);
        RefreshableListView listView = (RefreshableListView)this.getListView();
        LiveToggleAltClickListener refreshListener = new LiveToggleAltClickListener(this);
        // Pull to refresh is enabled with its own listener, while the list's own refresh spinner
        // drawing is turned off.
        listView.pullToRefreshEnabled = true;
        listView.refreshListener = refreshListener;
        listView.drawRefreshSpinner = false;
    }

    @Override
    public final void loadMore() {
        // Ignored while the loader's isReady is false, so a scroll-triggered call during a running
        // load does not start another request.
        if (!this.feedLoader.isReady()) return;
        this.fetchFeed(false);
    }

}
