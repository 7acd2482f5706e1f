/*
 * Runs the horizontal reel tray that the main feed shows as its header row. onViewCreated builds
 * the RecyclerView with its decorations, adapter and optional preloading, and fills it from the
 * reel cache. onStart hands the tray to the feed adapter as its header. It then either animates a
 * closing reel viewer back into the tray or refreshes the tray, and onDestroyView saves the scroll
 * state and detaches the tray. Fetches go through fetchReels, where fetchInFlight gates non-forced
 * requests and a response prefetched at startup is reused when one is waiting. Taps go through
 * openReel, which stops avatar playback, scrolls to the reel and posts the viewer setup.
 * ReelTrayTracker logs the tray analytics, and the ReelsUpdatedEvent subscription lasts from
 * onStart until onPause.
 */
package com.bririnix.mainfeed.reeltray;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.facebook.profilo.logger.Logger;
import com.bririnix.android.R;
import com.bririnix.feed.prefetch.ScrollSource;
import com.bririnix.feed.ui.lifecycle.FeedLifecycleObserver;
import com.bririnix.feed.model.types.FeedItemType;
import com.bririnix.feed.ui.util.ItemTypeChecker;
import com.bririnix.mainfeed.cards.MainFeedAdapter;
import com.bririnix.reels.api.ReelTrayRequests;
import com.bririnix.reels.api.model.ReelSurveyTarget;
import com.bririnix.reels.dialog.ReelOptionsMenu;
import com.bririnix.reels.display.TrayKind;
import com.bririnix.reels.impression.ReelEntryPoints;
import com.bririnix.reels.impression.ReelTrayTracker;
import com.bririnix.reels.model.FeedSource;
import com.bririnix.reels.model.Reel;
import com.bririnix.reels.model.ReelCache;
import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.model.CachedReel;
import com.bririnix.reels.model.ReelViewModel;
import com.bririnix.reels.model.ReelsUpdatedEvent;
import com.bririnix.reels.model.ReelCountSource;
import com.bririnix.reels.model.TrayReel;
import com.bririnix.reels.prefetch.ListCallback;
import com.bririnix.reels.prefetch.ReelAvatarBinder;
import com.bririnix.reels.prefetch.ReelConfig;
import com.bririnix.reels.prefetch.ReelLoadSource;
import com.bririnix.reels.prefetch.ReelLoadTrigger;
import com.bririnix.reels.prefetch.ReelMediaPreloader;
import com.bririnix.reels.prefetch.RecyclerPreloadController;
import com.bririnix.reels.tray.SurveySource;
import com.bririnix.reels.tray.ViewerSurveyController;
import com.bririnix.reels.ui.ReelTrayAdapter;
import com.bririnix.reels.ui.ReelTrayCallback;
import com.bririnix.reels.ui.ReelTrayView;
import com.bririnix.reels.ui.ReelViewerAnimator;
import com.bririnix.reels.ui.ReelViewerState;
import com.bririnix.reels.ui.StoriesTrayAdapter;
import com.bririnix.reels.ui.StoryTapCallback;
import com.bririnix.reels.ui.TrayCallback;
import com.bririnix.reels.ui.TrayContext;
import com.bririnix.reels.ui.TrayDividerDecoration;
import com.bririnix.reels.ui.TrayPlaceholder;
import com.bririnix.reels.ui.TrayViewBinder;
import com.bririnix.reels.ui.ViewerCallback;
import com.bririnix.reels.ui.tray.ReelItemView;
import com.bririnix.reels.ui.tray.TrayItemModel;
import com.bririnix.survey.prompt.SurveyPrompter;
import com.dalnera.base.fragment.BaseListFragment;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.analytics.perf.PerfLoggerHolder;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.api.base.FetchType;
import com.dalnera.common.net.http.ApiTask;
import com.dalnera.common.net.http.ScheduledRequest;
import com.dalnera.common.app.AppContextHolder;
import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.events.EventReceiver;
import com.dalnera.common.lifecycle.base.ViewModelBase;
import com.dalnera.common.tracing.Tracer;
import com.dalnera.ui.animation.AnimationBuilder;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.model.mediatype.Audience;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.swipenavigation.SwipeNavigationHost;
import com.dalnera.util.Toasts;
import com.dalnera.util.navigation.MediaNavigationFactory;
import com.dalnera.util.startup.prefetch.PrefetchManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Presenter for the reel tray shown in the main feed.
 */
