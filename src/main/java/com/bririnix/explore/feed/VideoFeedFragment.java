/*
 * Loads pages of related videos and shows them in a ListFeedAdapter. onCreate builds the adapter
 * with a videos-only filter and registers the toggle, follow and prefetch listeners; onViewCreated
 * sets the title, adds a scroll listener that pages near the end, and loads the first page.
 * loadMore sends the cursor or the first media id, appends each page to items and hands the whole
 * list to the adapter; loading, failed and nextMaxId gate further requests. getCurrentItem picks
 * the row nearest the list's middle.
 */
package com.bririnix.explore.feed;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.bririnix.explore.events.ExploreToggleEvent;
import com.bririnix.explore.model2.ExploreMediaSection;
import com.bririnix.feed.adapter.ListFeedAdapter;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.items.MediaFilter;
import com.bririnix.feed.prefetch.PrefetchEventListener;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.dalnera.analytics.session.AnalyticsSession;
import com.dalnera.base.fragment.BaseListFragment;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.model.mediatype.MediaType;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.ui.widget.loadmore.LoadMoreController;
import com.dalnera.ui.widget.preview.PreviewStyle;
import com.dalnera.user.account.UserUpdateEvent;
import com.dalnera.user.follow.ui.FollowStatusUpdateListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The video feed (FragmentFactory.newVideoFeedFragment): the videos related to one explore item,
 * its first media on top, shown as a feed whose video plays as it reaches the middle of the
 * screen, paged from the server.
 */
public class VideoFeedFragment extends BaseListFragment implements SponsoredInfo, LoadMoreController {
    public ListFeedAdapter feedAdapter;
    public ListView listView;
    /** Set by the explore autoplay toggle (ExploreToggleEvent). */
    public boolean autoplayDisabled;
    private UserSession userSession;
    /**
     * Every page received so far, in order; the whole list is passed to the adapter after each
     * page.
     */
    private final List<FeedItem> items = new ArrayList<>();
    private final ExploreToggleListener toggleListener = new ExploreToggleListener(this);
    /** Redraws the feed when a user it shows is followed or unfollowed elsewhere. */
    private FollowStatusUpdateListener followListener;
    /**
     * Cursor of the next page: null before the first page arrives and after the last, and either
     * way the scroll listener then does not page.
     */
    private String nextMaxId;
    private boolean loading;
    /**
     * Set on a failed page; it stops scroll paging until loadMore runs again and resets it.
     */
    private boolean failed;

