package com.bririnix.video.live.api;

/** What a replay comment entry does to the pinned comment: nothing, pin it, or unpin it. */
public enum CommentEntryType {
    NONE, PIN, UNPIN
}