public final class ReelTrayPresenter extends ViewModelBase implements AnalyticsSession, EventReceiver, StoryTapCallback, ReelTrayCallback, ReelTrayView {

 /**
  * State machine whose tracer records "STORIES_REQUEST_STARTED" each time a non-forced fetch has
  * to send a new network request.
  */
 final ReelTrayStateMachine initTracker;
 /**
  * Created in the constructor and passed to RecyclerPreloadController when main-feed tray
  * preloading is enabled.
  */
 private ListCallback prefetchHelper;
 public BaseListFragment fragment;
 public MainFeedAdapter mainFeedController;
 /**
  * Null before onViewCreated and after onDestroyView, so every method that touches it checks for
  * null first.
  */
 public RecyclerView recyclerView;
 /**
  * Told to load another reel at the start of every openReel call, whichever branch follows.
  */
 ReelLoadTrigger reelLoader;
 public final UserSession userSession;
 TrayCallback trayCallback;
 private final SwipeNavigationHost swipeHandler;
 ReelTrayTracker trayTracker;
 /**
  * Once set, the next onPositionChanged at position 0 posts one feed reload and clears the flag.
  */
 public boolean scrollPending = false;
 /**
  * Layout manager state saved in onDestroyView just before the RecyclerView is dropped.
  */
 public Parcelable savedLayoutState;
 /**
  * True while a non-forced fetch is pending. It blocks further non-forced fetches and is reset by
  * onResume and setLoading.
  */
 boolean fetchInFlight;
 ScrollSource feedController;
 public boolean hasPendingLoad;
 /** Whether the tray is in the feed as its header row (from onStart to onDestroyView). */
 public boolean hasTray;
 public ReelTrayAdapter adapter;
 /**
  * May be null. It is stopped on pause and before another reel opens, and removed as a scroll
  * listener in onDestroyView.
  */
 ReelAvatarBinder playbackController;
 public FeedLifecycleObserver lifecycleObserver;
 final ViewerSurveyController viewerSurveyHandler;

 /**
  * Replaced on each attachImpressionHandler call and kept so that onPause can remove it from the
  * reel viewer.
  */
 private ViewerCallback impressionListener;

 /**
  * The fragment's root activity must be a SwipeNavigationHost, because the survey controller is
  * built with a cast to that type.
  */
 public ReelTrayPresenter(BaseListFragment baseListFragment, ScrollSource scrollSource, MainFeedAdapter mainFeedAdapter, UserSession userSession, SwipeNavigationHost swipeHandler, ReelLoadTrigger reelLoadTrigger, ReelTrayStateMachine reelFetchTracker) {
  fragment = baseListFragment;
  feedController = scrollSource;
  mainFeedController = mainFeedAdapter;
  this.userSession = userSession;
  trayTracker = new ReelTrayTracker(this, null);
  this.swipeHandler = swipeHandler;
  reelLoader = reelLoadTrigger;
  initTracker = reelFetchTracker;
  lifecycleObserver = new FeedLifecycleObserver(fragment, feedController, userSession);
  fragment.registerLifecycleListener(lifecycleObserver);
  viewerSurveyHandler = new ViewerSurveyController(fragment.getContext(), (SwipeNavigationHost) fragment.getRootActivity());
  prefetchHelper = new ReelIdsCallback(this);
 }

 @Override
 public final void onResume() {
  // Cleared first so that a flag left over from before the pause cannot block the NORMAL fetch
  // below.
  fetchInFlight = false;
  // attempt to fetch data
  fetchReels(FetchType.FORCED);
  // The FORCED fetch above always goes to the network and leaves the flag alone. This NORMAL fetch
  // sets the flag and may reuse a prefetched startup response instead.
  fetchReels(FetchType.NORMAL);
 }

 @Override
 public final void onDetach() {
 }

 @Override
 public final void onRefresh() {
  ReelTrayTracker reelTrayTracker = trayTracker;
  // the play-all event is logged only once per tracker
  if (!reelTrayTracker.playAllLogged) {
   reelTrayTracker.playAllLogged = true;
   AnalyticsEvent event = AnalyticsEvent.obtain("reel_tray_play_all", reelTrayTracker.analyticsModule).addExtra("seen", "1");
   ForwardingAnalyticsLogger.getInstance().logEvent(event);
  }
 }

