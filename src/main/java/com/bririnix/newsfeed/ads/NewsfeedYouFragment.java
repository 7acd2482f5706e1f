/*
 * Shows the user's activity list, built from the NewsfeedStore obtained for the session.
 * populateAdapter appends the store's sections in a fixed order. refresh asks the store for data,
 * and loadFeed pages further through a FeedLoader whose cachedUrl tells whether another page
 * exists. Event-bus subscribers and onPendingUpdate bring new pages into the views, and
 * updateEmptyState chooses loading, error or empty from the combined loader and store flags.
 * onCreate builds the adapter, loader, listeners and store that every later callback uses, so it
 * must run first.
 */
package com.bririnix.newsfeed.ads;

import com.dalnera.base.fragment.ListScrollHelper;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.facebook.profilo.logger.Logger;
import com.bririnix.android.R;
import com.bririnix.feed.prefetch.CompositeScrollListener;
import com.bririnix.feed.prefetch.FeedLoader;
import com.bririnix.feed.prefetch.LoadState;
import com.bririnix.feed.scroll.ScrollDirection;
import com.bririnix.feed.scroll.ScrollLoadCallback;
import com.bririnix.feed.scroll.ScrollLoadTrigger;
import com.bririnix.megaphone.ReminderEvent;
import com.bririnix.megaphone.ReminderLogger;
import com.bririnix.megaphone.ReminderSource;
import com.bririnix.megaphone.model.PagingInfo;
import com.bririnix.newsfeed.suggestions.FeedListAdapter;
import com.bririnix.newsfeed.adapters.FeedReminderPresenter;
import com.bririnix.newsfeed.adapters.rows.NewsfeedRowDelegate;
import com.bririnix.newsfeed.api.NewsfeedRequests;
import com.bririnix.newsfeed.data.FeedErrorEvent;
import com.bririnix.newsfeed.data.FeedLoadedEvent;
import com.bririnix.newsfeed.store.NewsfeedStore;
import com.bririnix.newsfeed.events.VisibilityChangedEvent;
import com.bririnix.newsfeed.model.FeedItem;
import com.bririnix.newsfeed.model.FeedPageResponse;
import com.bririnix.newsfeed.util.NewsfeedFragmentHelper;
import com.bririnix.perf.PageLoadTracer;
import com.dalnera.base.fragment.BaseListFragment;
import com.dalnera.base.fragment.Refreshable;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.events.EventReceiver;
import com.dalnera.common.util.optional.OptionalValue;
import com.dalnera.deeplink.ImpressionScope;
import com.dalnera.deeplink.MegaphoneActionListener;
import com.dalnera.deeplink.handlers.HandlerFactory;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.ui.listview.EmptyState;
import com.dalnera.ui.listview.EmptyStateView;
import com.dalnera.ui.theme.ThemeUtils;
import com.dalnera.ui.widget.loadmore.LoadMoreController;
import com.dalnera.user.account.UserUpdateEvent;
import com.dalnera.user.follow.ui.FollowStatusUpdateListener;
import com.dalnera.user.recommended.RecommendedUser;
import com.dalnera.user.recommended.adapter.RecommendedUserLogger;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public final class NewsfeedYouFragment extends BaseListFragment implements AbsListView.OnScrollListener, Refreshable, ScrollLoadCallback, LoadMoreController {
   /**
    * These are the request tags the page-load tracer watches; onCreate completes "feed_request" at
    * once when the store has no request in flight.
    */
   private static final HashSet<String> REQUEST_TAGS = new HashSet<>(Arrays.asList("feed_request"));
   public FeedListAdapter adapter;
   public PageLoadTracer tracer;
   /**
    * Set when refresh runs while the fragment is not resumed; onResume then performs the deferred
    * refresh and clears the flag.
    */
   private boolean pendingLoad;
   private UserSession session;
   public NewsfeedStore dataStore;
   private FeedLoader feedLoader;
   private ScrollLoadTrigger loadMoreTrigger;
   private FeedReminderPresenter lifecycleListener;
   private RecommendedUserLogger recommendedAdapter;
   private FollowStatusUpdateListener followListener;
   private MegaphoneActionListener activityFeedHeader;
   /**
    * Forwards list scroll events to registered listeners, here the load-more trigger that
    * onViewCreated adds and onDestroyView removes.
    */
   private final CompositeScrollListener scrollDispatcher = new CompositeScrollListener();
   private final EventReceiver<FeedLoadedEvent> feedEventSubscriber = new FeedLoadedSubscriber(this);
   private final EventReceiver<FeedErrorEvent> feedErrorSubscriber = new FeedErrorSubscriber(this);

   /**
    * Appends the store's content in display order: paging info, suggestions, yesterday error,
    * today items, suggestion and today errors, yesterday items, likes, then follows. Recommended
    * users go before or after the follows depending on the unseen count. A list counts only when
    * it is non-null and non-empty, and an error only when present.
    */
   public static void populateAdapter(NewsfeedYouFragment fragment) {
      PagingInfo pagingInfo = fragment.dataStore.pagingInfo;
      FeedListAdapter adapter = fragment.adapter;
      List<FeedItem> suggestions = fragment.dataStore.suggestions;
      List<FeedItem> todayItems = fragment.dataStore.todayItems;
      List<FeedItem> yesterdayItems = fragment.dataStore.yesterdayItems;
      List<FeedItem> chronoLikes = fragment.dataStore.chronoLikes;
      List<FeedItem> chronoFollows = fragment.dataStore.chronoFollows;
      List<RecommendedUser> recommendedUsers = fragment.dataStore.recommendedUsers;
      int unseenCount = fragment.dataStore.unseenCount;
      OptionalValue pagingInfoValue = OptionalValue.fromNullable(pagingInfo);
      OptionalValue suggestionsErrorValue = OptionalValue.fromNullable(fragment.dataStore.suggestionsError);
      OptionalValue todayErrorValue = OptionalValue.fromNullable(fragment.dataStore.todayError);
      OptionalValue yesterdayErrorValue = OptionalValue.fromNullable(fragment.dataStore.yesterdayError);
      boolean hasSuggestions = suggestions != null && !suggestions.isEmpty();
      boolean hasToday = todayItems != null && !todayItems.isEmpty();
      boolean hasYesterday = yesterdayItems != null && !yesterdayItems.isEmpty();
      boolean hasLikes = chronoLikes != null && !chronoLikes.isEmpty();
      boolean hasFollows = chronoFollows != null && !chronoFollows.isEmpty();
      boolean hasRecommended = recommendedUsers != null && !recommendedUsers.isEmpty();
      boolean hasUnseen = unseenCount > 0;

      // Sets the total to the unseen count, clears hasPending and selects nothing (-1) before any
      // rows are appended.
      adapter.totalCount = unseenCount;
      adapter.hasPending = false;
      adapter.selectedPosition = -1;
      if(pagingInfoValue.isPresent()) {
         adapter.items.add(pagingInfoValue.get());
      }

      if(hasSuggestions) {
         adapter.items.addAll(suggestions);
         adapter.addSection(suggestions);
      }

      if(yesterdayErrorValue.isPresent()) {
         adapter.items.add(yesterdayErrorValue.get());
      }

      if(hasToday) {
         adapter.items.addAll(todayItems);
      }

      if(suggestionsErrorValue.isPresent()) {
         adapter.items.add(suggestionsErrorValue.get());
      }

      if(todayErrorValue.isPresent()) {
         adapter.items.add(todayErrorValue.get());
      }

      if(hasYesterday) {
         adapter.items.addAll(yesterdayItems);
         adapter.addSection(yesterdayItems);
      }

      if(hasLikes) {
         // The see-all placeholder goes before likes when see-all is on and the feed is visible,
         // or when see-all is off but a follows section comes next. Example: showSeeAll false with
         // follows present adds it, while showSeeAll true before feedVisible is set does not.
         boolean showSeeAllVisible = adapter.showSeeAll && adapter.feedVisible;
         boolean showForFollows = !adapter.showSeeAll && hasFollows;
         if(showSeeAllVisible || showForFollows) {
            adapter.items.add(adapter.seeAllPlaceholder);
         }

         adapter.items.addAll(chronoLikes);
         adapter.addSection(chronoLikes);
      }

      // With unseen items the recommended users go above the follows section, otherwise below it.
      if(hasRecommended && hasUnseen) {
         adapter.addRecommendedUsers(recommendedUsers);
      }

      if(hasFollows) {
         // When likes are present, the likes header separates the follows. Otherwise the follows
         // header is added only if rows already sit above, so follows at the very top get no
         // header.
         if(hasLikes) {
            adapter.items.add(adapter.likesHeader);
         } else if(!adapter.items.isEmpty()) {
            adapter.items.add(adapter.followsHeader);
         }

         adapter.items.addAll(chronoFollows);
         adapter.addSection(chronoFollows);
      }

      if(hasRecommended && !hasUnseen) {
         adapter.addRecommendedUsers(recommendedUsers);
      }

      Logger.a(com.facebook.profilo.provider.a.a.d, 18, 1307518183);
      adapter.notifyDataSetChanged();
      // The paging reminder is logged as seen once, and setting seen on the object stops repeat
      // logging on later populations.
      if(pagingInfo != null && !pagingInfo.seen) {
         ReminderLogger.log(fragment.lifecycleListener.session, pagingInfo, ReminderEvent.SEEN, ReminderSource.NEWS_FEED);
         pagingInfo.seen = true;
      }

   }

   @Override
   public final void refresh(boolean force) {
      // Only a resumed fragment fetches; otherwise the request is remembered in pendingLoad and
      // replayed by onResume.
      if(this.isResumed()) {
         this.adapter.feedVisible = true;
         NewsfeedStore store = this.dataStore;
         store.requestFeed(force, false);
         store.needsRefresh = false;
         // elapsedRealtime is a monotonic clock, so wall-clock changes do not affect this
         // timestamp.
         store.lastRefreshTime = SystemClock.elapsedRealtime();
         if(this.dataStore.pendingFeedRequest == null) {
            updateEmptyState(this);
         }

         NewsfeedPagerFragment.onRefresh((Refreshable)this);
         this.activityFeedHeader.fetch();
      } else {
         this.pendingLoad = true;
      }

   }

   @Override
   public final void onListReady() {
      if(this.getView() != null) {
         ListScrollHelper.scrollToTop(this, this.getListView(), null);
      }

   }

   @Override
   public final boolean isLoading() {
      // The fragment counts as loading when either the paging loader is busy or the store is
      // fetching, since both fill the same list.
      return this.feedLoader.state == LoadState.LOADING || this.dataStore.fetching;
   }

   @Override
   public final void onLoadStarted() {
   }

   @Override
   public final void onLoadFinished() {
   }

   @Override
   public final void loadMore() {
      this.loadFeed();
   }

   @Override
   public final String getModuleName() {
      return "newsfeed_you";
   }

   @Override
   public final boolean hasVisibleItems() {
      // Reports visible content unless a load is running on an empty list. With items, or when
      // idle, this returns true.
      return !this.isLoading() || !this.adapter.items.isEmpty();
   }

   @Override
   public final boolean hasItems() {
      return !this.adapter.items.isEmpty();
   }

   @Override
   public final boolean hasMoreItems() {
      // A non-null cachedUrl is the next page to request; null means there is no next page.
      return this.feedLoader.cachedUrl != null;
   }

   @Override
   public final boolean isFailed() {
      return this.feedLoader.state == LoadState.FAILED || this.dataStore.hasError;
   }

   private void loadFeed() {
      // The isLoading guard stops repeated scroll-driven calls from stacking requests, and
      // loadOnce gets the cached next-page URL so paging continues from the last page.
      if(!this.isLoading()) {
         this.feedLoader.loadOnce(NewsfeedRequests.createFeedRequest(this.session, this.dataStore.requestContext, this.feedLoader.cachedUrl, false), new NewsfeedPageCallback(this));
         NewsfeedStore store = this.dataStore;
         store.needsRefresh = false;
         store.lastRefreshTime = SystemClock.elapsedRealtime();
      }
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      // Profiling markers bracket each lifecycle method, and the id returned here closes the span
      // at the end.
      int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 505073697);
      // The theme depends on the redesign experiment and is chosen before any view is inflated.
      if(AccessExperiments.activityListRedesignEnabled.getValue().booleanValue()) {
         this.getContext().getTheme().applyStyle(R.style.Theme_ActivityRedesign, true);
      } else {
         ThemeUtils.applyTheme(this.getContext());
      }

      this.tracer = new PageLoadTracer(this, "NewsfeedYouFragmentTracer", REQUEST_TAGS);
      this.tracer.start();
      super.onCreate(savedInstanceState);
      String userId = this.getArguments().getString("AuthHelper.USER_ID");
      this.session = UserSessionManager.instance.getSession(userId);
      this.dataStore = NewsfeedStore.getInstance(this.session);
      // Scroll trigger for downward scrolling with 8 as its threshold; it calls back into this
      // fragment's loadMore.
      this.loadMoreTrigger = new ScrollLoadTrigger(ScrollDirection.DOWN, 8, this);
      this.feedLoader = new FeedLoader(this.getContext(), this.session.userId, this.getLoaderManager());
      // The reminder presenter and the recommended-user logger use the parent fragment's manager,
      // so this fragment must be hosted in a parent fragment.
      this.lifecycleListener = new YouFeedReminderPresenter(this, this, this.getParentFragment().getFragmentManager(), this.session);
      this.recommendedAdapter = new YouRecommendedUsersAdapter(this, this.session, this, this.getParentFragment().getFragmentManager());
      this.activityFeedHeader = new MegaphoneActionListener(this.getContext(), this.getLoaderManager(), this.session,
            ImpressionScope.ACTIVITY_FEED_HEADER_SURFACE, new AdsListener(this),
            new HandlerFactory(this.getParentFragment(), this.session));
      // The parent must be a NewsfeedPagerFragment that also implements NewsfeedRowDelegate, or
      // these casts throw.
      this.adapter = new FeedListAdapter(this.getContext(), this.session, ((NewsfeedPagerFragment)this.getParentFragment()).impressionTracker,
            this.recommendedAdapter, (NewsfeedRowDelegate)this.getParentFragment(), this.lifecycleListener, this.lifecycleListener,
            this.lifecycleListener, this.activityFeedHeader, this, ((NewsfeedPagerFragment)this.getParentFragment()).rowListener,
            this.getModuleName());
      this.setListAdapter(this.adapter);
      this.registerLifecycleListener(this.lifecycleListener);
      this.followListener = new FollowStatusUpdateListener(this.getContext(), this.session, this.adapter);
      // See-all is enabled only when the store already holds cached suggestions.
      this.adapter.showSeeAll = this.dataStore.cachedSuggestions != null;
      // Populating before the event registrations shows cached store content right away.
      populateAdapter(this);
      EventBus.INSTANCE.register(FeedLoadedEvent.class, this.feedEventSubscriber);
      EventBus.INSTANCE.register(FeedErrorEvent.class, this.feedErrorSubscriber);
      // When the store has no request in flight, the tracer's feed_request event is marked
      // complete at once so tracing does not wait on it.
      if(this.dataStore.pendingFeedRequest == null) {
         this.tracer.completeEvent("feed_request", true);
      }

      Logger.a(com.facebook.profilo.provider.a.a.b, 43, 1750873119, traceId);
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 2027598665);
      View view = inflater.inflate(R.layout.layout_refreshablelistview_with_empty_state, container, false);
      Logger.a(com.facebook.profilo.provider.a.a.b, 43, -684723507, traceId);
      return view;
   }

   @Override
   public final void onDestroy() {
      int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, -1527189012);
      // These unregistrations mirror the registrations in onCreate, so the bus stops delivering to
      // a destroyed fragment.
      EventBus.INSTANCE.unregister(FeedLoadedEvent.class, this.feedEventSubscriber);
      EventBus.INSTANCE.unregister(FeedErrorEvent.class, this.feedErrorSubscriber);
      super.onDestroy();
      this.unregisterLifecycleListener(this.lifecycleListener);
      Logger.a(com.facebook.profilo.provider.a.a.b, 43, 584556480, traceId);
   }

   @Override
   public final void onDestroyView() {
      int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 1378534921);
      FollowStatusUpdateListener listener = this.followListener;
      // The follow listener and scroll trigger are tied to the view: they are registered in
      // onViewCreated and removed here.
      EventBus.INSTANCE.unregister(UserUpdateEvent.class, listener);
      this.scrollDispatcher.listeners.remove(this.loadMoreTrigger);
      super.onDestroyView();
      Logger.a(com.facebook.profilo.provider.a.a.b, 43, 1088250373, traceId);
   }

   @Override
   public final void onPause() {
      int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, -1063050932);
      ((NewsfeedPagerFragment)this.getParentFragment()).impressionTracker.loggedImpressions.clear();
      this.recommendedAdapter.stop();
      super.onPause();
      Logger.a(com.facebook.profilo.provider.a.a.b, 43, -1757218742, traceId);
   }

   @Override
   public final void onResume() {
      int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, -69749594);
      super.onResume();
      // Replays a refresh that was requested while the fragment was not resumed.
      if(this.pendingLoad) {
         this.refresh(false);
         this.pendingLoad = false;
      }

      this.recommendedAdapter.start();
      Logger.a(com.facebook.profilo.provider.a.a.b, 43, 561559491, traceId);
   }

   @Override
   public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
      if(this.getUserVisibleHint()) {
         // Scroll events reach the listeners only while this page is visible to the user, so a
         // hidden page never triggers loads.
         this.scrollDispatcher.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
      }

   }

   @Override
   public final void onScrollStateChanged(AbsListView view, int scrollState) {
      if(this.getUserVisibleHint()) {
         this.scrollDispatcher.onScrollStateChanged(view, scrollState);
      }

   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      // Pairs with the removal in onDestroyView, which keeps the trigger registered only for the
      // life of the view.
      this.scrollDispatcher.addListener(this.loadMoreTrigger);
      ((NewsfeedPagerFragment)this.getParentFragment()).onChildViewCreated((BaseListFragment)this);
      // Sets up the empty view for each state: a heart icon, title and subtitle for EMPTY, and a
      // refresh icon with a click listener for ERROR.
      EmptyStateView emptyView = ((EmptyStateView)this.getListView().getEmptyView())
            .setIcon(R.drawable.empty_state_heart, EmptyState.EMPTY)
            .setIconTint(this.getResources().getColor(R.color.grey_9), EmptyState.EMPTY);
      EmptyStateView titledView = emptyView.setTitle(emptyView.getResources().getString(R.string.newsfeed_you_empty_view_title), EmptyState.EMPTY);
      titledView.setSubtitle(titledView.getResources().getString(R.string.newsfeed_you_empty_view_subtitle), EmptyState.EMPTY)
            .setIcon(R.drawable.loadmore_icon_refresh_compound, EmptyState.ERROR)
            .setButtonClickListener(new AdToggleClickListener(this), EmptyState.ERROR)
            .apply();
      super.onViewCreated(view, savedInstanceState);
      this.getListView().setOnScrollListener(this);
      // Shows the matching empty state as soon as a view exists, because earlier calls to
      // updateEmptyState returned without one.
      updateEmptyState(this);
      FollowStatusUpdateListener listener = this.followListener;
      EventBus.INSTANCE.register(UserUpdateEvent.class, listener);
      this.activityFeedHeader.fetch();
      NewsfeedFragmentHelper.attach(this);
   }

   @Override
   public final void onPendingUpdate() {
      NewsfeedStore store = this.dataStore;
      // The pending response is taken and cleared in one step, so it is used only once.
      FeedPageResponse pendingResponse = store.pendingResponse;
      store.pendingResponse = null;
      if(pendingResponse != null) {
         // A new FeedLoader starts paging from the response's next max id and auto-load setting,
         // replacing the old loader and its position.
         this.feedLoader = new FeedLoader(this.getContext(), this.session.userId, this.getLoaderManager(), pendingResponse.getNextMaxId(), pendingResponse.isAutoLoadMoreEnabled());
         BaseAdapter listAdapter = this.adapter;
         Logger.a(com.facebook.profilo.provider.a.a.d, 18, -984938672);
         listAdapter.notifyDataSetChanged();
      }

      // Loads the next page right away if the loader reports that it is ready.
      if(this.feedLoader.isReady()) {
         this.loadFeed();
      }
   }

   /** The views follow the store after a page was applied: the list and its empty state. */
   public static void refreshViews(NewsfeedYouFragment fragment) {
      fragment.adapter.notifyDataSetChanged();
      updateEmptyState(fragment);
   }

   /**
    * Loading takes precedence over error, and error over empty; without a view nothing happens.
    * Example: with the store fetching and hasError both true, LOADING is shown.
    */
   public static void updateEmptyState(NewsfeedYouFragment fragment) {
      if(fragment.getView() != null) {
         EmptyStateView emptyView = (EmptyStateView)fragment.getListView().getEmptyView();
         if(fragment.isLoading()) {
            emptyView.showState(EmptyState.LOADING);
         } else if(fragment.dataStore.hasError) {
            emptyView.showState(EmptyState.ERROR);
         } else {
            emptyView.showState(EmptyState.EMPTY);
         }
      }

   }

   @Override
   public final void setUserVisibleHint(boolean isVisibleToUser) {
      super.setUserVisibleHint(isVisibleToUser);
      // Visibility is broadcast on every change, whether the page becomes visible or hidden.
      EventBus.INSTANCE.post(new VisibilityChangedEvent(isVisibleToUser));
      // A refresh on becoming visible needs a store (this can be called before onCreate sets one),
      // no request in flight and no error.
      if(isVisibleToUser && this.dataStore != null && this.dataStore.pendingFeedRequest == null && !this.dataStore.hasError) {
         this.refresh(false);
      }

   }
}
