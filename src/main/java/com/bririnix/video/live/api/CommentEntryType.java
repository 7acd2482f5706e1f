package com.bririnix.video.live.api;

/** The kinds of pinned-comment entries a live comment response carries. */
public enum CommentEntryType {
    PIN, UNPIN
}
