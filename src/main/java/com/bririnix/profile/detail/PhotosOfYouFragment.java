/*
 * Shows the grid of photos a user is tagged in, loaded page by page from the usertags feed
 * endpoint, and lets the profile owner select photos to hide. onCreate reads the target user and
 * mode from the arguments, builds the loader, adapter, scroll listeners and feed component, and
 * starts the first fetch. onViewCreated then wires the empty-state view, pull to refresh and
 * scrolling. Selection lives in selectionMode plus the adapter's pendingIds, and refreshPhotos,
 * reloadFeed and loadMore all go through fetchPhotos, which differ only in whether the stored
 * cursor is sent.
 */
package com.bririnix.profile.detail;

import com.dalnera.base.scroll.ListViewListener;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.facebook.profilo.logger.Logger;
import com.bririnix.account.AccountValidator;
import com.bririnix.android.R;
import com.bririnix.feed.peek.FeedComponent;
import com.bririnix.feed.assembly.FeedComponentFactory;
import com.bririnix.feed.scroll.FeedScrollListener;
import com.bririnix.feed.scroll.ScrollDirection;
import com.bririnix.feed.scroll.ScrollLoadTrigger;
import com.bririnix.feed.prefetch.CompositeScrollListener;
import com.bririnix.feed.prefetch.FeedLoader;
import com.bririnix.feed.prefetch.LoadState;
import com.bririnix.feed.prefetch.MediaPrefetcher;
import com.bririnix.feed.prefetch.PrefetchEventListener;
import com.bririnix.feed.api.FeedRequestHelper;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.host.FeedHost;
import com.bririnix.newsfeed.events.FeedCountEvent;
import com.bririnix.profile.feed.ProfileFeedResponseParser;
import com.bririnix.profile.grid.ProfileGridAdapter;
import com.bririnix.profile.intf.navigation.ProfileNavigation;
import com.dalnera.actionbar.ActionBarActivity;
import com.dalnera.actionbar.ActionBarButton;
import com.dalnera.actionbar.ActionBarStyleBuilder;
import com.dalnera.actionbar.ActionBarConfigurer;
import com.dalnera.actionbar.ActionBarService;
import com.dalnera.actionbar.ActionBarStyle;
import com.dalnera.analytics.session.AnalyticsSession;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.base.fragment.BaseListFragment;
import com.dalnera.base.fragment.ListScrollHelper;
import com.dalnera.base.fragment.lifecycle.LifecycleListenerSet;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.common.analytics.intf.AnalyticsExtrasProvider;
import com.dalnera.common.broadcast.BroadcastRegistration;
import com.dalnera.common.broadcast.BroadcastRegistrationBuilder;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.ui.listview.EmptyStateView;
import com.dalnera.ui.listview.EmptyState;
import com.dalnera.ui.widget.loadmore.LoadMoreController;
import com.dalnera.ui.widget.preview.PreviewStyle;
import com.dalnera.ui.widget.refresh.RefreshableListView;

import java.util.HashMap;
import java.util.Map;

public final class PhotosOfYouFragment extends BaseListFragment implements AbsListView.OnScrollListener, ActionBarConfigurer, FeedHost, ListViewListener, AnalyticsExtrasProvider, FeedScrollListener, SponsoredInfo, LoadMoreController {
    /**
     * Grid adapter whose loader holds the media items and whose pendingIds holds the ids chosen
     * for hiding; the action bar, the hide click and HidePhotosCallback all read that set.
     */
    public ProfileGridAdapter adapter;
    /**
     * Null whenever there is no view: it is set in onViewCreated and cleared in onDestroyView, so
     * updateViews checks it first.
     */
    private EmptyStateView emptyStateView;
    private FeedComponent feedController;
    public MediaPrefetcher feedHelper;
    /**
     * Tracks the load state and the next-page cursor cachedUrl; a null cursor means hasMoreItems
     * is false.
     */
    private FeedLoader feedLoader;
    private final PrefetchEventListener feedListener = new PrefetchEventListener(new PrefetchDelegate(this));
    /**
     * True when the session user is the user whose photos are shown. It enables the overflow menu
     * and the own-profile empty-state texts.
     */
    public boolean ownProfile;
    /**
     * Scroll trigger that calls back into this fragment as its LoadMoreController; it is fed
     * through scrollListener.
     */
    private ScrollLoadTrigger paginator;
    /**
     * Whether taps pick photos for hiding; it starts equal to editOnlyMode.
     */
    public boolean selectionMode;
    private final CompositeScrollListener scrollListener = new CompositeScrollListener();
    /**
     * Set when the fragment is opened from tag settings. In this mode the navigation icon gets no
     * cancel listener, and a successful hide pops the fragment.
     */
    public boolean editOnlyMode;
    public String userId;
    private String username;
    private BroadcastRegistration updateReceiver;
    public UserSession userSession;

