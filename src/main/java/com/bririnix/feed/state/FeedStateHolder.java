package com.bririnix.feed.state;

/**
 * The signed-in user's feed state singleton. Logout drops the instance (its one use in the code),
 * so the next user starts from a fresh state.
 */
public final class FeedStateHolder {
    public static FeedStateHolder instance;
}
