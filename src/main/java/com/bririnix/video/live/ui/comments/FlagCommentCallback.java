/*
 * Receives the result of the spam flag request that CommentFlagClickListener schedules. A failure
 * shows an error dialog, and a success hides the comment's pinned media and shows a thanks toast.
 * The finish step posts a ShowProgressDialogRunnable to the comment list's handler, which
 * dismisses the progress dialog.
 */
package com.bririnix.video.live.ui.comments;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.facebook.tools.dextr.runtime.detour.HandlerDetour;
import com.bririnix.android.R;
import com.bririnix.feed.items.Comment;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.util.dialogs.DialogHelper;

final class FlagCommentCallback extends ApiCallback {
    private Comment comment;
    final AbstractCommentsController controller;
    public FlagCommentCallback(AbstractCommentsController commentsController, Comment flaggedComment) {
        controller = commentsController;

        comment = flaggedComment;
    }

    @Override
    public final void onFail(ApiError error) {
        DialogHelper.showError(controller.fragment.getContext());
    }

    @Override
    public final void onFinish() {
        RecyclerView commentList = controller.commentList;
        // The runnable goes to the comment RecyclerView's handler, so the dismissal runs on that
        // view's thread rather than inside this callback.
        Handler recyclerViewHandler = commentList.getHandler();

        ShowProgressDialogRunnable r = new ShowProgressDialogRunnable(this);
        HandlerDetour.post(recyclerViewHandler, r, -1435076170);
    }

    @Override
    public final void onSuccess(Object response) {
        controller.hidePinnedMedia(comment);

        Context fragmentContext = controller.fragment.getContext();
        int msgRes = R.string.report_thanks_toast_msg;

        Toast.makeText(fragmentContext, msgRes, Toast.LENGTH_SHORT).show();
    }
}