    @Override
    public final Map<String, String> getAnalyticsExtras() {
        // With no target user, no extras are reported. Otherwise the map holds the username and
        // user id under the same keys the arguments use.
        if (this.userId == null) {
            return null;
        }
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("PhotosOfYouFragment.USERNAME", this.username);
        hashMap.put("PhotosOfYouFragment.USER_ID", this.userId);
        return hashMap;
    }

    /**
     * Builds a GET request for usertags/<userId>/feed/, for example usertags/42/feed/ when userId
     * is "42", with the JSON parsed by ProfileFeedResponseParser. The request goes to the feed
     * loader together with a PhotosFeedCallback that knows whether this was a refresh.
     */
    public static void fetchPhotos(PhotosOfYouFragment fragment, boolean refresh) {
        FeedLoader feedLoader = fragment.feedLoader;
        // A refresh sends no max id so the first page is requested; paging sends the cursor the
        // loader kept from the previous page.
        String maxId = refresh ? null : fragment.feedLoader.cachedUrl;
        ApiRequest httpRequest = new ApiRequest<>(fragment.userSession);
        httpRequest.method = HttpMethod.GET;
        ApiRequest call = httpRequest.setPath("usertags/%s/feed/", new Object[]{fragment.userId});
        call.responseHandler = new JsonResponseHandler<>(ProfileFeedResponseParser.class);
        FeedRequestHelper.addMaxId(call, maxId);
        feedLoader.loadOnce(call.build(), new PhotosFeedCallback(fragment, refresh));
    }

    @Override
    public final void refreshListView() {
        // The list exists only while the fragment has a view, so the scroll is skipped otherwise.
        if (this.getView() != null) {
            ListScrollHelper.scrollToTop(this, getListView(), null);
        }
    }

    /**
     * Stores the flag, passes it to the adapter, redraws the grid, and refreshes the activity's
     * action bar so the title and buttons can follow the new mode. The activity must be an
     * ActionBarActivity, or the cast fails.
     */
    public static void setSelectionMode(PhotosOfYouFragment fragment, boolean selectionMode) {
        fragment.selectionMode = selectionMode;
        fragment.adapter.setRefreshing(fragment.selectionMode);
        Logger.a(com.facebook.profilo.provider.a.a.d, 18, 1452434292);
        fragment.adapter.notifyDataSetChanged();
        ((ActionBarActivity) fragment.getActivity()).getActionBarService().refresh();
    }

    @Override
    public final boolean isLoading() {
        return this.feedLoader.state == LoadState.LOADING;
    }

