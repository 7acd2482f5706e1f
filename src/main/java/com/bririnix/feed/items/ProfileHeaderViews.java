package com.bririnix.feed.items;

import com.bririnix.feed.comments.api.load.CommentLoadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The comment model of one media: the comments and preview comments loaded for it, those being
 * posted, the paging cursors of its comment list, and the listeners told when any of it changes.
 */
public final class ProfileHeaderViews {
    public final CommentList comments = new CommentList();
    public final List<Comment> previewComments = new ArrayList<>();
    public final List<Comment> pendingComments = new ArrayList<>();
    /** The lists a comment's status is updated in: the full list, then the previews. */
    public final CommentList primaryComments = this.comments;
    public final List<Comment> secondaryComments = this.previewComments;
    /** The server id of each comment posted from here. */
    public final Map<Comment, String> commentsById = new HashMap<>();
    public final Map<Comment, String> postedComments = new HashMap<>();
    public final List<Listener> listeners = new ArrayList<>();
    public final CommentThread.LoadTracker firstLoadTracker = new CommentThread.LoadTracker();
    public final CommentQueue commentQueue = new CommentQueue();
    public int visibleCount;
    public boolean hasMoreOlder;
    public boolean hasMoreNewer;
    public boolean hasMoreTop;
    public boolean hasMoreBottom;
    public boolean hasMorePrevious;
    public boolean hasMoreNext;
    public String nextMaxId;
    public String nextMinId;
    public String sessionId;

    /** Told when the model's comments change. */
    public interface Listener {
        void onCommentsChanged(ProfileHeaderViews model);
    }

    /** A list of comments that finds one by its id. */
    public static final class CommentList extends ArrayList<Comment> {
        /** The comment with the given id, or null. */
        public Comment find(String id) {
            return frameSource(this, id);
        }
    }

    /** Comments queued to be posted when the viewer stops typing; cancel drops them. */
    public static final class CommentQueue {
        public final List<Comment> queued = new ArrayList<>();

        public void cancel() {
            this.queued.clear();
        }
    }

    /** The comment of the list with the given id, or null. */
    public static Comment frameSource(List<Comment> comments, String id) {
        for (Comment comment : comments) {
            if (comment.matchesId(id)) {
                return comment;
            }
        }
        return null;
    }

    /**
     * Puts a loaded page into a list: an initial load replaces it, an older page goes after it
     * and a newer page before it. Comments the list holds already are not added twice.
     */
    public static void merge(FeedItem feedItem, int mode, List<Comment> target, List<Comment> page) {
        if (page == null) {
            return;
        }
        List<Comment> fresh = new ArrayList<>();
        for (Comment comment : page) {
            comment.setFeedItem(feedItem);
            if (mode == CommentLoadMode.INITIAL || !target.contains(comment)) {
                fresh.add(comment);
            }
        }
        if (mode == CommentLoadMode.INITIAL) {
            target.clear();
            target.addAll(fresh);
        } else if (mode == CommentLoadMode.NEWER) {
            target.addAll(0, fresh);
        } else {
            target.addAll(fresh);
        }
        if (target == feedItem.commentModel.comments) {
            // The comment screens read the loaded comments and their paging as the media's thread.
            feedItem.commentThread.setComments(target);
            feedItem.commentThread.hasOlder = feedItem.commentModel.hasMoreOlder;
            feedItem.commentThread.hasNewer = feedItem.commentModel.hasMoreNewer;
        }
    }

    /** The list's comments, as one page. */
    public FeedItemComments getFrameSource() {
        return new FeedItemComments(this.comments);
    }

    /** The comments shown for a caption: the loaded comments, or the previews before any load. */
    public FeedItemComments forCaption(Comment caption) {
        return new FeedItemComments(this.comments.isEmpty() ? this.previewComments : this.comments);
    }

    /** Clears the cursors before a response sets them again. */
    public void reset() {
        this.hasMoreOlder = false;
        this.hasMoreNewer = false;
        this.nextMaxId = null;
        this.nextMinId = null;
    }

    /** Shows a comment in the lists, or takes it out when remove is set. */
    public void update(Comment comment, boolean remove) {
        if (remove) {
            this.comments.remove(comment);
            this.previewComments.remove(comment);
            this.pendingComments.remove(comment);
        } else {
            if (!this.comments.contains(comment)) {
                this.comments.add(comment);
            }
            if (!this.previewComments.contains(comment)) {
                this.previewComments.add(comment);
            }
        }
        this.visibleCount = this.previewComments.size();
        notifyChanged();
    }

    /** Adds a comment: at the top when atTop is set, else at the end. */
    public void addComment(Comment comment, boolean atTop) {
        if (this.comments.contains(comment)) {
            return;
        }
        if (atTop) {
            this.comments.add(0, comment);
        } else {
            this.comments.add(comment);
        }
        notifyChanged();
    }

    public void addComment(Comment comment) {
        addComment(comment, false);
    }

    /** Marks a comment flagged and takes it out of what is shown. */
    public void onFlagged(Comment comment) {
        comment.flagged = true;
        this.previewComments.remove(comment);
        notifyChanged(comment);
    }

    public void notifyChanged(Comment comment) {
        notifyChanged();
    }

    public void notifyChanged() {
        for (Listener listener : new ArrayList<>(this.listeners)) {
            listener.onCommentsChanged(this);
        }
    }
}
