/*
 * Handles the bulk-report tap: logs it with the stored count, then opens a dialog titled with the
 * flag-comment string and listing the comment_report_options items. A tap on an item is handled by
 * ReportDialogClickListener for the comment given at construction.
 */
package com.bririnix.feed.comments.thread;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.gb.atnfas.R;
import com.bririnix.feed.items.Comment;
import com.dalnera.ui.dialog.DialogBuilder;

final class BulkReportClickListener
    implements android.view.View.OnClickListener
{

    final CommentThreadFragment fragment;
    final int count;
    final Comment comment;

    BulkReportClickListener(CommentThreadFragment commentthreadfragment, int i, Comment comment)
    {
        fragment = commentthreadfragment;
        count = i;
        this.comment = comment;
    }

    @Override
    public final void onClick(View view)
    {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -781319050);
        fragment.commentLogger.logCount("comments_bulk_report_tapped", count);
        CommentThreadFragment commentthreadfragment = fragment;
        Comment reportedcomment = comment;
        // The same array goes to the item listener, which maps the tapped index back to this
        // option text.
        String[] options = commentthreadfragment.getResources().getStringArray(R.array.comment_report_options);
        DialogBuilder dialogbuilder = new DialogBuilder(commentthreadfragment.getContext())
            .setTitle((CharSequence)commentthreadfragment.getString(com.bririnix.android.R.string.flag_comment_title))
            .setItems(options, new ReportDialogClickListener(commentthreadfragment, options, reportedcomment));
        // The dialog can be dismissed with back or by touching outside it, and then the comment
        // stays unreported.
        dialogbuilder.dialog.setCancelable(true);
        dialogbuilder.dialog.setCanceledOnTouchOutside(true);
        dialogbuilder.create().show();
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1956122466, traceId);
    }
}