    @Override
    public final void configureActionBar(ActionBarService actionBar) {
        int size = this.adapter.pendingIds.size();
        // In selection mode the title is a prompt when nothing is picked, or the photos_selected
        // plural for the count (for example quantity 3 when three ids are pending). Outside
        // selection mode it is the own-profile title, or the other user's title with the username
        // filled in.
        actionBar.setTitle(this.selectionMode ? size == 0 ? getString(R.string.photos_of_you_select_to_hide_title) : getContext().getResources().getQuantityString(com.gb.atnfas.R.plurals.photos_selected, size, Integer.valueOf(size)) : this.ownProfile ? getString(R.string.photos_of_you) : getString(R.string.photos_of_user, this.username));
        actionBar.setBackButtonVisible(true);
        if (this.selectionMode) {
            CancelSelectionClickListener cancelListener = null;
            // In edit-only mode the navigation icon gets no click listener, so selection cannot be
            // cancelled from the action bar.
            if (!this.editOnlyMode) {
                cancelListener = new CancelSelectionClickListener(this);
            }
            // The hide button appears only once at least one photo is selected.
            if (this.adapter.pendingIds.size() > 0) {
                actionBar.addButton(R.drawable.hide, R.string.photos_of_you_hide_option, new HidePhotosClickListener(this));
            }
            ActionBarStyleBuilder builder = new ActionBarStyleBuilder(ActionBarStyle.HIGHLIGHT);
            builder.backgroundColor = getResources().getColor(com.gb.atnfas.R.color.blue_5);
            builder.iconColor = getResources().getColor(R.color.white);
            builder.dividerColor = getResources().getColor(com.gb.atnfas.R.color.blue_7);
            int color = getResources().getColor(com.gb.atnfas.R.color.blue_5);
            float[] hsv = new float[3];
            Color.colorToHSV(color, hsv);
            // Same hue, 10% darker
            hsv[2] *= 0.9F;
            // For example, an HSV value of 0.8 becomes 0.72 while hue and saturation stay the
            // same.
            builder.pressedColor = Color.HSVToColor(hsv);
            builder.showShadow = false;
            builder.navigationClickListener = cancelListener;
            builder.navigationIconRes = R.drawable.nav_cancel;
            actionBar.setStyle(builder.build());
            // Returning here keeps the scroll-to-top target and the overflow menu out of the
            // selection style.
            return;
        }
        actionBar.setScrollToTopTarget((ListViewListener) this);
        // Only the owner gets the overflow button, which leads to the options menu or to tag
        // settings.
        if (this.ownProfile) {
            actionBar.addButton(ActionBarButton.OVERFLOW, new MenuClickListener(this));
        }
    }

    @Override
    public final void goBack() {
        // Popping after the state is saved would throw IllegalStateException, so the pop is
        // skipped then and the fragment stays.
        if (!this.getFragmentManager().isStateSaved()) {
            this.getFragmentManager().popBackStack();
        }
    }

    /**
     * Restarts from the first page by sending no cursor.
     */
    static void refreshPhotos(PhotosOfYouFragment fragment) {
        fetchPhotos(fragment, true);
    }

    @Override
    public final void reloadFeed() {
        // Fetches with the stored cursor, like loadMore but without the readiness check.
        fetchPhotos(this, false);
    }

    @Override
    public final String getModuleName() {
        return "feed_photos_of_you";
    }

    @Override
    public final boolean hasSelection() {
        // True whenever the adapter's collection holds media, regardless of pendingIds.
        return !this.adapter.loader.items.isEmpty();
    }

    @Override
    public final boolean hasItems() {
        return !this.adapter.isEmpty();
    }

    @Override
    public final boolean isOrganicEligible() {
        return true;
    }

    @Override
    public final boolean isSponsoredEligible() {
        return false;
    }

    @Override
    public final boolean hasMoreItems() {
        // A non-null cursor counts as another page to load; null ends paging.
        return this.feedLoader.cachedUrl != null;
    }

    @Override
    public final boolean isFailed() {
        // Paired with isLoading, this gives updateViews and the load-more UI the loader's state.
        return this.feedLoader.state == LoadState.FAILED;
    }

    public final void showTagSettings() {
        // Pushes a fresh tag settings fragment from the navigation factory with the default
        // transition; MenuClickListener calls this when the grid is empty.
        BackStackRequest backStackRequest = new BackStackRequest(this.getFragmentManager());
        backStackRequest.fragment = ProfileNavigation.INSTANCE.getFragmentFactory().createTagSettingsFragment();
        backStackRequest.commit(BackStackTransition.DEFAULT);
    }

