/*
 * Handles the reply to a comment deletion request. A failure shows a short toast using the
 * presenter's fragment context. A success asks the presenter to hide the deleted comment as pinned
 * media.
 */
package com.bririnix.video.live.ui.comments;

import android.widget.Toast;

import com.bririnix.android.R;
import com.bririnix.feed.items.Comment;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;

public final class DeleteCommentCallback extends ApiCallback {
    final CommentOptionsPresenter presenter;
    final Comment comment;

    public DeleteCommentCallback(CommentOptionsPresenter presenter, Comment comment) {
        this.presenter = presenter;
        this.comment = comment;
    }

    @Override
    public final void onFail(ApiError error) {
        Toast.makeText(this.presenter.fragment.getContext(), R.string.failed_delete_comment, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(Object response) {
        CommentOptionsPresenter commentOptionsPresenter = this.presenter;
        commentOptionsPresenter.hidePinnedMedia(this.comment);
    }
}
