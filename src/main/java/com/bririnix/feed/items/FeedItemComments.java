package com.bririnix.feed.items;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of a media's comments, in the order shown, with the count that a screen reports for it.
 */
public final class FeedItemComments {
    public final List<Comment> comments;
    public final int count;

    public FeedItemComments(List<Comment> comments) {
        this.comments = comments != null ? comments : new ArrayList<Comment>();
        this.count = this.comments.size();
    }
}
