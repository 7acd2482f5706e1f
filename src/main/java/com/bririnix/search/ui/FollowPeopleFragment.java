/*
 * Runs a people search screen whose list comes from userSearchAdapter and whose server queries go
 * through searchPaginator. A query the local rows cannot answer reaches searchResultsCallbacks,
 * which enqueues it; the queue builds each request with createRequest and answers through
 * onSearchResponse or onFailure. Both drop answers for any text other than query, so only the
 * latest search fills the list. Scrolling calls onLoadMore, which pages only while hasMoreResults
 * holds and hasError does not, and retry resends after a failure. onCreate builds the session,
 * cache, adapter and queue that onCreateView and every callback use, and onDestroy detaches the
 * queue and the event bus listener.
 */
package com.bririnix.search.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bririnix.android.R;
import com.bririnix.cache.model.CacheEntry;
import com.bririnix.cache.model.CacheStore;
import com.bririnix.cache.store.CacheManager;
import com.bririnix.cache.store.RequestQueue;
import com.bririnix.reels.model.FeedSource;
import com.bririnix.reels.model.Reel;
import com.bririnix.reels.ui.ReelScrollController;
import com.bririnix.reels.ui.ReelViewerAnimator;
import com.bririnix.reels.ui.ReelViewerState;
import com.bririnix.search.analytics.SearchAnalyticsLogger;
import com.bririnix.search.core.cache.paging.LoadMoreCallback;
import com.bririnix.search.core.cache.paging.ScrollPaginationListener;
import com.bririnix.search.core.cache.store.SearchRequestListener;
import com.bririnix.search.core.model.ResultType;
import com.bririnix.search.core.model.SearchResult;
import com.bririnix.search.core.model.UserSearchResponse;
import com.bririnix.search.session.SearchSession;
import com.bririnix.search.tabs.SearchTracker;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.common.broadcast.BroadcastManagerFactory;
import com.dalnera.common.broadcast.BroadcastReceiverManager;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.ui.widget.gradientspinner.GradientSpinner;
import com.dalnera.ui.widget.searchedittext.SearchEditText;
import com.dalnera.user.account.FollowStatus;
import com.dalnera.user.account.User;
import com.dalnera.user.account.UserUpdateEvent;
import com.dalnera.user.follow.FollowManager;
import com.dalnera.user.search.api.UserSearchRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The find-people screen: a search box over the user search list (suggested and recent people
 * for an empty box, local matches at once, the server's users for the rest), each row with a
 * follow button. A long press on someone the viewer follows offers to unfollow; a user's story
 * ring opens the story.
 */
public class FollowPeopleFragment extends BaseFragment implements SearchRequestListener<SearchResult, UserSearchResponse>, LoadMoreCallback, SearchResultsCallbacks {
    /** Hears a query that the local rows do not answer. */
    public interface QueryListener {
        /**
         * Implemented in onCreate to reset the paging flags and enqueue the query on
         * searchPaginator.
         */
        void onQueryChanged(String query);
    }

    /** Follows or unfollows a user of the list (a private account is asked for). */
    public static final class FollowHelper {
        private final UserSession session;

        FollowHelper(UserSession session) {
            this.session = session;
        }

        /**
         * Picks the status from follow and privacy: follow=false gives NotFollowing; follow=true
         * gives Requested for a private user, else Following. With isPrivate null,
         * Boolean.TRUE.equals is false, so the user counts as public and the result is Following.
         */
        public void updateFollowStatus(User user, boolean follow) {
            FollowStatus status = !follow ? FollowStatus.FollowStatusNotFollowing
                    : Boolean.TRUE.equals(user.isPrivate) ? FollowStatus.FollowStatusRequested : FollowStatus.FollowStatusFollowing;
            FollowManager.getInstance(this.session).updateFollowStatus(user, status, true);
        }
    }

    private String userId;
    private UserSession userSession;
    /**
     * Starts empty, which onCreateView loads as the suggested and recent people; responses and
     * failures are checked against it, so only answers for the current text are applied.
     */
    public String query = "";
    public UserSearchAdapter userSearchAdapter;
    public SearchSession searchSession;
    public SearchAnalyticsLogger analyticsLogger;
    public FollowHelper followHelper;
    /**
     * Null until onCreate assigns the listener that clears the paging flags and enqueues the
     * query.
     */
    public QueryListener searchResultsCallbacks;
    /** A search was started from the box; its results are logged when they come. */
    public boolean isSearching;
    /** The box changed since the last results; the next results scroll the list to its top. */
    public boolean isTyping;
    private SearchTracker profileOpener;
    private ReelScrollController reelController;
    private CacheStore<SearchResult> searchCache;
    /**
     * Sends the server requests built by createRequest and reports to this fragment as its
     * listener; onDestroy clears its handler and listener so no late callback arrives.
     */
    private RequestQueue<SearchResult, UserSearchResponse> searchPaginator;
    private BroadcastReceiverManager broadcastManager;
    /**
     * Registered for UserUpdateEvent in onCreate and unregistered in onDestroy; the same instance
     * must be passed both times.
     */
    private final SearchUserEventListener userUpdateListener = new SearchUserEventListener(this);
    private ListView listView;
    /**
     * Stays true until a response says there are no more results or brings an empty page, or the
     * current query fails; onLoadMore pages only while it holds.
     */
    private boolean hasMoreResults = true;
    /**
     * Set by onFailure for the current query; it blocks paging and switches the footer to the
     * search-for prompt until retry or a new query clears it.
     */
    private boolean hasError;

    /** The account the screen searches for. */
    public void setUserId(String userId) {
        this.userId = userId;
        // Keeps any arguments already set so their other entries survive; onCreate reads the id
        // back from the same key, so this must run before the fragment is created.
        Bundle arguments = getArguments() != null ? getArguments() : new Bundle();
        arguments.putString("AuthHelper.USER_ID", userId);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must be non-null here, as setUserId ensures.
        this.userId = getArguments().getString("AuthHelper.USER_ID");
        this.userSession = UserSessionManager.instance.getSession(this.userId);
        // A new random id for each screen instance; the session then gets its own id before the
        // tracker and logger that share the session are built.
        this.searchSession = new SearchSession(UUID.randomUUID().toString(), this.userSession);
        this.searchSession.sessionId = this.searchSession.generateSessionId();
        this.profileOpener = new SearchTracker(this.searchSession);
        this.analyticsLogger = new SearchAnalyticsLogger(this, this.searchSession);
        this.followHelper = new FollowHelper(this.userSession);
        this.reelController = new ReelScrollController(this, getFragmentManager(), this.userSession);
        // The same cache instance goes to the adapter, the queue and createRequest, which reads a
        // query's page token and items from it.
        this.searchCache = CacheManager.getInstance().zeroTypeCache;
        this.userSearchAdapter = new UserSearchAdapter(getContext(), this.userSession, this, this.searchCache, true, "find_people");
        this.searchPaginator = new RequestQueue<>(this, this.searchCache, true);
        this.searchPaginator.listener = this;
        this.searchResultsCallbacks = new QueryListener() {
            @Override
            public void onQueryChanged(String query) {
                hasMoreResults = true;
                hasError = false;
                // A new query starts with fresh paging state, so an earlier failure no longer
                // blocks onLoadMore.
                searchPaginator.enqueue(query);
            }
        };
        // Recent-search updates and clears each get their own handler; the manager is registered
        // in onViewCreated and unregistered in onDestroyView, so it lives only as long as the
        // view.
        this.broadcastManager = new BroadcastManagerFactory(getContext()).newBuilder().addReceiver("BROADCAST_UPDATED_SEARCHES", new ReloadIntentHandler(this)).addReceiver("BROADCAST_CLEAR_SEARCHES", new BackIntentHandler(this)).build();
        EventBus.instance.register(UserUpdateEvent.class, this.userUpdateListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        SearchEditText searchBox = new SearchEditText(getContext());
        searchBox.setHint(R.string.search);
        searchBox.listener = new SearchTextWatcher(this);
        root.addView(searchBox, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        View list = inflater.inflate(R.layout.layout_search, root, false);
        // The inflated layout must hold a ListView with the id android.R.id.list.
        this.listView = (ListView) list.findViewById(android.R.id.list);
        this.listView.setAdapter(this.userSearchAdapter);
        this.listView.setOnScrollListener(new ScrollPaginationListener(this));
        // A height of 0 with weight 1 makes the list take all the space below the search box.
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        // The empty box shows the suggested and recent people.
        this.userSearchAdapter.loadForQuery(this.query);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.broadcastManager.register();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reopens a story viewer left waiting while the screen was away.
        ReelViewerAnimator animator = ReelViewerAnimator.forActivity(getActivity(), this.userSession);
        if (animator != null && animator.state == ReelViewerState.PENDING_REOPEN) {
            animator.openWithCallback(animator.sourceAvatarRect, animator.sourceRect, new EmptyReelsListener(this));
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistered before super, matching the registration done in onViewCreated.
        this.broadcastManager.unregister();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Drops queued messages so no request result reaches a destroyed fragment; the listener is
        // cleared too for anything already running.
        this.searchPaginator.handler.removeCallbacksAndMessages(null);
        this.searchPaginator.listener = null;
        EventBus.instance.unregister(UserUpdateEvent.class, this.userUpdateListener);
        super.onDestroy();
    }

    /** The rank token of the list shown: the suggested one for the empty box, else the results'. */
    static String getSearchEntityId(FollowPeopleFragment fragment) {
        return fragment.userSearchAdapter.showingSuggested ? fragment.userSearchAdapter.suggestedRankToken : fragment.userSearchAdapter.recentRankToken;
    }

    /** The local rows answered the query: they are logged as cached results. */
    static void updateResults(FollowPeopleFragment fragment, boolean cached) {
        // Cleared so each search is logged once; onSearchResponse logs only while it is set.
        fragment.isSearching = false;
        fragment.analyticsLogger.logResults(getSearchEntityId(fragment), fragment.query, cached, fragment.userSearchAdapter.getUsernames());
    }

    /** The server is asked for query: the footer says so, with a spinner while showSpinner. */
    static void updateResults(FollowPeopleFragment fragment, String query, boolean showSpinner) {
        // After an error the footer offers a blue search-for prompt with the query and no spinner;
        // otherwise it reads searching in grey, with a spinner as showSpinner asks.
        if (fragment.hasError) {
            fragment.userSearchAdapter.setHeader(fragment.getString(R.string.search_for_x, query), fragment.getResources().getColor(R.color.blue_5), false);
        } else {
            fragment.userSearchAdapter.setHeader(fragment.getString(R.string.searching), fragment.getResources().getColor(R.color.grey_5), showSpinner);
        }
    }

    /** After a new query: results start from the top, and paging starts over. */
    static void resetState(FollowPeopleFragment fragment) {
        // Leaves hasError alone; the query listener clears it when it enqueues the next query.
        fragment.hasMoreResults = true;
        if (fragment.listView != null) {
            fragment.listView.setSelection(0);
        }
    }

    @Override
    public ApiRequest<UserSearchResponse> createRequest(String query) {
        // The query's cache entry gives the page token and the items already held, so the request
        // goes on from where the cached pages end.
        CacheEntry<SearchResult> entry = this.searchCache.get(query);
        return UserSearchRequest.create(this.userSession, query, entry.pageToken, entry.items);
    }

    @Override
    public void onSearchResponse(String query, ActivityFeedResponse response) {
        UserSearchResponse userSearchResponse = (UserSearchResponse) response;
        // A late reply for an older text is ignored, e.g. results for "ab" that arrive after the
        // box reads "abc".
        if (!query.equals(this.query)) {
            return;
        }
        this.hasError = false;
        this.userSearchAdapter.setResults(userSearchResponse.users, userSearchResponse.rankToken);
        // Only the first results after a change of the text scroll the list back to its top; later
        // pages keep the scroll position.
        if (this.isTyping) {
            this.isTyping = false;
            this.listView.setSelection(0);
        }
        // An empty page ends paging even when hasMore is true, e.g. hasMore=true with zero users
        // sets it to false.
        this.hasMoreResults = userSearchResponse.hasMore && !userSearchResponse.users.isEmpty();
        this.userSearchAdapter.hideHeader();
        if (this.isSearching) {
            // Logged as not cached, unlike the local rows.
            updateResults(this, false);
        }
    }

    @Override
    public void onFailure(String query, ApiError<UserSearchResponse> error) {
        // Failures for an older query are ignored; for the current one paging stops and the footer
        // shows the retry prompt.
        if (query.equals(this.query)) {
            this.hasMoreResults = false;
            this.hasError = true;
            updateResults(this, this.query, false);
        }
    }

    @Override
    public void onStart(String query) {
    }

    @Override
    public void onFinish(String query) {
    }

    @Override
    public void onLoadMore() {
        // Pages only if more results exist, there is no error, nothing is pending in the queue and
        // the query has at least two characters; e.g. "a" never pages, "ab" can.
        if (this.hasMoreResults && !this.hasError && !this.searchPaginator.hasPending() && !TextUtils.isEmpty(this.query) && this.query.length() > 1) {
            this.searchPaginator.prefetch(this.query);
            // Shows the searching footer with its spinner while the next page loads.
            updateResults(this, this.query, true);
        }
    }

    @Override
    public void resetPager() {
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void retry() {
        // Acts only after a failure; the current query is sent again at once, with the spinner
        // shown.
        if (this.hasError) {
            this.hasError = false;
            this.hasMoreResults = true;
            this.searchPaginator.dispatch(this.query);
            updateResults(this, this.query, true);
        }
    }

    @Override
    public void onUserClicked(User user, int position) {
        String rankToken = getSearchEntityId(this);
        this.analyticsLogger.logResultSelected(ResultType.USER, user.pk, position, this.query, this.userSearchAdapter.getUsernames(), rankToken);
        this.profileOpener.openProfile(this.userSession, getFragmentManager(), user, this.query, rankToken, position, this);
    }

    @Override
    public boolean onUserLongClick(User user) {
        // Returns false for someone the viewer does not follow, meaning the press was not handled.
        if (!user.isFollowing()) {
            return false;
        }
        // The positive button unfollows through FollowDialogClickListener with follow=false;
        // cancel only closes the dialog.
        new AlertDialog.Builder(getContext()).setTitle(user.username).setPositiveButton(R.string.unfollow, new FollowDialogClickListener(this, user, false)).setNegativeButton(R.string.cancel, null).show();
        return true;
    }

    @Override
    public void onUserAvatarClicked(User user, int position) {
        // Only logs the selection, with the same arguments onUserClicked logs, and opens no
        // profile.
        this.analyticsLogger.logResultSelected(ResultType.USER, user.pk, position, this.query, this.userSearchAdapter.getUsernames(), getSearchEntityId(this));
    }

    @Override
    public void onReelHeaderClick(Reel reel, GradientSpinner spinner, CircularImageView avatar, int position) {
        // The reel list given to the controller holds only this user's reel; the position goes
        // with the log event.
        List<Reel> reels = new ArrayList<>();
        reels.add(reel);
        this.reelController.startReelLoad(reel, spinner, avatar, FeedSource.SEARCH_ITEM_HEADER, null, reels, null, new SearchResultsLogEvent(this, position));
    }

    @Override
    public String getModuleName() {
        // The same module name the adapter is given in onCreate.
        return "find_people";
    }
}
