/*
 * Handles the bulk report button: logs the tap with the selection size, then opens a cancelable
 * dialog listing the comment_report_options reasons. The chosen reason goes to a
 * ReportOptionClickListener along with the host, that list and the comment captured at
 * construction.
 */
package com.bririnix.feed.comments.thread;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.gb.atnfas.R;
import com.bririnix.feed.items.Comment;
import com.dalnera.ui.dialog.DialogBuilder;

final class LegacyBulkReportClickListener implements View.OnClickListener {
    final LegacyCommentThreadFragment host;
    final int selectedCount;
    /**
     * The one comment the report options act on; selectedCount only feeds the log.
     */
    final Comment comment;

    LegacyBulkReportClickListener(LegacyCommentThreadFragment commentThreadFragment, int selectedCount, Comment comment) {
        this.host = commentThreadFragment;
        this.selectedCount = selectedCount;
        this.comment = comment;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 220141726);

        this.host.commentActions.log("comments_bulk_report_tapped", this.selectedCount);

        LegacyCommentThreadFragment legacyCommentThreadFragment = this.host;
        Comment comment = this.comment;
        // The same array fills the dialog's items and is given to the listener, so a chosen index
        // maps straight into it.
        String[] stringArray = legacyCommentThreadFragment.getResources().getStringArray(R.array.comment_report_options);
        ReportOptionClickListener reportOptionClickListener = new ReportOptionClickListener(legacyCommentThreadFragment, stringArray, comment);
        DialogBuilder builder = new DialogBuilder(legacyCommentThreadFragment.getContext())
                .setTitle((CharSequence) legacyCommentThreadFragment.getString(com.bririnix.android.R.string.flag_comment_title))
                .setItems(stringArray, reportOptionClickListener);
        // Back and a tap outside both dismiss the dialog without any report being made.
        builder.dialog.setCancelable(true);
        builder.dialog.setCanceledOnTouchOutside(true);
        builder.create().show();

        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -803645446, traceId);
    }
}
