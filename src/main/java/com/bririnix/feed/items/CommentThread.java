package com.bririnix.feed.items;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * An ordered list of comments with its paging state: the comments of a media, or the replies
 * under one comment. The list is kept oldest first and holds each comment once.
 */
public final class CommentThread {
    private static final Comparator<Comment> BY_TIME = new Comparator<Comment>() {
        @Override
        public int compare(Comment a, Comment b) {
            return a.createdAt < b.createdAt ? -1 : (a.createdAt == b.createdAt ? 0 : 1);
        }
    };

    /** The comments; replies is the same list, as the reply screens name it. */
    public final List<Comment> comments = new ArrayList<>();
    public final List<Comment> replies = this.comments;
    public final Set<Comment> commentSet = new HashSet<>();
    public final Index lookupIndex = new Index();
    public final LoadTracker loadState = new LoadTracker();
    public boolean hasOlder;
    public boolean hasNewer;
    public boolean hasPrevious;
    public boolean hasMore;
    public boolean hasMoreMin;
    public String nextMaxId;
    public String nextMinId;
    public int commentCount;
    public int anonymousCommentCount;
    public int previousRepliesCount;
    public int moreRepliesCount;
    public boolean collapsed;
    public CollapsedCommentThread collapsedState;
    /** A page fetched ahead and not yet shown; null when there is none. */
    public Page pendingPage;
    public boolean initiateAtTop;
    public boolean headerDisplay;

    /** A fetched page of replies that waits to be put at the top of the thread. */
    public static final class Page {
        public final List<Comment> insertNewAtTop = new ArrayList<>();
        public boolean initiateAtTop;
        public boolean headerDisplay;
    }

    /** Finds the thread's comments by id. */
    public final class Index {
        public Comment find(String id) {
            if (id == null) {
                return null;
            }
            for (Comment comment : CommentThread.this.comments) {
                if (comment.matchesId(id)) {
                    return comment;
                }
            }
            return null;
        }
    }

    /** Whether the first load of a list has come back. */
    public static final class LoadTracker {
        public boolean loaded;

        public void markLoaded() {
            this.loaded = true;
        }
    }

    /** Adds a comment the thread does not hold yet, at its place by time. */
    public void addComment(Comment comment) {
        if (comment == null || !this.commentSet.add(comment)) {
            return;
        }
        int index = Collections.binarySearch(this.comments, comment, BY_TIME);
        if (index < 0) {
            index = -index - 1;
        } else {
            while (index < this.comments.size() && this.comments.get(index).createdAt == comment.createdAt) {
                index++;
            }
        }
        this.comments.add(index, comment);
    }

    public void addComments(List<Comment> comments) {
        for (Comment comment : comments) {
            addComment(comment);
        }
    }

    /** Replaces the thread's comments with the given ones. */
    public void setComments(List<Comment> comments) {
        List<Comment> copy = new ArrayList<>(comments);
        this.comments.clear();
        this.commentSet.clear();
        addComments(copy);
    }

    /** The comments loaded so far, as one page. */
    public FeedItemComments getPage() {
        return new FeedItemComments(this.comments);
    }

    /** Puts the comments in order by time and drops repeats, before a screen reads them. */
    public void prepare() {
        setComments(this.comments);
    }
}