    // Syncs the empty view and the list's loading indicator with the loader state
    public static void updateViews(PhotosOfYouFragment photosOfYouFragment) {
        // Before onViewCreated and after onDestroyView there is no empty view, so only the adapter
        // part runs.
        if (photosOfYouFragment.emptyStateView != null) {
            // While loading, the empty view shows its loading state and the list its spinner.
            // Otherwise the state is error or empty according to hasError, and the spinner stops.
            if (photosOfYouFragment.isLoading()) {
                photosOfYouFragment.emptyStateView.setState(EmptyState.LOADING);
                ((RefreshableListView) photosOfYouFragment.getListViewSafe()).setIsLoading(true);
            } else {
                if (photosOfYouFragment.hasError()) {
                    photosOfYouFragment.emptyStateView.setState(EmptyState.ERROR);
                } else {
                    photosOfYouFragment.emptyStateView.setState(EmptyState.EMPTY);
                }
                ((RefreshableListView) photosOfYouFragment.getListViewSafe()).setIsLoading(false);
            }
        }
        // The grid is redrawn only when it holds items, so loaded or removed media show up.
        if (!photosOfYouFragment.adapter.isEmpty()) {
            Logger.a(com.facebook.profilo.provider.a.a.d, 18, -951706942);
            photosOfYouFragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 1676978793);
        super.onCreate(bundle);
        // The session comes from the AuthHelper.USER_ID argument. The other arguments choose whose
        // photos are shown and whether the fragment opens in edit-only mode.
        this.userSession = UserSessionManager.instance.getSession(this.getArguments().getString("AuthHelper.USER_ID"));
        this.userId = this.getArguments().getString("PhotosOfYouFragment.USER_ID");
        this.username = this.getArguments().getString("PhotosOfYouFragment.USERNAME");
        this.editOnlyMode = this.getArguments().getBoolean("PhotosOfYouFragment.IS_EDIT_ONLY_MODE", false);
        // Edit-only mode opens straight into selection.
        this.selectionMode = this.editOnlyMode;
        // equals is called on the session user's id, so a missing USER_ID argument gives false
        // rather than an exception.
        this.ownProfile = this.userSession.user.getId().equals(this.userId);
        // Local broadcasts of the update action reach PhotosUpdatedReceiver until onDestroy
        // unregisters it.
        this.updateReceiver = new BroadcastRegistrationBuilder(getContext()).forLocalBroadcasts().addAction("com.bririnix.android.people.fragment.PhotosOfYouFragment.PHOTOS_OF_YOU_UPDATED", new PhotosUpdatedReceiver(this)).build();
        this.updateReceiver.register();
        this.feedLoader = new FeedLoader(getContext(), this.userSession.userId, getLoaderManager());
        this.paginator = new ScrollLoadTrigger(ScrollDirection.DOWN, 6, this);
        // The adapter receives ownProfile and the session, and setRefreshing gives it the starting
        // selection flag.
        this.adapter = new ProfileGridAdapter(getContext(), this, this, new GridItemListener(this), this, this, this.ownProfile, this.userSession, PreviewStyle.DEFAULT);
        this.adapter.setRefreshing(this.selectionMode);
        AnalyticsSession analyticsSession = new AnalyticsSession(this, false, getContext());
        FeedComponentFactory feedComponentFactory = new FeedComponentFactory(getContext(), this, this.getFragmentManager(), this.adapter, this, this.userSession);
        feedComponentFactory.analyticsLogger = analyticsSession;
        this.feedController = feedComponentFactory.createFeedComponent();
        // Both the paginator and the feed component receive every scroll event that onScroll
        // forwards.
        this.scrollListener.addListener(this.paginator);
        this.scrollListener.addListener(this.feedController);
        // The prefetch listener, the feed component and the account check follow this fragment's
        // lifecycle.
        LifecycleListenerSet listenerSet = new LifecycleListenerSet();
        listenerSet.add(this.feedListener);
        listenerSet.add(this.feedController);
        listenerSet.add(AccountValidator.forActivity(getActivity()));
        registerLifecycleListenerSet(listenerSet);
        setListAdapter(this.adapter);
        this.feedHelper = new MediaPrefetcher(getContext(), this, this.userSession);
        // The first fetch runs last, because fetchPhotos reads feedLoader, userSession and userId,
        // which are all set above.
        fetchPhotos(this, true);
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, -49388478, traceId);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 1408804398);
        View inflate = layoutInflater.inflate(R.layout.layout_feed, viewGroup, false);
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, -269828856, traceId);
        return inflate;
    }

    @Override
    public final void onDestroy() {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 1631669129);
        // Pairs with the registration in onCreate, so no broadcast reaches a destroyed fragment.
        this.updateReceiver.unregister();
        super.onDestroy();
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, -493150118, traceId);
    }

    @Override
    public final void onDestroyView() {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 152710123);
        super.onDestroyView();
        // Drops the view reference so updateViews stops touching a view that is gone.
        this.emptyStateView = null;
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, 2121938634, traceId);
    }

    @Override
    public final void onResume() {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, -331896890);
        super.onResume();
        Logger.a(com.facebook.profilo.provider.a.a.d, 18, 2102431985);
        // Redraws the grid on return to the fragment, then posts a FeedCountEvent with a count of
        // zero.
        this.adapter.notifyDataSetChanged();
        EventBus.instance.post(new FeedCountEvent(0));
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, -1320240066, traceId);
    }

    @Override
    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // This fragment is the list's scroll listener, so every event is passed on to the
        // composite.
        this.scrollListener.onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
        this.scrollListener.onScrollStateChanged(absListView, scrollState);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The list's empty view is an EmptyStateView. Its setters chain and return the view, which
        // is kept for updateViews.
        EmptyStateView emptyStateView = (EmptyStateView) getListView().getEmptyView();
        int headerRes = this.ownProfile ? R.string.photos_of_you : R.string.photos_of_user_empty_header;
        this.emptyStateView = emptyStateView.setIcon(R.drawable.empty_state_tag, EmptyState.EMPTY).setIconTint(getResources().getColor(R.color.grey_9), EmptyState.EMPTY).setTitle(emptyStateView.getResources().getString(headerRes), EmptyState.EMPTY).setIcon(R.drawable.loadmore_icon_refresh_compound, EmptyState.ERROR);
        // Only the owner's empty state gets a body message.
        if (this.ownProfile) {
            emptyStateView = this.emptyStateView;
            emptyStateView.setMessage(emptyStateView.getResources().getString(R.string.photos_of_you_empty_body), EmptyState.EMPTY);
        }
        emptyStateView = this.emptyStateView;
        RetryClickListener retryListener = new RetryClickListener(this);
        EmptyState errorState = EmptyState.ERROR;
        // Retry is offered in the error state, and apply pushes the configured states to the view.
        emptyStateView.setActionListener(retryListener, errorState).apply();
        // The fetch started in onCreate may already be running, so the view is synced with the
        // loader right away.
        updateViews(this);
        RefreshableListView refreshableListView = (RefreshableListView) getListView();
        PullToRefreshListener refreshListener = new PullToRefreshListener(this, refreshableListView);
        // Pull to refresh is turned on with a PullToRefreshListener bound to this list.
        refreshableListView.pullToRefreshEnabled = true;
        refreshableListView.refreshListener = refreshListener;
        // Scroll events come to this fragment, which forwards them to scrollListener.
        refreshableListView.setOnScrollListener(this);
    }

    @Override
    public final void loadMore() {
        // A load-more trigger while the loader is not ready does nothing.
        if (this.feedLoader.isReady()) {
            fetchPhotos(this, false);
        }
    }
}
