/*
 * Finishes posting a live comment. On success it copies the server's id and creation time onto the
 * local comment and marks it sent; on failure it shows a toast and hands the comment back to the
 * comments controller. The holder is kept only weakly, so a request that ends after the holder is
 * collected changes nothing on screen.
 */
package com.bririnix.video.live.ui.comments;

import android.widget.Toast;

import com.bririnix.android.R;
import com.bririnix.feed.comments.api.response.CommentResponse;
import com.bririnix.feed.items.Comment;
import com.bririnix.feed.items.CommentStatus;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;

import java.lang.ref.WeakReference;

final class CommentPostCallback extends ApiCallback {
    private final Comment pendingComment;
    private final WeakReference<ControllerHolder> holderRef;

    public CommentPostCallback(Comment comment, ControllerHolder controllerHolder) {
        this.pendingComment = comment;
        this.holderRef = new WeakReference<>(controllerHolder);
    }

    @Override
    public final void onSuccess(Object response) {
        // The server's values are written into the same local object, and this happens even when
        // the holder is gone, so the object added earlier is updated rather than replaced.
        CommentResponse commentResponse = (CommentResponse) response;
        Comment comment = commentResponse.comment;
        this.pendingComment.createdAt = comment.createdAt;
        this.pendingComment.id = comment.id;
        ControllerHolder controllerHolder = this.holderRef.get();
        if (controllerHolder != null) {
            Comment postedComment = this.pendingComment;
            if (controllerHolder.owner.commentsController != null) {
                AbstractCommentsController abstractCommentsController = controllerHolder.owner.commentsController;
                // The status becomes Success only when a comments controller exists, and the
                // adapter refresh redraws the row with it.
                postedComment.status = CommentStatus.Success;
                abstractCommentsController.commentsAdapter.refresh();
            }
        }
    }

    @Override
    public final void onFail(ApiError apiError) {
        ControllerHolder controllerHolder = this.holderRef.get();
        if (controllerHolder != null) {
            Comment comment = this.pendingComment;
            // The toast shows whenever the holder is still alive, even when there is no
            // commentsController to report to.
            Toast.makeText(controllerHolder.owner.fragment.getContext(), R.string.live_comment_failed_to_post, Toast.LENGTH_SHORT).show();
            if (controllerHolder.owner.commentsController != null) {
                controllerHolder.owner.commentsController.onCommentFailed(comment);
            }
        }
    }
}
