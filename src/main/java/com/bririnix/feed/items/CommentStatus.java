package com.bririnix.feed.items;

/**
 * Where a comment stands with the server: being posted, posted, failed (or waiting for the network
 * to retry), or being deleted.
 */
public enum CommentStatus {
    Posting,
    Success,
    Failure,
    RetryWhenNetworkAvailable,
    DeletePending,
    Deleted
}
