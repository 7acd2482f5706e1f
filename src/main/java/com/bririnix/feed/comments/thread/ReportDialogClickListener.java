/*
 * Handles a choice in the report dialog. The chosen text is compared with two localized strings.
 * The spam option shows a progress dialog and schedules a flag request with
 * PresenterDeleteCallback. The abusive-content option opens the report-abuse flow with the
 * comment's flag URL. Whatever the choice, the comment is then marked reported, its flagState is
 * notified, and it is removed from the adapter before the rows are rebuilt.
 */
package com.bririnix.feed.comments.thread;

import android.content.DialogInterface;

import com.bririnix.android.R;
import com.bririnix.feed.comments.actions.CommentFlagHelper;
import com.bririnix.feed.comments.adapter.ThreadedCommentsAdapter;
import com.bririnix.feed.items.Comment;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.ui.dialog.ProgressDialogFragment;

public final class ReportDialogClickListener
    implements android.content.DialogInterface.OnClickListener
{

    final CommentThreadFragment fragment;
    final CharSequence options[];
    final Comment comment;

    public ReportDialogClickListener(CommentThreadFragment threadFragment, CharSequence items[], Comment comment)
    {
        fragment = threadFragment;
        options = items;
        this.comment = comment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        // Options are matched by text, not index. An option matching neither string goes straight
        // to marking the comment reported.
        CharSequence option = options[which];
        if (fragment.getString(R.string.flag_comment_option_spam).equals(option))
        {
            android.support.v4.app.FragmentManager fragmentManager = fragment.getFragmentManager();
            ProgressDialogFragment.newInstance().show(fragmentManager, "progressDialog");
            BaseFragment baseFragment = fragment;
            Object request = CommentFlagHelper.createFlagRequest(fragment.userSession, comment);
            ((ApiRequest) (request)).callback = new PresenterDeleteCallback(fragment);
            baseFragment.schedule(((ApiRequest) (request)));
        } else
        if (fragment.getString(R.string.flag_abusive_content).equals(option))
        {
            CommentFlagHelper.openReportAbuse(fragment.userSession.userId, CommentFlagHelper.getFlagUrl(comment), fragment.getContext());
        }
        comment.reported = true;
        comment.flagState.onFlagged(comment);
        fragment.adapter.visibleComments.clear();
        ThreadedCommentsAdapter adapter = fragment.adapter;
        Comment reportedComment = comment;
        // Clearing visibleComments and removing the comment from visibleComments2 both happen
        // before rebuildRows, so the rebuild sees both changes.
        adapter.visibleComments2.remove(reportedComment);
        adapter.rebuildRows();
    }
}
