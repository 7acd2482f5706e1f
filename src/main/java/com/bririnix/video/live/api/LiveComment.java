package com.bririnix.video.live.api;

import com.bririnix.feed.items.Comment;

/** A comment of a live replay, at its offset (seconds into the broadcast), maybe pinning or unpinning it. */
public final class LiveComment {
    public int offset;
    public Comment comment;
    public CommentEntryType event = CommentEntryType.NONE;
}
