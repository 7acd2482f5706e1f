package com.bririnix.newsfeed.events;

import com.dalnera.common.events.Event;

/**
 * New activity counts for the news tab: comments, likes, tags and new people. With
 * showCommentsFirst, the comments get a badge of their own before the full one.
 */
public final class NewsfeedCountEvent implements Event {
    public final int commentCount;
    public final int likeCount;
    public final int tagCount;
    public final int peopleCount;
    public final boolean showCommentsFirst;

    public NewsfeedCountEvent(int commentCount, int likeCount, int tagCount, int peopleCount, boolean showCommentsFirst) {
        this.commentCount = commentCount;
        this.likeCount = likeCount;
        this.tagCount = tagCount;
        this.peopleCount = peopleCount;
        this.showCommentsFirst = showCommentsFirst;
    }
}
