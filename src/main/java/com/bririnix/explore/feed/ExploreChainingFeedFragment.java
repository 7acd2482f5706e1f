package com.bririnix.explore.feed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;

import com.bririnix.android.R;
import com.bririnix.explore.chaining.ExploreSeeMoreContext;
import com.bririnix.explore.model3.ExploreItem;
import com.bririnix.feed.media.taps.FeedTapController;
import com.bririnix.feed.prefetch.FeedLoader;
import com.bririnix.feed.prefetch.MediaPrefetcher;
import com.bririnix.feed.prefetch.PrefetchEventListener;
import com.bririnix.feed.prefetch.ScrollSource;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.feed.viewer.callbacks.PendingStatusSource;
import com.dalnera.actionbar.ActionBarConfigurer;
import com.dalnera.actionbar.ActionBarService;
import com.dalnera.analytics.session.AnalyticsSession;
import com.dalnera.base.fragment.BaseListFragment;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.model.explore.ExploreChainingItem;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.ui.widget.loadmore.LoadMoreController;
import com.dalnera.user.account.UserUpdateEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * The chaining feed (FragmentFactory.newExploreChainingFragment): the posts related to one
 * explore post, the post itself first, as a feed with suggested accounts between them, paged
 * from the server and continued from the session cache when the user comes back to it.
 */
public class ExploreChainingFeedFragment extends ExploreFeedHost implements SponsoredInfo, LoadMoreController, ScrollSource, ActionBarConfigurer {
    private static final int PRELOAD_COUNT = 2;

    /** Loads the next page a moment after the end of the list comes in sight, unless a page arrives first. */
    public final class AutoLoader {
        public final Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0) {
                    loadMore();
                }
            }
        };

        void schedule() {
            if (!this.handler.hasMessages(0)) {
                this.handler.sendEmptyMessageDelayed(0, 300);
            }
        }
    }

    public UserSession userSession;
    public ExploreChainingItem chainingItem;
    public ExploreSeeMoreContext chainingSession;
    public MediaPrefetcher mediaActionHandler;
    public final AutoLoader autoLoader = new AutoLoader();
    /** The last page said more are available. */
    public boolean paginationPaused;
    public int preloadCount = PRELOAD_COUNT;
    public boolean isPreloadEnabled = true;
    public boolean isPrefetchEnabled = true;
    private FeedLoader feedLoader;
    private final List<AbsListView.OnScrollListener> scrollListeners = new ArrayList<>();
    /** Redraws the chain when a user it shows is followed or unfollowed elsewhere. */
    private final ExploreUserUpdateSubscriber userUpdateSubscriber = new ExploreUserUpdateSubscriber(this);

    /** The contextual chain's module, one of the explore modules whose post menu offers "see fewer". */
    @Override
    public String getModuleName() {
        return "feed_contextual_chain";
    }

    /** The chain's title, back, and See more (ExploreSeeMoreClickListener). */
    @Override
    public void configureActionBar(ActionBarService actionBar) {
        actionBar.setTitle(R.string.explore_contextual_title);
        actionBar.setBackButtonVisible(true);
        actionBar.addTextButton(R.string.see_more, new ExploreSeeMoreClickListener(this));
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
        this.chainingItem = args.getParcelable("ExploreChainingFeedFragment.ARGUMENT_EXPLORE_CHAINING_ITEM");
        this.mediaActionHandler = new MediaPrefetcher(getContext(), this, this.userSession);
        this.feedLoader = new FeedLoader(getContext(), this.userSession.userId, getLoaderManager());
        this.feedAdapter = new ExploreFeedAdapter(getContext(), this, this, this, this, null, this.userSession,
                new AnalyticsSession(this, true, getContext()), this, null);
        // The feed's row actions (like, comment, the owner's name), as the other feeds build them.
        com.bririnix.feed.peek.FeedComponent component = new com.bririnix.feed.assembly.FeedComponentFactory(getContext(), this, getFragmentManager(),
                this.feedAdapter, this, this.userSession).createFeedComponent();
        this.feedAdapter.initBinders(component.rowListener);
        registerLifecycleListenerSet(component);
        // The rows' taps that open other screens (the owner's profile, the comments) come by the event bus.
        registerLifecycleListener(new FeedTapController(this, this, getFragmentManager(), this.userSession));
        // A post of the chain that changes elsewhere (a comment, a like, a removal) has its row built again.
        registerLifecycleListener(new PrefetchEventListener(new DelegatingVisibilityCallback(this)));
        this.chainingSession = new ExploreSeeMoreContext(this, args.getString("ExploreChainingFeedFragment.ARGUMENT_SESSION_ID"),
                this.chainingItem.mediaId, this.feedAdapter, 0);
        setListAdapter(this.feedAdapter);
        EventBus.instance.register(UserUpdateEvent.class, this.userUpdateSubscriber);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.instance.unregister(UserUpdateEvent.class, this.userUpdateSubscriber);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getListView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView list, int state) {
                for (AbsListView.OnScrollListener listener : new ArrayList<>(scrollListeners)) {
                    listener.onScrollStateChanged(list, state);
                }
            }

            @Override
            public void onScroll(AbsListView list, int first, int visible, int total) {
                for (AbsListView.OnScrollListener listener : new ArrayList<>(scrollListeners)) {
                    listener.onScroll(list, first, visible, total);
                }
                if (total > 0 && first + visible >= total - 3 && hasMoreItems() && !isLoading()) {
                    autoLoader.schedule();
                }
            }
        });
        if (!this.feedAdapter.hasItems()) {
            loadMore();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.autoLoader.handler.removeCallbacksAndMessages(null);
    }

    // ScrollSource: the list's scrolling, for the feed's video autoplay.

    @Override
    public void addOnScrollListener(AbsListView.OnScrollListener listener) {
        this.scrollListeners.add(listener);
    }

    @Override
    public void removeOnScrollListener(AbsListView.OnScrollListener listener) {
        this.scrollListeners.remove(listener);
    }

    @Override
    public int getItemCount() {
        return this.feedAdapter.getCount();
    }

    // LoadMoreController: pages of the chain.

    @Override
    public boolean isLoading() {
        return this.feedLoader.state == com.bririnix.feed.prefetch.LoadState.LOADING;
    }

    @Override
    public boolean hasMoreItems() {
        return this.paginationPaused;
    }

    @Override
    public boolean hasItems() {
        return this.feedAdapter.hasItems();
    }

    @Override
    public void loadMore() {
        if (isLoading()) {
            return;
        }
        boolean firstPage = !this.feedAdapter.hasItems();
        String cursor = firstPage ? SessionCache.forSession(this.userSession).stringCache.get(this.chainingItem.mediaId) : this.feedLoader.cachedUrl;
        ApiRequest<ExploreItem> request = new ApiRequest<>(this.userSession);
        request.method = HttpMethod.GET;
        request.setPath("discover/chaining_experience_feed/%s/", this.chainingItem.mediaId);
        request.addParam("media_type", String.valueOf(this.chainingItem.mediaType));
        request.addParam("author_id", this.chainingItem.authorId);
        request.addParam("explore_source", this.chainingItem.exploreSource);
        request.addParam("session_id", this.chainingSession.chainingSessionId);
        if (cursor != null) {
            request.addParam("max_id", cursor);
        }
        request.responseHandler = new JsonResponseHandler<>(ExploreItem.class);
        this.feedLoader.loadOnce(request.build(), new ExploreLoadListener(this));
    }
}
