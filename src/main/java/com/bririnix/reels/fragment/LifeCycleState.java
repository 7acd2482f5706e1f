package com.bririnix.reels.fragment;

import android.os.Bundle;
import android.view.View;

import com.bririnix.android.R;
import com.bririnix.reels.api.PollResultResponse;
import com.bririnix.reels.api.ReelViewersResponse;
import com.bririnix.reels.dashboard.ViewerActionListener;
import com.bririnix.reels.model.ReelAggregate;
import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.verticaltray.StoryTrayAdapter;
import com.dalnera.base.fragment.BaseListFragment;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.user.account.User;

/**
 * One page of ReelPollVotersTabbedFragment: the people who picked one option of a story's poll,
 * fetched page by page from media/{media id}/{poll id}/story_poll_voters/ (ReelsLoadCallback fills
 * the list, ReelsRefreshCallback asks for the next page as the list nears its end). As on the
 * story dashboard, the owner can hide the story from a voter.
 */
public final class LifeCycleState extends BaseListFragment implements ViewerActionListener {
    static final String ARG_MEDIA_ID = "LifeCycleState.ARGUMENTS_KEY_MEDIA_ID";
    static final String ARG_POLL_ID = "LifeCycleState.ARGUMENTS_KEY_POLL_ID";
    static final String ARG_VOTE = "LifeCycleState.ARGUMENTS_KEY_VOTE";

    UserSession userSession;
    /** The story item whose poll it is. */
    ReelItem reelItem;
    String mediaId;
    String pollId;
    /** The option's index, as the server counts votes. */
    int vote;
    StoryTrayAdapter storyTrayAdapter;
    ReelsRefreshCallback loadMoreListener;
    /** Until the first page arrives, which replaces what the list holds. */
    boolean firstLoad = true;

    @Override
    public String getModuleName() {
        return "reel_poll_voters";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        this.userSession = UserSessionManager.instance.getSession(arguments.getString("AuthHelper.USER_ID"));
        this.mediaId = arguments.getString(ARG_MEDIA_ID);
        this.pollId = arguments.getString(ARG_POLL_ID);
        this.vote = arguments.getInt(ARG_VOTE);
        this.reelItem = ReelPollVotersTabbedFragment.findItem(this.userSession, this.mediaId);
        this.loadMoreListener = new ReelsRefreshCallback(this, this);
        this.storyTrayAdapter = new StoryTrayAdapter(getContext(), this.loadMoreListener, this);
        this.loadMoreListener.adapter = this.storyTrayAdapter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setListAdapter(this.storyTrayAdapter);
        getListView().setOnScrollListener(this.loadMoreListener);
        if (this.firstLoad) {
            // The first page: no cursor yet.
            this.loadMoreListener.nextUrl = "";
            loadMoreReels(this);
        }
    }

    /** Asks for the next page of voters, unless one is loading or none is left. */
    static void loadMoreReels(LifeCycleState fragment) {
        if (fragment.loadMoreListener.loading || !fragment.loadMoreListener.hasMoreItems() || fragment.reelItem == null) {
            if (fragment.reelItem == null) {
                showEmptyState(fragment);
            }
            return;
        }
        fragment.loadMoreListener.loading = true;
        ApiRequest<PollResultResponse> request = new ApiRequest<PollResultResponse>(fragment.userSession);
        request.method = HttpMethod.GET;
        request.setPath("media/%s/%s/story_poll_voters/", fragment.mediaId, fragment.pollId);
        request.addParam("vote", String.valueOf(fragment.vote));
        if (!fragment.loadMoreListener.nextUrl.isEmpty()) {
            request.addParam("max_id", fragment.loadMoreListener.nextUrl);
        }
        request.responseHandler = new JsonResponseHandler<PollResultResponse>(PollResultResponse.class);
        ApiRequest<PollResultResponse> task = request.build();
        task.callback = new ReelsLoadCallback(fragment);
        fragment.schedule(task);
    }

    /** A page is loading: the list gives way to the spinner while it is still empty. */
    static void showLoadingState(LifeCycleState fragment) {
        if (fragment.getView() != null && fragment.storyTrayAdapter.viewers.isEmpty()) {
            fragment.setListShown(false);
        }
    }

    /** Nothing to show: the list's empty text says so. */
    static void showEmptyState(LifeCycleState fragment) {
        if (fragment.getView() != null) {
            fragment.setEmptyText(fragment.getString(R.string.no_results_found));
            fragment.setListShown(true);
        }
    }

    @Override
    public void onUserHide(User user) {
        setHidden(user, true);
    }

    @Override
    public void onUserUnhide(User user) {
        setHidden(user, false);
    }

    /** A voters list holds people only, never a multi-author story's row. */
    @Override
    public void onAggregateClick(ReelAggregate reelAggregate) {
    }

    @Override
    public void onAggregateHide(ReelAggregate reelAggregate) {
    }

    /** Hides the owner's stories from the voter (or shows them again), as the dashboard does. */
    private void setHidden(User user, boolean hide) {
        user.reelHidden = hide;
        ApiRequest<ReelViewersResponse> request = new ApiRequest<ReelViewersResponse>(this.userSession);
        request.method = HttpMethod.POST;
        request.path = "friendships/set_reel_block_status/";
        request.addParam("source", getModuleName());
        request.addParam(hide ? "user_ids_to_block" : "user_ids_to_unblock", user.getId());
        request.signed = true;
        request.responseHandler = new JsonResponseHandler<ReelViewersResponse>(ReelViewersResponse.class);
        schedule(request.build());
        StoryTrayAdapter.rebuild(this.storyTrayAdapter);
    }
}
