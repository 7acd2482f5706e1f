/*
 * Shows one user's shoppable media as a scrolling list feed. onCreate reads the profile user,
 * image and session from the arguments, builds the loader, adapter, prefetcher and peek,
 * pagination and interaction controllers, registers them as lifecycle listeners, and starts a load
 * unless the profile is the viewer's own public one. Loaded pages come back through onFeedLoaded,
 * which appends them to the adapter's model and prefetches them; failures come back through
 * clearFeed, and both end in updateLoadingState to set the empty view. List scroll events pass
 * through onScroll and onScrollStateChanged into two CompositeScrollListener sets, and the second
 * set is only fed in contextual mode. onViewCreated relies on the adapter, feedPresenter and
 * isOwnProfile that onCreate sets, so it has to run after onCreate.
 */
package com.bririnix.shopping.destination;

import com.dalnera.common.navigation.BackPressHandler;
import com.dalnera.base.fragment.ListScrollHelper;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.profilo.logger.Logger;
import com.bririnix.account.AccountValidator;
import com.bririnix.android.R;
import com.bririnix.feed.config.FeedConfig;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.items.MediaEvent;
import com.bririnix.feed.items.MediaFilter;
import com.bririnix.feed.media.taps.FeedTapController;
import com.bririnix.feed.scroll.ScrollDirection;
import com.bririnix.feed.scroll.ScrollLoadTrigger;
import com.bririnix.feed.prerender.text.TextPrerenderController;
import com.bririnix.feed.peek.FeedInteractionController;
import com.bririnix.feed.peek.FeedComponent;
import com.bririnix.feed.peek.PeekController;
import com.bririnix.feed.assembly.FeedComponentFactory;
import com.bririnix.feed.prefetch.CompositeScrollListener;
import com.bririnix.feed.prefetch.MediaPrefetcher;
import com.bririnix.feed.prefetch.PrefetchEventListener;
import com.bririnix.feed.api.FeedResponse;
import com.bririnix.feed.response.ShoppableMediaResponse;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.feed.ui.header.ItemActionListener;
import com.bririnix.feed.ui.text.TextLayoutCache;
import com.bririnix.shopping.adapter.ShoppableFeedAdapter;
import com.bririnix.shopping.ui.FeedDataSource;
import com.bririnix.shopping.ui.ShoppingFeedController;
import com.dalnera.actionbar.ActionBarActivity;
import com.dalnera.actionbar.ActionBarConfigurer;
import com.dalnera.actionbar.ActionBarOffsetHandler;
import com.dalnera.analytics.session.AnalyticsSession;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.base.activity.BaseActivity;
import com.dalnera.base.fragment.BaseListFragment;
import com.dalnera.base.fragment.lifecycle.LifecycleListenerSet;
import com.dalnera.base.scroll.ListViewListener;
import com.dalnera.base.scroll.RefreshOverscrollHelper;
import com.dalnera.common.analytics.ModuleInfo;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.common.share.ShareSource;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.creation.host.CreationHost;
import com.dalnera.experiments.AccessExperiments;
import com.bririnix.pendingmedia.model.types.ShareType;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.ui.listview.EmptyStateView;
import com.dalnera.ui.listview.ListViewSetup;
import com.dalnera.ui.listview.EmptyState;
import com.dalnera.ui.widget.preview.PreviewStyle;
import com.dalnera.ui.widget.refresh.RefreshableListView;
import com.dalnera.util.ListViewUtil;

import java.util.List;
import com.dalnera.actionbar.ActionBarService;

public final class ShoppableMediaFragment extends BaseListFragment implements AbsListView.OnScrollListener, ActionBarConfigurer, BackPressHandler, ListViewListener, ModuleInfo, SponsoredInfo, ItemActionListener, FeedDataSource, ListViewSetup {

