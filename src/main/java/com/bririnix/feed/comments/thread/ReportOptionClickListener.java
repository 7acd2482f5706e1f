/*
 * Acts on the option picked in a report dialog for one comment. A spam pick shows a progress
 * dialog and schedules a flag request whose ReportCommentCallback handles the result. An
 * abusive-content pick opens the report-abuse flow for the media's user. Whatever is picked, the
 * comment is then marked flagged, its change is broadcast, and it is removed from the visible
 * comments with the rows rebuilt.
 */
package com.bririnix.feed.comments.thread;

import android.content.DialogInterface;

import com.bririnix.android.R;
import com.bririnix.feed.comments.adapter.CommentsAdapter;
import com.bririnix.feed.comments.actions.CommentFlagHelper;
import com.bririnix.feed.items.Comment;
import com.dalnera.base.fragment.BaseListFragment;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.ui.dialog.ProgressDialogFragment;

public final class ReportOptionClickListener implements DialogInterface.OnClickListener {
    final LegacyCommentThreadFragment host;
    final CharSequence[] options;
    final Comment comment;

    public ReportOptionClickListener(LegacyCommentThreadFragment fragment, CharSequence[] charSequenceArr, Comment comment) {
        this.host = fragment;
        this.options = charSequenceArr;
        this.comment = comment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        // which indexes options directly, so the array must be in the same order as the dialog's
        // items.
        CharSequence charSequence = this.options[which];
        CommentsAdapter commentsAdapter;
        // Options are matched by their displayed text against string resources; text matching
        // neither resource starts no request but still reaches the flagging below.
        if (this.host.getString(R.string.flag_comment_option_spam).equals(charSequence)) {
            ProgressDialogFragment.newInstance().show(this.host.getFragmentManager(), "progressDialog");
            BaseListFragment baseListFragment = this.host;
            ApiRequest request = CommentFlagHelper.createFlagRequest(this.host.mediaModel, this.comment);
            request.callback = new ReportCommentCallback(this.host);
            // Scheduled through the fragment, so ReportCommentCallback receives the result and
            // dismisses the progress dialog.
            baseListFragment.schedule(request);
        } else if (this.host.getString(R.string.flag_abusive_content).equals(charSequence)) {
            CommentFlagHelper.openReportAbuse(this.host.mediaModel.userId, CommentFlagHelper.getFlagUrl(this.comment), this.host.getContext());
        }

        // Runs for every option, before any request result is known.
        this.comment.flagged = true;
        this.comment.changeNotifier.notifyChanged(this.comment);
        this.host.commentAdapter.readComments.clear();
        commentsAdapter = this.host.commentAdapter;
        Comment comment = this.comment;
        // Removing the comment and rebuilding the rows hides it at once, without waiting for the
        // flag request.
        commentsAdapter.visibleComments.remove(comment);
        CommentsAdapter.rebuildRows(commentsAdapter);
    }
}
