package com.bririnix.feed.items;

/**
 * What a row of a media's comments is: its caption, a plain comment, or one pinned on top.
 */
public enum CommentKind {
    CAPTION,
    COMMENT,
    PINNED,
    NORMAL
}