    /**
     * Static so the click listeners can call it with their owner. Non-own profiles show LOADING
     * while the loader is loading, otherwise ERROR if it has an error, otherwise EMPTY. The list's
     * refresh spinner is set to match, with the cast result null-checked before use.
     */
    public static void updateLoadingState(ShoppableMediaFragment fragment) {
        // emptyStateView is null before onViewCreated and after onDestroyView, so calls made from
        // load callbacks at those times change nothing.
        if (fragment.emptyStateView != null) {
            if (!fragment.isOwnProfile) {
                ListView listView = fragment.getListViewSafe();
                RefreshableListView refreshableListView = (RefreshableListView) listView;
                if (fragment.shoppableMediaLoader.isLoading()) {
                    fragment.emptyStateView.setState(EmptyState.LOADING);
                    if (refreshableListView != null) {
                        refreshableListView.setIsLoading(true);
                    }
                } else {
                    if (fragment.shoppableMediaLoader.hasError()) {
                        fragment.emptyStateView.setState(EmptyState.ERROR);
                    } else {
                        // Only the EMPTY branch calls show() here; onViewCreated has already shown
                        // the view once.
                        fragment.emptyStateView.setState(EmptyState.EMPTY).show();
                    }
                    if (refreshableListView != null) {
                        refreshableListView.setIsLoading(false);
                    }

                }

            } else {
                // The own profile never starts a load (see onCreate), so it always stays on the
                // shopping null state built in onViewCreated.
                fragment.emptyStateView.setState(EmptyState.EMPTY);
            }
        }

    }

    /**
     * Set to the reel bar height in onCreate and overwritten in configureActionBar. It is used as
     * the list's top offset in onViewCreated, onResume and configureActionBar.
     */
    private int actionBarHeight;

    private PeekController backPressHandler;

    private UserSession userSession;

    /**
     * True only when the session user's id equals the profile userId and that account is not
     * private.
     */
    private boolean isOwnProfile;

    private ShoppableFeedAdapter shoppableMediaAdapter;

    private PrefetchEventListener feedEventSubscriber;

    private MediaPrefetcher feedUpdater;

    private FeedComponent paginationController;

    private FeedInteractionController feedController;

    private TextPrerenderController feedPresenter;

    /**
     * Read directly by the click listeners in this package, which call loadFeed on it.
     */
    public
    ShoppingFeedController shoppableMediaLoader;

private RefreshOverscrollHelper listViewBinder;

private EmptyStateView emptyStateView;

/**
 * Gets the scroll load trigger and listViewBinder in onCreate, and is also handed to
 * feedController.
 */
private final CompositeScrollListener scrollListenerSet;

/**
 * Holds paginationController, plus feedPresenter while a view exists; it only receives events in
 * contextual mode.
 */
private final CompositeScrollListener secondaryScrollListenerSet;

/**
 * Profile owner's id from the "user_id" argument, used in the request URL and in the own-profile
 * check.
 */
private String userId;

private String userName;

private String profileImageUrl;

public ShoppableMediaFragment() {
    scrollListenerSet = new CompositeScrollListener();
    secondaryScrollListenerSet = new CompositeScrollListener();
}

// Secondary listeners only receive scroll events in contextual mode.
private void dispatchScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    scrollListenerSet.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    if (shoppableMediaAdapter.mode == FeedConfig.CONTEXTUAL) {
        secondaryScrollListenerSet.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }
}

/**
 * Builds a GET whose path puts userId into the format. For example, userId "42" gives
 * "feed/user/42/shoppable_media/", and the body is parsed as ShoppableMediaResponse.
 */
@Override
public final ApiRequest<FeedResponse> createRequest() {
    ApiRequest<FeedResponse> request = new ApiRequest<FeedResponse>(userSession);
    request.method = HttpMethod.GET;
    ApiRequest<FeedResponse> formattedRequest = request;
    String format = "feed/user/%s/shoppable_media/";
    Object[] formatArgs = new Object[1];
    formatArgs[0] = userId;
    // The request returned by withUrlFormat is the one that gets the handler and is returned.
    formattedRequest = formattedRequest.withUrlFormat(format, formatArgs);
    formattedRequest.responseHandler = new JsonResponseHandler<>(ShoppableMediaResponse.class);
    return formattedRequest;
}

/** The feed's taps come here under ItemActionListener's name. */
@Override
public final void onItemClick(FeedItem feedItem, int position) {
    onItemInteraction(feedItem, position);
}

