/*
 * Failure hook for a comment request: if the failure carries no response, the comment is handed
 * back to store.add.
 */
package com.bririnix.store;

import com.bririnix.feed.comments.api.response.CommentResponse;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;

final class PendingCommentCallback extends ApiCallback<CommentResponse> {
    final PendingCommentStore store;
    final PendingComment pendingComment;

    PendingCommentCallback(PendingCommentStore store, PendingComment pendingComment) {
        this.store = store;
        this.pendingComment = pendingComment;
    }

    @Override
    public final void onFail(ApiError<CommentResponse> result) {
        boolean logicallyFailed;
        // A failure that does carry a response is not re-added, whatever that response contains.
        if (result.response != null) {
            logicallyFailed = true;
        } else {
            logicallyFailed = false;
        }
        if (!logicallyFailed) {
            this.store.add(this.pendingComment);
        }
    }
}
