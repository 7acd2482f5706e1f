/*
 * Shows the explore grid for one topic cluster at a time, with a row of topic chips placed in the
 * action bar. onCreate builds the shared collaborators: the grid adapter, video coordinator, peek
 * controller, cluster repository and scroll listeners. It then starts the first fetch for
 * sessionState.selectedTopicId. fetchTopicalExplore hands a cache-only request and a network
 * request to that cluster's loader, and FeedRequestCallback receives the result. List scrolls
 * reach the CompositeScrollListener and the autoplay controller through onScroll, but only after
 * the adapter's pending update has been laid out. Several callbacks post message 0 to
 * scrollHandler, and onPause clears it. isLoading, isFailed, hasMoreItems, loadMore and retry all
 * read the selected topic's cluster, so changing selectedTopicId switches every one of them
 * together.
 */
package com.bririnix.explore.feed;

import com.dalnera.base.fragment.ListScrollHelper;
import com.dalnera.base.activity.BaseActivity;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.facebook.profilo.logger.Logger;
import com.bririnix.android.R;
import com.bririnix.discovery.carousel.listener.ItemImpressionListener;
import com.bririnix.discovery.item.delegate.GridImageDelegate;
import com.bririnix.discovery.carousel.model.CarouselItem;
import com.bririnix.discovery.channel.Channel;
import com.bririnix.discovery.grid.model.GridItem;
import com.bririnix.discovery.page.ChannelPage;
import com.bririnix.explore.adapters.CarouselListener;
import com.bririnix.explore.adapters.CarouselState;
import com.bririnix.explore.adapters.CarouselViewHolder;
import com.bririnix.explore.adapters.ChannelListener;
import com.bririnix.explore.adapters.ClamshellTransitionHandler;
import com.bririnix.explore.adapters.ExploreGridAdapter;
import com.bririnix.explore.adapters.ExploreGridListener;
import com.bririnix.explore.adapters.ExploreViewerCallback;
import com.bririnix.explore.adapters.ExploreScrollListener;
import com.bririnix.explore.adapters.ExploreViewUtils;
import com.bririnix.explore.adapters.TopicClusterAdapter;
import com.bririnix.explore.adapters.TopicClusterState;
import com.bririnix.explore.analytics.ExploreAnalytics;
import com.bririnix.explore.analytics.ExploreLoadLogger;
import com.bririnix.explore.model2.ExploreChannelRequestBuilder;
import com.bririnix.explore.api.ExploreApi;
import com.bririnix.explore.model2.ExploreClustersPage;
import com.bririnix.explore.layout.ViewMode;
import com.bririnix.explore.model.ExploreItem;
import com.bririnix.explore.analytics.ExploreHost;
import com.bririnix.explore.related.RelatedItemsHolder;
import com.bririnix.explore.hashtag.ExploreNetworkProvider;
import com.bririnix.explore.hashtag.ExploreState;
import com.bririnix.explore.topical.HeaderVisibilityListener;
import com.bririnix.explore.ui.ExploreTrayViewModel;
import com.bririnix.explore.video.ChainingUtil;
import com.bririnix.explore.viewer.VideoCoordinator;
import com.bririnix.explore.viewer.ItemCallback;
import com.bririnix.explore.feedbinding.ExploreItemDispatcher;
import com.bririnix.feed.scroll.FeedScrollListener;
import com.bririnix.feed.scroll.ScrollLoadTrigger;
import com.bririnix.feed.scroll.ScrollDirection;
import com.bririnix.feed.carousel.ItemMetadata;
import com.bririnix.feed.metadata.FeedItemMetadataBuilder;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.model.actions.MediaTapHandler;
import com.bririnix.feed.navigation.FeedScrollCoordinator;
import com.bririnix.feed.peek.PeekCallback;
import com.bririnix.feed.peek.PeekController;
import com.bririnix.feed.peek.PeekInteractionController;
import com.bririnix.feed.prefetch.CompositeScrollListener;
import com.bririnix.feed.prefetch.LoadState;
import com.bririnix.feed.prefetch.PrefetchEventListener;
import com.bririnix.feed.prefetch.ScrollSource;
import com.bririnix.feed.scroll.ScrollStateProvider;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.feed.ui.header.ImageLoadListener;
import com.bririnix.lifecycle.ActivityLifecycleHelper;
import com.bririnix.perf.PageLoadTracer;
import com.bririnix.reels.ui.ReelViewerAnimator;
import com.bririnix.tracking.session.visit.ExploreVisitTracker;
import com.bririnix.url.module.UrlModule;
import com.bririnix.usage.tracking.UsageTracker;
import com.bririnix.video.player.pool.VideoPlayerManager;
import com.bririnix.video.player.analytics.PlaybackAnalytics;
import com.bririnix.video.player.prefetch.VideoPrefetcher;
import com.dalnera.actionbar.ActionBarConfigurer;
import com.dalnera.actionbar.ActionBarProvider;
import com.dalnera.actionbar.ActionBarOffsetHandler;
import com.dalnera.analytics.util.AnalyticsContextHelper;
import com.dalnera.analytics.logging.AnalyticsLogger;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.common.navigation.BackPressHandler;
import com.dalnera.common.scroll.ScrollToTopHandler;
import com.dalnera.base.fragment.BaseListFragment;
import com.dalnera.base.fragment.lifecycle.LifecycleListenerSet;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.transaction.CommitMode;
import com.dalnera.base.scroll.OverscrollHelperProvider;
import com.dalnera.base.scroll.RefreshOverscrollHelper;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.api.CachePolicy;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.api.base.TypedResponseParser;
import com.dalnera.common.appstate.background.AppStateListener;
import com.dalnera.common.app.state.AppStateTracker;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.events.EventReceiver;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.prefetch.PrefetchRequest;
import com.dalnera.common.util.ViewUtil;
import com.dalnera.common.device.DeviceInfo;
import com.dalnera.config.Experiments;
import com.dalnera.deeplink.MegaphoneActionListener;
import com.dalnera.deeplink.ImpressionScope;
import com.dalnera.deeplink.handlers.HandlerFactory;
import com.dalnera.model.explore.ExploreChainingItem;
import com.dalnera.model.mediatype.MediaType;
import com.dalnera.prefs.user.AnalyticsPrefs;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.ui.listview.ListViewScrollTracker;
import com.dalnera.ui.listview.ListViewUtils;
import com.dalnera.ui.listview.StickyHeaderListView;
import com.dalnera.ui.recyclerpager.ItemSpacingDecoration;
import com.dalnera.ui.theme.ThemeUtils;
import com.dalnera.ui.widget.preview.PreviewStyle;
import com.dalnera.ui.widget.loadmore.LoadMoreController;
import com.dalnera.ui.widget.refresh.RefreshableListView;
import com.dalnera.ui.widget.searchedittext.SearchEditText;
import com.dalnera.user.follow.controller.FollowStatusUpdater;
import com.dalnera.util.ListViewUtil;
import com.dalnera.util.startup.session.SessionRecorder;
import com.dalnera.util.tracking.AnalyticsTracker;
import com.dalnera.util.video.VideoUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import com.dalnera.actionbar.ActionBarService;