@Override
public final void onItemInteraction(FeedItem feedItem, int position) {
    // Resets overscroll state and turns the pull-to-refresh background white before handing the
    // item to feedController; onBackPressed switches it back to grey_0 in contextual mode.
    listViewBinder.resetScrollState();
    RefreshableListView refreshableListView = (RefreshableListView) getListView();
    int color = getResources().getColor(R.color.white);
    refreshableListView.setPullToRefreshBackgroundColor(color);
    feedController.onItemClick(feedItem);
}

@Override
public final void onFeedLoaded(FeedResponse feedResponse, boolean isRefresh, boolean isNavigating) {
    // On refresh, the model is emptied and rebuilt before the new items are appended, so a refresh
    // replaces the list instead of extending it.
    if (isRefresh) {
        ShoppableFeedAdapter mediaAdapter = shoppableMediaAdapter;
        mediaAdapter.feedModel.clear();
        ShoppableFeedAdapter.rebuildFeed(mediaAdapter);
    }
    ShoppableFeedAdapter mediaAdapter = shoppableMediaAdapter;
    List<FeedItem> list = feedResponse.items;
    mediaAdapter.feedModel.addItems(list);
    // The next-page cursor is copied from the adapter's loadMoreController after the new items are
    // added.
    mediaAdapter.feedModel.nextCursor = mediaAdapter.loadMoreController.getCursor();
    ShoppableFeedAdapter.rebuildFeed(mediaAdapter);
    // Prefetching always uses FeedConfig.PROFILE, whatever mode the adapter is in.
    feedUpdater.prefetchItems(FeedConfig.PROFILE, feedResponse.items, isRefresh);
    // Runs last so the empty view is set from the loader's state after the new items are in the
    // adapter.
    updateLoadingState(this);
}

@Override
public final boolean onItemTouch(View view, MotionEvent motionEvent, FeedItem feedItem, int position) {
    // Touches on items go to the PeekController, which is held in the field named
    // backPressHandler.
    return backPressHandler.onItemTouch(view, motionEvent, feedItem, position);
}

@Override
public final void refreshListView() {
    // getView is null before onCreateView and after the view is destroyed, so scrolling is skipped
    // then.
    if (getView() != null) {
        ListScrollHelper.scrollToTop(this, getListView(), null);
    }
}

@Override
public final void clearFeed() {
    ShoppableFeedAdapter mediaAdapter = shoppableMediaAdapter;
    Logger.a(com.facebook.profilo.provider.a.a.d, 18, -1437567289);
    mediaAdapter.notifyDataSetChanged();
    int string = R.string.could_not_refresh_feed;
    Toast.makeText(getActivity(), string, Toast.LENGTH_SHORT).show();
    updateLoadingState(this);
}

@Override
public final void configureActionBar(ActionBarService actionBarBuilder) {
    actionBarBuilder.setBackButtonVisible(true);
    actionBarBuilder.setBackHandler(this);
    // With the config enabled, the bar gets a plain username title at the standard bar height.
    // Otherwise it uses a custom layout with a circular profile image, a hidden ring and badge, a
    // bold username and the reel height, plus a shopping button when the experiment flag is on.
    if (feedController.config.isEnabled()) {
        actionBarHeight = getResources().getDimensionPixelSize(com.gb.atnfas.R.dimen.action_bar_height);
        actionBarBuilder.setTitle(userName);
    }
    else {
        View titleView = actionBarBuilder.setCustomTitle(R.layout.layout_reel_actionbar_title, 0, getResources().getDimensionPixelSize(com.gb.atnfas.R.dimen.action_bar_height));
        CircularImageView profileImageView = (CircularImageView) titleView.findViewById(R.id.profile_image);
        profileImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        titleView.findViewById(R.id.reel_ring).setVisibility(View.GONE);
        titleView.findViewById(R.id.branding_badge).setVisibility(View.GONE);
        TextView textView = (TextView) titleView.findViewById(R.id.title);
        textView.setText(userName);
        textView.getPaint().setFakeBoldText(true);
        profileImageView.setUrl(profileImageUrl);
        actionBarHeight = getResources().getDimensionPixelSize(R.dimen.reel_actionbar_height);
        actionBarBuilder.setHeight(actionBarHeight);
        if (AccessExperiments.shoppingDestinationEnabled.get().booleanValue()) {
            actionBarBuilder.addButton(R.drawable.tag_product, R.string.shopping, new OpenDestinationClickListener(this));
        }

    }

    // The offset is only re-bound while resumed; before that, onViewCreated and onResume apply
    // actionBarHeight themselves.
    if (isResumed()) {
        RefreshOverscrollHelper overscrollHelper = listViewBinder;
        ListView listView = getListView();
        ShoppableFeedAdapter mediaAdapter = shoppableMediaAdapter;
        int offset = actionBarHeight;
        overscrollHelper.bindAndSetOffset(listView, mediaAdapter, offset);
    }

}

