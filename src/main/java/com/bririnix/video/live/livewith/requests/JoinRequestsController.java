package com.bririnix.video.live.livewith.requests;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.LoaderManager;
import android.text.TextUtils;

import com.bririnix.android.R;
import com.bririnix.feed.items.SendStatus;
import com.bririnix.video.live.model.LiveJoinComment;
import com.bririnix.video.live.ui.streaming.LiveBroadcasterController;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.User;
import com.dalnera.user.api.recipients.RecipientsResponse;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Counts the viewers' requests to join the broadcaster's live while requests are open, and how
 * many of them the broadcaster has seen; the badge shows the difference. While open, it asks the
 * server for the requests every two seconds, and tells each new one in the broadcaster's comments
 * (a row whose View requests button opens them).
 */
public class JoinRequestsController {
    private static final long POLL_INTERVAL_MS = 2000L;

    public final Context context;
    public final UserSession userSession;
    public final LoaderManager loaderManager;
    public final LiveBroadcasterController controller;
    public String broadcastId;
    public boolean active;
    public int pendingCount;
    public int seenCount;
    /** The viewers (pk) whose request has been told already. */
    private final Set<String> requesters = new HashSet<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            fetchRequests();
        }
    };

    public JoinRequestsController(Context context, UserSession userSession, LoaderManager loaderManager, LiveBroadcasterController controller) {
        this.context = context;
        this.userSession = userSession;
        this.loaderManager = loaderManager;
        this.controller = controller;
    }

    /** Opens requests for the broadcast; counts start from zero. */
    public void start(String broadcastId) {
        this.broadcastId = broadcastId;
        this.active = true;
        this.pendingCount = 0;
        this.seenCount = 0;
        this.requesters.clear();
        this.handler.removeCallbacks(this.poll);
        this.handler.post(this.poll);
    }

    public void stop() {
        this.active = false;
        this.handler.removeCallbacks(this.poll);
    }

    /** Adds newly arrived requests and shows how many are unseen on the badge. */
    public void addRequests(int count) {
        if (!active) {
            return;
        }
        pendingCount += count;
        updateBadge();
    }

    /** The broadcaster opened the request list: everything pending is seen. */
    public void markSeen() {
        seenCount = pendingCount;
        updateBadge();
    }

    /** Forgets the requests counted so far: the badge goes. */
    public void reset() {
        pendingCount = 0;
        seenCount = 0;
        updateBadge();
    }

    private void updateBadge() {
        if (controller.newRequestsBadge != null) {
            int unseen = pendingCount - seenCount;
            controller.newRequestsBadge.setText(String.valueOf(unseen));
            controller.newRequestsBadge.setVisibility(unseen > 0 ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }

    /** Asks for the broadcast's requests to join (live/{id}/get_join_requests/); the next ask follows. */
    private void fetchRequests() {
        if (!this.active || this.broadcastId == null) {
            return;
        }
        ApiRequest<RecipientsResponse> request = new ApiRequest<>(this.userSession);
        request.method = HttpMethod.GET;
        request.setPath("live/%s/get_join_requests/", new Object[]{this.broadcastId});
        request.responseHandler = new JsonResponseHandler<>(RecipientsResponse.class);
        ApiRequest<RecipientsResponse> call = request.build();
        call.callback = new ApiCallback<RecipientsResponse>() {
            @Override
            public void onSuccess(RecipientsResponse response) {
                onRequests(response.users);
            }

            @Override
            public void onFinish() {
                if (active) {
                    handler.postDelayed(poll, POLL_INTERVAL_MS);
                }
            }
        };
        this.controller.fragment.schedule(call);
    }

    /** The viewers asking now: the new ones count on the badge and get a row in the comments. */
    final void onRequests(List<User> users) {
        if (!this.active || this.controller.commentSender == null) {
            return;
        }
        List<User> fresh = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (User user : users) {
            if (this.requesters.add(user.pk)) {
                fresh.add(user);
                names.add(user.username);
            }
        }
        if (fresh.isEmpty()) {
            return;
        }
        addRequests(fresh.size());
        LiveJoinComment comment = new LiveJoinComment();
        comment.joinRequests.addAll(fresh);
        comment.sendStatus = SendStatus.ViewJoinRequest;
        comment.type = SendStatus.ViewJoinRequest;
        comment.text = this.context.getString(R.string.live_with_requested_to_join, TextUtils.join(", ", names));
        comment.user = this.userSession.user;
        comment.createdAt = System.currentTimeMillis() / 1000;
        this.controller.commentSender.commentsAdapter.addComment(comment);
        this.controller.commentSender.scrollToTop();
    }
}