 @Override
 public final void onPositionChanged(int position) {
  // Posting the reload lets it run after the current position callback returns, and clearing the
  // flag limits it to one reload per request.
  if (scrollPending && position == 0) {
   recyclerView.post(new ReloadFeedRunnable(this));
   scrollPending = false;
  }
 }

 @Override
 public final void onReelsChanged(RecyclerView sourceRecyclerView, String tag) {
  // After the tracker is notified, the first unread reel in the adapter is bound to the source
  // list with the avatar playback controller. Nothing is bound when every reel is read.
  trayTracker.onTrayUpdated();
  TrayItemModel item = adapter.findFirstUnread();
  if (item != null) {
   TrayViewBinder.bind(sourceRecyclerView, item.reel, this, FeedSource.MAIN_FEED_TRAY, null, playbackController);
  }
 }

 /**
  * Builds the tray RecyclerView, its decorations and its adapter.
  */
 @Override
 public final void onViewCreated(View view) {
  StoriesTrayAdapter storiesTrayController = mainFeedController.storyPresenter;
  // The feed adapter's story presenter gets this presenter as its callbacks, a new row context and
  // an empty placeholder before the tray itself is built.
  storiesTrayController.callbacks = this;

  storiesTrayController.rowContext = new TrayContext(storiesTrayController.context, this, storiesTrayController.userSession);

  storiesTrayController.sectionState = new TrayPlaceholder();

  // Built with the application context rather than the fragment's, and held until onDestroyView.
  recyclerView = new RecyclerView(AppContextHolder.context);
  final int reelItemMargin = fragment.getResources().getDimensionPixelSize(R.dimen.reel_tray_item_separator);

  recyclerView.addItemDecoration(new ReelSpacingDecoration(this, reelItemMargin));

  final Context context = AppContextHolder.context;
  // The longer divider dimension is used only while the showStyleOnTopTray experiment is on.
  int dividerHeight = AccessExperiments.showStyleOnTopTray.getValue() ? context.getResources().getDimensionPixelSize(R.dimen.tray_item_vertical_divider_height_longer) : context.getResources().getDimensionPixelSize(R.dimen.tray_item_vertical_divider_height);

  TrayDividerDecoration trayDividerDecoration = new TrayDividerDecoration(context, dividerHeight);
  recyclerView.addItemDecoration(trayDividerDecoration);

  // Horizontal and not reversed. Auto-measure lets the tray size itself to its cells when it sits
  // as a list header.
  LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
  layoutManager.setAutoMeasureEnabled(true);
  recyclerView.setLayoutManager(layoutManager);

  adapter = new ReelTrayAdapter(this, userSession, this, fragment.getContext(), TrayKind.MAIN_FEED);
  recyclerView.setAdapter(adapter);

  // Preloading is optional. The neighbor count comes from numPreloadNeighbors only when
  // showStyleOnTopTray is also on; otherwise it is 0.
  if (AccessExperiments.mainFeedReelTrayPreloadingEnabled.getValue()) {
   new RecyclerPreloadController(
     recyclerView,
     userSession,
     this,
     AccessExperiments.showStyleOnTopTray.getValue() ? AccessExperiments.numPreloadNeighbors.getValue() : 0,
     prefetchHelper);
  }

  // Fills the new tray from whatever the reel cache holds, without waiting for a fetch.
  reloadReels(false);
 }

 /**
  * Acts only when the first tray cell holds the current user's reel. The gradient style comes from
  * the reel's last item: a FAVORITES audience gives the close-friends style, and any other
  * audience or an empty reel gives the default style. Only a non-empty reel also gets the ring
  * update posted 700 ms later. The cell is then rebound at adapter position 0.
  */
 public static void applyGradient(ReelTrayPresenter reelTrayPresenter) {
  ReelItemView itemView = reelTrayPresenter.getOwnReelItemView();
  if (itemView != null) {
   AnimationBuilder.of(itemView.getContentView()).reset();
   CachedReel findReelById = reelTrayPresenter.adapter.findReelById(itemView.getReelId());
   int gradientStyle = R.style.GradientPatternStyle;
   List<ReelItem> items = findReelById.getItems();
   if (!items.isEmpty()) {
    gradientStyle = items.get(items.size() - 1).getAudience() == Audience.FAVORITES ? R.style.CloseFriendsGradientPatternStyle : R.style.GradientPatternStyle;
    itemView.getAvatarView().postDelayed(new UpdateRingRunnable(reelTrayPresenter, findReelById, itemView), 700);
   }

   itemView.getAvatarView().setGradientColors(gradientStyle);
   itemView.getAvatarView().setState(1);
   reelTrayPresenter.adapter.bindViewHolder((ViewHolder) itemView, 0);
  }
 }

