package com.bririnix.explore.feed;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bririnix.android.R;
import com.bririnix.discovery.tab.model.SortMode;
import com.bririnix.explore.adapters.ExploreFeedAdapter;
import com.bririnix.explore.adapters.FeedModeCallback;
import com.bririnix.discovery.header.model.HeaderButton;
import com.bririnix.explore.adapters.ClamshellTransitionHandler;
import com.bririnix.explore.hashtag.LocationFeedController;
import com.bririnix.explore.logging.ExploreSectionData;
import com.bririnix.explore.model2.ExploreChannelSection;
import com.bririnix.explore.model2.UserResponse;
import com.bririnix.explore.model2.VenueLocationResponse;
import com.bririnix.discovery.related.model.RelatedItem;
import com.bririnix.explore.related.RelatedItemsHolder;
import com.bririnix.feed.assembly.FeedComponentFactory;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.items.MediaFilter;
import com.bririnix.feed.media.taps.FeedTapController;
import com.bririnix.feed.ui.header.ItemActionListener;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.dalnera.actionbar.ActionBarActivity;
import com.dalnera.actionbar.ActionBarConfigurer;
import com.dalnera.actionbar.ActionBarService;
import com.dalnera.analytics.session.AnalyticsSession;
import com.dalnera.base.fragment.BaseListFragment;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.events.EventReceiver;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.ui.widget.loadmore.LoadMoreController;
import com.dalnera.ui.widget.preview.PreviewStyle;
import com.dalnera.ui.widget.refresh.RefreshableListView;
import com.dalnera.user.account.User;
import com.dalnera.user.account.UserUpdateEvent;
import com.dalnera.user.follow.ui.FollowStatusUpdateListener;
import com.dalnera.util.report.ReportManager;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Provider;

/**
 * A location's feed (opened by FragmentFactory.newLocationFeedFragment): the venue's map and
 * info, the business that claimed the place, and the location's posts as a grid that can switch
 * to the feed, paged by its LocationFeedController. The business row can be reported; a tap on it
 * opens the business's profile.
 */
public class BusinessProfileFragment extends BaseListFragment implements ActionBarConfigurer, SponsoredInfo, ItemActionListener, FeedModeCallback {
    public UserSession userSession;
    public String locationId;
    /** The signed-in account, for which the place is sent in a message. */
    public User user;
    /** The business account of the place, once the places lookup answered. */
    public User business;
    /** The list's adapter; adapter and handler name the same one. */
    public ExploreFeedAdapter feed;
    public ExploreFeedAdapter adapter;
    public ExploreFeedAdapter handler;
    public PagingController loadMoreController;
    /** The section whose page failed, retried by the load-more row; null retries the next page. */
    public SortMode retryTarget;
    /** Runs the clamshell transition of the screen's video grid. */
    public ClamshellTransitionHandler bottomViews;
    public ReportOptions reportOptions;
    /** The business being reported, until the report is sent. */
    public String reportedUserId;
    public final ReportController reportController = new ReportController();
    /** Gives the fragment's controller to the views that load more. */
    public final Provider<LocationFeedController> provider = new Provider<LocationFeedController>() {
        @Override
        public LocationFeedController get() {
            return controller;
        }
    };
    /** Hidden and removed posts stay out of the grid. */
    private static final MediaFilter VISIBLE_MEDIA = new MediaFilter() {
        @Override
        public boolean accept(Object item) {
            return !(item instanceof FeedItem) || ((FeedItem) item).deleteStatus == 0;
        }
    };
    public View overlayView;
    public ViewGroup container;
    private LocationFeedController controller;
    private final ExploreRefreshHandler refreshHandler = new ExploreRefreshHandler(this, Looper.getMainLooper());
    /** Keep the list in step with items changed and users followed or unfollowed elsewhere. */
    private final EventReceiver itemUpdateListener = new FeedItemUpdateListener(this);
    private FollowStatusUpdateListener followListener;

    /** The load-more row's state, from the controller's paging. */
    public final class PagingController implements LoadMoreController {
        private boolean loading;

        @Override
        public boolean isLoading() {
            return this.loading || controller.isLoadingFeed();
        }

        public void setLoading(boolean loading) {
            this.loading = loading;
        }

        public boolean hasFailed() {
            return controller.hasFailed();
        }

        @Override
        public boolean isFailed() {
            return hasFailed();
        }

        /** Loads the next page again after a failure. */
        public void retry() {
            this.loading = true;
            controller.loadFeed(false);
        }

        @Override
        public void loadMore() {
            controller.loadMoreIfNeeded();
        }

        @Override
        public boolean hasMoreItems() {
            return controller.hasNextPage();
        }
    }

    /** Marks the place's business as reported (or not) for this account. */
    public final class ReportController {
        public void setReported(boolean reported) {
            if (business != null) {
                ReportManager.forSession(userSession).setReported(business, reported);
                feed.setHideRecommended(reported);
            }
        }
    }

    @Override
    public String getModuleName() {
        return "feed_location";
    }

