/*
 * Renders the reply control row under a comment. buildViewTypes turns the RepliesLoadState row
 * state into one of four view types. getView inflates one shared layout per recycled view, caches
 * a RepliesViewHolder in its tag, then sets the label and click listener for the type. Types 0 and
 * 1 share RepliesViewBinder with different strings. Type 2 shows more-replies text with a
 * load-below listener, and type 3 shows hide text with a collapse listener. Each bind installs a
 * new listener, which makes a row clickable again after a previous listener detached itself.
 */
package com.bririnix.feed.comments.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.feed.comments.thread.LoadMoreHandler;
import com.bririnix.feed.items.Comment;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.experiments.AccessExperiments;

public final class RepliesRowAdapter extends SectionAdapterBase {
    private final Context context;
    private final LoadMoreHandler delegate;

    public RepliesRowAdapter(Context context, LoadMoreHandler delegate) {
        this.context = context;
        this.delegate = delegate;
    }

    @Override
    public final int getViewTypeCount() {
        // Must stay equal to the number of distinct ids bound in buildViewTypes, which are 0
        // through 3.
        return 4;
    }

    @Override
    public final void buildViewTypes(AdapterPosition position, Object item, Object state) {
        // The item must be a Comment and the state a RepliesLoadState, or the casts throw
        // ClassCastException. A null state throws NullPointerException at the switch.
        Comment comment = (Comment) item;
        RepliesLoadState loadState = (RepliesLoadState) state;
        switch (loadState) {
            case Initial:
                position.bindViewType(0, comment, loadState);
                return;
            case Previous:
                position.bindViewType(1, comment, loadState);
                return;
            case More:
                position.bindViewType(2, comment, loadState);
                return;
            case Hide:
                position.bindViewType(3, comment, loadState);
                return;
            default:
                return;
        }
    }

    @Override
    public final View getView(int type, View convertView, ViewGroup parent, Object item, Object state) {
        // All four types inflate the same layout, so a recycled view of any type already carries a
        // RepliesViewHolder tag.
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(this.context).inflate(R.layout.row_view_replies, parent, false);
            RepliesViewHolder holder = new RepliesViewHolder();
            holder.container = (ViewGroup) row;
            holder.label = (TextView) row.findViewById(R.id.row_view_replies_text);
            row.setTag(holder);
        }
        switch (type) {
            case 0:
                // Initial rows use the plain "view replies" strings. Previous rows, below, use the
                // "previous" wording, and both draw on previousRepliesCount.
                RepliesViewBinder.bindRepliesControl(this.context, (RepliesViewHolder) row.getTag(), (Comment) item, this.delegate, R.string.view_replies, R.string.view_replies_no_count);
                break;
            case 1:
                RepliesViewBinder.bindRepliesControl(this.context, (RepliesViewHolder) row.getTag(), (Comment) item, this.delegate, R.string.view_previous_replies, R.string.view_previous_replies_no_count);
                break;
            case 2:
                Context context = this.context;
                RepliesViewHolder moreHolder = (RepliesViewHolder) row.getTag();
                Comment comment = (Comment) item;
                LoadMoreHandler loadMoreHandler = this.delegate;
                // With the experiment on and moreRepliesCount at 3, the label is the formatted
                // more-replies string with 3. A count of zero or less falls back to the no-count
                // text and is reported.
                if (AccessExperiments.commentsInlineExpansionRepliesCountEnabled.getValue().booleanValue()) {
                    int replyCount = comment.getThread().moreRepliesCount;
                    if (replyCount > 0) {
                        moreHolder.label.setText(context.getResources().getString(R.string.view_more_replies, new Object[]{Integer.valueOf(replyCount)}));
                    } else {
                        moreHolder.label.setText(context.getResources().getString(R.string.view_more_replies_no_count));
                        ErrorLogger.getInstance().report("comments", "No view more replies count for comment " + comment.id, false, 1000);
                    }
                } else {
                    moreHolder.label.setText(context.getResources().getString(R.string.view_more_replies_no_count));
                }
                moreHolder.container.setOnClickListener(new LoadMoreRepliesClickListener(context, moreHolder, loadMoreHandler, comment));
                break;
            case 3:
                Context rowContext = this.context;
                RepliesViewHolder hideHolder = (RepliesViewHolder) row.getTag();
                Comment hideComment = (Comment) item;
                LoadMoreHandler hideHandler = this.delegate;
                hideHolder.label.setText(rowContext.getResources().getString(R.string.hide_replies));
                hideHolder.container.setOnClickListener(new CollapseRepliesClickListener(hideHandler, hideComment));
                break;
            default:
                // Only reached for a type outside 0 to 3, which buildViewTypes never produces.
                throw new IllegalArgumentException("Unknown view type: " + type);
        }
        return row;
    }
}