@Override
public final boolean hasMoreItems() {
    return shoppableMediaAdapter.isEmpty();
}

public final
RefreshOverscrollHelper getListViewBinder() {
    return listViewBinder;
}

@Override
public final String getModuleName() {
    // The module name reported for analytics depends on whether the adapter is in contextual mode.
    String string = (shoppableMediaAdapter.mode == FeedConfig.CONTEXTUAL) ? "feed_contextual_profile_shoppable_media" : "profile_shoppable_media";
    return string;
}

@Override
public final boolean isOrganicEligible() {
    return true;
}

@Override
public final boolean isSponsoredEligible() {
    return false;
}

/**
 * Assumes the activity's parent is a CreationHost; any other parent makes the cast throw
 * ClassCastException.
 */
@Override
public final void showFollowersShare() {
    ((CreationHost) getActivity().getParent()).getShareController().share(ShareType.FOLLOWERS_SHARE, ShareSource.PROFILE);
}

@Override
public final boolean onBackPressed() {
    boolean handled;
    // Restores the grey_0 pull-to-refresh background that onItemInteraction changed to white.
    if (shoppableMediaAdapter.mode == FeedConfig.CONTEXTUAL) {
        RefreshableListView refreshableListView = (RefreshableListView) this.getListView();
        final Resources res = this.getResources();
        final int grey_0 = R.color.grey_0;
        final int color = res.getColor(grey_0);
        refreshableListView.setPullToRefreshBackgroundColor(color);
    }
    // The || short-circuits, so feedController.canGoBack is only asked when the peek controller
    // did not handle the press.
    handled = backPressHandler.onBackPressed() || feedController.canGoBack();
    return handled;
}

