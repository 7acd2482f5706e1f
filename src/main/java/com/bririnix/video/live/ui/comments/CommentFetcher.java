package com.bririnix.video.live.ui.comments;

/**
 * Asked by the comment list for more live comments when its queue runs low.
 */
public interface CommentFetcher {
    void fetchMore();
}
