/*
 * List fragment showing the user's saved collections, paged through a feed loader. onCreate
 * resolves the session, builds the loader and adapter, registers two event receivers that
 * onDestroy unregisters, wires scroll paging, and starts the first fetch. onViewCreated configures
 * the empty-state view and pull-to-refresh. A page loads through a cached request when the cache
 * experiment is on and the collection cache is fresh, otherwise through a plain request. Loading,
 * failure and more-items checks all read the loader's state and cursor.
 */
package com.bririnix.save.collectionfeed;

import com.dalnera.base.fragment.ListScrollHelper;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.profilo.logger.Logger;
import com.bririnix.android.R;
import com.bririnix.feed.scroll.FeedScrollListener;
import com.bririnix.feed.scroll.ScrollDirection;
import com.bririnix.feed.scroll.ScrollLoadTrigger;
import com.bririnix.feed.prefetch.CompositeScrollListener;
import com.bririnix.feed.prefetch.LoadState;
import com.bririnix.feed.prefetch.FeedLoader;
import com.bririnix.save.activity.CreateCollectionActivity;
import com.bririnix.save.collection.CollectionApi;
import com.bririnix.save.collections.CollectionsAdapter;
import com.bririnix.save.collections.CollectionsScrollListener;
import com.bririnix.save.model.CollectionCreatedEvent;
import com.bririnix.save.model.CollectionMediaEvent;
import com.bririnix.save.model.CollectionCache;
import com.dalnera.analytics.session.AnalyticsSession;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.base.fragment.BaseListFragment;
import com.dalnera.base.fragment.NavigationStrategyProvider;
import com.dalnera.base.scroll.RefreshOverscrollHelper;
import com.dalnera.common.analytics.intf.AnalyticsExtraProvider;
import com.dalnera.common.network.api.CachePolicy;
import com.dalnera.common.core.intent.launch.IntentLauncher;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.events.EventReceiver;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.ui.listview.EmptyState;
import com.dalnera.ui.listview.EmptyStateActionListener;
import com.dalnera.ui.listview.EmptyStateView;
import com.dalnera.ui.widget.loadmore.LoadMoreController;
import com.dalnera.ui.widget.refresh.RefreshableListView;

import java.util.HashMap;
import java.util.Map;

public final class SavedCollectionsFragment extends BaseListFragment implements NavigationStrategyProvider, com.dalnera.common.analytics.intf.AnalyticsSession, AnalyticsExtraProvider, FeedScrollListener, LoadMoreController, EmptyStateActionListener {
    /**
     * Set in onCreate from the user id argument; getExtraParams and openCreateCollection read its
     * user id, so they need onCreate to have run.
     */
    public UserSession session;
    public CollectionsAdapter listAdapter;
    private EmptyStateView emptyStateView;
    private RefreshOverscrollHelper listScrollHelper;
    private FeedLoader feedLoader;
    private ScrollLoadTrigger feedPaginator;
    /**
     * Both receivers live only between registration in onCreate and unregistration in onDestroy.
     */
    private final EventReceiver<CollectionCreatedEvent> savedItemListener = new ShowLikesEvent(this);
    private final EventReceiver<CollectionMediaEvent> collectionListener = new ShowCommentsEvent(this);
    /**
     * Fans list scroll events out to the paging trigger and the collections scroll listener;
     * onViewCreated installs it on the list.
     */
    private final CompositeScrollListener scrollListener = new CompositeScrollListener();

    @Override
    public final Map<String, String> getExtraParams() {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("user_id", this.session.userId);
        return hashMap;
    }

    /**
     * Ignored while a load runs, so repeated pulls or taps start no overlapping load. True goes
     * straight to the plain request; false goes through fetchCollections, which may use the cache.
     */
    @Override
    public final void refresh(boolean bypassCache) {
        if (!isLoading()) {
            if (bypassCache) {
                requestCollections(true);
            } else {
                fetchCollections(true);
            }
        }
    }

    @Override
    public final void updateScrollPosition() {
        if (getView() != null) {
            ListScrollHelper.scrollToTop(this, getListView(), null);
        }
    }