 @Override
 public final void onReelBound(ReelCountSource itemInfo, String tag) {
  trayTracker.logItemBound(itemInfo, tag, fragment);
 }

 @Override
 public final void onReelLoaded(CachedReel cachedReel) {
 }

 @Override
 public final void onReelSelected(TrayReel cachedReel, int position, ReelCountSource itemInfo) {
  trayTracker.logReelSelected(cachedReel, position, itemInfo);
 }

 @Override
 public final void onReelTapped(Reel reel, int position, List<String> reelIds, String sourceTag, RecyclerView sourceRecyclerView, FeedSource feedSource) {
  openReel((CachedReel) reel, position, reelIds, sourceTag, sourceRecyclerView, feedSource);
 }

 public final void openReel(CachedReel cachedReel, int position, List<String> reelIds, String sourceTag, RecyclerView sourceRecyclerView, FeedSource feedSource) {
  // Runs before the branches, so even a null or empty reel counts as a request to load another
  // reel.
  reelLoader.requestLoadOtherReel();
  if (cachedReel == null) {
   // A null reel means it is no longer available, and the user sees the "live video ended" text.
   Context context = fragment.getContext();
   Toasts.showToastText(context, context.getResources().getString(R.string.live_video_ended));
  } else if (cachedReel.getItems().isEmpty() && cachedReel.isOwn) {
   // An empty reel that belongs to the user navigates to the story placeholder instead of opening
   // a viewer.
   swipeHandler.navigateTo(-1.0f, true, "your_story_placeholder", null, null);
  } else if (!(playbackController == null || !playbackController.isActive || !playbackController.reel.equals(cachedReel))) {
   // no-op
  } else {
   if (playbackController != null) {
    playbackController.stop(ReelLoadSource.LOAD_OTHER_REEL);
   }

   int indexOfReel = adapter.indexOfReel(cachedReel);
   sourceRecyclerView.getLayoutManager().smoothScrollToPosition(sourceRecyclerView, null, indexOfReel);
   // viewHolderVisible is true when sourceRecyclerView.c(indexOfReel) is non-null, and it selects a 0 ms rather than
   // 100 ms delay for the viewer setup below.
   boolean viewHolderVisible = sourceRecyclerView.findViewHolderForAdapterPosition(indexOfReel) != null;
   // Perf markers are taken only for reels that are neither the user's own nor live. All three
   // calls use the hash of the reel id as their key, so the position and entry-point annotations
   // attach to the marker started here.
   if (!(cachedReel.isOwn || cachedReel.isLive())) {
    ReelViewModel viewModel = new ReelViewModel(cachedReel);
    PerfLoggerHolder perfLogger = PerfLoggerHolder.INSTANCE;
    String reelId = cachedReel.id;
    int reelHash = reelId.hashCode();
    perfLogger.logger.markerStart(android.R.drawable.alert_light_frame, reelHash);
    PerfLoggerHolder positionLogger = PerfLoggerHolder.INSTANCE;
    int hashCode = cachedReel.id.hashCode();
    String valueOf = String.valueOf(position);
    positionLogger.logger.markerAnnotate(android.R.drawable.alert_light_frame, hashCode, "reel_position", valueOf);
    PerfLoggerHolder entryPointLogger = PerfLoggerHolder.INSTANCE;
    int entryHash = cachedReel.id.hashCode();
    entryPointLogger.logger.markerAnnotate(android.R.drawable.alert_light_frame, entryHash, "entry_point", ReelEntryPoints.getPrefix(viewModel) + feedSource.moduleName);
   }
   // Posted on this presenter's tray even when the tap came from another list. The delay is 0 ms
   // when the target cell is already laid out and 100 ms otherwise.
   recyclerView.postDelayed(new ReelViewerSetupRunnable(this, sourceRecyclerView, indexOfReel, cachedReel, feedSource, sourceTag), viewHolderVisible ? 0 : 100);
  }
 }