    @Override
    public String getModuleName() {
        return "video_feed";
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
        this.userSession = UserSessionManager.instance.getSession(getArguments().getString("AuthHelper.USER_ID"));
        // Only FeedItems of video type pass; the filter is handed to the adapter.
        MediaFilter videosOnly = new MediaFilter() {
            @Override
            public boolean accept(Object item) {
                return item instanceof FeedItem && ((FeedItem) item).mediaType == MediaType.VIDEO;
            }
        };
        this.feedAdapter = new ListFeedAdapter(getContext(), null, this, false, false, true, videosOnly, this, this,
                PreviewStyle.DEFAULT, this.userSession, new AnalyticsSession(this, true, getContext()));
        setListAdapter(this.feedAdapter);
        // Both bus listeners registered here are unregistered in onDestroy; the pair must stay
        // together or the bus keeps this fragment.
        EventBus.instance.register(ExploreToggleEvent.class, this.toggleListener);
        this.followListener = new FollowStatusUpdateListener(getContext(), this.userSession, new FollowFilterListener(this));
        EventBus.instance.register(UserUpdateEvent.class, this.followListener);
        registerLifecycleListener(new PrefetchEventListener(new FeedAdapterCallbacks(this)));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.listView = getListView();
        String title = getArguments().getString("VideoFeedFragment.ARGUMENT_VIDEO_FEED_TITLE");
        if (title != null && getActivity() != null) {
            getActivity().setTitle(title);
        }
        this.listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int state) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                // Pages when within two rows of the end: total 20, first 12, visible 6 gives 18 >=
                // 18, so it loads; at first 11 it gives 17 and does not.
                if (!loading && !failed && nextMaxId != null && first + visible >= total - 2) {
                    loadMore();
                }
            }
        });
        // Only on the first view; a recreated view with kept items does not fetch again.
        if (this.items.isEmpty()) {
            loadMore();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.instance.unregister(ExploreToggleEvent.class, this.toggleListener);
        EventBus.instance.unregister(UserUpdateEvent.class, this.followListener);
    }

    /** The feed item whose row is nearest the middle of the list, or null. */
    public static FeedItem getCurrentItem(VideoFeedFragment fragment) {
        ListView list = fragment.listView;
        if (list == null || list.getChildCount() == 0) {
            return null;
        }
        // Rows are measured against the list's vertical middle: height 1000 gives 500.
        int middle = list.getHeight() / 2;
        FeedItem best = null;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            // Child indexes count from the first visible row, so the adapter position adds
            // getFirstVisiblePosition.
            Object item = fragment.feedAdapter.getItem(list.getFirstVisiblePosition() + i);
            // Distance from the row's centre to the middle: top 300 and bottom 800 give centre 550
            // and distance 50; the strict less-than keeps the upper row on a tie, and non-FeedItem
            // rows are skipped.
            int distance = Math.abs((child.getTop() + child.getBottom()) / 2 - middle);
            if (item instanceof FeedItem && distance < bestDistance) {
                best = (FeedItem) item;
                bestDistance = distance;
            }
        }
        return best;
    }

    // LoadMoreController: pages of the video feed.

    @Override
    public boolean isLoading() {
        return this.loading;
    }

    @Override
    public boolean isFailed() {
        return this.failed;
    }

    @Override
    public boolean hasMoreItems() {
        return this.nextMaxId != null;
    }

    @Override
    public boolean hasItems() {
        return !this.items.isEmpty();
    }

    @Override
    public void loadMore() {
        // A second call while a page is out does nothing, so no page is asked for twice.
        if (this.loading) {
            return;
        }
        this.loading = true;
        // Cleared so a retry after a failure can page again.
        this.failed = false;
        Bundle args = getArguments();
        ApiRequest<ExploreMediaSection> request = new ApiRequest<>(this.userSession);
        request.method = HttpMethod.GET;
        request.setPath("feed/video/%s/", args.getString("VideoFeedFragment.ARGUMENT_VIDEO_ITEM_ID"));
        request.addParam("item_type", args.getString("VideoFeedFragment.ARGUMENT_VIDEO_ITEM_TYPE"));
        request.addParam("source_module", args.getString("VideoFeedFragment.ARGUMENT_SOURCE_MODULE"));
        // Later pages send the cursor; only the first page may send first_media_id, and then only
        // if that argument is present.
        if (this.nextMaxId != null) {
            request.addParam("max_id", this.nextMaxId);
        } else if (args.getString("VideoFeedFragment.ARGUMENT_FIRST_MEDIA_ID") != null) {
            request.addParam("first_media_id", args.getString("VideoFeedFragment.ARGUMENT_FIRST_MEDIA_ID"));
        }
        request.responseHandler = new JsonResponseHandler<>(ExploreMediaSection.class);
        ApiRequest<ExploreMediaSection> task = request.build();
        task.callback = new ApiCallback<ExploreMediaSection>() {
            @Override
            public void onSuccess(ExploreMediaSection page) {
                // Taken even when null, which ends paging after the last page.
                nextMaxId = page.nextCursor;
                if (page.items != null) {
                    items.addAll(page.items);
                    // The full accumulated list is set again, not just the new page.
                    feedAdapter.setItems(items);
                }
            }

            @Override
            public void onFail(ApiError<ExploreMediaSection> error) {
                failed = true;
            }

            @Override
            public void onFinish() {
                // Runs after success or failure, so the loading flag never stays set and the list
                // redraws either way.
                loading = false;
                feedAdapter.notifyDataSetChanged();
            }
        };
        schedule(task);
    }
}