    private void fetchCollections(boolean reset) {
        // The cached path runs only when the experiment is on and the collection cache is not
        // stale; otherwise the plain request runs with the same reset flag.
        if (!AccessExperiments.collectionsCacheEnabled.getValue().booleanValue() || CollectionCache.getInstance(this.session).isStale()) {
            requestCollections(reset);
            return;
        }
        String maxId;
        FeedLoader feedLoader = this.feedLoader;
        // A reset starts from the first page with a null cursor; otherwise the loader's cursor
        // from the last page continues the list.
        if (reset) {
            maxId = null;
        } else {
            maxId = this.feedLoader.cachedUrl;
        }
        // Cached request, keyed by the page it loads
        ApiRequest apiRequest = CollectionApi.listCollections(this.session, maxId);
        apiRequest.cachePolicy = CachePolicy.ALLOW_CACHED;
        // The key includes the cursor, so each page has its own entry; on a reset string
        // concatenation makes it end in the text null.
        apiRequest.cacheKey = "collections/list/" + maxId;
        apiRequest.cacheTimeout = 4000L;
        // 3600000 ms is one hour of cache lifetime; the timeout is 4000 ms.
        apiRequest.cacheTtl = 3600000L;
        feedLoader.loadOnce(apiRequest.build(), new ShowCaptionEvent(this, reset));
    }

    private void requestCollections(boolean reset) {
        FeedLoader feedLoader = this.feedLoader;
        // Same cursor rule as the cached path, but the request keeps its default cache settings.
        String maxId = reset ? null : this.feedLoader.cachedUrl;
        feedLoader.loadOnce(CollectionApi.listCollections(this.session, maxId).build(), new ShowCaptionEvent(this, reset));
    }

    @Override
    public final boolean isLoading() {
        return this.feedLoader.state == LoadState.LOADING;
    }

    /** The last page named a cursor to go on from. */
    @Override
    public final boolean hasMoreItems() {
        return this.feedLoader.cachedUrl != null;
    }

    @Override
    public final boolean isFailed() {
        return this.feedLoader.state == LoadState.FAILED;
    }

    @Override
    public final void onTabSelected() {
    }

    @Override
    public final void onTabUnselected() {
    }

    /**
     * Does nothing until onViewCreated has set the empty-state view and the list exists. A running
     * load shows the loading state and the spinner. Otherwise FAILED shows the error state, any
     * other state shows the empty state, and the spinner is turned off.
     */
    public static void updateEmptyState(SavedCollectionsFragment savedCollectionsFragment) {
        if (savedCollectionsFragment.emptyStateView != null && savedCollectionsFragment.getListViewSafe() != null) {
            if (savedCollectionsFragment.isLoading()) {
                savedCollectionsFragment.emptyStateView.setState(EmptyState.LOADING);
                ((RefreshableListView) savedCollectionsFragment.getListView()).setIsLoading(true);
                return;
            }
            if (savedCollectionsFragment.feedLoader.state == LoadState.FAILED) {
                savedCollectionsFragment.emptyStateView.setState(EmptyState.ERROR);
            } else {
                savedCollectionsFragment.emptyStateView.setState(EmptyState.EMPTY);
            }
            ((RefreshableListView) savedCollectionsFragment.getListView()).setIsLoading(false);
        }
    }

    @Override
    public final String getModuleName() {
        return "saved_collections_list_tab";
    }

