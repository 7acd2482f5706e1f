/*
 * Sets the label and click listener shared by the Initial and Previous reply rows. Callers pass
 * the formatted string and the no-count string.
 */
package com.bririnix.feed.comments.adapter;

import android.content.Context;

import com.bririnix.feed.comments.thread.LoadMoreHandler;
import com.bririnix.feed.items.Comment;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.experiments.AccessExperiments;

public final class RepliesViewBinder {
    /**
     * With the experiment on and previousRepliesCount at 4, the label is viewRepliesStringResId
     * formatted with 4. A count of zero or less uses the no-count string and is reported. With the
     * experiment off, the no-count string is always used. A new PreviousRepliesClickListener
     * replaces any listener the container had.
     */
    static void bindRepliesControl(Context context, RepliesViewHolder holder, Comment comment, LoadMoreHandler delegate, int viewRepliesStringResId, int viewRepliesNoCountStringId) {
        if (AccessExperiments.commentsInlineExpansionRepliesCountEnabled.getValue().booleanValue()) {
            int replyCount = comment.getThread().previousRepliesCount;
            if (replyCount > 0) {
                holder.label.setText(context.getResources().getString(viewRepliesStringResId, new Object[]{Integer.valueOf(replyCount)}));
            } else {
                holder.label.setText(context.getResources().getString(viewRepliesNoCountStringId));
                ErrorLogger.getInstance().report("comments", "No view previous replies count for comment " + comment.id, false, 1000);
            }
        } else {
            holder.label.setText(context.getResources().getString(viewRepliesNoCountStringId));
        }
        holder.container.setOnClickListener(new PreviousRepliesClickListener(context, holder, delegate, comment));
    }
}
