/*
 * Finishes a comment post once the server answers. On failure it marks the comment Failure, or
 * RetryWhenNetworkAvailable and queues it in PendingCommentStore when no response came back. On
 * success it copies the server's time, pk and id into the local comment, records it in the media's
 * comment model and bumps the comment count. Both paths then refresh the model, post a MediaEvent
 * and notify the listener. A delete requested while the post was in flight is sent once the server
 * id is known.
 */
package com.bririnix.feed.comments.actions;

import android.content.Context;

import com.bririnix.feed.comments.api.response.CommentResponse;
import com.bririnix.feed.items.Comment;
import com.bririnix.feed.items.CommentStatus;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.items.MediaEvent;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.store.PendingComment;
import com.bririnix.store.PendingCommentStore;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.common.task.AnalyticsPoster;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.common.util.concurrent.BackgroundExecutors;
import com.dalnera.common.util.network.NetworkUtil;
import com.dalnera.service.session.UserSession;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

public final class CommentPostCallback extends ApiCallback
{
    private final Context context;
    private final Comment comment;
    private final SponsoredInfo moduleProvider;
    /**
     * The listener and action callback are held weakly; if one has been collected, its
     * notification is skipped.
     */
    private final WeakReference<CommentActionListener> listenerRef;
    private final UserSession userSession;
    private final WeakReference<CommentActionCallback> callbackRef;
    
    public CommentPostCallback(final Comment comment, final CommentActionListener commentActionListener, final CommentActionCallback commentActionCallback, final UserSession userSession, final Context context, final SponsoredInfo moduleProvider) {
        this.comment = comment;
        this.listenerRef = new WeakReference<CommentActionListener>(commentActionListener);
        this.callbackRef = new WeakReference<CommentActionCallback>(commentActionCallback);
        this.userSession = userSession;
        this.context = context;
        this.moduleProvider = moduleProvider;
    }
    
    @Override
    public final void onFail(final ApiError apiError) {
        // Without a server response the comment is queued for a later retry
        if (apiError.response == null) {
            this.comment.status = CommentStatus.RetryWhenNetworkAvailable;
            // The pending entry stores the comment with the sponsored module name and the
            // connection type at the moment of failure.
            PendingCommentStore.getInstance(this.userSession).add(new PendingComment(this.comment, this.moduleProvider.getModuleName(), NetworkUtil.getConnectionType(this.context)));
        }
        else {
            // A server response means the server refused the post, so the comment is marked
            // Failure and is not queued for retry.
            this.comment.status = CommentStatus.Failure;
        }
        final FeedItem media = this.comment.media;
        // The model is notified and a MediaEvent posted on both paths so views redraw the new
        // status.
        media.commentModel.notifyChanged();
        EventBus.instance.post(new MediaEvent(media, true));
        final CommentActionListener commentActionListener = this.listenerRef.get();
        if (commentActionListener != null) {
            // onQueuedOffline fires only when no response came and the device reports no
            // connection; it is not exclusive, so the listener then also gets onPostFailed from
            // the chain below.
            if (apiError.response == null && this.context != null && !NetworkUtil.isConnected(this.context)) {
                commentActionListener.onQueuedOffline(this.comment);
            }
            // The response is cast to CommentResponse; the three outcomes are exclusive and
            // checked in order: comments disabled, then a server message, then the generic
            // failure.
            if (apiError.response != null && ((CommentResponse) apiError.response).commentsDisabled) {
                commentActionListener.onPostRejected();
            }
            else if (apiError.response != null && ((CommentResponse) apiError.response).hasMessage()) {
                commentActionListener.onPostFailedWithResponse(this.comment, (ActivityFeedResponse) apiError.response);
            }
            else {
                commentActionListener.onPostFailed();
            }
        }
    }
    
    @Override
    public final void onSuccess(final Object o) {
        final CommentResponse response = (CommentResponse) o;
        // The status is read before being overwritten with Success, because a DeletePending status
        // set during the post decides below whether to send a delete.
        final CommentStatus previousStatus = this.comment.status;
        final Comment serverComment = response.comment;
        this.comment.createdAt = serverComment.createdAt;
        this.comment.status = CommentStatus.Success;
        this.comment.pk = serverComment.pk;
        // When the gate allows (given whether the media has threading info), the local id is
        // replaced by the server id; otherwise the comment keeps its local id and is also recorded
        // in postedComments.
        if (CommentFeatureGate.isAllowed(this.comment.media.threadingInfo != null)) {
            this.comment.id = serverComment.id;
            this.comment.media.commentModel.commentsById.put(this.comment, serverComment.id);
        }
        else {
            this.comment.media.commentModel.postedComments.put(this.comment, serverComment.id);
            this.comment.media.commentModel.commentsById.put(this.comment, serverComment.id);
        }
        final FeedItem media = this.comment.media;
        // A null count is treated as zero, so the first comment gives 1; a count of 4 becomes 5.
        media.commentCount = media.commentCount != null ? media.commentCount + 1 : 1;
        media.commentModel.notifyChanged();
        EventBus.instance.post(new MediaEvent(media, true));
        // A delete was requested while the post was still in flight
        if (previousStatus == CommentStatus.DeletePending) {
            final Comment pending = this.comment;
            final CommentActionCallback callback = this.callbackRef.get();
            final UserSession userSession = this.userSession;
            final FeedItem feedItem = pending.media;
            // The single comment goes through the same bulk path as a multi-select delete: it is
            // marked pending now, and CommentDeleteCallback later marks it deleted or failed.
            final Set<Comment> set = new HashSet<Comment>(1);
            set.add(pending);
            CommentBulkActions.markDeletePending(feedItem, set, callback, userSession);
            final ApiRequest request = new ApiRequest<>(userSession);
            request.method = HttpMethod.POST;
            // The server id is used, since pending.id keeps the local id when the gate disallows it.
            final ApiRequest apiRequest = request.setPath("media/%s/comment/%s/delete/", new Object[] { pending.media.id, serverComment.id });
            apiRequest.responseHandler = new JsonResponseHandler<>(JsonResponseParser.class);
            final String commentId = serverComment.id;
            // Both ids are sent in the path and again as params, and the request is signed.
            apiRequest.params.put("comment_id", commentId);
            final String mediaId = pending.media.id;
            apiRequest.params.put("media_id", mediaId);
            apiRequest.signed = true;
            final ApiRequest built = apiRequest.build();
            built.callback = new CommentDeleteCallback(feedItem, set, callback);
            AnalyticsPoster.schedule(built, BackgroundExecutors.get());
        }
        // The listener hears success even when a delete has just been sent for the same comment.
        final CommentActionListener commentActionListener = this.listenerRef.get();
        if (commentActionListener != null) {
            commentActionListener.onPostSucceeded();
        }
    }
}