    /** The place's name over its posts, with the back button and the button that sends the place in a message. */
    @Override
    public void configureActionBar(ActionBarService actionBar) {
        actionBar.setTitle(this.feed.venue != null ? this.feed.venue.name : "");
        actionBar.setBackButtonVisible(true);
        actionBar.addButton(R.drawable.ufi_direct_share_bold, R.string.send_to_direct, new ReshareClickListener(this));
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        this.userSession = UserSessionManager.instance.getSession(args.getString("AuthHelper.USER_ID"));
        this.locationId = args.getString("LocationFeedFragment.ARGUMENT_LOCATION_VENUE_ID");
        this.user = this.userSession.user;
        PreviewStyle style = PreviewStyle.DEFAULT;
        HashMap<String, String> params = new HashMap<>();
        params.put("location_id", this.locationId);
        ExploreSectionData top = new ExploreSectionData(this, params, getModuleName(), style, 0);
        ExploreSectionData recent = new ExploreSectionData(this, params, getModuleName(), style, 1);
        this.loadMoreController = new PagingController();
        this.bottomViews = new ClamshellTransitionHandler(getFragmentManager(), this, null, getActivity(), getContext(), null, this, this.userSession);
        ArrayList<RelatedItem> visited = args.getParcelableArrayList("LocationFeedFragment.ARGUMENT_VISITED_ITEMS");
        this.feed = new ExploreFeedAdapter(getContext(), this, top, recent, VISIBLE_MEDIA, this.loadMoreController, this,
                true, true, null, null, new RelatedItemsHolder(this.userSession, getFragmentManager(), visited != null ? visited : new ArrayList<RelatedItem>()),
                this.userSession, null, this, this.bottomViews, null,
                new AnalyticsSession(this, true, getContext()), new AnalyticsSession(this, false, getContext()), style, this, null, this, this);
        this.adapter = this.feed;
        this.handler = this.feed;
        this.controller = new LocationFeedController(getContext(), this.userSession, getLoaderManager(), this.locationId,
                args.getStringArrayList("LocationFeedFragment.ARGUMENT_FORCED_MEDIA_ID_LIST"),
                new ApiCallback<VenueLocationResponse>() {
                    @Override
                    public void onSuccess(VenueLocationResponse response) {
                        controller.infoLoading = false;
                        feed.venue = response.venue;
                        if (response.venue != null && "facebook_places".equals(response.venue.externalSource)) {
                            controller.placeId = response.venue.externalId;
                            controller.loadPlaces();
                        }
                        feed.onDataChanged();
                        // The place's name goes to the title.
                        if (isResumed()) {
                            ((ActionBarActivity) getActivity()).getActionBarService().refresh();
                        }
                    }

                    @Override
                    public void onFinish() {
                        controller.infoLoading = false;
                    }
                },
                new ApiCallback<UserResponse>() {
                    @Override
                    public void onSuccess(UserResponse response) {
                        business = response.user;
                        feed.user = response.user;
                        feed.onDataChanged();
                    }
                }, this);
        this.controller.contentManager = this.feed;
        // The feed rows' parts (autoplay, row taps), and the taps that open other screens.
        registerLifecycleListenerSet(new FeedComponentFactory(getContext(), this, getFragmentManager(), this.feed, this, this.userSession).createFeedComponent());
        registerLifecycleListener(new FeedTapController(this, this, getFragmentManager(), this.userSession));
        setListAdapter(this.feed);
        this.followListener = new FollowStatusUpdateListener(getContext(), this.userSession, new BusinessFollowStateListener(this));
        EventBus.instance.register(ExploreItemEvent.class, this.itemUpdateListener)
                .register(UserUpdateEvent.class, this.followListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.instance.unregister(ExploreItemEvent.class, this.itemUpdateListener)
                .unregister(UserUpdateEvent.class, this.followListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        RefreshableListView listView = new RefreshableListView(inflater.getContext());
        listView.setId(android.R.id.list);
        root.addView(listView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.container = root;
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getListView().setOnScrollListener(this.controller.pager);
        this.controller.loadInfo();
        this.controller.loadFeed(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.refreshHandler.removeCallbacksAndMessages(null);
        this.container = null;
        this.overlayView = null;
    }

    /** Shows a page of the location's posts; the first page replaces what the grid showed. */
    public void showFeed(ExploreChannelSection section, SortMode tab, boolean firstPage) {
        this.loadMoreController.setLoading(false);
        this.retryTarget = null;
        boolean hasMore = section.nextCursor != null;
        if (firstPage || tab != SortMode.RECENT) {
            this.feed.setFeedItems(section.items, hasMore);
        } else {
            this.feed.setRecentItems(section.items, hasMore);
        }
    }

    /** Loads the first page again (as after a pull to refresh). */
    public void refreshFeed() {
        this.controller.loadFeed(true);
    }

    /** Asks for a refresh once the current frame is done. */
    public void scheduleRefresh() {
        this.refreshHandler.sendEmptyMessage(0);
    }

    // ItemActionListener: a tap on a thumbnail opens the posts as a feed at that post.

    @Override
    public void onItemClick(FeedItem feedItem, int position) {
        this.feed.switchToContextual();
        for (int i = 0; i < this.feed.getCount(); i++) {
            if (this.feed.getItem(i) == feedItem) {
                getListView().setSelection(i);
                break;
            }
        }
    }

    /** Back from the feed returns to the grid. */
    @Override
    public boolean onBackPressed() {
        if (!this.feed.isContextual()) {
            return false;
        }
        this.feed.switchToGrid();
        return true;
    }

    @Override
    public boolean onItemTouch(View view, MotionEvent event, FeedItem feedItem, int position) {
        return false;
    }

    // FeedModeCallback: the grid left for the feed, and the grid's top/recent buttons.

    @Override
    public void resetMode() {
        // Nothing of the grid's stays to reset: onItemClick shows the feed from the tapped post on.
    }

    @Override
    public void setSortMode(HeaderButton buttonType) {
        if (buttonType == HeaderButton.RECENT) {
            this.feed.showRecent();
        } else {
            this.feed.showTop();
        }
    }
}
