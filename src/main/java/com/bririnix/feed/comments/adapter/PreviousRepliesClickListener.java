/*
 * Handles a tap on a "view replies" or "view previous replies" row. It switches the label to the
 * loading text, detaches itself from the container and hands the comment to
 * LoadMoreHandler.loadMore. RepliesViewBinder creates this listener.
 */
package com.bririnix.feed.comments.adapter;

import android.content.Context;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.android.R;
import com.bririnix.feed.comments.thread.LoadMoreHandler;
import com.bririnix.feed.items.Comment;

final class PreviousRepliesClickListener implements View.OnClickListener {
    final Context context;
    final RepliesViewHolder holder;
    final LoadMoreHandler delegate;
    final Comment comment;

    PreviousRepliesClickListener(Context context, RepliesViewHolder holder, LoadMoreHandler delegate, Comment comment) {
        this.context = context;
        this.holder = holder;
        this.delegate = delegate;
        this.comment = comment;
    }

    @Override
    public final void onClick(View v) {
        int writeEntry = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 688655284);
        this.holder.label.setText(this.context.getResources().getString(R.string.loading_replies));
        // Detaching first means a second tap during loading cannot call loadMore again. A later
        // bind installs a fresh listener.
        this.holder.container.setOnClickListener(null);
        this.delegate.loadMore(this.comment);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 2101863964, writeEntry);
    }
}
