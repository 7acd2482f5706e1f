/*
 * Handles a tap on a "view more replies" row. It switches the label to the loading text and
 * detaches the listener so extra taps start no second fetch. It then logs a load-more event with
 * direction "below", clears the adapter's visibleComments and asks the fragment's paginator to
 * fetch replies below the comment, with the fragment's thread callbacks.
 */
package com.bririnix.feed.comments.adapter;

import android.content.Context;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.android.R;
import com.bririnix.feed.comments.paging.LoadMoreDirection;
import com.bririnix.feed.comments.thread.LoadMoreHandler;
import com.bririnix.feed.items.Comment;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsLogger;

final class LoadMoreRepliesClickListener implements View.OnClickListener {
    final Context context;
    final RepliesViewHolder holder;
    final LoadMoreHandler delegate;
    final Comment comment;

    LoadMoreRepliesClickListener(Context context, RepliesViewHolder holder, LoadMoreHandler delegate, Comment comment) {
        this.context = context;
        this.holder = holder;
        this.delegate = delegate;
        this.comment = comment;
    }

    @Override
    public final void onClick(View v) {
        int writeEntry = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -116322309);
        this.holder.label.setText(this.context.getResources().getString(R.string.loading_replies));
        // The row regains a listener only when RepliesRowAdapter.getView binds it again.
        this.holder.container.setOnClickListener(null);
        LoadMoreHandler loadMoreHandler = this.delegate;
        Comment comment = this.comment;
        AnalyticsEvent logEvent = loadMoreHandler.fragment.commentLogger.createEvent(comment, "instagram_child_comments_load_more").put("load_more_direction", "below");
        AnalyticsLogger.getInstance().logEvent(logEvent);
        BaseCommentsAdapter adapter = loadMoreHandler.fragment.adapter;
        adapter.visibleComments.clear();
        // The fragment itself is also passed as the last argument, besides supplying the session,
        // callbacks and paginator.
        loadMoreHandler.fragment.commentsPaginator.fetchReplies(loadMoreHandler.fragment.userSession, comment, LoadMoreDirection.BELOW, loadMoreHandler.fragment.threadCallbacks, loadMoreHandler.fragment);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -886142277, writeEntry);
    }
}
