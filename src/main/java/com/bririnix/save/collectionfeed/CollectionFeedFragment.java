/*
 * onCreate picks the tab, builds the adapter, its feed component and the scroll listener,
 * registers three event-bus listeners and starts the first page load. onDestroy unregisters those
 * three listeners. loadFeed asks the FeedLoader for a page, and the loader's cachedUrl serves as
 * the cursor for the next page. The callbacks of the load call back into the static helpers
 * shouldShowErrors and finishLoad. updateLoading keeps the action-bar spinner, the list spinner
 * and the empty view in step with the loader's state, whether or not the view exists yet.
 */
package com.bririnix.save.collectionfeed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.bririnix.android.R;
import com.bririnix.feed.assembly.FeedComponentFactory;
import com.bririnix.feed.peek.FeedComponent;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.prefetch.FeedLoader;
import com.bririnix.feed.prefetch.LoadState;
import com.bririnix.feed.prefetch.PrefetchEventListener;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.save.collection.CollectionApi;
import com.bririnix.save.collections.FeedDataSource;
import com.bririnix.save.collections.GridItemCallback;
import com.bririnix.save.collections.CollectionScrollListener;
import com.bririnix.save.collections.SaveCollectionsAdapter;
import com.bririnix.save.collections2.CollectionSaveController;
import com.bririnix.save.collections2.SavedCollectionPresenter;
import com.bririnix.save.dialog.options.CollectionOptionsDialog;
import com.bririnix.save.model.CollectionCreatedEvent;
import com.bririnix.save.model.CollectionMediaEvent;
import com.bririnix.save.model.SaveRequestedEvent;
import com.bririnix.save.model.SavedCollection;
import com.bririnix.save.model.SavedItem;
import com.bririnix.save.popout.NoOpSavePopoutController;
import com.bririnix.save.state.CollectionTab;
import com.dalnera.actionbar.ActionBarActivity;
import com.dalnera.actionbar.ActionBarButton;
import com.dalnera.actionbar.ActionBarConfigurer;
import com.dalnera.actionbar.ActionBarService;
import com.dalnera.analytics.session.AnalyticsSession;
import com.dalnera.base.fragment.BaseListFragment;
import com.dalnera.base.fragment.lifecycle.LifecycleListenerSet;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.navigation.BackPressHandler;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.ui.listview.EmptyState;
import com.dalnera.ui.listview.EmptyStateView;
import com.dalnera.ui.widget.loadmore.LoadMoreController;
import com.dalnera.ui.widget.preview.PreviewStyle;
import com.dalnera.ui.widget.refresh.RefreshableListView;

/**
 * A saved feed: every saved post (ALL_TAB) or the posts of one collection (COLLECTION_FEED, with
 * an options menu to edit the collection or add saved posts to it). Shown as a grid; pages load
 * as the list nears its end, and pull to refresh or the error state's button reload it.
 */
