package com.bririnix.video.live.comments;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bririnix.android.R;
import com.bririnix.feed.items.Comment;
import com.bririnix.feed.items.CommentStatus;
import com.bririnix.video.live.ui.comments.AbstractCommentsController;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.User;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The comment list of a live video: every comment received, newest first, and the displayable
 * ones that the list shows, at most {@link #MAX_VISIBLE}. The pinned comment is shown above the
 * list, so it is left out of it.
 */
public class LiveCommentCache extends RecyclerView.Adapter<CommentViewHolder> {
    public static final int MAX_VISIBLE = 50;

    private final AbstractCommentsController controller;
    private final UserSession userSession;
    private final User viewer;
    private final boolean isBroadcaster;
    /** Every comment received, newest first. */
    public final List<Comment> comments = new ArrayList<>();
    /** The comments shown, newest first. */
    public final Set<Comment> visibleComments = new LinkedHashSet<>();
    public Comment pinnedComment;
    /** Comments added since the list was last scrolled through. */
    public int unseenCount;
    private final List<Comment> shown = new ArrayList<>();

    public LiveCommentCache(AbstractCommentsController controller, UserSession userSession, User viewer,
                            boolean isBroadcaster) {
        this.controller = controller;
        this.userSession = userSession;
        this.viewer = viewer;
        this.isBroadcaster = isBroadcaster;
    }

    /** A comment shows unless it was hidden, flagged or deleted, or has neither text nor kind. */
    public boolean isDisplayable(Comment comment) {
        return comment != null && !comment.hidden && !comment.flagged
            && comment.status != CommentStatus.Deleted
            && (!TextUtils.isEmpty(comment.text) || comment.type != null);
    }

    /** Adds a new comment on top of the list. */
    public void addComment(Comment comment) {
        comments.add(0, comment);
        unseenCount++;
        refresh();
    }

    /** Puts the changed comment in place of the one with its id. */
    public void updateComment(Comment comment) {
        for (int i = 0; i < comments.size(); i++) {
            Comment old = comments.get(i);
            if (old == comment || (old.id != null && old.id.equals(comment.id))) {
                comments.set(i, comment);
            }
        }
        refresh();
    }

    public void markSeen() {
        unseenCount = 0;
    }

    /** Rebuilds the shown comments from all received ones. */
    public void refresh() {
        visibleComments.clear();
        for (Comment comment : comments) {
            if (visibleComments.size() >= MAX_VISIBLE) {
                break;
            }
            if (isDisplayable(comment) && !comment.equals(pinnedComment)) {
                visibleComments.add(comment);
            }
        }
        notifyChanged();
    }

    /** Shows the current visible comments. */
    public void notifyChanged() {
        shown.clear();
        shown.addAll(visibleComments);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.iglive_comment_row, parent, false);
        return new CommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CommentViewHolder holder, int position) {
        holder.containerWidth = controller.commentList.getWidth();
        CommentBinder.bindComment(holder, shown.get(position), controller, viewer, isBroadcaster, false);
    }
}