@Override
public final void onCreate(Bundle savedInstanceState) {
    int token = Logger.a(com.facebook.profilo.provider.a.a.b, 42, -49298176);
    super.onCreate(savedInstanceState);
    // getArguments must be non-null and should carry the four string keys read below; a missing
    // "AuthHelper.USER_ID" leads to a null session lookup.
    Bundle bundle = this.getArguments();
    this.userName = bundle.getString("username");
    this.profileImageUrl = bundle.getString("profile_image_url");
    this.userId = bundle.getString("user_id");
    String string = bundle.getString("AuthHelper.USER_ID");
    // The session comes from the "AuthHelper.USER_ID" argument (the viewer), which is separate
    // from "user_id" (the profile owner).
    userSession = UserSessionManager.instance.getSession(string);
    // The own profile shows the shopping null state instead of loading media.
    isOwnProfile = userSession.user.id.equals(userId) && !userSession.user.isPrivate();
    listViewBinder = new RefreshOverscrollHelper(getContext());
    actionBarHeight = getResources().getDimensionPixelSize(R.dimen.reel_actionbar_height);
    shoppableMediaLoader = new ShoppingFeedController(getContext(), getLoaderManager(), userSession, this);
    // The trigger wraps the loader and is also handed to feedController below, so both share it.
    ScrollLoadTrigger scrollLoadTrigger = new ScrollLoadTrigger(ScrollDirection.DOWN, 6, shoppableMediaLoader);
    scrollListenerSet.addListener(scrollLoadTrigger);
    scrollListenerSet.addListener(listViewBinder);
    AnalyticsSession analyticsSession = new AnalyticsSession(this, true, getContext());
    shoppableMediaAdapter = new ShoppableFeedAdapter(getContext(), MediaFilter.effectCount, this, shoppableMediaLoader, userSession, PreviewStyle.DEFAULT, this, analyticsSession);
    setListAdapter(shoppableMediaAdapter);
    feedUpdater = new MediaPrefetcher(getContext(), this, userSession);
    feedEventSubscriber = new PrefetchEventListener(shoppableMediaAdapter);
    PrefetchEventListener eventSubscriber = feedEventSubscriber;
    // The same subscriber is registered on the EventBus for MediaEvent and added to the lifecycle
    // set further down.
    EventBus.instance.register(MediaEvent.class, eventSubscriber);
    // When the fragment is nested, the parent fragment's manager is used instead of this
    // fragment's own.
    backPressHandler = new PeekController(getContext(), this, getParentFragment() == null ? getFragmentManager() : getParentFragment().getFragmentManager(), false, userSession, this, null, shoppableMediaAdapter);
    paginationController = new FeedComponentFactory(getContext(), this, getFragmentManager(), shoppableMediaAdapter, this, userSession).createFeedComponent();
    // paginationController only listens through the secondary set, so it sees scrolls only in
    // contextual mode.
    secondaryScrollListenerSet.addListener(paginationController);
    Context context = getContext();
    UserSession session = userSession;
    feedPresenter = new TextPrerenderController(context, this, TextLayoutCache.getInstance(context, session)).withAdapter(shoppableMediaAdapter);
    // feedController shares the primary scroll set, the trigger, paginationController and
    // feedPresenter with this fragment.
    feedController = new FeedInteractionController(getContext(), scrollListenerSet, shoppableMediaAdapter, ((BaseActivity) getActivity()).feedContainer, scrollLoadTrigger, paginationController, this, this, feedPresenter, true);
    LifecycleListenerSet listenerSet = new LifecycleListenerSet();
    listenerSet.add(AccountValidator.forActivity(getActivity()));
    listenerSet.add(feedEventSubscriber);
    listenerSet.add(backPressHandler);
    listenerSet.add(paginationController);
    listenerSet.add(feedPresenter);
    listenerSet.add(feedController);
    listenerSet.add(new FeedTapController(this, this, getFragmentManager(), userSession));
    listenerSet.add(analyticsSession);
    // All the controllers above are registered once, together, so they follow this fragment's
    // lifecycle.
    registerLifecycleListenerSet(listenerSet);
    // The initial load passes false as the second flag, while the reload listeners pass true.
    if (!isOwnProfile) {
        shoppableMediaLoader.loadFeed(true, false);
    }
    Logger.a(com.facebook.profilo.provider.a.a.b, 43, -635829827, token);
}

@Override
public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    int token = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 1499491958);
    View itemView = inflater.inflate(R.layout.layout_feed, container, false);
    Logger.a(com.facebook.profilo.provider.a.a.b, 43, -101611909, token);
    return itemView;
}

@Override
public final void onDestroyView() {
    int token = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 1912716969);
    super.onDestroyView();
    // Nulling this makes later updateLoadingState calls do nothing until a new view is created.
    emptyStateView = null;
    CompositeScrollListener listenerSet = secondaryScrollListenerSet;
    TextPrerenderController presenter = feedPresenter;
    // Undoes the addListener call in onViewCreated, so each view lifetime adds feedPresenter once
    // and removes it once.
    listenerSet.listeners.remove(presenter);
    Logger.a(com.facebook.profilo.provider.a.a.b, 43, 782560360, token);
}

@Override
public final void onPause() {
    int token = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 2022017390);
    super.onPause();
    ListView listView = getListView();
    RefreshOverscrollHelper overscrollHelper = listViewBinder;
    // Hands the current list to the overscroll helper so it can pause its work on that view.
    overscrollHelper.onPause(listView);
    Logger.a(com.facebook.profilo.provider.a.a.b, 43, 1838272485, token);
}