 final void attachImpressionHandler(ReelViewerAnimator reelViewerAnimator, ListView listView, Set<ReelSurveyTarget> set) {
  // A fresh listener replaces any earlier one, and onPause clears the stored listener from the
  // viewer.
  impressionListener = new PostShareListener(this, set);
  final FeedItemType trayItemType = FeedItemType.REEL_TRAY;
  // Stays -1 when the list is null or no visible row has the REEL_TRAY type.
  int recyclerPosition = -1;
  // find the visible list row that holds the reel tray
  if (listView != null) {
   for (int position = listView.getFirstVisiblePosition(); position <= listView.getLastVisiblePosition(); position++) {
    if (ItemTypeChecker.getItemType(listView, position) == trayItemType) {
     recyclerPosition = position;
     break;
    }
   }
  }
  // The viewer animates into the tray only when the tray row is visible. It does not when it was
  // opened from a push notification for a non-live reel. For example, a push for a live reel with
  // the tray visible animates from the tray, while a push for a non-live reel opens without a
  // source view.
  if (!(recyclerPosition == -1 || (reelViewerAnimator.feedSource == FeedSource.PUSH_NOTIFICATION && !(reelViewerAnimator.reel != null && reelViewerAnimator.reel.isLive())))) {
   reelViewerAnimator.animateFromRecycler(recyclerView, impressionListener, getTrayType());
   return;
  }
  reelViewerAnimator.openWithCallback(null, null, impressionListener);
 }

 @Override
 public final void onAction(String reelId, int position) {
  // Only reels present in the session's reel cache get an options menu, and the menu appears only
  // if it reports that it can be shown.
  if (ReelCache.getInstance(userSession).reels.get(reelId) != null) {
   CachedReel findReelById = adapter.findReelById(reelId);
   ReelOptionsMenu reelOptionsMenu = new ReelOptionsMenu(fragment.getActivity(), fragment.getContext(), this, fragment.getFragmentManager(), fragment, findReelById, userSession, swipeHandler, new FeedVisibilityListener(this));
   if (reelOptionsMenu.canShow()) {
    reelOptionsMenu.show();
   }
  }
 }

 @Override
 public final void onActionWithOptions(String reelId, int position, List<String> reelIds, ViewHolder viewHolder, String moduleName) {
  // The module name becomes the source tag, and the tray's own RecyclerView and feed source are
  // used.
  openReel(adapter.findReelById(reelId), position, reelIds, moduleName, recyclerView, getTrayType());
 }

 @Override
 public final void showSurveyIfNeeded(Set<ReelSurveyTarget> targets, boolean shared, boolean viewed) {
  // Checked in order of priority: any targets show the viewer survey, otherwise a viewed reel and
  // then a shared reel pick one of two prompts. If both flags are true, the viewed prompt wins.
  if (!targets.isEmpty()) {
   viewerSurveyHandler.showSurvey(SurveySource.FEED, targets);
  } else if (viewed) {
   SurveyPrompter.maybeShow(fragment.getActivity(), userSession, "350250235394743");
  } else if (shared) {
   SurveyPrompter.maybeShow(fragment.getActivity(), userSession, "222204518291436");
  }
 }


 /**
  * Refills the tray from the reel cache and queues server-suggested preloads.
  */
 public final void reloadReels(boolean withCache) {
  // No-op before onViewCreated and after onDestroyView. The adapter read back here is the one set
  // in onViewCreated.
  if (recyclerView != null) {
   ReelTrayAdapter trayAdapter = (ReelTrayAdapter) recyclerView.getAdapter();
   final List<CachedReel> reels = ReelCache.getInstance(userSession).getReels(withCache);
   trayAdapter.setReels(reels);
   ReelMediaPreloader preloader = ReelMediaPreloader.getInstance(userSession);
   List<ReelConfig> connfigs = new ArrayList<>();
   for (int i=0; i<reels.size(); i++) {
    CachedReel reel = reels.get(i);
    // Only reels that ask for preloading are queued. For example, preload counts 0, 2 and 1 give
    // two configs, each built with its count and -1 for the other two values.
    if (reel.preloadCount > 0) {
     connfigs.add(new ReelConfig(reel.id, reel.preloadCount, -1, -1));
    }
   }
   // Called even when no reel asked for preloading, in which case the batch is empty.
   preloader.preloadBatch(connfigs, null, "reel_server_prefetch");
   BaseAdapter baseAdapter = mainFeedController;
   Logger.a(com.facebook.profilo.provider.a.a.d, 18, -505052191);
   // The feed adapter is notified so that the tray header row is laid out again with the new
   // reels.
   baseAdapter.notifyDataSetChanged();
  }
 }

