/*
 * Holds the state shared by the comment list adapters: a highlighted comment, a focused comment,
 * two sets tracking which comments are shown and which are waiting to be shown, a small row-state
 * cache and a Handler. Subclasses build the rows, give the row state for each comment and name the
 * top comment. notifyDataSetChanged is routed to rebuildRows, so any data-change notice rebuilds
 * the rows. The click listeners in this package clear visibleComments before they collapse or load
 * replies.
 */
package com.bririnix.feed.comments.adapter;

import android.content.Context;
import android.os.Handler;
import android.util.LruCache;

import com.bririnix.feed.items.Comment;
import com.bririnix.feed.items.CommentFilter;
import com.dalnera.common.adapter.SectionedAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class BaseCommentsAdapter extends SectionedAdapter {
    public final Context context;
    public Comment highlightedComment;
    /** The comment scrolled to and highlighted; its highlight fades a moment later. */
    public Comment focusedComment;
    public final Set<Comment> visibleComments = new HashSet();
    public final Set<Comment> pendingComments = new HashSet();
    /**
     * Holds at most 100 entries and evicts the least recently used one when a new key would exceed
     * that.
     */
    final LruCache<String, CommentRowState> rowStateCache = new LruCache(100);
    /**
     * The no-argument Handler binds to the Looper of whichever thread constructs the adapter.
     */
    public final Handler handler = new Handler();

    public abstract void rebuildRows();

    public abstract CommentRowState getRowState(Comment comment);

    public abstract Comment getTopComment();

    /** The comment pinned at the top of the thread, or null: the same as getTopComment. */
    public Comment getPinnedComment() {
        return getTopComment();
    }

    public BaseCommentsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Scans every item in adapter order and skips anything that is not a Comment. For example, if
     * item 3 is a header and item 4 is a Comment with id "c1", the result is 4. It returns -1 for
     * a null id or when no comment matches.
     */
    public final int findPosition(String commentId) {
        if (commentId != null) {
            for (int i = 0; i < getCount(); i++) {
                Object item = getItem(i);
                if ((item instanceof Comment) && commentId.equals(((Comment) item).id)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Builds a new list, so the input is left unchanged and its order is kept. The input size is
     * only used as the starting capacity.
     */
    public static List<Comment> filterVisibleComments(List<Comment> comments) {
        List<Comment> visibleComments = new ArrayList(comments.size());
        for (Comment c : comments) {
            if (CommentFilter.VISIBLE.apply(c)) {
                visibleComments.add(c);
            }
        }
        return visibleComments;
    }

    /**
     * After this call pendingComments is empty. A comment already in visibleComments is not
     * duplicated because both fields are sets.
     */
    public final void commitPendingComments() {
        this.visibleComments.addAll(this.pendingComments);
        this.pendingComments.clear();
    }

    @Override
    public void notifyDataSetChanged() {
        rebuildRows();
    }
}
