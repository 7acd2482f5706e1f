/*
 * Requests a page of a media item's comments and tracks whether a request is in flight. load
 * builds a GET with paging cursors from the item's headerViews and schedules it on a background
 * executor. CommentsLoadCallback sets inFlightMode on start and clears it on completion, and any
 * load made while it is non-zero is dropped.
 */
package com.bririnix.feed.comments.api;

import com.bririnix.feed.comments.api.load.CommentLoadMode;
import com.bririnix.feed.comments.model.CommentSortOrder;
import com.bririnix.feed.items.FeedItem;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.common.task.AnalyticsPoster;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.common.util.concurrent.BackgroundExecutors;
import com.dalnera.service.session.UserSession;

public final class CommentsLoader {
    /**
     * Shared listener used whenever a caller passes null.
     */
    public static final CommentsListener noOpListener = new NoOpCommentsListener();
    /**
     * 0 means idle; otherwise it holds the mode of the running request.
     */
    public int inFlightMode;
    private final UserSession session;
    public final FeedItem feedItem;

    public CommentsLoader(UserSession userSession, FeedItem feedItem) {
        this.session = userSession;
        this.feedItem = feedItem;
    }

    public final void load(int loadMode, CommentsListener commentsListener, String targetCommentId, CommentSortOrder commentSortOrder) {
        // A call while busy is ignored entirely, and its listener hears nothing.
        if (this.inFlightMode == 0) {
            ApiRequest builder = new ApiRequest<>(this.session);
            builder.method = HttpMethod.GET;
            ApiRequest request = builder.setPath("media/%s/comments/", new Object[]{this.feedItem.mediaId});
            request.responseHandler = new JsonResponseHandler<>(CommentsParser.class);
            // A cursor is sent only for its own direction and only if known; INITIAL sends
            // neither, and OLDER with nextMaxId null sends no max_id.
            if (loadMode == CommentLoadMode.OLDER && this.feedItem.headerViews.nextMaxId != null) {
                request.params.put("max_id", this.feedItem.headerViews.nextMaxId);
            }
            if (loadMode == CommentLoadMode.NEWER && this.feedItem.headerViews.nextMinId != null) {
                request.params.put("min_id", this.feedItem.headerViews.nextMinId);
            }
            if (targetCommentId != null) {
                request.params.put("target_comment_id", targetCommentId);
            }
            // A null sort order would throw at .value; pass NOT_SET to omit sort_order.
            if (commentSortOrder != CommentSortOrder.NOT_SET) {
                request.params.put("sort_order", commentSortOrder.value);
            }
            request.params.put("can_support_threading", "true");
            ApiRequest apiRequest = request.build();
            apiRequest.callback = new CommentsLoadCallback(this, loadMode, commentsListener);
            AnalyticsPoster.schedule(apiRequest, BackgroundExecutors.get());
        }
    }

    public final boolean isIdle() {
        return this.inFlightMode == 0;
    }

    /**
     * Skips null values so that optional cursors are left out of the query.
     */
    public static void addParam(ApiRequest<? extends ActivityFeedResponse> apiRequest, String key, String value) {
        if (value != null) {
            apiRequest.params.put(key, value);
        }
    }
}