 public final void fetchReels(int cursorIdSource) {
  // FORCED fetches always run and never touch fetchInFlight or the prefetch. Other fetches run
  // only when no non-forced fetch is pending, so a second NORMAL call is dropped until
  // setLoading(false).
  if (cursorIdSource == FetchType.FORCED || !fetchInFlight) {
   StartupReelFetchCallback fetchCallback = new StartupReelFetchCallback(this, cursorIdSource);
   if (cursorIdSource != FetchType.FORCED) {
    fetchInFlight = true;
    PrefetchManager prefetchManager = PrefetchManager.getInstance(userSession);
    ApiTask takeReelFetch = prefetchManager.takeReelFetch();
    // When a prefetched task is waiting, only the callback is attached to it. No new request is
    // built and no start is traced.
    if (takeReelFetch != null) {
     // attach the callback to the already prefetched response
     ScheduledRequest prefetchedRequest = new ScheduledRequest<>(takeReelFetch, fetchCallback);
     fragment.schedule(prefetchedRequest);
     return;
    }
    Tracer.mark("init_to_reel_fetch_req_started", "AppStartPerformanceTracer");
    ReelTrayStateMachine tracker = initTracker;
    tracker.tracer.log(tracker, "STORIES_REQUEST_STARTED");
   }

   // The preloader's cursor and token go with every request, forced or not.
   final String cursor = ReelMediaPreloader.getInstance(userSession).getCursor();
   final String token = ReelMediaPreloader.getInstance(userSession).getToken();

   final ApiRequest request = ReelTrayRequests.create(userSession, cursorIdSource, cursor, token);
   request.callback = fetchCallback;
   fragment.schedule(request);
  }
 }

 @Override
 public final void onEmptyStateShown() {
  // Only the main-feed tray opens the see-all screen, and only while the vertical stories list
  // experiment is on. The click is logged before the screen is pushed.
  if (adapter.trayKind == TrayKind.MAIN_FEED && AccessExperiments.storiesVerticalListEnabled.getValue()) {
   AnalyticsEvent event = AnalyticsEvent.obtain("reel_tray_see_all_click", trayTracker.analyticsModule);
   ForwardingAnalyticsLogger.getInstance().logEvent(event);
   BackStackRequest request = new BackStackRequest(fragment.getFragmentManager());
   request.fragment = MediaNavigationFactory.instance.createSeeAllFragment();
   request.commit(BackStackTransition.STANDARD);
  }
 }

 @Override
 public final void onStart() {
  // Paired with the unregister in onPause. Any event received in between refreshes the tray.
  EventBus.instance.register(ReelsUpdatedEvent.class, this);

  final MainFeedAdapter mainFeedAdapter = mainFeedController;
  mainFeedAdapter.headerView = recyclerView;
  // Stays false when onStart runs without a built tray view, and the feed is rebuilt with that
  // header either way.
  hasTray = recyclerView != null;
  MainFeedAdapter.rebuildFeed(mainFeedAdapter);
  ReelViewerAnimator highlightsController = getHighlightsController();
  Set<ReelSurveyTarget> set = highlightsController.textCaches;

  // A viewer that is closing and was not opened from a feed item header or the in-feed tray is
  // animated back into this tray. Every other case just refreshes it. The row scan needs a
  // laid-out list, so otherwise it waits for the next global layout.
  if (!(highlightsController.state != ReelViewerState.CLOSING || highlightsController.feedSource == FeedSource.FEED_ITEM_HEADER || highlightsController.feedSource == FeedSource.IN_FEED_TRAY)) {
   final ListView listView = fragment.getListView();
   if (ViewCompat.isLaidOut(listView)) {
    attachImpressionHandler(highlightsController, listView, set);
   } else {
    listView.getViewTreeObserver().addOnGlobalLayoutListener(
      new ListLayoutListener(this, listView, highlightsController, set));
   }
  } else {
   refreshTray();
  }
 }