@Override
public final void onResume() {
    int token = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 616635514);
    super.onResume();
    RefreshOverscrollHelper overscrollHelper = listViewBinder;
    float offset = actionBarHeight;
    // A fresh offset handler and the current action bar view are attached on every resume, and the
    // overscroll offset is reset to actionBarHeight.
    ActionBarOffsetHandler actionBarOffsetHandler = new ActionBarOffsetHandler(getActivity());
    View[] arrayOfView = {((ActionBarActivity) getActivity()).getActionBarService().actionBarView};
    overscrollHelper.listener = actionBarOffsetHandler;
    overscrollHelper.views = arrayOfView;
    overscrollHelper.setOffset(offset);
    Logger.a(com.facebook.profilo.provider.a.a.b, 43, -1513273549, token);
}

@Override
public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    ShoppableFeedAdapter mediaAdapter = shoppableMediaAdapter;
    // While the adapter flag is set, scroll events are held back until the list is at the top again.
    if (mediaAdapter.loading) {
        // The flag is cleared at the first event that finds the list at the top, and that same
        // event is dispatched.
        if (ListViewUtil.isAtTop(view)) {
            mediaAdapter.loading = false;
            dispatchScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    } else {
        dispatchScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }
}

@Override
public final void onScrollStateChanged(AbsListView view, int scrollState) {
    ShoppableFeedAdapter mediaAdapter = shoppableMediaAdapter;
    // State changes are held back from the primary set while the adapter flag is set, but in
    // contextual mode the secondary set still receives them.
    if (!(mediaAdapter.loading)) {
        scrollListenerSet.onScrollStateChanged(view, scrollState);
    }

    if (shoppableMediaAdapter.mode == FeedConfig.CONTEXTUAL) {
        secondaryScrollListenerSet.onScrollStateChanged(view, scrollState);
    }

}

@Override
public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // On the own profile, the EMPTY state gets the shopping icon, title, message and a
    // call-to-action button whose listener is this fragment.
    if (isOwnProfile) {
        EmptyStateView iconStateView = ((EmptyStateView) getListView().getEmptyView())
                .setIcon(R.drawable.null_state_shopping_icon, EmptyState.EMPTY);
        EmptyStateView titledStateView = iconStateView.setTitle(iconStateView.getResources().getString(R.string.shopping_on_profile_null_state_title), EmptyState.EMPTY);
        EmptyStateView messageStateView = titledStateView.setMessage(titledStateView.getResources().getString(R.string.shopping_on_profile_null_state_message), EmptyState.EMPTY);
        emptyStateView = messageStateView.setButtonText(messageStateView.getResources().getString(R.string.shopping_on_profile_null_state_cta), EmptyState.EMPTY)
                .setButtonListener(this, EmptyState.EMPTY);
    } else {
        // On other profiles, only the ERROR state is customised, with a refresh icon and a
        // RefreshClickListener button.
        emptyStateView = ((EmptyStateView) getListView().getEmptyView())
                .setIcon(R.drawable.loadmore_icon_refresh_compound, EmptyState.ERROR)
                .setButtonListener(new RefreshClickListener(this), EmptyState.ERROR);
    }
    emptyStateView.show();
    // Shows the view first, then lets updateLoadingState pick LOADING, ERROR or EMPTY from the
    // loader.
    updateLoadingState(this);
    RefreshableListView listView = (RefreshableListView) getListView();
    int color = getResources().getColor(R.color.grey_0);
    listView.setPullToRefreshBackgroundColor(color);
    // Binds the list and adapter to the overscroll helper with the offset onCreate set.
    listViewBinder.bindAndSetOffset(listView, shoppableMediaAdapter, actionBarHeight);
    RetryClickListener retryListener = new RetryClickListener(this);
    // Pull-to-refresh is switched on and a RetryClickListener handles the refresh gesture.
    listView.pullToRefreshEnabled = true;
    listView.refreshListener = retryListener;
    // The fragment is set as the scroll listener so onScroll and onScrollStateChanged can gate and
    // fan out events.
    listView.setOnScrollListener(this);
    listView.setFastScrollEnabled(false);
    listView.setOnScrollListener(this);
    // Added here and removed in onDestroyView, so feedPresenter only gets contextual scroll events
    // while a view exists.
    secondaryScrollListenerSet.addListener(feedPresenter);
}
}