public class CollectionFeedFragment extends BaseListFragment implements ActionBarConfigurer, BackPressHandler, GridItemCallback, SponsoredInfo, LoadMoreController {
    /**
     * The adapter is shared with the feed component and the SavedCollectionPresenter, which both
     * read and change its rows.
     */
    public SaveCollectionsAdapter adapter;
    public CollectionTab collectionTab;
    /**
     * Null on the all-saved feed.
     */
    public SavedCollection selectedCollection;
    public UserSession userSession;
    /** Set from the first page: whether related posts follow the collection's own. */
    public boolean showRelatedMedia;
    public CollectionOptionsDialog optionsDialog;
    /**
     * Created at the end of onCreate. isLoading and isFailed check it for null because they can
     * run before then.
     */
    private FeedLoader feedLoader;
    /**
     * Only set while the view exists. updateLoading skips the view work when it is null.
     */
    private EmptyStateView emptyStateView;
    private final PrefetchEventListener prefetcher = new PrefetchEventListener(new CollectionFeedListener(this));
    /**
     * The three listeners are kept in fields so that onDestroy unregisters the same instances that
     * onCreate registered.
     */
    private final MediaAddedListener mediaAddedListener = new MediaAddedListener(this);
    private final SavedItemChangedListener savedItemListener = new SavedItemChangedListener(this);
    private final CollectionSelectedListener collectionListener = new CollectionSelectedListener(this);
    /** Logs the save impressions of the grid rows as the list scrolls. */
    private CollectionScrollListener scrollListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        this.userSession = UserSessionManager.instance.getSession(arguments.getString("AuthHelper.USER_ID"));
        this.selectedCollection = arguments.getParcelable("SaveFragment.SAVE_HOME_COLLECTION");
        CollectionTab tab = (CollectionTab) arguments.getSerializable("SaveFragment.SAVE_HOME_TAB_MODE");
        // An explicit tab wins. Without one, a passed collection means COLLECTION_FEED and no
        // collection means ALL_TAB.
        this.collectionTab = tab != null ? tab : (this.selectedCollection != null ? CollectionTab.COLLECTION_FEED : CollectionTab.ALL_TAB);
        AnalyticsSession analyticsSession = new AnalyticsSession(this, true, getContext());
        FeedDataSource dataSource = new FeedDataSource(getContext(), this, this.userSession);
        // analyticsSession fills two of the adapter's slots and is later also given to the
        // lifecycle set and the scroll listener.
        this.adapter = new SaveCollectionsAdapter(getContext(), this, this.collectionTab, this, new SavedFeedItemFilter(this), this.userSession, analyticsSession, analyticsSession, dataSource, this, PreviewStyle.DEFAULT);
        setListAdapter(this.adapter);
        // The opened posts' rows act as the feed's do (like, comment, save and its collections); their save button
        // offers to take a post out of the collection or out of saved (SavedCollectionPresenter).
        FeedComponentFactory factory = new FeedComponentFactory(getContext(), this, getFragmentManager(), this.adapter, this, this.userSession);
        // The same controller instance goes into CollectionSaveController below, so both share it.
        factory.saveButtonController = new NoOpSavePopoutController();
        // The presenter gets selectedCollection, which is null on the all-saved feed.
        factory.saveStateController = new SavedCollectionPresenter(this.adapter,
                new CollectionSaveController(getActivity(), null, this, this.userSession, factory.saveButtonController), this.userSession, this.selectedCollection);
        FeedComponent feedComponent = factory.createFeedComponent();
        // Row taps in the full-post view go to the feed component's row listener.
        this.adapter.setRowListener(feedComponent.rowListener);
        LifecycleListenerSet listeners = new LifecycleListenerSet();
        listeners.add(this.prefetcher);
        listeners.add(analyticsSession);
        // The prefetcher and the analytics session follow this fragment's lifecycle from now on.
        registerLifecycleListenerSet(listeners);
        // The module carries the screen's module name, the tab and the collection, so each
        // impression is logged with them.
        this.scrollListener = new CollectionScrollListener(this, this.adapter, new SaveAnalyticsModule(getModuleName(), this.collectionTab, this.selectedCollection), analyticsSession);
        EventBus.instance.register(SaveRequestedEvent.class, this.mediaAddedListener);
        EventBus.instance.register(CollectionMediaEvent.class, this.savedItemListener);
        EventBus.instance.register(CollectionCreatedEvent.class, this.collectionListener);
        // Must be created before loadFeed, which reads both the loader and its cachedUrl.
        this.feedLoader = new FeedLoader(getContext(), this.userSession.userId, getLoaderManager());
        // The first page is requested before the view exists. At this point updateLoading sets
        // only the action-bar spinner, because emptyStateView is still null.
        loadFeed(true, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_feed, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The empty view has one icon for the empty state and one for the error state, and the
        // error state's button reloads the feed.
        this.emptyStateView = ((EmptyStateView) getListView().getEmptyView())
                .setIcon(R.drawable.empty_state_save, EmptyState.EMPTY)
                .setIcon(R.drawable.loadmore_icon_refresh_compound, EmptyState.ERROR)
                .setButtonClickListener(new RefreshClickListener(this), EmptyState.ERROR);
        this.emptyStateView.setTitle(getString(R.string.save_home_collections_empty_collection_title), EmptyState.EMPTY);
        RefreshableListView listView = (RefreshableListView) getListView();
        listView.pullToRefreshEnabled = true;
        listView.refreshListener = new FeedPullToRefreshListener(this);
        listView.setOnScrollListener(this.scrollListener);
        // Brings the new view up to date with a load that may have started in onCreate.
        updateLoading(this, isLoading());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that a load ending after the view is gone does not touch it.
        this.emptyStateView = null;
    }

    @Override
    public void onDestroy() {
        EventBus.instance.unregister(SaveRequestedEvent.class, this.mediaAddedListener);
        EventBus.instance.unregister(CollectionMediaEvent.class, this.savedItemListener);
        EventBus.instance.unregister(CollectionCreatedEvent.class, this.collectionListener);
        super.onDestroy();
    }

    @Override
    public void configureActionBar(ActionBarService actionBar) {
        actionBar.setBackButtonVisible(true);
        // Both conditions are needed. The collection tab without a collection falls back to the
        // generic "saved" title.
        if (this.collectionTab == CollectionTab.COLLECTION_FEED && this.selectedCollection != null) {
            actionBar.setTitle(this.selectedCollection.name);
            ActionBarService.prepareActionButton(actionBar);
            actionBar.addButton(ActionBarButton.OVERFLOW, new ShowOptionsDialogClickListener(this));
        } else {
            actionBar.setTitle(getString(R.string.saved_feed));
        }
    }