 @Override
 public final void onPause() {
  // Undoes the onStart registration, closes the viewer and removes the listener set in
  // attachImpressionHandler.
  EventBus.instance.unregister(ReelsUpdatedEvent.class, this);
  getHighlightsController().dismiss();
  getHighlightsController().clearCallback(impressionListener);
  // stop avatar playback while paused
  if (playbackController != null) {
   playbackController.stop(ReelLoadSource.PAUSE);
  }
 }

 @Override
 public final void onDestroyView() {
  if (recyclerView != null) {
   // Captured before the view is dropped. Clearing the header and hasTray together keeps them in
   // step with onStart.
   savedLayoutState = recyclerView.getLayoutManager().onSaveInstanceState();
   recyclerView = null;
   mainFeedController.headerView = null;
   hasTray = false;
  }
  if (playbackController != null) {
   feedController.removeOnScrollListener(playbackController);
  }
  trayCallback = null;
 }

 @Override
 public final String getModuleName() {
  // The in-feed tray reports the fragment's module name, an underscore and IN_FEED_TRAY's module
  // name; every other tray reports the fragment's name unchanged.
  if (getTrayType() == FeedSource.IN_FEED_TRAY) {
   String name = fragment.getModuleName();
   return name + "_" + FeedSource.IN_FEED_TRAY.moduleName;
  }
  return fragment.getModuleName();
 }

 /**
  * Returns the reel viewer controller of the current activity, or null when there is no activity.
  */
 @Override
 public final ReelViewerAnimator getHighlightsController() {
  return fragment.getActivity() == null ? null : ReelViewerAnimator.forActivity(fragment.getActivity(), userSession);
 }

 final void refreshTray() {
  // No-op without a tray view. The adapter is notified only when it has items, but the
  // HideFeedRunnable is posted either way.
  if (recyclerView != null) {
   if (adapter.items.size() > 0) {
    adapter.notifyDataSetChanged();
   }
   recyclerView.post(new HideFeedRunnable(this));
  }
 }

 /**
  * @return the first tray item view if it holds the current user's reel, otherwise null
  */
 final ReelItemView getOwnReelItemView() {
  if (recyclerView == null) {
   return null;
  }
  // Two checks must both pass: a holder exists at layout position 0, and adapter item 0 is owned
  // by the session's user.
  ReelItemView reelItemView = (ReelItemView) recyclerView.findViewHolderForLayoutPosition(0);

  List<TrayItemModel> items = adapter.items;
  boolean isPrimaryReel = !items.isEmpty() && userSession.userId.equals(items.get(0).reel.owner.getId());

  if (!isPrimaryReel || reelItemView == null) {
   reelItemView = null;
  }

  return reelItemView;
 }

 /** The tray cell the camera opens from: the user's own reel at index 0, or null. */
 final ReelItemView getCurrentHolder() {
  return getOwnReelItemView();
 }

 /**
  * The reload that a move back to the top runs once scrollPending was set (the feed's live status
  * does that): the tray is fetched again.
  */
 static void reloadFeed(ReelTrayPresenter presenter) {
  // Uses a NORMAL fetch, so it does nothing while another non-forced fetch is pending.
  presenter.fetchReels(FetchType.NORMAL);
 }

 /** Marks a non-forced tray fetch as in flight or not; false lets the next one run. */
 public final void setLoading(boolean loading) {
  fetchInFlight = loading;
 }

 @Override
 public final void onFeedLoaded() {
 }

 final Activity getHostActivity() {
  // Returns the parent activity when this activity is embedded in one. The fragment must be
  // attached, because getActivity is dereferenced.
  Activity activity = fragment.getActivity();
  Activity parent = activity.getParent();
  return parent != null ? parent : activity;
 }

 private FeedSource getTrayType() {
  // IN_FEED maps to the in-feed source, and every other tray kind, including the MAIN_FEED kind
  // built in onViewCreated, maps to the main-feed source. It needs the adapter, so it is valid
  // only after onViewCreated.
  return adapter.trayKind == TrayKind.IN_FEED ? FeedSource.IN_FEED_TRAY : FeedSource.MAIN_FEED_TRAY;
 }

 @Override
 public final void onEvent(Event event) {
  // The only registration shown is for ReelsUpdatedEvent, and the event's contents are ignored.
  refreshTray();
 }
}
