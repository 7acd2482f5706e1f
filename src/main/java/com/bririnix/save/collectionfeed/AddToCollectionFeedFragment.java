/*
 * Shows the user's saved feed as a selectable list for adding items to a collection. onCreate
 * reads the user, mode and collection from the arguments, builds the adapter and a FeedLoader, and
 * starts the first load. Later pages load through the scroll trigger, loadMore and
 * onLoadMoreTriggered, and full reloads come from retryLoad. A tap toggles an item in the
 * adapter's selectedItems map and refreshes the action bar, so configureActionBar can show the
 * count. The FeedLoader's state and cursor back isLoading, isFailed and hasMoreItems. In
 * ADD_TO_NEW_COLLECTION mode, a back press copies the selected ids into the hosting
 * CreateCollectionActivity.
 */
package com.bririnix.save.collectionfeed;

import com.dalnera.base.fragment.BaseListFragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.profilo.logger.Logger;
import com.bririnix.account.AccountValidator;
import com.bririnix.android.R;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.media.taps.FeedTapController;
import com.bririnix.feed.prefetch.CompositeScrollListener;
import com.bririnix.feed.prefetch.FeedLoader;
import com.bririnix.feed.prefetch.LoadState;
import com.bririnix.feed.prefetch.PrefetchEventListener;
import com.bririnix.feed.prerender.text.TextPrerenderController;
import com.bririnix.feed.scroll.FeedScrollListener;
import com.bririnix.feed.scroll.ScrollDirection;
import com.bririnix.feed.scroll.ScrollLoadTrigger;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.feed.ui.text.TextLayoutCache;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.save.activity.CreateCollectionActivity;
import com.bririnix.save.activity.SelectedMediaHolder;
import com.bririnix.save.collection.CollectionApi;
import com.bririnix.save.collections.FeedDataSource;
import com.bririnix.save.collections.GridItemCallback;
import com.bririnix.save.mode.SaveMode;
import com.bririnix.save.model.SavedCollection;
import com.bririnix.save.model.SavedItem;
import com.dalnera.actionbar.ActionBarActivity;
import com.dalnera.actionbar.ActionBarConfigurer;
import com.dalnera.analytics.util.AnalyticsContextHelper;
import com.dalnera.analytics.session.AnalyticsSession;
import com.dalnera.common.navigation.BackPressHandler;
import com.dalnera.base.fragment.ListScrollHelper;
import com.dalnera.base.fragment.lifecycle.LifecycleListenerSet;
import com.dalnera.common.analytics.intf.Analytics;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsExtrasProvider;
import com.dalnera.common.scroll.ScrollToTopHandler;
import com.dalnera.prefs.user.AnalyticsPrefs;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.ui.listview.EmptyStateView;
import com.dalnera.ui.listview.EmptyState;
import com.dalnera.ui.widget.loadmore.LoadMoreController;
import com.dalnera.ui.widget.preview.PreviewStyle;
import com.dalnera.ui.widget.refresh.RefreshableListView;
import com.dalnera.util.ListViewUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.dalnera.actionbar.ActionBarService;