public class TopicalExploreFragment extends BaseListFragment implements AbsListView.OnScrollListener, ActionBarConfigurer, BackPressHandler,
      OverscrollHelperProvider, AppStateListener, AnalyticsSession, ItemImpressionListener, ItemCallback, CarouselListener,
      ChannelListener, ExploreGridListener, ExploreViewerCallback, ScrollSource, ScrollStateProvider, FeedScrollListener, SponsoredInfo, PeekCallback,
      LoadMoreController, AnalyticsTracker, GridImageDelegate, ScrollToTopHandler {
   /**
    * Tags given to the PageLoadTracer built in onCreate; the static block fills it with the single
    * tag "feed_request".
    */
   private static final HashSet<String> TRACER_TAGS;
   /**
    * Log tag, used when the pull-to-refresh background colour cannot be read from the theme in
    * onViewCreated.
    */
   public static final Class<?> TAG;
   /**
    * Subscribed to the EventBus in onCreate and unsubscribed in onDestroy; both calls must stay
    * paired, or the bus keeps a reference to a destroyed fragment.
    */
   private final EventReceiver<com.dalnera.analytics.events.AnalyticsEvent> analyticsListener = new ModuleAnalyticsListener(this);
   /**
    * Peek controller: it receives grid touches through onItemTouched, takes back presses first,
    * sends callbacks to this fragment, and is also registered in the lifecycle listener set.
    */
   private PeekController backHandler;
   /**
    * Grid adapter built in onCreate; its hasPendingUpdate flag gates scroll dispatch and autoplay,
    * and hasItems decides the loading and load-more states.
    */
   public ExploreGridAdapter adapter;
   private ClamshellTransitionHandler chainingHelper;
   /**
    * Passed to the contextual feed factory; it becomes true after a contextual feed opens only
    * when the experiment flag is on, and each refresh resets it to false.
    */
   private boolean chainingShown;
   public final Map<String, Integer> clusterPositions = new HashMap<>();
   /**
    * Per-cluster load state keyed by cluster id; getCluster(id) gives the state, cachedUrl cursor
    * and loader of one cluster.
    */
   public ExploreNetworkProvider clusterRepository;
   /**
    * Added to scrollDispatcher; its seenIds are cleared on every refresh, and its binder is told
    * about carousel impressions on carousel clicks.
    */
   private ExploreScrollListener discoveryCoordinator;
   /**
    * Screen height read once in onCreate and passed to the autoplay controller on each dispatched
    * scroll.
    */
   private int displayHeight;
   /**
    * startMarker and startRequest return an int variation that is threaded through
    * fetchTopicalExplore into FeedRequestCallback; cancelled in onDestroy.
    */
   public final ExploreLoadLogger exposureLogger = new ExploreLoadLogger();
   /**
    * Holds the topic header state: chip adapter, overscroll helper, header view, header height and
    * the last horizontal layout manager.
    */
   public ExploreState headerController;
   private MegaphoneActionListener headerHelper;
   /**
    * Runs on the main looper; callers post empty message 0, now or after a delay, and onPause
    * drops all pending messages.
    */
   private final Handler scrollHandler = new DelayedHandler(this, Looper.getMainLooper());
   /**
    * Gets bound and unbound grid positions from onMediaBound and onMediaUnbound; its listView and
    * adapter are only set in onViewCreated.
    */
   public ExploreGridController impressionLogger;
   public final PrefetchEventListener impressionTracker = new PrefetchEventListener(new FeedVisibilityCallback(this));
   private final ImageLoadListener itemListener = new FeedItemActionCallback(this);
   /**
    * elapsedRealtime at the moment the app went to the background, compared in onAppForegrounded.
    */
   private long lastBackgroundTime;
   /**
    * True when DeviceInfo reports more than one processor; passed on to the autoplay controller
    * with every dispatched scroll.
    */
   private boolean multipleAccounts;
   public PageLoadTracer tracer;
   public boolean refreshPending;
   private final EventReceiver<ExploreEvent> sessionListener = new SurveyEventListener(this);
   public TopicClusterState sessionState;
   /**
    * One-shot flag for the scroll-past-first-row event; it is set once and never cleared in this
    * class, so the event fires at most once per fragment instance.
    */
   private boolean scrollLogged;
   private ClickOrTouchListener searchBarController;
   /**
    * A new random UUID in onCreate and on every refresh; it is attached to each analytics event
    * and handed to contextual feeds and the topical request.
    */
   private String sessionId;
   /**
    * Fixed to PreviewStyle.DEFAULT in onCreate; its columnCount turns grid rows into item indexes
    * and sets the first-row height used by onScroll.
    */
   private PreviewStyle searchTextHelper;
   public UserSession userSession;
   public ExploreItemDispatcher videoPlayerManager;
   private VideoAutoplayController scrollHelper;
   public VideoCoordinator playbackController;
   /**
    * Fans each scroll callback out to the listeners added in onCreate and through
    * addOnScrollListener.
    */
   private final CompositeScrollListener scrollDispatcher = new CompositeScrollListener();
   /**
    * Last scroll state accepted by onScrollStateChanged; it stays 0 until the first state change
    * that arrives with no pending adapter update.
    */
   private int scrollState;
   private final ListViewScrollTracker scrollListenerSet = new ListViewScrollTracker();
   /**
    * Set in onCreateView and cleared in onDestroyView, so it is null whenever the fragment has no
    * view.
    */
   private StickyHeaderListView stickyListView;

   /**
    * Pauses grid playback with the reason "peek" while a peek preview covers the grid.
    */
   @Override
   public final void onPeekStarted() {
      this.playbackController.pause("peek", true);
   }

   /** The peek preview closed: the grid's visible video plays again. */
   @Override
   public final void onPeekFinished() {
      // Message 0 is the same one that onMediaBound, onScroll and onScrollStateChanged post.
      this.scrollHandler.sendEmptyMessage(0);
   }

   /**
    * Peek paging needs no action here.
    */
   @Override
   public final void onPeekIndexChanged(int index) {
   }

   /**
    * Added listeners only get the scrolls that onScroll lets through, meaning none while the
    * adapter waits for layout.
    */
   @Override
   public final void addOnScrollListener(AbsListView.OnScrollListener listener) {
      this.scrollDispatcher.addListener(listener);
   }

   /**
    * Called only from onScroll after the pending-update gate. The composite listeners run first,
    * then the autoplay controller gets the current resume state and every collaborator it needs.
    */
   private void dispatchScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
      this.scrollDispatcher.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
      this.scrollHelper.onScroll(this, view, this.adapter, this.chainingHelper, this.playbackController, this.stickyListView, this.scrollListenerSet, this, this.userSession, firstVisibleItem, visibleItemCount, this.isResumed(), this.multipleAccounts, this.displayHeight);
   }

   /** The grid asked to be loaded again (its retry row): the topics reload from the first page. */
   @Override
   public final void onGridRefresh() {
      // The variation returned by startRequest follows this refresh through its fetch; false marks
      // it as not started by pull-to-refresh.
      refreshTopicalExplore(this, this.exposureLogger.startRequest(16449538), false);
   }

   /** The viewer's refresh is the grid's. */
   @Override
   public final void refresh() {
      onGridRefresh();
   }

   /** A channel picked in the viewer gets its one-page preview, as a tile coming into view does. */
   @Override
   public final void onChannelSelected(Channel channel, int sectionIndex, int position) {
      loadChannel(channel);
   }

   /** A channel tile came into view without its preview: ChannelListener's name for loadChannel. */
   @Override
   public final void onLoaded(Channel channel) {
      loadChannel(channel);
   }

   @Override
   public final void loadChannel(Channel channel) {
      // Builds a request for the channel's id and title under this module's name, limited to one
      // preview page.
      ExploreChannelRequestBuilder requestBuilder = new ExploreChannelRequestBuilder(this.userSession, channel.channelId, channel.title, this.getModuleName());
      requestBuilder.pageCount = 1;
      requestBuilder.preview = true;
      ApiRequest request = requestBuilder.build();
      // The callback keeps the channel, so the response can be matched to the tile that asked for
      // it.
      request.callback = new TopicalChannelLoadCallback(this, channel);
      this.schedule(request);
   }

   /**
    * Counts the click in the adapter's per-channel impression state before logging, so the count
    * already includes this click.
    */
   @Override
   public final void onChannelClick(Channel channel, int position, int column) {
      this.adapter.getImpressionState(channel).clickCount++;
      ExploreAnalytics.logChannelEvent(this, this.sessionId, "explore_home_click", channel, position, column);
   }

   @Override
   public final void onItemClicked(GridItem item, int position, int column) {
      // A detached fragment has no fragment manager to push onto, so taps are ignored; entries
      // that are not ExploreItems are ignored too.
      if (!this.isDetached()) {
         if (item instanceof ExploreItem) {
            FeedItem feedItem = (FeedItem) item.payload;
            ExploreAnalytics.logMediaEvent(this, this.sessionId, "explore_home_click", feedItem, ChainingUtil.isChainingEnabled(item), position, column);
            // Videos with chaining enabled open the video chaining screen; every other media type,
            // and videos without chaining, open a contextual feed.
            if ((feedItem.mediaType == MediaType.VIDEO ? true : false) && ChainingUtil.isChainingEnabled(item)) {
               // Pauses the tapped video before the chaining fragment is added over the grid.
               ExploreViewUtils.pausePlayback(this.playbackController, this, feedItem, position, null);
               BackStackRequest request = new BackStackRequest(this.getFragmentManager());
               request.fragment = ExploreHost.instance.getFragmentFactory().createVideoChainingFragment(feedItem.id, "video_chaining", feedItem.id, this.getModuleName(), this.getContext().getString(R.string.explore_contextual_title), ViewMode.CHAINING);
               // allowStateLoss lets the commit run even after the activity has saved its state.
               request.allowStateLoss = true;
               request.setAnimations(com.gb.atnfas.R.anim.abc_popup_enter, R.anim.fade_out, R.anim.fade_in,
                     com.gb.atnfas.R.anim.abc_popup_exit).commit(CommitMode.ADD);
            } else {
               BackStackRequest request = new BackStackRequest(this.getFragmentManager());
               ExploreChainingItem chainingItem = new ExploreChainingItem(feedItem.id, feedItem.mediaType.value, feedItem.getUser().id, feedItem.exploreSource);
               request.fragment = ExploreHost.instance.getFragmentFactory().createContextualFeedFragment(chainingItem, this.sessionId, this.chainingShown);
               request.commit(CommitMode.ADD);
               // With the experiment on, only the first contextual feed opened gets chainingShown
               // false; later ones get true until a refresh resets it.
               if (Experiments.exploreChainingOnce.get().booleanValue()) {
                  this.chainingShown = true;
               }
            }
         }

      }
   }

   /**
    * Both blocks read the active carousel item and state on their own and do nothing if either is
    * null. The first starts autoplay playback at the carousel's current page; the second logs the
    * click and reports the current page to the scroll listener's binder.
    */
   @Override
   public final void onCarouselClick(CarouselViewHolder holder, int position, int column) {
      CarouselItem item = this.adapter.getActiveCarouselItem();
      CarouselState state = this.adapter.carouselState;
      if (item != null && state != null) {
         if (item.autoplay) {
            this.playbackController.playItem(item.media, holder.item, state.currentPage, this, new FeedItemMetadataBuilder(item.metadata.sourceId, item.metadata.sourceType).build());
         }
      }

      item = this.adapter.getActiveCarouselItem();
      state = this.adapter.carouselState;
      if (item != null && state != null) {
         ItemMetadata metadata = item.metadata;
         ExploreAnalytics.logCarouselClick(this, this.sessionId, metadata.sourceType, item.media.id, metadata.sourceId, position, column, state.currentPage);
         ExploreScrollListener tracker = this.discoveryCoordinator;
         ChannelPage page = this.adapter.channelPage;
         int channelPosition = state.currentPage;
         tracker.binder.onImpression(page, channelPosition);
      }

   }

   /**
    * Starts the topic over from its first page: it logs a retry event when the selected cluster
    * had failed, starts a new session id, forgets seen ids and resets chainingShown. It then
    * fetches with isRefresh true, so no cursor is sent.
    */
   public static void refreshTopicalExplore(TopicalExploreFragment fragment, int variation, boolean isPullToRefresh) {
      if (fragment.isFailed()) {
         String event = "action_bar_feed_retry";
         AnalyticsEvent eventInstance = AnalyticsEvent.obtain(event, fragment);
         eventInstance = AnalyticsContextHelper.addContextInfo(eventInstance, fragment.getContext());
         ForwardingAnalyticsLogger instance = ForwardingAnalyticsLogger.getInstance();
         instance.log(eventInstance);
      }

      // The session id changes before the fetch, so the new request and every later event carry
      // the new session.
      fragment.sessionId = UUID.randomUUID().toString();
      ExploreScrollListener coordinator = fragment.discoveryCoordinator;
      coordinator.seenIds.clear();
      fragment.chainingShown = false;
      fetchTopicalExplore(fragment, variation, true, isPullToRefresh, fragment.sessionState.selectedTopicId);
   }

   /**
    * Issues both requests for one page of the given cluster through its loader. Example: with
    * isRefresh false and a cluster whose cachedUrl holds cursor c, the cache key and the network
    * request both use c, and cluster_id is added. With isRefresh true, both requests ask for the
    * first page.
    */
   public static void fetchTopicalExplore(TopicalExploreFragment fragment, int variation, boolean isRefresh, boolean isPullToRefresh, String clusterId) {
      // Marks the fetch start under the same variation that the callback gets.
      fragment.exposureLogger.markFetchStarted(variation);
      FeedRequestCallback callback = new FeedRequestCallback(fragment, clusterId, isRefresh, variation, isPullToRefresh);
      // The cursor is null on a refresh or when no topic is selected, so the cache key then names
      // the first page.
      String maxId = clusterId != null && !isRefresh ? fragment.clusterRepository.getCluster(clusterId).cachedUrl : null;

      UserSession session = fragment.userSession;
      ApiRequest cacheRequestBuilder = new ApiRequest<>(session);
      cacheRequestBuilder.method = HttpMethod.GET;
      cacheRequestBuilder.path = "discover/topical_explore/";
      cacheRequestBuilder.responseHandler = new JsonResponseHandler<>(ExploreClustersPage.class);
      cacheRequestBuilder.cacheKey = ExploreApi.getCacheKey(maxId);
      // The cache-only request is handed to the loader together with the network request.
      cacheRequestBuilder.cachePolicy = CachePolicy.CACHE_ONLY;
      ApiRequest cacheRequest = cacheRequestBuilder.build();

      ExploreNetworkProvider clusterRepo = fragment.clusterRepository;
      // The network request sends the cluster's cachedUrl as its cursor unless this is a refresh;
      // unlike maxId, this read does not check clusterId for null.
      ApiRequest clustersRequest = ExploreApi.createTopicalRequest(fragment.userSession, fragment.sessionId, false, false, fragment.getModuleName(), isRefresh ? null : fragment.clusterRepository.getCluster(clusterId).cachedUrl);
      clustersRequest.path = "discover/topical_explore/";
      clustersRequest.responseHandler = new TypedResponseParser<>(ExploreClustersPage.class);
      // cluster_id is only sent when a topic is selected; with null, the request has no cluster
      // parameter.
      if (clusterId != null) {
         String clusterKey = "cluster_id";
         clustersRequest.params.put(clusterKey, clusterId);
      }

      ApiRequest clustersRequestFinal = clustersRequest.build();
      // The loader gets the network request, the cache request, the value 4500 and the callback
      // that finishes the load.
      clusterRepo.getCluster(clusterId).load(clustersRequestFinal, cacheRequest, 4500L, callback);
   }

   /**
    * Tray taps need no action here.
    */
   @Override
   public final void onTrayItemClick(ExploreTrayViewModel trayItem, int position) {
   }

   /**
    * Records the bound position for impression logging. When the adapter has no pending update and
    * the item is a video, it also posts message 0.
    */
   @Override
   public final void onMediaBound(FeedItem media, int position, int column) {
      this.impressionLogger.recordPosition(media, position, column, true);
      if (!this.adapter.hasPendingUpdate) {
         // Non-video media posts nothing, so binding images does not disturb playback.
         if (!(media.mediaType == MediaType.VIDEO ? true : false)) {
            return;
         }

         this.scrollHandler.sendEmptyMessage(0);
      }

   }

   /** A grid entry was seen for the first time: ChannelListener's name for onItemImpression. */
   @Override
   public final void onItemChanged(Object item, int section, int index) {
      onItemImpression(item, section, index);
   }

   /**
    * Logs a first impression: ExploreItem channels and media log "explore_home_impression" with
    * their position and column, and a ChannelPage logs the active carousel item.
    */
   @Override
   public final void onItemImpression(Object impressionItem, int position, int column) {
      if (impressionItem instanceof ExploreItem) {
         GridItem item = (ExploreItem) impressionItem;
         String eventName;
         switch (item.itemType) {
         case CHANNEL:
            eventName = "explore_home_impression";
            Channel channelItem = (Channel) item.payload;
            ExploreAnalytics.logChannelEvent(this, this.sessionId, eventName, channelItem, position, column);
            break;
         case MEDIA:
            eventName = "explore_home_impression";
            FeedItem mediaItem = (FeedItem) item.payload;
            boolean multiTile = ChainingUtil.isChainingEnabled(item);
            ExploreAnalytics.logMediaEvent(this, this.sessionId, eventName, mediaItem, multiTile, position, column);
            break;
         default:
            // Any other item type is reported as an error, and no impression event is sent.
            ErrorLogger.getInstance().report("ExploreTopicalFragment#onItemImpression unhandled impression log", "unhandled ExploreItem type, unable to log impression.", false, 1000);
         }
      } else if (impressionItem instanceof ChannelPage) {
         CarouselItem carouselItem = this.adapter.getActiveCarouselItem();
         CarouselState carouselState = this.adapter.carouselState;
         // The carousel impression is skipped when the adapter has no active carousel item or no
         // carousel state.
         if (carouselItem != null && carouselState != null) {
            ItemMetadata metadata = carouselItem.metadata;
            ExploreAnalytics.logCarouselImpression(this, this.sessionId, metadata.sourceType, carouselItem.media.id, metadata.sourceId, carouselState.channelPosition, position);
         }
      }

   }

   /** The carousel moved to the page next: it becomes the carousel's current item, and the scroll is logged. */
   @Override
   public final void onPageChanged(CarouselViewHolder holder, int prev, int next) {
      if (this.adapter.carouselState != null) {
         this.adapter.carouselState.currentPage = next;
      }
      onCarouselScrolled();
   }

   /** The tray was scrolled to the position. */
   @Override
   public final void setPosition(int position) {
      ForwardingAnalyticsLogger.getInstance().log(com.dalnera.common.analytics.intf.AnalyticsEvent.create("explore_tray_scroll", this).putInt("position", position));
   }

   /**
    * Tag actions need no handling in this fragment.
    */
   @Override
   public final void onAction(String tag, int position) {
   }

   @Override
   public final void onActionWithOptions(String tag, int position, List<String> tags, android.support.v7.widget.RecyclerView.ViewHolder viewHolder, String source) {
   }

   /**
    * Maps the touched grid cell to a flat item index for the peek controller. Example: with
    * columnCount 3, row 2 and column 1 give index 7.
    */
   @Override
   public final boolean onItemTouched(View view, MotionEvent event, FeedItem media, int row, int column) {
      PeekController peekController = this.backHandler;
      int index = this.searchTextHelper.columnCount * row + column;
      return peekController.onTouch(view, event, media, index);
   }

   @Override
   public final void scrollToTop() {
      // Passes null as the last argument to the shared scroll-to-top helper.
      ListScrollHelper.scrollToTop(this, this.getListView(), null);
   }

   /** How many rows the grid has. */
   @Override
   public final int getItemCount() {
      return this.adapter.getCount();
   }

   @Override
   public final void removeOnScrollListener(AbsListView.OnScrollListener listener) {
      // Removes the listener straight from the composite's list; a listener that was never added
      // is simply not found.
      this.scrollDispatcher.listeners.remove(listener);
   }

   /**
    * Prefetches one upcoming autoplay video, but only while resumed and with autoplay enabled.
    */
   @Override
   public final void onItemReady(FeedItem feedItem, int position) {
      Context context = this.getContext();
      if (this.isResumed()) {
         if (VideoUtil.isAutoplayEnabled(context)) {
            // Example: for position 4, the scan covers indexes 5 to 19, ending early at the
            // adapter's count; it prefetches the first autoplay carousel item whose media differs
            // from the ready one, then stops.
            int start = position + 1;
            int index;
            // Prefetch the next autoplaying carousel video within the following 15 items
            for (index = start; index < this.adapter.getCount() && index < start + 15; ++index) {
               CarouselItem carouselItem = this.adapter.getCarouselItem(index);
               if (carouselItem != null && feedItem != carouselItem.media && carouselItem.autoplay) {
                  PrefetchRequest prefetchRequest = new PrefetchRequest(carouselItem.media.getVideoUrl());
                  prefetchRequest.isVideo = true;
                  String moduleName = this.getModuleName();
                  prefetchRequest.moduleName = moduleName;
                  VideoPrefetcher.prefetch(prefetchRequest, this.userSession);
                  break;
               }
            }

         }
      }
   }

   @Override
   public final void onMediaUnbound(FeedItem media, int position, int column) {
      // Sends false where onMediaBound sends true, so the logger can tell a view leaving from a
      // view arriving.
      this.impressionLogger.recordPosition(media, position, column, false);
   }

   /** A load has ended: the full-screen loading state gives way to the grid. */
   public final void onLoadFinished() {
      if (this.getView() != null) {
         ListViewUtils.setLoading(false, this.getView());
      }
   }

   @Override
   public final boolean isLoading() {
      // A null selectedTopicId is passed straight to getCluster, just as in the other
      // cluster-state checks.
      String clusterId = this.sessionState.selectedTopicId;
      return this.clusterRepository.getCluster(clusterId).state == LoadState.LOADING;
   }

   /**
    * Turns on the search field, attaches the search controller to it, and adds the topic chip row
    * to the action bar only when the chip adapter has items.
    */
   @Override
   public void configureActionBar(ActionBarService actionBar) {
      actionBar.setSearchEnabled(true);
      SearchEditText text = actionBar.getSearchEditText();
      Drawable[] searchIcon = ViewUtil.getCompoundDrawables(text);
      Drawable imageSearch = searchIcon[0];
      // mutate gives this icon its own drawable state, so the alpha change does not reach other
      // users of the same drawable.
      Drawable myMutableDrawable = imageSearch.mutate();
      myMutableDrawable.setAlpha(255);
      text.setHint(R.string.search);
      text.clearFocus();
      text.setCursorVisible(false);
      this.searchBarController.attach(text);
      ExploreState state = this.headerController;
      // The header's overscroll helper is switched off here before the chip row is built.
      state.overscrollHelper.enabled = false;
      if (state.adapter.getItemCount() != 0) {
         // The chip row is a horizontal RecyclerView inside a custom action bar title; the chip
         // adapter is reused across rebuilds.
         RecyclerView hscroll = (RecyclerView) actionBar.setCustomTitle(R.layout.topical_explore_header, 0, 0)
               .findViewById(R.id.topic_cluster_hscroll);
         Context context = hscroll.getContext();
         LinearLayoutManager linearlayoutmanager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
         linearlayoutmanager.setAutoMeasureEnabled(true);
         hscroll.setLayoutManager(linearlayoutmanager);
         Resources resources = context.getResources();
         int padding = resources.getDimensionPixelSize(R.dimen.topic_cluster_item_padding);
         hscroll.addItemDecoration(new ItemSpacingDecoration(padding, padding));
         hscroll.setAdapter(state.adapter);
         // When resumed, a changed action bar height is stored and pushed to the overscroll helper
         // along with the list and header; an unchanged height skips the update.
         if (state.fragment.isResumed()) {
            int actionBarHeight = actionBar.getActionBarHeight();
            if (actionBarHeight != state.headerHeight) {
               state.headerHeight = actionBarHeight;
               state.overscrollHelper.update(state.fragment.getListView(), state.header, state.headerHeight);
            }
         }

         // Carry the scroll position over from the previous header layout manager
         if (state.layoutManager != null) {
            linearlayoutmanager.onRestoreInstanceState(state.layoutManager.onSaveInstanceState());
         }

         // Kept so the next rebuild can restore this row's scroll position.
         state.layoutManager = linearlayoutmanager;
      }

   }

   @Override
   public final void onContentChanged() {
      ExploreGridAdapter adapterInstance = this.adapter;
      // Any content change refreshes the whole grid adapter.
      adapterInstance.refresh();
   }

   @Override
   public final int getScrollState() {
      return this.scrollState;
   }

   @Override
   public final RefreshOverscrollHelper getOverscrollHelper() {
      // The overscroll helper belongs to the header state, so it is the same one
      // configureActionBar and the lifecycle methods change.
      return this.headerController.overscrollHelper;
   }

   /**
    * Retries the selected topic without a refresh: variation -1, not pull-to-refresh, and the
    * cluster's stored cursor is used.
    */
   @Override
   public final void retry() {
      TopicalExploreFragment topicalExploreFragment = this;
      TopicalExploreFragment fragmentToRefresh = this;
      fetchTopicalExplore(
         topicalExploreFragment,
         -1,
         false,
         false,
         fragmentToRefresh.sessionState.selectedTopicId
      );
   }

   @Override
   public String getModuleName() {
      return UrlModule.EXPLORE.moduleName;
   }

   /**
    * Load-more is hidden only while a load runs on an empty grid, when the full-screen loading
    * state shows instead; every other case returns true.
    */
   @Override
   public final boolean shouldShowLoadMore() {
      boolean result;
      if (this.isLoading()) {
         result = this.adapter.hasItems;
      } else {
         result = true;
      }

      return result;
   }

   @Override
   public final boolean hasContent() {
      return this.adapter.hasItems;
   }

   /**
    * Organic content is always eligible on this surface, and sponsored content never is.
    */
   @Override
   public boolean isOrganicEligible() {
      return true;
   }

   @Override
   public boolean isSponsoredEligible() {
      return false;
   }

   /**
    * A stored cursor means another page exists; null means the cluster is at its end or has not
    * loaded yet.
    */
   @Override
   public final boolean hasMoreItems() {
      String clusterId = this.sessionState.selectedTopicId;
      return this.clusterRepository.getCluster(clusterId).cachedUrl != null;
   }

   @Override
   public final boolean isFailed() {
      String clusterId = this.sessionState.selectedTopicId;
      return this.clusterRepository.getCluster(clusterId).state == LoadState.FAILED;
   }

   @Override
   public final void onVisibleItemsChanged() {
      // A change in visible items re-runs first-visible-video autoplay.
      this.syncScrollHelper();
   }

   @Override
   public final String getSessionId() {
      return this.sessionId;
   }

   /**
    * Logs the carousel's position in the grid and its current page for the active item; nothing is
    * logged without an active item and state.
    */
   @Override
   public final void onCarouselScrolled() {
      CarouselItem thisInstance = this.adapter.getActiveCarouselItem();
      CarouselState currentCarouselState = this.adapter.carouselState;
      if (thisInstance != null && currentCarouselState != null) {
         ItemMetadata metadata = thisInstance.metadata;
         int sectionPosition = currentCarouselState.channelPosition;
         int currentIndex = currentCarouselState.currentPage;
         ExploreAnalytics.logCarouselScroll(this, this.sessionId, metadata.sourceType, thisInstance.media.id, metadata.sourceId, sectionPosition, currentIndex);
      }

   }

   /**
    * Carousel dismissal needs no action here.
    */
   @Override
   public final void onCarouselDismissed() {
   }

   @Override
   public void onAppBackgrounded() {
      // elapsedRealtime keeps counting during device sleep, so the idle gap covers time spent
      // asleep.
      this.lastBackgroundTime = SystemClock.elapsedRealtime();
   }

   @Override
   public void onAppForegrounded() {
      // Example: back after 25 minutes gives 1,500,000 ms, which is at least the 1,200,000 ms
      // threshold, so the grid refreshes if the list is at its top.
      long timeSinceBackgroundMs = SystemClock.elapsedRealtime() - this.lastBackgroundTime;
      long idleTimeThreshMs = 20L*60L*1000L;
      boolean feedIdleThresholdReached = timeSinceBackgroundMs >= idleTimeThreshMs;
      // Refresh after a long time in the background, but only while the list sits at the top
      if (feedIdleThresholdReached && this.getListViewSafe() != null
            && ((RefreshableListView) this.getListViewSafe()).isAtTop()) {
         refreshTopicalExplore(this, -1, false);
      }

   }

   @Override
   public boolean onBackPressed() {
      // The peek controller decides whether the back press is consumed.
      return this.backHandler.onBackPressed();
   }

   /**
    * Builds all collaborators in dependency order, then fetches the first page. userSession must
    * come first, since almost everything takes it. The adapter must exist before the peek
    * controller and the scroll listener; clusterRepository and sessionState must exist before the
    * final fetch reads them.
    */
   @Override
   public void onCreate(Bundle bundle) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, -1079785589);
        // This variation labels the first fetch started at the end of onCreate.
        int variation = this.exposureLogger.startMarker(16449537);
        // The user id argument is required; every later lookup uses the session it selects.
        String userId = this.getArguments().getString("AuthHelper.USER_ID");
        this.userSession = UserSessionManager.instance.getSession(userId);
        AnalyticsPrefs.getInstance(this.userSession).markExploreVisit();
        Object tracerDefaults = PageLoadTracer.random;
        HashSet<String> tracerTags = TRACER_TAGS;
        this.tracer = new PageLoadTracer(this, "ExploreTopicalFragmentTracer", tracerTags);
        // The tracer starts before super.onCreate, so the measured load includes the base class
        // setup.
        this.tracer.start();
        super.onCreate(bundle);
        SessionRecorder recorder = SessionRecorder.getInstance(this.userSession);
        recorder.recordExploreVisit();
        // The first session id is set before any request or event that carries it.
        this.sessionId = UUID.randomUUID().toString();
        this.searchTextHelper = PreviewStyle.DEFAULT;
        new ExploreInitializer(this);
        PlaybackAnalytics playerHolder = new PlaybackAnalytics();
        this.playbackController = new VideoCoordinator(this, playerHolder);
        // Makes this fragment the coordinator's item callback.
        this.playbackController.itemCallback = this;
        Context context = this.getContext();
        UserSession session = this.userSession;
        this.videoPlayerManager = new ExploreItemDispatcher(context, this, session);
        android.support.v4.app.FragmentManager fm = this.getFragmentManager();
        VideoCoordinator vCoordinator = this.playbackController;
        Activity rootActivity = this.getRootActivity();
        Context context_2 = this.getContext();
        UserSession session_2 = this.userSession;
        this.chainingHelper = new ClamshellTransitionHandler(fm, this, vCoordinator, rootActivity, context_2, this, this, session_2);
        Context context_3 = this.getContext();
        AnalyticsLogger gridImpressionLogger = new AnalyticsLogger(this, true, context_3);
        Context context_4 = this.getContext();
        AnalyticsLogger gridClickLogger = new AnalyticsLogger(this, false, context_4);
        Context context_5 = this.getContext();
        LoaderManager loaderManager = this.getLoaderManager();
        UserSession session_3 = this.userSession;
        ImpressionScope megaphonePlacement = ImpressionScope.EXPLORE_HEADER_SURFACE;
        MediaSelectionCallback actionListener = new MediaSelectionCallback(this);
        UserSession session_4 = this.userSession;
        HandlerFactory abOverride = new HandlerFactory(this, session_4);
        this.headerHelper = new MegaphoneActionListener(context_5, loaderManager, session_3, megaphonePlacement, actionListener, abOverride);
        Context context_6 = this.getContext();
        NonSponsoredFilter megaphoneFilter = new NonSponsoredFilter(this);
        ExploreItemDispatcher videoPlayerManager = this.videoPlayerManager;
        VideoCoordinator vCoordinator_2 = this.playbackController;
        UserSession session_5 = this.userSession;
        MegaphoneActionListener headerHelper = this.headerHelper;
        ClamshellTransitionHandler chainingHelper = this.chainingHelper;
        ReelViewerAnimator reelStoreViewer = ReelViewerAnimator.forActivity(this.getActivity(), this.userSession);
        ImageLoadListener imageInfoUpdater = this.itemListener;
        PreviewStyle previewStyle = this.searchTextHelper;
        UserSession session_6 = this.userSession;
        android.support.v4.app.FragmentManager fm_2 = this.getFragmentManager();
        RelatedItemsHolder suggestedPersonHolderFactory = new RelatedItemsHolder(session_6, fm_2);
        // The adapter gets this fragment as several listeners plus the video, chaining, megaphone,
        // reel and impression collaborators built above.
        this.adapter = new ExploreGridAdapter(context_6, this, this, megaphoneFilter, this, videoPlayerManager, vCoordinator_2, session_5, headerHelper, chainingHelper, this, this, reelStoreViewer, gridImpressionLogger, imageInfoUpdater, previewStyle, this, suggestedPersonHolderFactory);
        this.setListAdapter(this.adapter);
        Context context_7 = this.getContext();
        android.support.v4.app.FragmentManager fm_3 = this.getFragmentManager();
        UserSession session_7 = this.userSession;
        boolean backHandlerState = false;
        ExploreGridAdapter gridAdapter = this.adapter;
        // The peek controller takes the adapter built just above, and its callback is this
        // fragment.
        this.backHandler = new PeekController(context_7, this, fm_3, backHandlerState, session_7, this, this, gridAdapter);
        PeekController backHandler = this.backHandler;
        TopicalExploreFragment fragmentInstance = this;
        backHandler.callback = this;
        Context context_8 = this.getContext();
        String sessionUserId = this.userSession.userId;
        LoaderManager loaderManager_2 = this.getLoaderManager();
        // The cluster repository exists before the first fetch at the end of onCreate.
        ExploreNetworkProvider clusterRepository = new ExploreNetworkProvider(context_8, sessionUserId, loaderManager_2);
        this.clusterRepository = clusterRepository;
        ScrollDirection direction = ScrollDirection.DOWN;
        int maxCount = 6;
        // The trigger is built with a downward direction and a count of 6, and is added to
        // scrollDispatcher further down.
        ScrollLoadTrigger gridAutoPagerTrigger = new ScrollLoadTrigger(direction, maxCount, this);
        Context context_9 = this.getContext();
        RefreshOverscrollHelper overscrollHelper = new RefreshOverscrollHelper(context_9);
        this.scrollHelper = new VideoAutoplayController();
        ExploreGridAdapter gridAdapter_2 = this.adapter;
        UserSession session_9 = this.userSession;
        this.discoveryCoordinator = new ExploreScrollListener(this, gridAdapter_2, session_9, this, gridImpressionLogger);
        ExploreGridAdapter gridAdapter_3 = this.adapter;
        CompositeScrollListener scrollDispatcher = this.scrollDispatcher;
        FeedScrollCoordinator searchResultsHeaderScrollHandler = new FeedScrollCoordinator(this, overscrollHelper, gridAdapter_3, scrollDispatcher);
        PeekInteractionController miscPeekPowerUserInteractions = PeekInteractions.create(this, this.getFragmentManager(), this, this.adapter, this, searchResultsHeaderScrollHandler, this.userSession, this, this.scrollListenerSet, null, gridClickLogger);
        // Each member of this set follows the fragment's lifecycle once the set is registered.
        LifecycleListenerSet lifecycleListenerSet = new LifecycleListenerSet();
        lifecycleListenerSet.add(this.scrollListenerSet);
        lifecycleListenerSet.add(this.impressionTracker);
        lifecycleListenerSet.add(miscPeekPowerUserInteractions);
        Context context_10 = this.getContext();
        UserSession session_10 = this.userSession;
        FollowCallback followItemCallback = new FollowCallback(this);
        lifecycleListenerSet.add(new FollowStatusUpdater(context_10, session_10, followItemCallback));
        android.support.v4.app.FragmentManager fm_4 = this.getFragmentManager();
        UserSession session_11 = this.userSession;
        MediaTapHandler tapListener = new MediaTapHandler(this, this, fm_4, session_11);
        tapListener.listener = this;
        lifecycleListenerSet.add(tapListener);
        lifecycleListenerSet.add(this.backHandler);
        lifecycleListenerSet.add(ActivityLifecycleHelper.create(this.getActivity()));
        lifecycleListenerSet.add(gridImpressionLogger);
        this.registerLifecycleListenerSet(lifecycleListenerSet);
        // Listeners run in the order added: auto-pager, overscroll helper, scroll tracker, then
        // the explore scroll listener.
        this.scrollDispatcher.addListener(gridAutoPagerTrigger);
        this.scrollDispatcher.addListener(overscrollHelper);
        this.scrollDispatcher.addListener(this.scrollListenerSet);
        this.scrollDispatcher.addListener(this.discoveryCoordinator);
        this.displayHeight = ViewUtil.getScreenHeight(this.getContext());
        this.multipleAccounts = DeviceInfo.getInstance().getProcessorCount() > 1;
        // Paired with the unregister calls in onDestroy.
        EventBus.instance.register(ExploreEvent.class, this.sessionListener).register(com.dalnera.analytics.events.AnalyticsEvent.class, this.analyticsListener);
        ExploreLoadLogger exposureLogger = this.exposureLogger;
        // Created before the view exists; onViewCreated later gives it the list and the adapter.
        this.impressionLogger = new ExploreGridController(exposureLogger);
        // Must exist before the next lines, because both the chip adapter and the first fetch read
        // it.
        this.sessionState = new TopicClusterState(this);
        Context context_12 = this.getContext();
        TopicClusterState sessionState = this.sessionState;
        TopicClusterAdapter tcAdapter = new TopicClusterAdapter(context_12, sessionState, this);
        ExploreGridAdapter eAdapter = this.adapter;
        this.headerController = new ExploreState(tcAdapter, this, eAdapter, overscrollHelper);
        Context context_13 = this.getContext();
        android.support.v4.app.FragmentManager fm_5 = this.getFragmentManager();
        UserSession session_12 = this.userSession;
        this.searchBarController = new ClickOrTouchListener(context_13, fm_5, session_12);
        String clusterID = this.sessionState.selectedTopicId;
        // The first fetch is a refresh, so it sends no cursor; pull-to-refresh is false.
        TopicalExploreFragment.fetchTopicalExplore(fragmentInstance, variation, true, false, clusterID);
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, 402743723, traceId);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, -1963778693);
      // The sticky header list is kept for autoplay decisions until onDestroyView clears it.
      ViewGroup root = (ViewGroup) inflater.inflate(R.layout.layout_feed, container, false);
      StickyHeaderListView stickyListView = (StickyHeaderListView) root.findViewById(R.id.sticky_header_list);
      this.stickyListView = stickyListView;
      Logger.a(com.facebook.profilo.provider.a.a.b, 43, 1163326293, traceId);
      return root;
   }

   @Override
   public void onDestroy() {
      int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 831853375);
      super.onDestroy();
      // Cancels the load logger's open markers.
      this.exposureLogger.cancel();
      EventBus.instance.unregister(ExploreEvent.class, this.sessionListener).unregister(com.dalnera.analytics.events.AnalyticsEvent.class, this.analyticsListener);
      Logger.a(com.facebook.profilo.provider.a.a.b, 43, -277005155, traceId);
   }

   @Override
   public void onDestroyView() {
      int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, -25493476);
      super.onDestroyView();
      // Dropped with the view; autoplay calls made after this get a null list.
      this.stickyListView = null;
      // Paired with the addListener call in onViewCreated, so foreground refreshes stop once the
      // view is gone.
      AppStateTracker.instance.removeListener(this);
      Logger.a(com.facebook.profilo.provider.a.a.b, 43, -849472126, traceId);
   }

   @Override
   public void onPause() {
      int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 2016218808);
      // Drops every pending scrollHandler message, so no posted message 0 runs while paused.
      this.scrollHandler.removeCallbacksAndMessages(null);
      this.playbackController.stop();
      super.onPause();
      ExploreState state = this.headerController;
      RefreshOverscrollHelper overscrollHelper = state.overscrollHelper;
      TopicalExploreFragment fragment = state.fragment;
      overscrollHelper.detach(fragment.getListView());
      // Creates the shared player manager if needed, then releases its player while the grid is
      // paused.
      if (VideoPlayerManager.instance == null) {
         VideoPlayerManager.initialize();
      }

      VideoPlayerManager playerManager = VideoPlayerManager.instance;
      if (playerManager.player != null) {
         playerManager.player.release();
      }

      Logger.a(com.facebook.profilo.provider.a.a.b, 43, 1976281093, traceId);
   }

   /**
    * Connects the overscroll helper to the action bar view and the header height, re-attaches the
    * search controller, runs autoplay unless the adapter waits for layout, and starts visit and
    * usage tracking.
    */
   @Override
   public void onResume() {
      int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, -1434505896);
      super.onResume();
      ExploreState state = this.headerController;
      FragmentActivity activity = state.fragment.getActivity();
      ActionBarOffsetHandler visibilityHelper = new ActionBarOffsetHandler(activity);
      RefreshOverscrollHelper overscrollHelper = state.overscrollHelper;
      float headerHeight = state.headerHeight;
      HeaderVisibilityListener visibilityListener = new HeaderVisibilityListener(state, visibilityHelper);
      // The host activity must implement ActionBarProvider and be an BaseActivity; otherwise
      // these casts throw.
      View[] viewArr = new View[]{((ActionBarProvider) activity).getActionBarService().actionBarView};
      // The helper is told to move the action bar view, with the header height as its offset.
      overscrollHelper.listener = visibilityListener;
      overscrollHelper.views = viewArr;
      overscrollHelper.setOffset(headerHeight);
      SearchEditText searchText = (SearchEditText) ((ActionBarProvider) this.getActivity()).getActionBarService().actionBarView
              .findViewById(R.id.action_bar_search_edit_text);
      // The search field may be missing from the action bar view, so the controller is attached
      // only when it is found.
      if (searchText != null) {
         ClickOrTouchListener searchBarController = this.searchBarController;
         searchBarController.attach(searchText);
      }

      ExploreGridAdapter adapterInstance = this.adapter;
      boolean waitingForLayout = adapterInstance.hasPendingUpdate;
      if (!waitingForLayout) {
         this.syncScrollHelper();
      }

      ExploreVisitTracker.instance.trackVisit(this.userSession);
      UsageTracker tracker = UsageTracker.getInstance(this.userSession);
      tracker.register(this);
      tracker.active = true;
      Logger.a(com.facebook.profilo.provider.a.a.b, 43, 24417951, traceId);
   }

   /**
    * Logs the first-row scroll once, then forwards the scroll only when the adapter has no pending
    * update or the list has been laid out.
    */
   @Override
   public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
      boolean alreadyLogged = this.scrollLogged;
      if (!alreadyLogged) {
         boolean hasChildren = view.getChildCount() > 0;
         if (hasChildren) {
            int firstChildTop = view.getChildAt(0).getTop();
            // Log once when the list has scrolled past the first grid row
            boolean pastFirstRow = Math.abs(firstChildTop) > ViewUtil.getScreenWidth(this.getContext()) / this.searchTextHelper.columnCount;
            if (pastFirstRow) {
               this.scrollLogged = true;
               ExploreAnalytics.logScrollPastFirstRow(this, this.sessionId);
            }
         }
      }

      ExploreGridAdapter adapter = this.adapter;
      boolean waitingForLayout = adapter.hasPendingUpdate;
      // While the adapter has a pending update, scrolls are dropped until the list is laid out.
      // The first laid-out scroll clears the flag, dispatches, and posts message 0.
      if (!waitingForLayout) {
         this.dispatchScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
      } else {
         boolean laidOut = ListViewUtil.isLaidOut(view);
         if (laidOut) {
            ExploreGridAdapter gridAdapter = this.adapter;
            gridAdapter.hasPendingUpdate = false;
            this.dispatchScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            this.scrollHandler.sendEmptyMessage(0);
         }
      }
   }

   /**
    * Ignored entirely while the adapter has a pending update, so the stored scrollState and the
    * listeners skip those changes.
    */
   @Override
   public void onScrollStateChanged(AbsListView view, int scrollState) {
      ExploreGridAdapter adapter = this.adapter;
      boolean waitingForLayout = adapter.hasPendingUpdate;
      if (!waitingForLayout) {
         this.scrollState = scrollState;
         this.scrollDispatcher.onScrollStateChanged(view, scrollState);
         // 0 is AbsListView's idle state; the 200 ms delay lets a stop settle before message 0
         // runs.
         if (scrollState == 0) {
            this.scrollHandler.sendEmptyMessageDelayed(0, 200L);
         }

      }
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      ExploreState gridState = this.headerController;
      RefreshOverscrollHelper headerScrollHelper = gridState.overscrollHelper;
      // The overscroll helper attaches to the list before super.onViewCreated runs.
      headerScrollHelper.attach(gridState.fragment.getListViewSafe(), gridState.header, gridState.headerHeight);
      super.onViewCreated(view, savedInstanceState);
      // The fragment is the list's only scroll listener; others hear scrolls only through
      // scrollDispatcher.
      this.getListView().setOnScrollListener(this);
      RefreshableListView refreshableListView = (RefreshableListView) this.getListView();
      ClickListener onRefreshListener = new ClickListener(this);
      // Pull-to-refresh is turned on, with the ClickListener handling the pulls; system overscroll
      // is turned off.
      refreshableListView.pullToRefreshEnabled = true;
      refreshableListView.refreshListener = onRefreshListener;
      refreshableListView.setOverScrollMode(RefreshableListView.OVER_SCROLL_NEVER);

      // A theme without this attribute only logs the error, and the pull-to-refresh background
      // keeps its default colour.
      try {
         int backgroundColor = ThemeUtils.getColor(this.getContext().getTheme(), R.attr.defaultActionBarBackground);
         ((RefreshableListView) this.getListView()).setPullToRefreshBackgroundColor(backgroundColor);
      } catch (Resources.NotFoundException exception) {
         com.facebook.c.a.a.b(TAG, "Error reading attribute color from theme", exception);
      }

      AppStateTracker.instance.addListener(this);
      // Full-screen loading shows only when a load runs and the adapter is still empty; with items
      // or no load running, the grid shows.
      boolean showLoading = !this.isLoading() || this.adapter.hasItems ? false : true;
      View mView = this.getView();
      ListViewUtils.setLoading(showLoading, mView);
      // The grid controller gets the refreshable list and the adapter only now that the view
      // exists.
      ExploreGridController exploreGridController = this.impressionLogger;
      exploreGridController.listView = refreshableListView;
      ExploreGridAdapter adapter = this.adapter;
      exploreGridController.adapter = adapter;
      // Fetches the header megaphone once per view creation.
      this.headerHelper.fetch();
   }

   /**
    * Plays the first visible video. It needs the resume state, the sticky list (null without a
    * view) and the same collaborators the scroll path uses.
    */
   public final void syncScrollHelper() {
      boolean resumed = this.isResumed();
      ClamshellTransitionHandler clamshellHelper = this.chainingHelper;
      VideoCoordinator coordinator = this.playbackController;
      ExploreGridAdapter gridAdapter = this.adapter;
      StickyHeaderListView headerListView = this.stickyListView;
      UserSession userSession = this.userSession;
      VideoAutoplayController.playFirstVisibleVideo(resumed, this, clamshellHelper, coordinator, gridAdapter,
              headerListView, this, userSession);
   }

   /**
    * Fetches the next page of the selected cluster only when its loader can load more. The fetch
    * has a new marker and no refresh, so it continues from cachedUrl.
    */
   @Override
   public final void loadMore() {
      String clusterId = this.sessionState.selectedTopicId;
      boolean canLoadMore = this.clusterRepository.getCluster(clusterId).canLoadMore();
      if (canLoadMore) {
          int variation = this.exposureLogger.startMarker(16449539);
          String selectedClusterId = this.sessionState.selectedTopicId;
          TopicalExploreFragment.fetchTopicalExplore(this, variation, false, false, selectedClusterId);
      }
   }

   static {
      // TAG is the class object itself, and the tracer tag set holds only "feed_request".
      TAG = TopicalExploreFragment.class;
      HashSet<String> tracerTags = new HashSet<>(Arrays.asList(new String[]{"feed_request"}));
      TRACER_TAGS = tracerTags;
   }
}
