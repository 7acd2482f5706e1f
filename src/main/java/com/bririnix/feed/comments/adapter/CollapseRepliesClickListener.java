/*
 * Collapses a comment's reply thread when its hide control is tapped. It logs a collapse event,
 * clears the adapter's visibleComments and narrows the thread to replies that pass the visibility
 * filter. If two or more remain, it keeps only the last one, adds the rest to previousRepliesCount
 * and records the prior collapsed state. It then rebuilds the rows so the reply controls reflect
 * the new counts. RepliesRowAdapter attaches this listener to the Hide row.
 */
package com.bririnix.feed.comments.adapter;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.feed.comments.thread.LoadMoreHandler;
import com.bririnix.feed.items.Comment;
import com.bririnix.feed.items.CollapsedCommentThread;
import com.bririnix.feed.items.CommentThread;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsLogger;

import java.util.List;

final class CollapseRepliesClickListener implements View.OnClickListener {
    final LoadMoreHandler delegate;
    final Comment comment;

    CollapseRepliesClickListener(LoadMoreHandler delegate, Comment comment) {
        this.delegate = delegate;
        this.comment = comment;
    }

    @Override
    public final void onClick(View v) {
        int writeEntry = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -987029522);
        LoadMoreHandler loadMoreHandler = this.delegate;
        Comment comment = this.comment;
        AnalyticsEvent logEvent = loadMoreHandler.fragment.commentLogger.createEvent(comment, "instagram_child_comments_collapse");
        AnalyticsLogger.getInstance().logEvent(logEvent);
        BaseCommentsAdapter adapter = loadMoreHandler.fragment.adapter;
        adapter.visibleComments.clear();
        CommentThread thread = comment.getThread();
        List<Comment> filterVisibleComments = BaseCommentsAdapter.filterVisibleComments(thread.comments);
        thread.setComments(filterVisibleComments);
        // Keep only the last reply shown and count the rest as previous replies
        if (thread.comments.size() >= 2) {
            // The new collapsed state wraps the previous one instead of replacing it.
            thread.collapsedState = new CollapsedCommentThread(thread, thread.collapsedState);
            thread.collapsed = true;
            // Example: five visible replies raise previousRepliesCount by 4, and only the fifth
            // reply stays in the thread. With one or zero replies only the filter is applied.
            thread.previousRepliesCount += thread.comments.size() - 1;
            Comment lastComment = thread.comments.get(thread.comments.size() - 1);
            // The list and commentSet are both emptied before the last reply is re-added so the
            // two stay in step.
            thread.comments.clear();
            thread.commentSet.clear();
            thread.addComment(lastComment);
        }
        loadMoreHandler.fragment.adapter.rebuildRows();
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 816799918, writeEntry);
    }
}