    /** Loads the feed again from its first page. */
    public final void refresh(boolean showErrors) {
        loadFeed(true, showErrors);
    }

    private void loadFeed(boolean fromStart, boolean showErrors) {
        // A collection id "42" gives "feed/collection/42/". Every other case uses "feed/saved/".
        String path = this.collectionTab == CollectionTab.COLLECTION_FEED ? "feed/collection/" + this.selectedCollection.id + "/" : "feed/saved/";
        // Starting over passes a null page URL. Paging passes the loader's cachedUrl to continue
        // from the last page.
        this.feedLoader.loadOnce(CollectionApi.fetchCollectionItems(path, fromStart ? null : this.feedLoader.cachedUrl, this.userSession), new FeedLoadCallback(this, fromStart, showErrors));
        // Marks the screen as loading right away, before any reply.
        updateLoading(this, true);
    }

    /** Errors are shown only to a user who sees this screen. */
    static boolean shouldShowErrors(CollectionFeedFragment fragment) {
        return fragment.isResumed();
    }

    /** A load has ended: the spinners stop and the empty view shows what is left. */
    static void finishLoad(CollectionFeedFragment fragment) {
        updateLoading(fragment, false);
    }

    static void updateLoading(CollectionFeedFragment fragment, boolean loading) {
        // The action-bar spinner is driven only when the host is an ActionBarActivity.
        if (fragment.getActivity() instanceof ActionBarActivity) {
            ((ActionBarActivity) fragment.getActivity()).getActionBarService().setIsLoading(loading);
        }
        if (fragment.emptyStateView == null) {
            return;
        }
        // The list can be gone even when emptyStateView is not, so the null check is still needed.
        ListView listView = fragment.getListViewSafe();
        if (listView != null) {
            ((RefreshableListView) listView).setIsLoading(loading);
        }
        // Loading takes precedence over failure, and failure over empty. Only the empty state is
        // refreshed.
        if (loading) {
            fragment.emptyStateView.setState(EmptyState.LOADING);
        } else if (fragment.isFailed()) {
            fragment.emptyStateView.setState(EmptyState.ERROR);
        } else {
            fragment.emptyStateView.setState(EmptyState.EMPTY).refresh();
        }
    }

    // Grid taps: a tapped post opens the feed in full posts at that post; Back returns to the grid.

    @Override
    public void onItemClick(SavedItem savedItem, int row, int column) {
        // Saved items without a post do nothing.
        if (savedItem.media != null) {
            // The adapter switches to full posts first, and only then are the positions searched.
            this.adapter.onEnterContextualFeed();
            ListView listView = getListViewSafe();
            // Compares by identity and stops at the first match. A post at adapter index 5 behind
            // one header is selected at list position 6.
            for (int i = 0; listView != null && i < this.adapter.getCount(); i++) {
                if (this.adapter.getItem(i) == savedItem.media) {
                    listView.setSelection(i + listView.getHeaderViewsCount());
                    break;
                }
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back inside full posts returns to the grid and consumes the press. Otherwise false lets
        // the host handle it.
        if (this.adapter.isContextualMode()) {
            this.adapter.resetToGrid();
            return true;
        }
        return false;
    }

    @Override
    public boolean onItemTouch(View view, MotionEvent event, FeedItem feedItem, int row, int column) {
        // Touches are never consumed, so the default handling runs.
        return false;
    }

    // Paging.

    @Override
    public boolean isLoading() {
        return this.feedLoader != null && this.feedLoader.state == LoadState.LOADING;
    }

    @Override
    public boolean isFailed() {
        return this.feedLoader != null && this.feedLoader.state == LoadState.FAILED;
    }

    @Override
    public boolean hasMoreItems() {
        // A non-null cursor means the server has more pages. This needs the loader that onCreate
        // makes.
        return this.feedLoader.cachedUrl != null;
    }

    @Override
    public boolean hasItems() {
        return !this.adapter.isEmpty();
    }

    @Override
    public void loadMore() {
        // Waits until the loader is ready, so scrolling during a load does not start a second
        // request.
        if (this.feedLoader.isReady()) {
            loadFeed(false, false);
        }
    }

    @Override
    public boolean isOrganicEligible() {
        // Fixed: this feed counts as organic and never as sponsored.
        return true;
    }

    @Override
    public boolean isSponsoredEligible() {
        return false;
    }

    @Override
    public String getModuleName() {
        // The module name depends on the tab. The same name also goes into the SaveAnalyticsModule
        // built in onCreate.
        return this.collectionTab == CollectionTab.COLLECTION_FEED ? "feed_contextual_saved_collections" : "feed_contextual_saved";
    }
}
