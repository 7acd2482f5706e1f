/*
 * Ignores both callbacks; CommentsLoader.noOpListener shares an instance for loads given no
 * listener.
 */
package com.bririnix.feed.comments.api;

final class NoOpCommentsListener implements CommentsListener {
    NoOpCommentsListener() {
    }

    @Override
    public final void onFailure(int i) {
    }

    @Override
    public final void onLoaded(int i, CommentsPage commentsPage) {
    }
}