    @Override
    public final void openCreateCollection() {
        Intent intent = new Intent(getContext(), CreateCollectionActivity.class);
        intent.putExtra("AuthHelper.USER_ID", this.session.userId);
        // The new activity gets the user id under the same key this fragment reads in onCreate.
        IntentLauncher.startActivity(intent, this);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        int traceToken = Logger.a(com.facebook.profilo.provider.a.a.b, 42, -1366007179);
        super.onCreate(bundle);
        this.listScrollHelper = new RefreshOverscrollHelper(getContext());
        // Needs arguments holding a user id whose session can be found; the loader construction
        // below dereferences the session.
        this.session = UserSessionManager.instance.getSession(this.getArguments().getString("AuthHelper.USER_ID"));
        this.feedLoader = new FeedLoader(getContext(), this.session.userId, getLoaderManager());
        AnalyticsSession analyticsSession = new AnalyticsSession(this, true, getContext());
        this.listAdapter = new CollectionsAdapter(getContext(), this, analyticsSession);
        setListAdapter(this.listAdapter);
        EventBus.instance.register(CollectionCreatedEvent.class, this.savedItemListener);
        EventBus.instance.register(CollectionMediaEvent.class, this.collectionListener);
        // The trigger receives this fragment, which implements the load-more controller, so paging
        // runs through loadMore.
        this.feedPaginator = new ScrollLoadTrigger(ScrollDirection.DOWN, 4, this);
        this.scrollListener.addListener(this.feedPaginator);
        // The first page is requested before any view exists; updateEmptyState skips until then,
        // and onViewCreated calls it once the view is built.
        fetchCollections(true);
        registerLifecycleListener(analyticsSession);
        CollectionsScrollListener collectionsScrollListener = new CollectionsScrollListener(this, this.listAdapter, analyticsSession);
        this.scrollListener.addListener(collectionsScrollListener);
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, -872241288, traceToken);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        int traceToken = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 1181361686);
        View view = layoutInflater.inflate(R.layout.layout_refreshablelistview_with_empty_state, viewGroup, false);
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, 1020686254, traceToken);
        return view;
    }

    @Override
    public final void onDestroy() {
        int traceToken = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 122507712);
        super.onDestroy();
        EventBus.instance.unregister(CollectionCreatedEvent.class, this.savedItemListener);
        EventBus.instance.unregister(CollectionMediaEvent.class, this.collectionListener);
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, 1870611723, traceToken);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        this.listScrollHelper.attach(getListView(), this.listAdapter, getResources().getDimensionPixelSize(R.dimen.top_tabbar_height));
        super.onViewCreated(view, bundle);
        // Each setter names the state it configures: EMPTY gets image, tint, texts and a
        // create-collection button handled by this fragment; ERROR gets a refresh image and its
        // own action listener.
        EmptyStateView iconView = ((EmptyStateView) getListView().getEmptyView())
                .setImage(R.drawable.empty_state_save, EmptyState.EMPTY)
                .setImageTint(getResources().getColor(R.color.grey_9), EmptyState.EMPTY);
        EmptyStateView titledView = iconView.setTitle(iconView.getResources().getString(R.string.save_collections_explanation_title), EmptyState.EMPTY);
        EmptyStateView subtitledView = titledView.setSubtitle(titledView.getResources().getString(R.string.save_home_collections_empty_text), EmptyState.EMPTY);
        this.emptyStateView = subtitledView.setButtonText(subtitledView.getResources().getString(R.string.save_home_collection_feed_create_collection), EmptyState.EMPTY)
                .setActionListener(this, EmptyState.EMPTY)
                .setImage(R.drawable.loadmore_icon_refresh_compound, EmptyState.ERROR)
                .setActionListener(new OpenProfileEvent(this), EmptyState.ERROR)
                .build();
        // Brings the empty state in line with the load started in onCreate, which may still be
        // running.
        updateEmptyState(this);
        RefreshableListView refreshableListView = (RefreshableListView) getListView();
        ShowLocationEvent showLocationEvent = new ShowLocationEvent(this);
        // Pull-to-refresh uses its own listener; the scroll listener set below is the composite
        // one filled in onCreate.
        refreshableListView.pullToRefreshEnabled = true;
        refreshableListView.refreshListener = showLocationEvent;
        refreshableListView.drawRefreshSpinner = false;
        refreshableListView.setOnScrollListener(this.scrollListener);
        refreshableListView.setPullToRefreshBackgroundColor(getResources().getColor(R.color.grey_0));
    }

    @Override
    public final void loadMore() {
        // A page is fetched only when the loader reports ready, with reset false so the loader's
        // cursor is used.
        if (this.feedLoader.isReady()) {
            fetchCollections(false);
        }
    }
}
