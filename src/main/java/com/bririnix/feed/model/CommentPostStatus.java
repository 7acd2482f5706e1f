package com.bririnix.feed.model;

/**
 * Whether a comment made here is still on its way to the server (PENDING) or has been posted;
 * a pending comment cannot be reported.
 */
public enum CommentPostStatus {
    PENDING,
    POSTED
}