public class AddToCollectionFeedFragment extends BaseListFragment implements AbsListView.OnScrollListener, ActionBarConfigurer, BackPressHandler,
      AnalyticsExtrasProvider, ScrollToTopHandler, FeedScrollListener, SponsoredInfo, GridItemCallback, LoadMoreController {
   private static final Class<?> TAG = AddToCollectionFeedFragment.class;
   public SavedCollection savedCollection;
   public SavePickerAdapter adapter;
   public UserSession userSession;
   private EmptyStateView emptyStateView;
   public SaveMode tabMode;
   private FeedLoader feedLoader;
   /**
    * Wraps a SelectionChangeListener bound to this fragment and is registered as a lifecycle
    * listener in onCreate.
    */
   private final PrefetchEventListener feedController = new PrefetchEventListener(new SelectionChangeListener(this));
   /**
    * A no-argument Handler binds to the looper of the thread that constructs the fragment.
    */
   public final Handler handler = new Handler();
   /**
    * Receives the load trigger added in onCreate. Scroll events reach it only through the loading
    * gate in onScroll and onScrollStateChanged.
    */
   private final CompositeScrollListener scrollDelegate = new CompositeScrollListener();

   @Override
   public final Map<String, String> getAnalyticsExtras() {
      // Carries only user_id. It reads userSession, so it relies on onCreate having run.
      Map<String, String> extras = new HashMap<>();
      extras.put("user_id", this.userSession.userId);
      return extras;
   }

   @Override
   public final void onItemClick(SavedItem item, int position, int column) {
      // Taps on items without media are ignored.
      if(item.media != null) {
         SavePickerAdapter adapter = this.adapter;
         FeedItemViewState viewState = adapter.createViewState(item.media);
         // The view state's isReady flag doubles as the selection mark. For example, a first tap
         // sets it and stores the item under its media id, and a second tap clears it and removes
         // that id.
         if(viewState.isReady) {
            viewState.isReady = false;
            adapter.selectedItems.remove(item.media.id);
         } else {
            viewState.isReady = true;
            adapter.selectedItems.put(item.media.id, item);
         }

         // The list is rebuilt so the selection shows, then the action bar is refreshed so its
         // title recounts the selection.
         SavePickerAdapter.rebuild(adapter);
         ((ActionBarActivity)this.getActivity()).getActionBarService().refresh();
      }
   }

   /**
    * A refresh passes null as the page cursor, so the request starts from the first page.
    * Otherwise the loader's cachedUrl is passed, which continues after the last page loaded.
    */
   final void loadFeed(boolean refresh) {
      PickerFeedLoadListener listener = new PickerFeedLoadListener(this, refresh);
      this.feedLoader.loadOnce(CollectionApi.buildSavedFeedRequest("feed/saved/", refresh ? null : this.feedLoader.cachedUrl, this.userSession), listener);
   }

   @Override
   public final boolean onItemTouch(View view, MotionEvent event, FeedItem feedItem, int position, int column) {
      // Returns false, so the touch is not consumed here.
      return false;
   }

   @Override
   public final void scrollToTop() {
      // The list is touched only while the fragment has a view, that is, between onCreateView and
      // onDestroyView.
      if(this.getView() != null) {
         ListScrollHelper.scrollToTop(this, this.getListView(), null);
      }
   }

   // Reloads the feed from the start unless a load is already running; a retry after a failure is logged.
   static void retryLoad(AddToCollectionFeedFragment fragment) {
      if(!fragment.isLoading()) {
         if(fragment.isFailed()) {
            AnalyticsEvent event = AnalyticsContextHelper.addContextInfo(AnalyticsEvent.create("action_bar_feed_retry",
                  fragment), fragment.getContext());
            Analytics.getInstance().report(event);
         }
         fragment.loadFeed(true);
      }
   }

   @Override
   public final boolean isLoading() {
      return this.feedLoader.state == LoadState.LOADING;
   }

   @Override
   public void configureActionBar(ActionBarService builder) {
      builder.setBackHandler((BackPressHandler)this);
      builder.setBackButtonVisible(true);
      // With items selected, the title is the formatted count; for example, three selections
      // format the string with 3. With none, a custom two-line title is inflated instead.
      if(this.adapter.selectedItems.size() > 0) {
         builder.setTitle(this.getString(R.string.save_home_collection_feed_num_selected, Integer.valueOf(this.adapter.selectedItems.size())));
      } else {
         View titleView = builder.setCustomTitle(R.layout.contextual_feed_title, 0, 0);
         ((TextView)titleView.findViewById(R.id.feed_type)).setText(R.string.save_home_collection_feed_add_from);
         ((TextView)titleView.findViewById(R.id.feed_title)).setText(R.string.saved_feed);
      }

      // The action button and its listener are added in both cases.
      AddToCollectionClickListener listener = new AddToCollectionClickListener(this);
      ActionBarService.prepareActionButton(builder);
      ActionBarService.addActionButton(builder, listener, 0);
   }

   /**
    * Maps the loader state onto the empty view: LOADING, then FAILED (shown as ERROR), and
    * otherwise EMPTY. The list's loading flag follows the same state. It does nothing while
    * emptyStateView is null, before onViewCreated or after onDestroyView.
    */
   public static void updateEmptyState(AddToCollectionFeedFragment fragment) {
      if(fragment.emptyStateView != null) {
         ListView listView = fragment.getListViewSafe();
         if(fragment.isLoading()) {
            fragment.emptyStateView.setState(EmptyState.LOADING);
            // The list is cast to RefreshableListView, so the layout must supply one.
            if(listView != null) {
               ((RefreshableListView)listView).setIsLoading(true);
            }
         } else {
            if(fragment.isFailed()) {
               fragment.emptyStateView.setState(EmptyState.ERROR);
            } else {
               fragment.emptyStateView.setState(EmptyState.EMPTY).refresh();
            }

            if(listView != null) {
               ((RefreshableListView)listView).setIsLoading(false);
            }
         }
      }
   }

   /**
    * Stops the action bar spinner before showing the toast, so a failed request leaves no spinner
    * running.
    */
   static void showUnknownError(AddToCollectionFeedFragment fragment) {
      ((ActionBarActivity)fragment.getActivity()).getActionBarService().setIsLoading(false);
      Toast.makeText(fragment.getContext(), R.string.unknown_error_occured, Toast.LENGTH_SHORT).show();
   }

   /** showUnknownError under the name the save requests' callbacks call. */
   static void showError(AddToCollectionFeedFragment fragment) {
      showUnknownError(fragment);
   }

   /** retryLoad under the name the pull-to-refresh and the error state's button call. */
   static void dismissPicker(AddToCollectionFeedFragment fragment) {
      retryLoad(fragment);
   }

   @Override
   public final void loadMore() {
      this.loadFeed(false);
   }

   @Override
   public String getModuleName() {
      return "feed_saved_add_to_collection";
   }

   @Override
   public final boolean isLoadMoreVisible() {
      // Hidden only when a load is running and the adapter is empty; in that case the empty view
      // shows the loading state instead.
      return !this.isLoading() || !this.adapter.isEmpty();
   }

   @Override
   public final boolean hasItems() {
      return !this.adapter.isEmpty();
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
      // A null cursor means the last response gave no further page.
      return this.feedLoader.cachedUrl != null;
   }

   @Override
   public final boolean isFailed() {
      return this.feedLoader.state == LoadState.FAILED;
   }

   @Override
   public boolean onBackPressed() {
      // Only the new-collection flow copies the selection, and then the host activity must be a
      // CreateCollectionActivity. Clearing before adding makes the holder match the current
      // selection exactly, without leftovers from an earlier back press.
      if(this.tabMode == SaveMode.ADD_TO_NEW_COLLECTION) {
         CreateCollectionActivity activity = (CreateCollectionActivity)this.getActivity();
         List<String> selectedIds = this.adapter.getSelectedIds();
         SelectedMediaHolder holder = activity.selectedMedia;
         holder.mediaIds.clear();
         holder.mediaIds.addAll(selectedIds);
      }

      // Returns false in both modes.
      return false;
   }

   @Override
   public void onCreate(Bundle bundle) {
      int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 1968267409);
      super.onCreate(bundle);
      Bundle arguments = this.getArguments();
      // Arguments must be set. These keys match the ones OpenNewCollectionListener writes.
      String userId = arguments.getString("AuthHelper.USER_ID");
      this.userSession = UserSessionManager.instance.getSession(userId);
      this.tabMode = (SaveMode)arguments.getSerializable("SaveFragment.SELECTABLE_SAVE_HOME_TAB_MODE");
      this.savedCollection = (SavedCollection)arguments.getParcelable("SaveFragment.SAVE_HOME_COLLECTION");
      UnsavedMediaFilter delegate = new UnsavedMediaFilter(this);
      // The trigger is registered on scrollDelegate, which onScroll feeds, and calls back into
      // this fragment's load methods.
      ScrollLoadTrigger loadTrigger = new ScrollLoadTrigger(ScrollDirection.DOWN, 6, this);
      this.scrollDelegate.addListener(loadTrigger);
      AnalyticsSession analyticsSession = new AnalyticsSession(this, true, this.getContext());
      FeedDataSource dataSource = new FeedDataSource(this.getContext(), this, this.userSession);
      // The fragment itself is passed as several of the adapter's callbacks. The filter and the
      // data source are built just above.
      this.adapter = new SavePickerAdapter(this.getContext(), this, this, delegate, this.userSession, analyticsSession, dataSource, this, PreviewStyle.DEFAULT);
      this.setListAdapter(this.adapter);
      Context context = this.getContext();
      UserSession session = this.userSession;
      TextPrerenderController prerenderController = new TextPrerenderController(context, this, TextLayoutCache.get(context, session))
            .bindAdapter(this.adapter);
      // The account check, text prerendering, the selection listener, tap handling and the
      // analytics session are registered as one set and follow the fragment's lifecycle.
      LifecycleListenerSet listenerSet = new LifecycleListenerSet();
      listenerSet.add(AccountValidator.forActivity(this.getActivity()));
      listenerSet.add(prerenderController);
      listenerSet.add(this.feedController);
      listenerSet.add(new FeedTapController(this, this, this.getFragmentManager(), this.userSession));
      listenerSet.add(analyticsSession);
      this.registerLifecycleListenerSet(listenerSet);
      AnalyticsPrefs.getInstance(this.userSession).setSavedFeedSeen(true);
      // The loader has to exist before loadFeed, which reads its cachedUrl and hands it the
      // request.
      this.feedLoader = new FeedLoader(this.getContext(), this.userSession.userId, this.getLoaderManager());
      this.loadFeed(true);
      Logger.a(com.facebook.profilo.provider.a.a.b, 43, -1994203120, traceId);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
      int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 695187462);
      View view = inflater.inflate(R.layout.layout_feed, container, false);
      Logger.a(com.facebook.profilo.provider.a.a.b, 43, -1987574460, traceId);
      return view;
   }

   @Override
   public void onDestroyView() {
      int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 1766782390);
      super.onDestroyView();
      // Nulling the view makes updateEmptyState a no-op for load callbacks that arrive after the
      // view is gone.
      this.emptyStateView = null;
      Logger.a(com.facebook.profilo.provider.a.a.b, 43, -497317978, traceId);
   }

   @Override
   public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
      // While the adapter reports loading, scroll events are held back. The first event that
      // arrives after the list is laid out clears the flag and is forwarded, so the load trigger
      // never sees positions from a list that has not been laid out.
      if(!this.adapter.loading) {
         this.scrollDelegate.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
      } else if(ListViewUtil.isLaidOut(view)) {
         this.adapter.loading = false;
         this.scrollDelegate.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
      }
   }

   @Override
   public void onScrollStateChanged(AbsListView view, int scrollState) {
      // State changes are dropped while loading and do not clear the flag; only onScroll clears
      // it.
      if(!this.adapter.loading) {
         this.scrollDelegate.onScrollStateChanged(view, scrollState);
      }
   }

   @Override
   public void onViewCreated(View view, Bundle bundle) {
      super.onViewCreated(view, bundle);
      // Sets an icon and colour for EMPTY and, for ERROR, an icon and a button that runs
      // CancelClickListener.
      this.emptyStateView = ((EmptyStateView)this.getListView().getEmptyView())
            .setIcon(R.drawable.empty_state_save, EmptyState.EMPTY)
            .setIconColor(this.getResources().getColor(R.color.grey_9), EmptyState.EMPTY)
            .setIcon(R.drawable.loadmore_icon_refresh_compound, EmptyState.ERROR)
            .setButtonClickListener(new CancelClickListener(this), EmptyState.ERROR);
      EmptyStateView emptyView = this.emptyStateView;
      EmptyState titleState = EmptyState.EMPTY;
      EmptyStateView titledView = emptyView.setTitle(emptyView.getResources().getString(R.string.save_home_collections_empty_collection_title),
            titleState);
      EmptyState subtitleState = EmptyState.EMPTY;
      titledView.setSubtitle(titledView.getResources().getString(R.string.save_home_collections_add_to_collection_no_saves), subtitleState);
      // The view is refreshed once its texts are set. updateEmptyState then shows the state of the
      // load already started in onCreate.
      this.emptyStateView.refresh();
      updateEmptyState(this);
      // The fragment listens itself so that its loading gate runs before scrollDelegate.
      this.getListView().setOnScrollListener(this);
      RefreshableListView listView = (RefreshableListView)this.getListView();
      DoneClickListener refreshListener = new DoneClickListener(this);
      // Pull-to-refresh runs DoneClickListener, and the list draws no spinner of its own.
      listView.pullToRefreshEnabled = true;
      listView.refreshListener = refreshListener;
      listView.drawRefreshSpinner = false;
   }

   @Override
   public final void onLoadMoreTriggered() {
      // A load is started only when the loader reports it is ready.
      if(this.feedLoader.isReady()) {
         this.loadFeed(false);
      }
   }
}
